/*
 * Shows a list of collected-character awards and lets the user read an award's rules or exchange
 * it with a password. The first load runs on the first page selection, or later in initView if the
 * page was selected before the views existed, because loadData does nothing until afterCreated is
 * set. When offline, loadData shows the cached response; otherwise it fetches from the server and
 * refreshes that cache. An exchange goes from the button tap, which stores the item in
 * mCurrentExchangeBean, to the password dialog, then exchange, then updateExchangeResult, which
 * marks the item and rewrites the cache.
 */
package com.miterix.ui2.oifisdk.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.adapter.OifiBaseRvAdapter;
import com.miterix.ui2.oifisdk.adapter.OifiJiziRvAdapter;
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeBean;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiErrorEntity;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.oifiinterface.IPageSelectedAction;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;
import com.miterix.ui2.oifisdk.view.ExchangeDialog;
import com.miterix.ui2.oifisdk.view.OifiComInputBuilderDialog;
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * desc   : 声动兔惊喜盒 集字捞惊喜
 */
public class OifiSurJzFragment extends OifiBaseFragment implements IPageSelectedAction {

    private static final String TAG = "SurpriseJiziFragment";

    private OifiRefreshLayout   mRefreshLayout;
    /**
     * Holds the displayed award items; after a successful exchange its data list is also written
     * back to the cache.
     */
    private OifiBaseRvAdapter<SurpriseJiziBean.AwardListBean> mAdapter;


    public static OifiSurJzFragment newInstance() {

        // Empty arguments; the fragment reads nothing from them.
        Bundle args = new Bundle();

        OifiSurJzFragment fragment = new OifiSurJzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * False until initView has found the refresh layout and created the adapter. Until then
     * loadData returns at once, so it never touches those null fields.
     */
    private boolean afterCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain layout_srl and comm_rv, which initView looks up.
        return inflater.inflate(R.layout.oifi_common_rv, container, false);
    }

