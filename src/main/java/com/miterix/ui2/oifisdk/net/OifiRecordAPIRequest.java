/*
 * Static helpers that send user action records: clear, search, click, visit and view list. Each
 * forwards the caller's body to the matching OifiRecordService call from OifiServiceFactory. It
 * passes SdxSdpRecordPara.getAppKey() as the X-Api-Key header and enqueues the call asynchronously
 * with the caller's callback.
 */
package com.miterix.ui2.oifisdk.net;

import com.miterix.ui2.oifisdk.bean.record.SdpClearHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpClickHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpResponseDto;
import com.miterix.ui2.oifisdk.bean.record.SdpSearchHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpViewHistoryListBody;
import com.miterix.ui2.oifisdk.constants.SdxSdpRecordPara;

import retrofit2.Callback;

public class OifiRecordAPIRequest {

    public static void postSdpClearHistory(SdpClearHistoryBody body, Callback<SdpResponseDto> callback) {
        OifiServiceFactory.getSdxRecordService().postSdpClearHistory(SdxSdpRecordPara.getAppKey(), body).enqueue(callback);
    }

    public static void postSdpSearchHistory(SdpSearchHistoryBody body, Callback<SdpResponseDto> callback) {
        OifiServiceFactory.getSdxRecordService().postSdpSearchHistory(SdxSdpRecordPara.getAppKey(), body).enqueue(callback);
    }

    public static void postSdpClickHistory(SdpClickHistoryBody body, Callback<SdpResponseDto> callback) {
        OifiServiceFactory.getSdxRecordService().postSdpClickHistory(SdxSdpRecordPara.getAppKey(), body).enqueue(callback);
    }

    /**
     * Visit records reuse SdpSearchHistoryBody as their body type and post to action/visit.
     */
    public static void postSdpVisitHistory(SdpSearchHistoryBody body, Callback<SdpResponseDto> callback) {
        OifiServiceFactory.getSdxRecordService().postSdpVisitHistory(SdxSdpRecordPara.getAppKey(), body).enqueue(callback);
    }

    /**
     * View list records post to action/cpm, while click records above post to action/cpc.
     */
    public static void postSdpViewHistoryList(SdpViewHistoryListBody body, Callback<SdpResponseDto> callback) {
        OifiServiceFactory.getSdxRecordService().postSdpViewHistoryList(SdxSdpRecordPara.getAppKey(), body).enqueue(callback);
    }



}
