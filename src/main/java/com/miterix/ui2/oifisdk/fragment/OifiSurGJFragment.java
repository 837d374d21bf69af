/*
 * Lists SurpriseGuajiangBean content items in a pull-to-refresh RecyclerView and opens a detail
 * screen when one is tapped. loadData picks the data source. Offline, it shows the result cached
 * by OifiSpManager. Online, it calls OifiAPIRequest.getGuajiangHistory, caches the reply and shows
 * it. The spinner is turned on at the start of each load and off on every outcome. initView must
 * run before loadData, because it creates both the adapter and the refresh layout that loadData
 * uses.
 */
package com.miterix.ui2.oifisdk.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.activity.OifiSurpriseGuajiangDetailActivity;
import com.miterix.ui2.oifisdk.adapter.OifiBaseRvAdapter;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseGuajiangBean;
import com.miterix.ui2.oifisdk.constants.TDEventLabel;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.utils.ImgLoader;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

public class OifiSurGJFragment extends OifiBaseFragment {
    private static final String TAG = "OifiSurGJFragment";
    /**
     * Created in initView; its whole list is replaced by setNewData on each successful or cached
     * load.
     */
    private OifiBaseRvAdapter<SurpriseGuajiangBean.ContentBean> mAdapter;
    private OifiRefreshLayout mRefreshLayout;
    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static OifiSurGJFragment newInstance() {
        Bundle args = new Bundle();
        OifiSurGJFragment fragment = new OifiSurGJFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.oifi_common_rv, container, false);
    }

    @Override
    protected void initView() {
        // Sets this screen's page id before any click label is sent from it.
        setEventId(TDEventLabel.ID_SURPRISE);
        mRefreshLayout = (OifiRefreshLayout) findViewById(R.id.layout_srl);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.comm_rv);
        //设置 recyclerView 的布局样式

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置adapter
        mAdapter = new OifiBaseRvAdapter<SurpriseGuajiangBean.ContentBean>(getContext(), R.layout.oifi_item_surprise_guajiang) {
            @Override
            protected void convert(BaseViewHolder helper, SurpriseGuajiangBean.ContentBean item) {
                if (item != null) {
                    ImageView shopIcon = helper.getView(R.id.psi_guajiang);
                    ImgLoader.displayImg(getContext(), item.getImageUrl(), shopIcon);

                    // setGone shows the description only when the comment is non-empty and hides
                    // it with GONE otherwise, so rows without a comment drop that line entirely.
                    boolean hasComment = !TextUtils.isEmpty(item.getComment());
                    helper.setText(R.id.tv_guajiang_name, item.getMerchantName())
                            .setText(R.id.tv_guajiang_description, item.getComment())
                            .setGone(R.id.tv_guajiang_description, hasComment);
                }
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);

        // Hands the empty-list layout, the id of its button, this fragment and the label for that
        // button to OifiBaseRvAdapter's shared setup.
        mAdapter.setupEmptyAndFinishLogic(R.layout.oifi_surprise_rv_emptyview, R.id.tv_get_surprise, this, TDEventLabel.SURPRISE_GET_SURPRISE);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTDEvent(TDEventLabel.SURPRISE_GUAJIANG_DETAIL);
                // getItem returns null for a position outside the data, which is why the detail
                // screen opens only after the null check.
                SurpriseGuajiangBean.ContentBean bean = (SurpriseGuajiangBean.ContentBean) adapter.getItem(position);
                if (bean != null) {
                    OifiSurpriseGuajiangDetailActivity.start(getContext(), bean);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // Skips setRefreshing when a swipe has already started the spinner, so one method serves
        // both swipe refreshes and the first load from initView.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        // When offline the cache is used; if there is none, or it has no content, the list keeps
        // whatever it showed before.
        if (!OifiLibUtils.isNetWorkConnected()) {
            // 直接读缓存
            SurpriseGuajiangBean cache = OifiSpManager.getGuajiangCache();
            if (cache != null && cache.getContent() != null) {
                mAdapter.setNewData(cache.getContent());
            }
            mRefreshLayout.setRefreshing(false);
        } else {
            OifiAPIRequest.getGuajiangHistory(new OifiRestfulCallback<SurpriseGuajiangBean>(){
                @Override
                public void onRestfulSucceed(Call<SurpriseGuajiangBean> call, Response<SurpriseGuajiangBean> response, SurpriseGuajiangBean dataBean) {
                    super.onRestfulSucceed(call, response, dataBean);
                    mRefreshLayout.setRefreshing(false);
                    // The reply is cached before it is shown, so a later offline load displays
                    // this latest successful result.
                    OifiSpManager.setGuaJiangCache(dataBean);
                    mAdapter.setNewData(dataBean.getContent());
                }

                @Override
                public void onTotalFailure(boolean haveToast) {
                    super.onTotalFailure(haveToast);
                    mRefreshLayout.setRefreshing(false);
                    // A failure leaves the cache untouched and passes the error state to the
                    // adapter.
                    mAdapter.loadError();
                }
            });
        }
    }

}
