/*
 * Shows one merchant's award list, which arrives as JSON in the launching Intent, with a header
 * for the merchant's image, name and description. Each row has a rules icon that opens an info
 * dialog and an exchange button. The button either opens the award's directUrl in a web page, or
 * opens ExchangeDialog and sends the entered text to the server through exchange.
 * mCurrentExchangeindex carries the tapped row's position from the click to the dialog's confirm
 * callback. The server's status then updates that row through updateExchangeResult.
 */
package com.miterix.ui2.oifisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miterix.ui.oifisdk.activity.OifiuiWebviewActivity;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.adapter.OifiBaseRvAdapter;
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeBean;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseGuajiangBean;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiErrorEntity;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.utils.ImgLoader;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.view.ExchangeDialog;
import com.miterix.ui2.oifisdk.view.OifiComInputBuilderDialog;
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description：奖品详情页
 */
public class OifiSurpriseGuajiangDetailActivity extends OifiBaseActivity {
    /**
     * Extra key for the ContentBean, which start writes as a JSON string and initView reads back
     * with the same Gson.
     */
    public static final String KEY_CONTENT_BEAN = "KEY_CONTENT_BEAN";
    private static final String TAG = "OifiSurGjDetailActivity";
    /**
     * Adapter position of the row whose exchange dialog is open. The child click sets it, and
     * exchange reads it and resets it to -1 before sending.
     */
    private int mCurrentExchangeindex = -1;

    private ImageView ivHeadShop;
    private TextView tvHeadShopName;
    private TextView tvHeadShopDescription;
    private OifiBaseRvAdapter<SurpriseGuajiangBean.ContentBean.ListBean> mAdapter;
    private SurpriseGuajiangBean.ContentBean mMerchantData;

    /**
     * Only confirm does anything: it passes the entered text to exchange. Cancel and dismiss leave
     * mCurrentExchangeindex as it was.
     */
    private OifiComInputBuilderDialog.OnInputClickListener mExchangeListener = new OifiComInputBuilderDialog.OnInputClickListener() {
        @Override
        public void onInputCancel() {

        }

        @Override
        public void onInputConfirm(@NotNull String inputMsg, int type) {
            exchange(inputMsg);
        }

        @Override
        public void onDismiss() {

        }
    };

