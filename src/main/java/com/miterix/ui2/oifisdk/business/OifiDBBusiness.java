/*
 * Reads and updates the current user's local history records through DbHelper. It offers the
 * records as a list or as LiveData, a count as LiveData, and two status updates keyed by sbTs. The
 * queries filter on status 0, and both setters write status 1.
 */
package com.miterix.ui2.oifisdk.business;

import androidx.lifecycle.LiveData;
import android.text.TextUtils;

import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui2.oifisdk.OifiUiInstance;

import java.util.List;

public class OifiDBBusiness {
    public static LiveData<List<HistoryBean>> getRabbitDataLive(){
        return DbHelper.INSTANCE.queryAllHistoryByStatusLiveData(0,false, OifiUiInstance.getUid());
    }

    public static List<HistoryBean> getRabbitData(){
        return DbHelper.INSTANCE.queryAllHistoryByStatus(0,false, OifiUiInstance.getUid());
    }

    public static HistoryBean setItemHaveRead(String sbTs){
        // A null or empty sbTs returns null without touching the database.
        if (!TextUtils.isEmpty(sbTs)){
            return DbHelper.INSTANCE.updateStatus(sbTs, 1, null);
        }
        return null;
    }

    /**
     * 设置已经有刮奖
     */
    public static void setItemHaveGuajiang(String sbTs){
        if (!TextUtils.isEmpty(sbTs)){
            // Writes the same status 1 as setItemHaveRead, but passes true instead of null as the
            // third argument, and ignores the returned record.
            DbHelper.INSTANCE.updateStatus(sbTs, 1, true);
        }
    }

    public static LiveData<Integer> getUnreadHisCountLive(){
        return DbHelper.INSTANCE.queryAllHistoryCountByReadStatusLiveData(0, OifiUiInstance.getUid());
    }
}
