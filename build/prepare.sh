#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources), from the project root.
# 1. Unpacks every AAR that Maven resolved and puts its classes into target/classes (main scope)
#    or target/test-classes (test scope only), since Maven puts no AAR on a class path.
# 2. Copies src/main/java and stubs/ into target/sources, less the parts that pom.xml leaves out ($1).
# 3. Runs Debian's aapt: R classes for the app and the other R packages, the binary resource package,
#    and the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
EXCLUDED="${1:-}"
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || FW=$(dpkg -L android-framework-res | grep 'framework-res.apk$' | head -1)

mkdir -p $T/aar $T/classes $T/test-classes $T/aar-res

unpack() { # $1 aar file, $2 class output dir
  local aar=$1 out=$2 name
  name=$(basename "$aar" .aar)
  local dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; touch "$dir/.unpacked"
  fi
  if [ ! -f "$dir/.classes-$(basename "$out")" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    for j in "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      [ "$(basename "$j")" = r-classes.jar ] && continue
      unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    touch "$dir/.classes-$(basename "$out")"
  fi
}

MAIN_AARS=$(tr ':' '\n' < $T/aars-main.txt | grep -v '^$' || true)
TEST_AARS=$(tr ':' '\n' < $T/aars-test.txt | grep -v '^$' || true)
for a in $MAIN_AARS; do unpack "$a" $T/classes; done
for a in $TEST_AARS; do
  echo "$MAIN_AARS" | grep -qxF "$a" || unpack "$a" $T/test-classes
done
for d in $T/classes $T/test-classes; do
  rm -rf $d/module-info.class $d/META-INF/versions $d/META-INF/MANIFEST.MF
done

# Sources, less what pom.xml leaves out.
rm -rf $T/sources; mkdir -p $T/sources
cp -r src/main/java/. $T/sources/
[ -d stubs ] && cp -r stubs/. $T/sources/
for p in $EXCLUDED; do rm -rf "$T/sources/$p" "$T/sources/$p.java" "$T/sources/$p.kt"; done
find $T/sources -type f ! -name '*.java' ! -name '*.kt' -delete

# Resources: staged copies that aapt v1 can read (never the AARs themselves).
rm -rf $T/res-app $T/navigation-names.txt; mkdir -p $T/res-app
[ -d src/main/res ] && cp -r src/main/res/. $T/res-app/
RES_ARGS=(-S $T/res-app)
PKGS=()
for a in $MAIN_AARS; do
  name=$(basename "$a" .aar); dir=$T/aar/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then cp -r "$dir/res" "$T/aar-res/$name"; python3 build/rewrite-res.py "$T/aar-res/$name"; fi
    RES_ARGS+=(-S "$T/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
python3 build/rewrite-res.py $T/res-app
# R packages the project's own code imports, besides the app's.
PKGS+=(com.elterix.transit.ui com.miterix.ui.oifisdk com.miterix.ui2 com.miterix.swsdk
       cn.zalretro.adsuyi.adapter.admobile cn.zalretro.adsuyi.adapter.gdt zalverio.library
       com.cylalix.libepay)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
ASSETS=()
rm -f $T/resources.ap_
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_ --output-text-symbols $T 2>&1 | grep -v 'is beyond type entryCount' >&2 || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
python3 build/rewrite-res.py --navigation $T/generated-sources/r $T/R.txt

mkdir -p $T/generated-test-config/com/android/tools
cat > $T/generated-test-config/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenrerel.ecard
EOF
