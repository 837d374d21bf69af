/*
 * Reports history-page actions to the record API: a page visit, a history clear, an item click, a
 * search keyword and a list of viewed items. Each method builds a request body and posts it with a
 * fresh callback from getCommCallback. That callback ignores network errors, and on a failed
 * response it parses the error body as SdpResponseDto and logs it as a warning. None of these
 * methods return anything or notify the caller.
 */
package com.miterix.ui2.oifisdk.business;

import android.text.TextUtils;
import android.util.Log;

import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.oifisdk.bean.record.SdpClearHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpClickHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpResponseDto;
import com.miterix.ui2.oifisdk.bean.record.SdpSearchHistoryBody;
import com.miterix.ui2.oifisdk.bean.record.SdpViewHistoryListBody;
import com.miterix.ui2.oifisdk.net.OifiErrorEntity;
import com.miterix.ui2.oifisdk.net.OifiRecordAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RecordBusiness {
    private final static String TAG = "RecordBusiness";

    /**
     * 处理所有接口相关的错误
     */
    private static void handleError(Call call, Response response) {
        // Only a response with an error body is inspected; a null response or a missing body is
        // skipped silently.
        if (response != null && response.errorBody() != null) {
            try {
                // OkHttp's string() consumes the body, so it can be read only once here.
                String errorBodyString = response.errorBody().string();
                // An empty body makes Gson return null, so the toString call below throws; that
                // exception, like malformed JSON, is caught and logged.
                SdpResponseDto responseDto = OifiLibUtils.getGson().fromJson(errorBodyString, SdpResponseDto.class);
                Logger.w(responseDto.toString(), TAG);
            } catch (Exception e) {
                Log.e(TAG, "onHandleRestfulFailError: ", e);
            }
        }
    }

    /**
     * 访问历史页面
     */
    public static void onVisitHistoryPage() {
        // A visit is reported with a SdpSearchHistoryBody built without a keyword.
        OifiRecordAPIRequest.postSdpVisitHistory(new SdpSearchHistoryBody(), getCommCallback());
    }

    /**
     * 清除历史记录
     *
     * @param visitPageNumber 当前访问的页面
     */
    public static void onClearHistory(int visitPageNumber) {
        // The page the user is on is passed into the clear request's body.
        OifiRecordAPIRequest.postSdpClearHistory(new SdpClearHistoryBody(visitPageNumber), getCommCallback());
    }

    /**
     * 点击某个历史对象
     */
    public static void onClickHistoryItem(String rid, String outType, String callbackUrl) {
        Logger.d("onClickHistoryItem: " + rid, TAG);
        OifiRecordAPIRequest.postSdpClickHistory(new SdpClickHistoryBody(rid, outType, callbackUrl),
                getCommCallback());
    }

    /**
     * 记录搜索关键字
     */
    public static void postSearchWord(String keyword) {
        // A null or empty keyword is never sent.
        if (!TextUtils.isEmpty(keyword)) {
            OifiRecordAPIRequest.postSdpSearchHistory(new SdpSearchHistoryBody(keyword),
                    getCommCallback());
        }
    }

    /**
     * 记录历史记录词汇
     */
    public static void postSdpViewHistoryList(SdpViewHistoryListBody viewHistoryListBody) {
        // The body is posted as given, with no check on it.
        OifiRecordAPIRequest.postSdpViewHistoryList(viewHistoryListBody, getCommCallback());
    }

    /**
     * A new callback is created for each request, so requests share no callback state.
     */
    public static OifiRestfulCallback<SdpResponseDto> getCommCallback() {
        return new OifiRestfulCallback<SdpResponseDto>() {
            @Override
            public void onRestfulSucceed(Call<SdpResponseDto> call, Response<SdpResponseDto> response, SdpResponseDto dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
            }

            @Override
            public void onRestfulFail(Call<SdpResponseDto> call, Response<SdpResponseDto> response, OifiErrorEntity error) {
                super.onRestfulFail(call, response, error);
                // The base failure handling runs first, and the parsed error body is logged
                // afterwards.
                handleError(call, response);
            }
        }.setIgnoreNetError(true);
    }
}
