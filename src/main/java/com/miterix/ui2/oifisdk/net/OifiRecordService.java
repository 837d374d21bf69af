/*
 * Retrofit declarations for the action-record endpoints; all five are POSTs under action/,
 * relative to the service's base URL, with a JSON body and the app key in the X-Api-Key header.
 */
package com.miterix.ui2.oifisdk.net;

import com.miterix.ui2.oifisdk.bean.record.SdpClearHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpClickHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpResponseDto;
import com.miterix.ui2.oifisdk.bean.record.SdpSearchHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpViewHistoryListBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit 相关接口
 */

public interface OifiRecordService {

    /**
     * Asks for version 1 of the API through the Accept header.
     */
    String HEAD_ACCEPT = "Accept:application/vnd.api.v1+json";
    /**
     * Sent on every method in this interface together with HEAD_ACCEPT.
     */
    String HEAD_NO_TOKEN = "NoneToken:true";


    /**
     * Each method returns an unstarted Call; OifiRecordAPIRequest enqueues them.
     */
    @Headers({HEAD_ACCEPT, HEAD_NO_TOKEN})
    @POST("action/clear")
    Call<SdpResponseDto> postSdpClearHistory(@Header("X-Api-Key") String apiKey, @Body SdpClearHistoryBody body);

    @Headers({HEAD_ACCEPT, HEAD_NO_TOKEN})
    @POST("action/search")
    Call<SdpResponseDto> postSdpSearchHistory(@Header("X-Api-Key") String apiKey, @Body SdpSearchHistoryBody body);

    @Headers({HEAD_ACCEPT, HEAD_NO_TOKEN})
    @POST("action/cpc")
    Call<SdpResponseDto> postSdpClickHistory(@Header("X-Api-Key") String apiKey, @Body SdpClickHistoryBody body);

    /**
     * Shares the body type of the search endpoint.
     */
    @Headers({HEAD_ACCEPT, HEAD_NO_TOKEN})
    @POST("action/visit")
    Call<SdpResponseDto> postSdpVisitHistory(@Header("X-Api-Key") String apiKey, @Body SdpSearchHistoryBody body);

    @Headers({HEAD_ACCEPT, HEAD_NO_TOKEN})
    @POST("action/cpm")
    Call<SdpResponseDto> postSdpViewHistoryList(@Header("X-Api-Key") String apiKey, @Body SdpViewHistoryListBody body);




}
