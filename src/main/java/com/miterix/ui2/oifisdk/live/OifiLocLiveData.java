/*
 * Holds the current city for the whole process as a singleton LiveData, fed by three sources in
 * priority order: a city the user chose, a location set by the host, and the Android geocoded
 * address. Each source is stored, and a lower-priority source publishes only while every higher
 * one is absent. Published beans carry just a city name, plus an area code for a user choice.
 * getCurCityCode and isCitySupport resolve the name through getCityByName, which checks an
 * in-memory map, then the cached support list, then a bundled asset, and caches hits by the
 * original name.
 */
package com.miterix.ui2.oifisdk.live;

import androidx.lifecycle.LiveData;
import android.location.Address;
import androidx.collection.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.bean.OifiPageData;
import com.miterix.ui2.oifisdk.bean.loc.OifiLocBean;
import com.miterix.ui2.oifisdk.bean.loc.OifiSupportCity;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

/**
 * desc   : 定位
 */
public class OifiLocLiveData extends LiveData<OifiLocBean> {
    private static final String TAG = "OifiLocLiveData";

    private static OifiLocLiveData mInstance;

    /**
     * Created on first call and shared afterwards.
     */
    public static OifiLocLiveData getInstance() {
        if (mInstance == null) {
            mInstance = new OifiLocLiveData();
        }
        return mInstance;
    }

    /**
     * Stored only; the getters below never read it.
     */
    private Address mAndroidLocBean;

    private OifiLocBean mThirdSetBean;

    private OifiSupportCity mOifiCityChoice;

    /**
     * Always published, overriding the other sources, and it sets an area code, so getCurCityCode
     * returns that code without a name lookup.
     */
    public void onUserChoiceCity(OifiSupportCity city) {
        mOifiCityChoice = city;
        OifiLocBean locBean = new OifiLocBean();
        locBean.setCityName(mOifiCityChoice.getName());
        locBean.setCityAreaCode(city.getCode());
        setValue(locBean);
    }

    public void onThirdSetLoc(OifiLocBean locBean) {
        mThirdSetBean = locBean;
        locBean.sync2Sdk();
        // A user choice takes priority, so the host location then only updates the stored bean and
        // the SDK sync.
        if (mOifiCityChoice == null) {
            OifiLocBean target = new OifiLocBean();
            target.setCityName(locBean.getCityName());
            setValue(target);
        }
    }

    /**
     * 0 when the host has set no location; the Android address is not used for coordinates.
     */
    public double getLatitude() {
        return mThirdSetBean != null? mThirdSetBean.getLatitude() : 0;
    }

    public double getLongitude() {
        return mThirdSetBean != null? mThirdSetBean.getLongitude() : 0;
    }

    public void onAndroidLoc(Address address) {
        mAndroidLocBean = address;
        if (mThirdSetBean == null) {
            // The Android fix is passed to the SDK only when the host has not supplied a location.
            new OifiLocBean(address).sync2Sdk();
        }
        if (mOifiCityChoice == null && mThirdSetBean == null) {
                OifiLocBean target = new OifiLocBean();
                target.setCityName(address.getLocality());
                // postValue, unlike setValue, may be called from any thread; the value reaches
                // observers on the main thread.
                postValue(target);
        }
    }

    public String getCurCityName() {
        OifiLocBean oifiLocBean = getValue();
        // Gives an empty string both when nothing is published and when the name is empty.
        return oifiLocBean == null? "" : TextUtils.isEmpty(oifiLocBean.getCityName()) ? "" : oifiLocBean.getCityName();
    }

    @SuppressWarnings("ConstantConditions")
    public String getCurCityCode() {
        OifiLocBean oifiLocBean = getValue();
        if (oifiLocBean == null) {
            return "";
        }
        // A user-chosen city carries its code. For other sources the code comes from the support
        // lists by name, or is empty if nothing matches.
        if (!TextUtils.isEmpty(oifiLocBean.getCityAreaCode())) {
            return oifiLocBean.getCityAreaCode();
        } else {
            OifiSupportCity city = getCityByName(oifiLocBean);
            if (city != null && !TextUtils.isEmpty(city.getCode())) {
                return city.getCode();
            } else {
                return "";
            }
        }
    }

    public boolean isCitySupport() {
        OifiLocBean city = getValue();
        if (city != null) {
            OifiSupportCity supportCity = getCityByName(city);
            // A city counts as supported only if it is found and its isShowCredits flag is true.
            return supportCity == null? false : supportCity.isShowCredits();
        } else {
            return false;
        }
    }

    public boolean isCitySupportAndToast() {
        if (isCitySupport()) {
            return true;
        } else {
            OifiLibUtils.toastShow(R.string.oifi_this_city_unsupport);
            return false;
        }
    }

    /**
     * 此方法会获取缓存 未查询到则在内置支持列表中查询
     *
     * @param locBean 定位信息
     * @return 城市 是否有积分功效
     */
    public OifiSupportCity getCityByName(OifiLocBean locBean) {
        // Map keys are the raw name, so "A市" and "A" are separate keys even though both match the
        // same list entry.
        OifiSupportCity cacheCity = getCacheMap().get(locBean.getCityName());
        Logger.d("getCityByName: cache :" + cacheCity, TAG);
        if (cacheCity == null) {
            OifiPageData<OifiSupportCity> cities = OifiSpManager.getCacheSupportCity();
            // Without a cached support list the lookup returns null, and the bundled asset is only
            // consulted after the cached list has no match.
            if (cities == null || cities.getContent() == null) {
                return null;
            }
            if (locBean.getCityName() == null) {
                return null;
            }
            // Removes every "市" from both sides. For example, "A市" and "A" both become "A" and
            // compare as equal.
            String cityName = locBean.getCityName().replace("市", "");
            for (OifiSupportCity item : cities.getContent()) {
                String name = item.getName().replace("市", "");
                if (TextUtils.equals(name, cityName)) {
                    //加到map
                    getCacheMap().put(locBean.getCityName(), item);
                    return item;
                }
            }
            //本地json查询
            String json = OifiLibUtils.readAssets("oifi_city_list.json");
            Log.d(TAG, "getCityByName: json = \n" + json);
            OifiSupportCity[] localData
                    = OifiLibUtils.getGson().fromJson(json, OifiSupportCity[].class);
            if (localData == null) {
                return null;
            }

            for (OifiSupportCity item : localData) {
                String name = item.getName().replace("市", "");
                if (TextUtils.equals(name, cityName)) {
                    //加到map
                    getCacheMap().put(locBean.getCityName(), item);
                    return item;
                }
            }
            // Null when neither the cached list nor the asset has a match.
            return null;
        } else {
            return cacheCity;
        }
    }

    private SimpleArrayMap<String, OifiSupportCity> mCacheMap;

    public SimpleArrayMap<String, OifiSupportCity> getCacheMap() {
        if (mCacheMap == null) {
            mCacheMap = new SimpleArrayMap<>();
        }
        return mCacheMap;
    }

    public void cleanCacheCityState() {
        // After clearing, each name is looked up again in the cached list and the asset.
        getCacheMap().clear();
    }
}
