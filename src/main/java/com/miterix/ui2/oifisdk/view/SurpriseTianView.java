/*
 * Shows a count next to a one-character label. A positive count is displayed and the label is
 * dark; otherwise the count is hidden and the label is grey. The first values come from XML
 * attributes, and both setters return the view so calls can be chained.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.ui2.R;

public class SurpriseTianView extends RelativeLayout {

    private int mContentColorDeep;
    private int mContentColorGray;
    private TextView mTvCount;
    private TextView mTvContent;
    private int mCount = 0;
    private String mContent = "";

    public SurpriseTianView(Context context) {
        this(context, null);
    }

    public SurpriseTianView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurpriseTianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        // Both colours are resolved once, before inflation, for updateView to use.
        mContentColorDeep = res.getColor(R.color.sdx_tian_content_black);
        mContentColorGray = res.getColor(R.color.sdx_tian_content_gray);

        View.inflate(context, R.layout.oifi_view_surprise_tian, this);
        mTvCount = (TextView)findViewById(R.id.tv_count);
        mTvContent = (TextView)findViewById(R.id.tv_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SurpriseTianView);

        int count = ta.getInt(R.styleable.SurpriseTianView_count, 0);
        setCount(count);
        String content = ta.getString(R.styleable.SurpriseTianView_character);
        setContent(content);

        ta.recycle();
    }

    public SurpriseTianView setCount(int count) {
        mCount = count;
        updateView();
        return this;
    }

    public SurpriseTianView setContent(String content) {
        // Only a non-empty string of exactly one char is accepted. Null, "" or "ab" leave the
        // previous content and colours unchanged.
        if (!TextUtils.isEmpty(content) && content.length() < 2) {
            mContent = content;
            mTvContent.setText(mContent);
            updateView();
        }
        return this;
    }

    private void updateView() {
        if (mTvCount != null && mTvContent != null) {
            // A count of 0 or -3 hides the number, while 5 shows "5".
            if (mCount > 0) {
                mTvCount.setText(String.valueOf(mCount));
                mTvCount.setVisibility(VISIBLE);
            } else {
                mTvCount.setVisibility(GONE);
            }

            if (mCount > 0) {
                mTvContent.setTextColor(mContentColorDeep);
            } else {
                mTvContent.setTextColor(mContentColorGray);
            }
        }
    }
}
