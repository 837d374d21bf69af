/*
 * Keeps the logged-in user and token in static fields, mirrors them to OifiSpManager storage, and
 * reads storage back when the in-memory copies are null. Setting a user also passes its id to
 * OifiUiSDK as both meta message and user id, or clears both for null. haveLoginData checks that
 * storage holds a non-empty user id and access token and can load both into memory. getUid,
 * getToken and getUserIconUrl return "" when data is missing.
 */
package com.miterix.ui2.oifisdk;

import android.text.TextUtils;

import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean;
import com.miterix.ui2.oifisdk.bean.user.OifiUserToken;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

public class OifiUiInstance {

    public static OifiUserBean mUserBean;
    public static OifiUserToken mUserToken;

    /**
     * Checks only the fields, not storage. After a restart it stays false until getUserBean,
     * getToken or haveLoginData(true) fills them.
     */
    public static boolean isLoginDataInRAM() {
        return (mUserBean != null) && (mUserToken != null);
    }

    public static void setUserBean(OifiUserBean userBean) {
        mUserBean = userBean;
        // cache userBean
        OifiSpManager.cacheUserInfo(userBean);
        if (userBean == null) {
            OifiUiSDK.setMetaMsg(null);
            OifiUiSDK.setUserId(null);
        } else {
            OifiUiSDK.setMetaMsg(userBean.getId());
            OifiUiSDK.setUserId(userBean.getId());
        }
    }

    public static void setUserToken(OifiUserToken userToken) {

        mUserToken = userToken;
        OifiSpManager.setToken(userToken);
    }

    public static boolean haveLoginData(boolean load2Memory) {
        boolean ret = false;
        // The do/while(false) lets each failed check break out to the single return of false.
        do {
            OifiUserBean cachedUserBean = OifiSpManager.getCacheUserInfo();
            if (cachedUserBean == null || TextUtils.isEmpty(cachedUserBean.getId())) {
                break;
            }
            OifiUserToken cachedToken = OifiSpManager.getToken();
            if (cachedToken == null || TextUtils.isEmpty(cachedToken.getAccess_token())) {
                break;
            }
            // With load2Memory false, this only tests storage and leaves the fields alone.
            if (load2Memory) {
                setUserBean(cachedUserBean);
                setUserToken(cachedToken);
            }
            ret = true;
        } while (false);
        return ret;
    }

    public static String getUid() {
        String ret = "";
        OifiUserBean userBean = getUserBean();
        if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            ret = userBean.getId();
        }
        return ret;
    }

    public static String getToken() {
        String ret = "";
        if (mUserToken == null) {
            mUserToken = OifiSpManager.getToken();
        }
        if (mUserToken != null && (!TextUtils.isEmpty(mUserToken.getAccess_token()))) {
            ret = mUserToken.getAccess_token();
        }
        return ret;
    }

    /**
     * For example, token abc gives "Bearer abc". With no token the result is "Bearer " with
     * nothing after it.
     */
    public static String getTokenWithFix() {
        return "Bearer " + getToken();
    }

    public static String getPhone() {
        String ret = "";
        OifiUserBean userBean = getUserBean();
        if (userBean != null) {
            // Unlike the other getters, this returns whatever getMobile returns, with no
            // empty-string fallback.
            ret = userBean.getMobile();
        }
        return ret;
    }

    public static boolean isUserBindPhone() {
        return !TextUtils.isEmpty(getPhone());
    }

    public static OifiUserBean getUserBean() {
        if (mUserBean == null) {
            mUserBean = OifiSpManager.getCacheUserInfo();
        }
        return mUserBean;
    }

    public static String getUserIconUrl() {
        String ret = "";
        OifiUserBean bean = getUserBean();
        if (bean != null && !TextUtils.isEmpty(bean.getHeadImgUrl())) {
            ret = bean.getHeadImgUrl();
        }
        return ret;
    }

    public static void missToken() {
        // Changes only the access token of the token already in memory, without calling
        // OifiSpManager, and does nothing when no token is loaded.
        if (mUserToken != null) {
            mUserToken.setAccess_token("?????");
        }
    }
}
