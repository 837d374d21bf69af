/*
 * Fetches the list of supported cities, caches it through OifiSpManager and builds a bottom-sheet
 * city picker from that cache. createCityChoiceDialog reads only the cached page and makes no
 * network call, so it returns a dialog only after getSupportCity has stored a non-empty page.
 * setTextRightExpandIcon draws the up or down arrow beside a city label.
 */
package com.miterix.ui2.oifisdk.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.adapter.OifiBaseRvAdapter;
import com.miterix.ui2.oifisdk.bean.OifiPageData;
import com.miterix.ui2.oifisdk.bean.loc.OifiSupportCity;
import com.miterix.ui2.oifisdk.live.OifiLocLiveData;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OifiCommDataCallback;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LocationBusiness {
    private final static String TAG = "LocationBusiness";

    public static void getSupportCity(final OifiCommDataCallback<List<OifiSupportCity>> dataCallback) {
        OifiAPIRequest.getSupportCity(new OifiRestfulCallback<OifiPageData<OifiSupportCity>>() {
            @Override
            public void onRestfulSucceed(Call<OifiPageData<OifiSupportCity>> call, Response<OifiPageData<OifiSupportCity>> response, OifiPageData<OifiSupportCity> dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
                // The cache is written first, so code that reacts to the cleared live-data state
                // or to the callback can read the new list from the cache.
                OifiSpManager.cacheSupportCity(dataBean);
                OifiLocLiveData.getInstance().cleanCacheCityState();
                if (dataCallback != null) {
                    // The caller receives the page's content list, not the page wrapper.
                    dataCallback.onDataGet(dataBean.getContent());
                }
            }

            @Override
            public void onTotalFailure(boolean isInvokeOnFallback, Throwable t) {
                super.onTotalFailure(isInvokeOnFallback, t);
                if (dataCallback != null) {
                    // On total failure the callback receives null rather than an empty list, so
                    // callers must treat null as "no data".
                    dataCallback.onDataGet(null);
                }
            }
        });
    }

    /**
     * 创建城市选择对话框
     */
    public static BottomSheetDialog createCityChoiceDialog(Context context,
                                                           BaseQuickAdapter.OnItemClickListener itemClickListener) {
        OifiPageData<OifiSupportCity> cacheData = OifiSpManager.getCacheSupportCity();
        BottomSheetDialog bottomSheetDialog = null;
        // The method returns null when there is no cache or isNullData is true, so callers must
        // check for null before showing the dialog.
        if (cacheData != null && !cacheData.isNullData()) {
            bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(R.layout.oifi_dialog_city_choice);
            RecyclerView recyclerView = (RecyclerView) bottomSheetDialog
                    .findViewById(R.id.cityChoice_rv);
            // If the layout has no cityChoice_rv, the dialog is still returned, but it has no
            // list.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                OifiBaseRvAdapter<OifiSupportCity> rvAdapter = new OifiBaseRvAdapter<OifiSupportCity>(context,
                        R.layout.oifi_list_item_dialog_city) {
                    @Override
                    protected void convert(BaseViewHolder helper, OifiSupportCity item) {
                        // A null item leaves the row's name view with whatever text it already
                        // held.
                        if (item != null) {
                            helper.setText(R.id.dialogCity_name, item.getName());
                        }
                    }
                };
                // The caller's listener is attached as given; this class does not handle the
                // selection itself.
                rvAdapter.setOnItemClickListener(itemClickListener);
                rvAdapter.setNewData(cacheData.getContent());
                rvAdapter.bindToRecyclerView(recyclerView);
            }
        }
        return bottomSheetDialog;
    }

    public static void setTextRightExpandIcon(TextView textView, boolean isUp) {
        if (textView != null) {
            // isUp true picks the up arrow and false picks the down arrow.
            Drawable drawable = textView.getResources().getDrawable(isUp ? R.mipmap.city_choice_up :
                    R.mipmap.city_choice_down);
            // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws nothing without them.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Leaves a 4 dp gap between the text and the icon, converted to pixels.
            textView.setCompoundDrawablePadding(OifiLibUtils.dp2px(4f));
            // Only the right slot is set, and any left, top or bottom drawable is cleared.
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