    @Override
    protected void initView() {
        setEventId("声动兔惊喜盒-集字捞惊喜页");

        mRefreshLayout = (OifiRefreshLayout) findViewById(R.id.layout_srl);
        // A pull-to-refresh goes through the same loadData, so while offline it redisplays the
        // cache instead of making a request.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.comm_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OifiJiziRvAdapter(getContext());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setupEmptyAndFinishLogic(R.layout.oifi_surprise_rv_emptyview,
                R.id.tv_get_surprise, this, "接惊喜");
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item can be null if the position no longer maps to data; the tap is then
                // ignored.
                final SurpriseJiziBean.AwardListBean bean = (SurpriseJiziBean.AwardListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (view.getId() == R.id.iv_rule) {

                    onTDEvent("兑换规则");
                    // Shows the award's image, name and comment text, left-aligned, in a
                    // cancelable dialog; it stores nothing and does not affect the exchange state.
                    new OifiComInputBuilderDialog.Builder().setTypeCode(2000)
                            .setExtraIconUrl(bean.getAwardImageUrl())
                            .setExtraMsg(bean.getAwardName())
                            .setExtraMsgDetail(bean.getAwardComment())
                            .setExtraMsgDetailGravity(Gravity.START)
                            .setCancelable(true)
                            .create()
                            .show(getFragmentManager(), "type-msg");
                } else if (view.getId() == R.id.tv_btn) {

                    onTDEvent("立即兑换");
                    // Remember the item, because the password dialog confirms later. exchange()
                    // reads it once and then clears it.
                    mCurrentExchangeBean = bean;
                    ExchangeDialog dialog = ExchangeDialog.newInstance(bean.getAwardRecordId(),
                            bean.getMerchantId());
                    dialog.setListener(mExchangeListener);
                    // For items with status 2 the dialog's second option is hidden; every other
                    // status shows both.
                    if (bean.getStatus() == 2) {
                        dialog.hideWay2();
                    }
                    dialog.show(getFragmentManager(), "type-input");
                }
            }
        });

        afterCreated = true;
        // The page may have been selected before the views existed; run that first load now.
        if (hasInited) {
            loadData();
        }
    }

    /**
     * Offline, it shows the cached bean's list if there is one, or else keeps the current list,
     * and stops the spinner. Online, getJiziHistory's callback stops the spinner and then either
     * caches and shows the new list or puts the adapter in its load-error state.
     */
    private void loadData() {
        if (!afterCreated) {
            return;
        }
        // A pull-to-refresh has already started the spinner, so it is only switched on for
        // programmatic loads.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }

        if (!OifiLibUtils.isNetWorkConnected()) {
            SurpriseJiziBean bean = OifiSpManager.getJiziCache();
            if (bean != null && bean.getAwardList() != null) {
                mAdapter.setNewData(bean.getAwardList());
            }
            mRefreshLayout.setRefreshing(false);
        } else {
            final OifiRestfulCallback<SurpriseJiziBean> restfulCallback = new OifiRestfulCallback<SurpriseJiziBean>() {
                @Override
                public void onRestfulSucceed(Call<SurpriseJiziBean> call, Response<SurpriseJiziBean> response, SurpriseJiziBean dataBean) {
                    super.onRestfulSucceed(call, response, dataBean);
                    mRefreshLayout.setRefreshing(false);

                    // The cache is written before the list is shown, so a later offline load shows
                    // this same response.
                    OifiSpManager.setJiziCache(dataBean);

                    mAdapter.setNewData(dataBean.getAwardList());
                }

                @Override
                public void onTotalFailure(boolean haveToast) {
                    super.onTotalFailure(haveToast);
                    mRefreshLayout.setRefreshing(false);

                    mAdapter.loadError();
                }
            };
            OifiAPIRequest.getJiziHistory(restfulCallback);
        }
    }

    /**
     * Set after the first onPageSelected; later selections do not reload the list.
     */
    boolean hasInited = false;

    /**
     * Called with the password from the dialog. The target item is captured before the stored item
     * is cleared, so the callbacks update that bean even if another item is stored meanwhile.
     */
    private void exchange(String pwd) {
        // The check runs before the stored item is read, so a confirm made while offline keeps the
        // item stored and a later confirm can still use it.
        if (!OifiLibUtils.isNetWorkConnected()) {
            OifiLibUtils.toastShow(R.string.sdx_network_error);
            return;
        }

        final SurpriseJiziBean.AwardListBean awardListBean = mCurrentExchangeBean;
        // Null if no item was stored or an earlier confirm already used it. For example,
        // confirming twice sends only one request.
        if (awardListBean == null) {
            return;
        }
        // The request carries the typed password plus the item's award number and record id.
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("password", pwd);
        fieldMap.put("awardNo", awardListBean.getAwardNo());
        fieldMap.put("awardRecordId", awardListBean.getAwardRecordId());
        //清除当前兑换位置
        mCurrentExchangeBean = null;
        final OifiRestfulCallback<ExchangeBean> callback = new OifiRestfulCallback<ExchangeBean>() {
            @Override
            public void onRestfulSucceed(Call<ExchangeBean> call, Response<ExchangeBean> response, ExchangeBean dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
                updateExchangeResult(dataBean, awardListBean);

            }

            @Override
            public void onRestfulFail(Call<ExchangeBean> call, Response<ExchangeBean> response, OifiErrorEntity errorEntity) {
                super.onRestfulFail(call, response, errorEntity);
                // A failed response body is parsed as an ExchangeBean, so statuses such as wrong
                // password still reach updateExchangeResult. If the parse throws, a system-error
                // toast is shown; if the response or its body is missing, only the base callback
                // runs.
                if (response != null && response.errorBody() != null) {
                    try {
                        ExchangeBean exchangeBean =
                                OifiLibUtils.getGson().fromJson(response.errorBody().string(), ExchangeBean.class);

                        updateExchangeResult(exchangeBean, awardListBean);
                    } catch (Exception e) {
                        Log.e(TAG, "onHandleRestfulFailError: ", e);
                        OifiLibUtils.toastShow(R.string.system_error);
                    }
                }
            }
        };
        OifiAPIRequest.exchangeAward(fieldMap, callback);
    }

    /**
     * Maps the server status to a toast: 1 means success, 3 wrong password, 5 exchange failure,
     * and any other value a system error. Only status 1 changes state, by marking the captured
     * item, redrawing the list and saving the list to the cache.
     */
    private void updateExchangeResult(ExchangeBean result,
                                      SurpriseJiziBean.AwardListBean targetItemBean) {
        // A null result, for example when the error body parses to nothing, shows no toast.
        if (result == null) {
            return;
        }
        switch (result.getStatus()) {
            case 1: {
                OifiLibUtils.toastShow(R.string.exchange_success);

                targetItemBean.setHaveExchange();
                mAdapter.notifyDataSetChanged();

                // The whole current adapter list, including the item just marked, replaces the
                // cached list, so the offline path shows it as exchanged.
                SurpriseJiziBean bean = OifiSpManager.getJiziCache();
                bean.setAwardList(mAdapter.getData());
                OifiSpManager.setJiziCache(bean);
            }
            break;
            case 3: {
                OifiLibUtils.toastShow(R.string.wrong_password);
            }
            break;
            case 5: {
                OifiLibUtils.toastShow(R.string.exchange_fail);
            }
            break;
            default:
                OifiLibUtils.toastShow(R.string.system_error);
        }
    }

    //////////////////////////  event call back    /////////////////////////
    @Override
    public void onPageSelected() {
        // loadData runs before the flag is set. If the views do not exist yet, it returns at once,
        // and initView later sees the flag and performs the load.
        if (!hasInited) {
            loadData();
            hasInited = true;
        }
    }

    /**
     * The item waiting for password confirmation. A tap on its button sets it; exchange clears it
     * once it has been read.
     */
    private SurpriseJiziBean.AwardListBean mCurrentExchangeBean;
    /**
     * Only confirm does anything. Cancel and dismiss leave the stored item in place until the next
     * button tap overwrites it.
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

    @Override
    public void onPageUnSelected() {

    }
}
