/*
 * A floating news badge that watches a live list of history entries, shows how many there are, and
 * briefly shows a scrolling tip naming the newest one when the count grows. bindLive registers one
 * lazily created observer. Each update recomputes the count, through the callback when one is set.
 * A count of zero hides the whole view. A tip appears only when the count rises, and never on the
 * first delivery. A click needs login data in memory, picks the next entry not yet clicked in the
 * current round, and either hands it to the callback or opens it in the web view activity and
 * records it as read.
 */
package com.miterix.ui2.oifisdk.view;

import android.annotation.SuppressLint;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterix.ui.oifisdk.activity.OifiuiWebviewActivity;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.business.OifiDBBusiness;
import com.miterix.ui2.oifisdk.business.RecordBusiness;

import java.util.List;

public class SdtNewsView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "SdtNewsView";
    private View mView;
    private TextView mCountTip;
    private TextView mTextTip;
    /**
     * Count from the previous delivery. A tip shows only when a new count is larger than this.
     */
    private int mLastCount;
    /**
     * Time the latest tip was shown. The delayed hide checks it, and a click resets it to 0.
     */
    private long mLastTipTime;
    private Observer<List<HistoryBean>> mObserver;
    /**
     * Hash values of entries already opened by a click in the current round. It is cleared once
     * every entry has been visited.
     */
    private SimpleArrayMap<Integer, Boolean> mHistoryHasClick;
    private onBusinessCallback mCallback;
    /**
     * Number of observer deliveries so far. The first delivery updates the count but never shows a
     * tip.
     */
    private int mShowTipCount;
    private static final int TIME_TIP_SHOW = 3000;

    public SdtNewsView(@NonNull Context context) {
        this(context, null);
    }

    public SdtNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public SdtNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
        // Gives the view a fixed id when the layout supplied none, but not in the layout editor
        // preview.
        if (!isInEditMode() && getId() <= 0) {
            setId(R.id.oifi_sdt_news);
        }
    }

    private void initView(@Nullable AttributeSet attrs, int defStyleAttr) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.oifi_view_sdt_news, this);
        ImageView img = mView.findViewById(R.id.sdtNews_rabbit);
        mCountTip = mView.findViewById(R.id.sdtNews_count);
        mTextTip = mView.findViewById(R.id.sdtNews_tip);

        img.setOnClickListener(this);
        mCountTip.setOnClickListener(this);
        mTextTip.setOnClickListener(this);
    }

    /**
     * The observer is built once and reused, so repeated bindLive calls pass the same instance.
     */
    private Observer<List<HistoryBean>> getObserver() {
        if (mObserver == null) {
            mObserver = new Observer<List<HistoryBean>>() {
                @Override
                public void onChanged(@Nullable List<HistoryBean> historyBeans) {
                    mShowTipCount++;
                    // When a callback is set and the list is non-null, reCacDataCount replaces the
                    // raw size; for example, a list of 5 may count as 3.
                    int countFix = historyBeans == null ? 0 : historyBeans.size();
                    if (mCallback != null && historyBeans != null) {
                        countFix = mCallback.reCacDataCount(historyBeans);
                    }
                    if (historyBeans == null || countFix == 0) {
                        mLastCount = 0;
                        setNewsCount(0);
                        setVisibility(GONE);
                        return;
                    }
                    setVisibility(VISIBLE);
                    setNewsCount(countFix);

                    // With counts 2, then 4, then 3, only the 4 can show a tip. The 3 just lowers
                    // mLastCount, so a later 4 would show a tip again.
                    if (countFix <= mLastCount) {
                        mLastCount = countFix;
                        return;
                    }
                    mLastCount = countFix;
                    if (mShowTipCount == 1) {//不返回第一次更新
                        return;
                    }
                    // The tip always names element 0 of the list.
                    showTip(historyBeans.get(0));
                }
            };
        }
        return mObserver;
    }

    public void bindLive(LifecycleOwner activity) {
        OifiDBBusiness.getRabbitDataLive().observe(activity, getObserver());
    }

    @SuppressLint("SetTextI18n")
    private void setNewsCount(int count) {
        if (mCountTip != null) {
            mCountTip.setVisibility(count > 0 ? VISIBLE : GONE);
            // Counts above 999 are shown as "N"; for example, 1000 displays N.
            mCountTip.setText(count > 999 ? "N" : Integer.toString(count));
        }
    }

    @Override
    public void onClick(View v) {
        // Without login data in memory, the click is only logged and ignored.
        if (!OifiUiInstance.isLoginDataInRAM()) {
            Log.e(TAG, "startReceive: " + getContext().getString(R.string.pleaseLoginFirst));
            return;
        }
        HistoryBean type = findNextHis();
        if (type == null) {
            return;
        }
        mLastTipTime = 0;//点击后无需显示提示文字
        mTextTip.setVisibility(GONE);
        if (mCallback != null) {
            mCallback.onClick(type);
        } else {
            OifiuiWebviewActivity.start(getContext(), type.getContent(), false, true, "url", type.getTit());
            OifiDBBusiness.setItemHaveRead(type.getContent());
            RecordBusiness.onClickHistoryItem(type.getRid(), "rabbit", type.getContent());
        }
    }

    private HistoryBean findNextHis() {
        if (mHistoryHasClick == null) {
            mHistoryHasClick = new SimpleArrayMap<>();
        }
        // The list is scanned in order for the first entry whose hash is not yet in the map. With
        // entries A, B, C, successive clicks give A, B, C, then the map is cleared and A comes
        // again.
        List<HistoryBean> data = OifiDBBusiness.getRabbitData();
        if (data.size() > 0) {
            HistoryBean type = null;
            for (HistoryBean bean : data) {
                if (!mHistoryHasClick.containsKey(bean.getHashValue())) {
                    type = bean;
                    break;
                }
            }
            if (type == null) {
                mHistoryHasClick.clear();
                type = data.get(0);
            }
            if (type == null) {
                return null;
            }
            mHistoryHasClick.put(type.getHashValue(), true);
            Logger.d("findNextHis: " + type, TAG);
            return type;
        }
        return null;
    }

    /**
     * 提示要看的新闻
     */
    private void showTip(HistoryBean historyBean) {
        if (historyBean == null) {
            return;
        }
        String tit = historyBean.getTit();
        if (TextUtils.isEmpty(tit)) {
            return;
        }
        // The title is inserted into the tip format string resource.
        String tipResult = getContext().getString(R.string.oifi_newsTip, tit);
        setText(tipResult);

        mLastTipTime = System.currentTimeMillis();
        mTextTip.setVisibility(VISIBLE);
        // The hide runs only if at least 2500 ms have passed since the latest tip. With tips at 0
        // and 2000 ms, the first check at 3000 ms sees 1000 ms and leaves the tip shown, and the
        // second check at 5000 ms hides it.
        mTextTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - mLastTipTime < (TIME_TIP_SHOW - 500)) {//预留500mile
                    return;
                }
                if (mTextTip != null) {
                    mTextTip.setVisibility(GONE);
                }
            }
        }, TIME_TIP_SHOW);
    }

    /**
     * Single-line marquee text scrolls only while the view is selected, so the text view is
     * selected and made focusable after its text is set.
     */
    public void setText(String tipResult) {
        mTextTip.setText(tipResult);
        mTextTip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextTip.setSingleLine(true);
        mTextTip.setSelected(true);
        mTextTip.setFocusable(true);
        mTextTip.setFocusableInTouchMode(true);
    }

    public void setCallback(onBusinessCallback callback) {
        mCallback = callback;
    }

    /**
     * When set, this replaces the default count with reCacDataCount and the default click handling
     * with onClick.
     */
    public interface onBusinessCallback {
        int reCacDataCount(List<HistoryBean> historyBeans);

        void onClick(HistoryBean historyBean);
    }
}
