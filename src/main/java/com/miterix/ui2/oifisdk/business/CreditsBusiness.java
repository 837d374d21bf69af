/*
 * Requests credits from the server for a received sound-wave payload or for a visited URL, and
 * shows a centred custom toast with the amount when the server reports income. Both
 * onReceiveSoundData and checkUrlCredits funnel into requestCredits, which builds a
 * CreditsAddRequest and posts it through OifiAPIRequest. The callback ignores network errors, so
 * failures only show up in logs. checkUrlCredits sends a request only when the URL's hash matches
 * a stored history entry for the current uid.
 */
package com.miterix.ui2.oifisdk.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.bean.credits.CreditsAddRequest;
import com.miterix.ui2.oifisdk.bean.credits.CreditsAddResult;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;

import retrofit2.Call;
import retrofit2.Response;

public class CreditsBusiness {

    /**
     * A null sourceId becomes "", so the request never carries a null source id; outUrl is passed
     * through unchanged and may be null.
     */
    public static void requestCredits(String sourceId, String outUrl) {
        if (sourceId == null) {
            sourceId = "";
        }
        CreditsAddRequest request = new CreditsAddRequest();
        request.setSourceId(sourceId);
        request.setRemark("0");
        request.setUrl(outUrl);
        OifiAPIRequest.addCredits(request, new OifiRestfulCallback<CreditsAddResult>() {
            @Override
            public void onRestfulSucceed(Call<CreditsAddResult> call,
                                         Response<CreditsAddResult> response,
                                         CreditsAddResult dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
                Logger.d("add credits \n" + dataBean);
                // The toast appears only for a non-null result with isIsIncome true; every other
                // result is just logged.
                if (dataBean != null && dataBean.isIsIncome()) {
                    toastCreditsAdd(dataBean);
                }
            }
        }.setIgnoreNetError(true));
    }

    /**
     * 显示获取能量值
     */
    public static void toastCreditsAdd(CreditsAddResult creditsAddResult) {
        // The inflater comes from the SDK-wide context; if it is null, nothing is shown and no
        // error is raised.
        Context context = OifiUiSDK.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.oifi_toast_credits_add, null);
            // set text
            TextView textView = (TextView) view.findViewById(R.id.toast_creditsAddText);
            // The credited amount fills the creditsAddTip format string, so creditsAddResult must
            // be non-null here, which requestCredits checks before calling.
            textView.setText(context.getString(R.string.creditsAddTip, creditsAddResult.getCredits()));
            // toast
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 收到声波信息 尝试添加能量值
     */
    public static void onReceiveSoundData(SoundData soundData) {
        if (soundData != null) {
            // Concatenating with "" turns the rid into a string, e.g. 42 becomes "42", and the
            // payload content becomes the URL.
            requestCredits(soundData.getRid() + "", soundData.getContent());
        }
    }

    /**
     * 检查于用户相关的链接是否需要能量前进
     */
    public static void checkUrlCredits(String url) {
        if (!TextUtils.isEmpty(url)) {

            // The history lookup is keyed on the URL's hash plus the current uid; with no match,
            // no credits request is made.
            int hashUrl = DbHelper.INSTANCE.getHashValue(url);

            HistoryBean historyBean = DbHelper.INSTANCE.queryHistory(hashUrl, OifiUiInstance.getUid());

            if (historyBean != null) {
                requestCredits(String.valueOf(historyBean.getRid()), url);
            }
        }
    }
}
