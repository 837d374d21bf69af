#!/usr/bin/env python3
"""Rewrites a staged copy of an Android res/ folder into what Debian's aapt (v1) reads.

  rewrite-res.py RES_DIR                 rewrite the staged folder in place
  rewrite-res.py --navigation R_DIR R.txt  add R.navigation to each generated R.java

aapt v1 has no navigation type: navigation graphs are staged as xml resources (their names are kept in
RES_DIR/../navigation-names.txt) and R.navigation.<name> is given the id of R.xml.<name>.
"""
import os, re, sys


def rewrite(res):
    names = []
    for d in sorted(os.listdir(res)):
        if d.startswith("navigation"):
            src, dst = os.path.join(res, d), os.path.join(res, "xml" + d[len("navigation"):])
            os.makedirs(dst, exist_ok=True)
            for f in os.listdir(src):
                names.append(os.path.splitext(f)[0])
                os.replace(os.path.join(src, f), os.path.join(dst, f))
            os.rmdir(src)
    if names:
        with open(os.path.join(os.path.dirname(res.rstrip("/")), "navigation-names.txt"), "a") as f:
            f.write("\n".join(names) + "\n")
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not p.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            t = s.replace("@navigation/", "@xml/")
            if d.startswith("values"):
                t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', t)
                t = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            else:
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def navigation(rdir, rtxt):
    names_file = os.path.join(os.path.dirname(rtxt), "navigation-names.txt")
    if not os.path.exists(names_file):
        return
    wanted = set(n for n in open(names_file).read().split() if n)
    ids = {}
    for line in open(rtxt):
        m = re.match(r"int xml (\w+) (0x[0-9a-f]+)", line)
        if m and m.group(1) in wanted:
            ids[m.group(1)] = m.group(2)
    body = "".join("    public static final int %s=%s;\n" % kv for kv in sorted(ids.items()))
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == "R.java":
                p = os.path.join(root, f)
                s = open(p, encoding="utf-8").read().rstrip()
                assert s.endswith("}")
                s = s[:-1] + "  public static final class navigation {\n" + body + "  }\n}\n"
                open(p, "w", encoding="utf-8").write(s)


if __name__ == "__main__":
    if sys.argv[1] == "--navigation":
        navigation(sys.argv[2], sys.argv[3])
    else:
        rewrite(sys.argv[1])
