/*
 * Base list adapter that keeps a context, turns on load-more when built, and makes every
 * setNewData and addData end the current load-more. On the first setNewData it also appends one
 * blank spacer footer unless setShowDifFootView(false) was called first, and it re-shows any
 * stored empty view. setupEmptyAndFinishLogic builds that empty view with a button that reports an
 * event to a fragment and closes the host activity, and loadError shows it. The empty view must be
 * stored through setEmptyViewOifi or setupEmptyAndFinishLogic before setNewData or loadError can
 * display it.
 */
package com.miterix.ui2.oifisdk.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miterix.ui2.oifisdk.fragment.OifiBaseFragment;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout;

import java.util.List;

public abstract class OifiBaseRvAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public Context mContext;
    /**
     * Defaults to true, so the spacer footer is added on the first setNewData unless it is
     * switched off before then.
     */
    private boolean isShowDifFootView = true;
    private boolean isFitNav;
    /**
     * Counts the spacer footers added by setNewData; checking it against 0 keeps repeated
     * refreshes from stacking more spacers.
     */
    private int mDifFootViewCount;
    private int mCurPage;
    /**
     * Empty view that is applied again on each setNewData and loadError; it stays null until one
     * of the two setters fills it.
     */
    private View mEmptyView;

    public OifiBaseRvAdapter(Context context) {
        super((List<T>) null);
        initAdapter(context);
    }

    public OifiBaseRvAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        initAdapter(context);
    }

    public OifiBaseRvAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        initAdapter(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Attaches pull-to-refresh and load-more in one call, and fires onRefresh at once so the first
     * page is requested during setup rather than on the user's first pull.
     */
    public void initCommMode(OifiRefreshLayout srl, SwipeRefreshLayout.OnRefreshListener onRefreshListener, RequestLoadMoreListener loadMoreListener) {
        srl.forceShowIcon();
        srl.setOnRefreshListener(onRefreshListener);
        onRefreshListener.onRefresh();
        setOnLoadMoreListener(loadMoreListener);
    }

    private void initAdapter(Context context) {
        this.mContext = context;
        setEnableLoadMore(true);
    }

    /**
     * Each call appends another blank footer whose minimum height is the navigation bar height
     * when isFitNav is true, otherwise 16dp.
     */
    public void addFootSpace(boolean isFitNav) {
        View footView = new View(mContext);
        footView.setMinimumHeight(isFitNav ? OifiLibUtils.getNavigationBarHeight() : OifiLibUtils.dp2px(16.0F));
        addFooterView(footView);
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    public int getCurPage() {
        return mCurPage;
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        if (isShowDifFootView && mDifFootViewCount == 0) {
            addFootSpace(isFitNav);
            mDifFootViewCount++;
        }

        if (mEmptyView != null) {
            setEmptyView(mEmptyView);
        }

        // Ends the pending load-more after data is replaced, so the load-more footer can start a
        // new page load.
        loadMoreComplete();
    }

    @Override
    public void addData(@NonNull T data) {
        super.addData(data);
        loadMoreComplete();
    }

    public void setShowDifFootView(boolean showDifFootView) {
        isShowDifFootView = showDifFootView;
    }

    /**
     * Out-of-range positions give null instead of reaching the base adapter; with 3 items,
     * getItem(3) and getItem(-1) both return null, so callers must check for null.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < getDataSize() ? super.getItem(position) : null;
    }

    public void setEmptyViewOifi(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * Clears the list in place and redraws everything without animation; the load-more state is
     * left unchanged.
     */
    public void cleanData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Null is skipped; indexOf uses equals, so only the first equal item is removed, through the
     * base adapter's remove(int).
     */
    public void removeObject(T object) {
        if (object != null) {
            int indexOf = mData.indexOf(object);
            if (indexOf >= 0) {
                remove(indexOf);
            }
        }
    }

    /**
     * Removes the first equal item, redraws the whole list, then shifts the index past the header
     * rows for the range refresh; with 1 header and 5 items, removing index 2 leaves 4 items,
     * start 3, count 4 - 3 = 1.
     */
    public void removeNoAnimation(T object) {
        int indexOf = mData.indexOf(object);
        if (indexOf >= 0) {
            mData.remove(indexOf);
            notifyDataSetChanged();
            indexOf += getHeaderLayoutCount();
            notifyItemRangeChanged(indexOf, mData.size() - indexOf);
        }
    }

    /**
     * Falls back to the RecyclerView's context when mContext is null, and inflates against rv only
     * for layout params, without attaching. It only stores the view; it appears at the next
     * setNewData or loadError. When the button is clicked, the event goes to the fragment before
     * the activity is finished, so the fragment must be non-null by then.
     */
    public void setupEmptyAndFinishLogic(@LayoutRes int layoutResId, @IdRes int btnId, final OifiBaseFragment fragment, final String event) {
        Context cxt = mContext;
        RecyclerView rv = getRecyclerView();
        if (cxt == null && rv != null) {
            cxt = rv.getContext();
        }

        if (cxt != null) {
            mEmptyView = LayoutInflater.from(cxt).inflate(layoutResId, rv, false);
            if (mEmptyView != null) {
                View view = mEmptyView.findViewById(btnId);
                if (view != null) {
                    // cxt is reassigned above, so an effectively final copy is needed for the
                    // anonymous listener.
                    final Context hostCxt = cxt;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.onTDEvent(event);
                            Activity activity = hostCxt instanceof Activity ? (Activity) hostCxt : null;
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the stored empty view; when none was stored, nothing changes.
     */
    public void loadError() {
        if (mEmptyView != null) {
            setEmptyView(mEmptyView);
        }
    }

    public String checkString(String str) {
        return str == null ? "" : str;
    }

}
