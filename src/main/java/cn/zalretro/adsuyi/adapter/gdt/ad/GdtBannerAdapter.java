/*
 * Banner adapter for the gdt platform that keeps the UnifiedBannerView passed to setBannerView and
 * can read raw material data out of it. getMaterialRawInfo delegates to extractMaterialInfo. That
 * method follows a chain of private fields by reflection, starting from the banner's last child.
 * It returns a JSON string with optional "material" and "package" keys, or "" when no banner is
 * set or any step fails.
 */
package cn.zalretro.adsuyi.adapter.gdt.ad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.material.ADSuyiMaterialRawInfoAd;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 横幅广告，可提取素材原始信息
 */
public class GdtBannerAdapter extends GdtBaseAdapter implements ADSuyiMaterialRawInfoAd {

    /**
     * This stays null until setBannerView is called, and getMaterialRawInfo returns "" while it is
     * null.
     */
    private UnifiedBannerView mBannerView;

    public GdtBannerAdapter(String adPlace) {
        super(adPlace);
    }

    public void setBannerView(UnifiedBannerView bannerView) {
        this.mBannerView = bannerView;
    }

    public String getMaterialRawInfo() {
        return mBannerView == null ? "" : extractMaterialInfo(mBannerView);
    }


    // 通过反射读取 SDK 内部字段获取素材信息，失败时返回空字符串
    public String extractMaterialInfo(View view) {
        try {
            if (!(view instanceof ViewGroup)){
                return "";
            }
            int childCount = ((ViewGroup)view).getChildCount();
            if (childCount == 0){
                return "";
            }
            // Only the last child is examined; any other child type falls through to the final
            // empty return.
            Object child = ((ViewGroup)view).getChildAt(childCount-1);
            if (child instanceof NativeExpressADView) {
                NativeExpressADView nativeExpressADView = (NativeExpressADView) child;
                // getDeclaredField looks only at the runtime class itself, not its parents, so a
                // missing name throws NoSuchFieldException; that is swallowed by the catch and ""
                // is returned.
                Field containerField = nativeExpressADView.getClass().getDeclaredField("b");
                containerField.setAccessible(true);
                Object presentUnifiedNativeAdContainer = containerField.get(nativeExpressADView);
                Field adField = presentUnifiedNativeAdContainer.getClass().getDeclaredField("a");
                adField.setAccessible(true);
                Object ad = adField.get(presentUnifiedNativeAdContainer);
                Field extraField = ad.getClass().getDeclaredField("w");
                extraField.setAccessible(true);
                // The casts here are unchecked. A null at any link of the chain (extras, adinfo,
                // adinfoB, unifiedUdAdInfo) causes a NullPointerException, which the catch also
                // turns into "".
                HashMap<String, Object> extras = (HashMap<String, Object>) extraField.get(ad);
                JSONObject adinfo = (JSONObject) extras.get("adinfo");
                Object adinfoB = adinfo.get("adinfo");
                Field adInfoField = adinfoB.getClass().getDeclaredField("a");
                adInfoField.setAccessible(true);
                Object unifiedUdAdInfo = adInfoField.get(adinfoB);
                // This field is looked up on the superclass of the runtime class rather than on
                // the class itself.
                Field materialField = unifiedUdAdInfo.getClass().getSuperclass().getDeclaredField("a");
                materialField.setAccessible(true);
                Map<String, Object> material = (Map<String, Object>) materialField.get(unifiedUdAdInfo);
                JSONObject jsonObject = new JSONObject();
                // Each key is added only when its value is non-null, so a chain that succeeds but
                // finds both values null returns "{}", not "".
                if (material != null) {
                    jsonObject.put("material", material.toString());
                }
                Field apkInfoField = ad.getClass().getDeclaredField("f");
                apkInfoField.setAccessible(true);
                Object apkInfo = apkInfoField.get(ad);
                if (apkInfo != null) {
                    jsonObject.put("package", apkInfo.toString());
                }
                return jsonObject.toString();
            }
        }catch (Exception e){
        }
        // Reached when the last child is not a NativeExpressADView, or after any exception in the
        // reflection chain.
        return "";
    }
}
