/*
 * A single process-wide MutableLiveData that publishes user switches, each as a pair of the
 * previous and current user ids.
 */
package com.miterix.ui2.oifisdk.live;

import androidx.lifecycle.MutableLiveData;

/**
 * desc   : 用户变化livedata
 */
public class OifiUserChangeLiveData extends MutableLiveData<OifiUserChangeLiveData.UserChange> {


    private static OifiUserChangeLiveData mInstance;

    /**
     * Created lazily on first call; every caller then shares the same instance.
     */
    public static OifiUserChangeLiveData getInstance() {
        if (mInstance == null) {
            mInstance = new OifiUserChangeLiveData();
        }
        return mInstance;
    }


    /**
     * A mutable holder; its setters change the same object that observers have already received.
     */
    public static class UserChange {

        private String mPreUserId;
        private String mCurUserId;

        public UserChange(String preUserId, String curUserId) {
            mPreUserId = preUserId;
            mCurUserId = curUserId;
        }

        public String getPreUserId() {
            return mPreUserId;
        }

        public void setPreUserId(String preUserId) {
            mPreUserId = preUserId;
        }

        public String getCurUserId() {
            return mCurUserId;
        }

        public void setCurUserId(String curUserId) {
            mCurUserId = curUserId;
        }
    }
}