    public static void start(Context context, SurpriseGuajiangBean.ContentBean bean) {
        Intent starter = new Intent(context, OifiSurpriseGuajiangDetailActivity.class);
        // The bean is turned into a JSON string so it can travel as a plain String extra.
        String json = OifiLibUtils.getGson().toJson(bean);
        starter.putExtra(KEY_CONTENT_BEAN, json);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oifi_comm_list);
        updateStatusBarColor();
        setEventId("声动兔惊喜盒-奖品详情页");
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.comm_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OifiBaseRvAdapter<SurpriseGuajiangBean.ContentBean.ListBean>(this.getContext(), R.layout.oifi_item_surprise_guajiang_detail) {
            @Override
            protected void convert(BaseViewHolder helper, SurpriseGuajiangBean.ContentBean.ListBean item) {
                if (helper != null && item != null) {
                    TextView btn = helper.getView(R.id.tv_exchange_btn);
                    // Rows with no directUrl show the exchanged or exchange-now state. Rows with a
                    // directUrl always show the normal background and the online-exchange text,
                    // whatever their status.
                    if (TextUtils.isEmpty(item.getDirectUrl())) {
                        btn.setEnabled(true);
                        // Status 1 means already exchanged; exchangeLogic uses the same value to
                        // hide the second way in the dialog.
                        boolean isExchanged = item.getStatus() == 1;
                        btn.setBackgroundResource(isExchanged ? R.drawable.oifi_shape_guajiang_exchange_disable : R.drawable.oifi_shape_guajiang_exchange_normal);
                        btn.setText(isExchanged ? R.string.have_exchanged : R.string.exchange_immediately);
                    } else {
                        btn.setBackgroundResource(R.drawable.oifi_shape_guajiang_exchange_normal);
                        btn.setText(R.string.exchange_online);
                    }
                    // Registering both views as child-click targets is what routes their taps to
                    // onItemChildClick below.
                    helper.
                            setText(R.id.tv_title, checkString(item.getAwardName())).
                            addOnClickListener(R.id.iv_rule).
                            addOnClickListener(R.id.tv_exchange_btn);
                }
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentExchangeindex = position;
                // The click position is used as the index into the adapter data, here and again in
                // exchange.
                SurpriseGuajiangBean.ContentBean.ListBean bean = (SurpriseGuajiangBean.ContentBean.ListBean) adapter.getItem(position);
                if (bean != null) {
                    if (view.getId() == R.id.iv_rule) {
                        onTDEvent("兑换规则");
                        // Rules dialog: it shows the award image, name and comment, with the
                        // comment aligned to the start; the null-safe values come from
                        // checkString.
                        new OifiComInputBuilderDialog.Builder()
                                .setTypeCode(2000)
                                .setExtraIconUrl(bean.getAwardImageUrl())
                                .setExtraMsg(checkString(bean.getAwardName()))
                                .setExtraMsgDetail(checkString(bean.getAwardComment()))
                                .setExtraMsgDetailGravity(Gravity.START)
                                .setCancelable(true)
                                .create()
                                .show(getSupportFragmentManager(), "type-msg");
                    } else if (view.getId() == R.id.tv_exchange_btn) {
                        onTDEvent("立即兑换");
                        mCurrentExchangeindex = position;
                        exchangeLogic(bean);
                    }
                }
            }
        });
        // Pull-to-refresh is turned off because the list only ever comes from the Intent extra,
        // with nothing to reload.
        OifiRefreshLayout myRefreshLayout = findViewById(R.id.layout_srl);
        if (myRefreshLayout != null) {
            myRefreshLayout.setEnabled(false);
        }
        String objectJson = getIntent().getStringExtra(KEY_CONTENT_BEAN);
        // A missing extra gives a null string, and Gson returns null for it. That case, or a bean
        // without a list, ends in the error toast and finish, and the early return skips the
        // header setup.
        mMerchantData = OifiLibUtils.getGson().fromJson(objectJson, SurpriseGuajiangBean.ContentBean.class);
        if (mMerchantData == null || mMerchantData.getList() == null) {
            OifiLibUtils.toastShow(R.string.system_error);
            finish();
            return;
        }
        mAdapter.setNewData(mMerchantData.getList());
        // The header is inflated against the RecyclerView but not attached to it, so its layout
        // params fit the list; the adapter then owns it.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.oifi_head_award_detail, recyclerView, false);
        mAdapter.addHeaderView(headView);
        ivHeadShop = headView.findViewById(R.id.iv_shop);
        tvHeadShopName = headView.findViewById(R.id.tv_shop_name);
        tvHeadShopDescription = headView.findViewById(R.id.tv_shop_description);
        ImgLoader.displayImg(getContext(), mMerchantData.getImageUrl(), ivHeadShop);
        tvHeadShopName.setText(checkString(mMerchantData.getMerchantName()));
        tvHeadShopDescription.setText(checkString(mMerchantData.getComment()));

    }

    /**
     * 兑换逻辑：
     * 1.接口返回的兑换链接先判断(directUrl不为空)，则直接跳到该url页面　
     * 2.如果兑换链接为空，（directUrl为空），则跳出输入密码/兑换码的弹窗，接口兑换校验
     */
    private void exchangeLogic(SurpriseGuajiangBean.ContentBean.ListBean bean) {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getDirectUrl())) {
                // The dialog gets the record and merchant ids. The shared listener sends its
                // confirm back to exchange, which finds the row through mCurrentExchangeindex.
                ExchangeDialog dialog = ExchangeDialog.newInstance(bean.getAwardRecordId(), bean.getMerchantId());
                dialog.setListener(mExchangeListener);
                if (bean.getStatus() == 1) {
                    //已兑换,隐藏方式2
                    dialog.hideWay2();
                }
                dialog.show(getSupportFragmentManager(), "type-input");
            } else {
                // A non-empty directUrl skips the dialog completely and opens that URL in the web
                // activity.
                OifiuiWebviewActivity.start(this, bean.getDirectUrl(), false, false, "url", getString(R.string.exchange_online));
            }
        }
    }

    private void exchange(String pwd) {
        // Offline, the method returns without sending and without clearing mCurrentExchangeindex.
        if (!OifiLibUtils.isNetWorkConnected()) {
            OifiLibUtils.toastShow(R.string.sdx_network_error);
            return;
        }
        // If the stored position gives no row, nothing is sent.
        final SurpriseGuajiangBean.ContentBean.ListBean listBean = mAdapter.getItem(mCurrentExchangeindex);
        if (listBean != null) {
            Map<String, String> fieldMap = new HashMap<>();
            fieldMap.put("password", pwd);
            fieldMap.put("awardNo", listBean.getAwardNo());
            fieldMap.put("awardRecordId", listBean.getAwardRecordId());
            // The index is cleared before the request, while listBean is kept as a final local.
            // The callback therefore updates the row that was tapped, even if another click
            // changes the index meanwhile.
            mCurrentExchangeindex = -1;
            OifiAPIRequest.exchangeAward(fieldMap, new OifiRestfulCallback<ExchangeBean>() {
                @Override
                public void onRestfulSucceed(Call<ExchangeBean> call, Response<ExchangeBean> response, ExchangeBean dataBean) {
                    super.onRestfulSucceed(call, response, dataBean);
                    updateExchangeResult(dataBean, listBean);
                }

                @Override
                public void onRestfulFail(Call<ExchangeBean> call, Response<ExchangeBean> response, OifiErrorEntity errorEntity) {
                    super.onRestfulFail(call, response, errorEntity);
                    // The error body is parsed as an ExchangeBean so that server status codes sent
                    // with an error response still reach updateExchangeResult. A failure to read
                    // or parse it gives the system-error toast. With no error body, nothing is
                    // done here beyond the super call.
                    if (response != null && response.errorBody() != null) {
                        try {
                            ExchangeBean exchangeBean = OifiLibUtils.getGson().fromJson(response.errorBody().string(), ExchangeBean.class);
                            updateExchangeResult(exchangeBean, listBean);
                        } catch (Exception e) {
                            Log.e(TAG, "onHandleRestfulFailError: ", e);
                            OifiLibUtils.toastShow(R.string.system_error);
                        }
                    }
                }
            });
        }
    }

    private void updateExchangeResult(ExchangeBean result, SurpriseGuajiangBean.ContentBean.ListBean targetItemBean) {
        // Example: status 3 only shows the wrong-password toast and leaves the row unchanged.
        // Status 1 marks the row and rebinds the list, so a row with no directUrl changes to the
        // exchanged button. Any unlisted status shows the system error, and a null result or row
        // shows nothing.
        if (result != null && targetItemBean != null) {
            //兑换状态：1 兑换成功，3 密码错误，5 兑换失败
            switch (result.getStatus()) {
                case 1:
                    OifiLibUtils.toastShow(R.string.exchange_success);
                    targetItemBean.setHaveExchange();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    OifiLibUtils.toastShow(R.string.wrong_password);
                    break;
                case 5:
                    OifiLibUtils.toastShow(R.string.exchange_fail);
                    break;
                default:
                    OifiLibUtils.toastShow(R.string.system_error);
                    break;
            }
        }
    }
}
