/*
 * A settings row that inflates a title, an info text and an optional image, taking their first
 * values and its clickability from XML attributes. Clicks on the inner container are forwarded to
 * whatever listener setLineClickListener stored last, so the listener can be changed after
 * construction. During measuring, the row's height is raised to at least the common line height.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.utils.ImgLoader;

public class SettingLineView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvInfo;
    private ImageView mIvOthers;
    private String mTitle;
    private String mInfo;
    private int mInfoTextColor;
    private Drawable mImg;
    /**
     * This is read at click time; when it is null, a click does nothing.
     */
    private OnClickListener mOnClickListener;
    /**
     * Minimum row height, read from the common_line_height dimension.
     */
    private int mLineHeight;

    public SettingLineView(Context context) {
        this(context, null);
    }

    public SettingLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.oifi_setting_line_view, this);
        mTvTitle = (TextView) findViewById(R.id.tv_line_title);
        mIvOthers = (ImageView) findViewById(R.id.iv_line_others);
        mTvInfo = (TextView) findViewById(R.id.tv_line_info);

        // enable_click defaults to true. info_text_color defaults to 0, which setInfoTextColor
        // treats as keeping the layout's colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingLineView);
        mTitle = ta.getString(R.styleable.SettingLineView_title);
        mInfo = ta.getString(R.styleable.SettingLineView_info);
        mInfoTextColor = ta.getColor(R.styleable.SettingLineView_info_text_color, 0);
        mImg = ta.getDrawable(R.styleable.SettingLineView_image);
        boolean clickEnable = ta.getBoolean(R.styleable.SettingLineView_enable_click, true);
        ta.recycle();

        Resources resources = context.getResources();
        mLineHeight = (int) resources.getDimension(R.dimen.common_line_height);

        // When clicking is disabled, no listener is attached to the container, so a later
        // setLineClickListener has no effect.
        if (!clickEnable) {
            setClickable(false);
            setFocusable(false);
            setEnabled(false);
        } else {
            setClickable(true);
            setEnabled(true);
            findViewById(R.id.rl_line_container).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }

        // The XML values go through the public setters so they follow the same rules as calls from
        // code; for example, a null image hides the image view.
        setImage(mImg);
        setTitle(mTitle);
        setInfoText(mInfo);
        setInfoTextColor(mInfoTextColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // The parent's mode is kept and only the size is raised. An AT_MOST spec of 20px with a
        // 48px line height becomes AT_MOST 48px, while a larger EXACTLY size is left as it is.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(size, mLineHeight), mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(@StringRes int titleId) {
        mTvTitle.setText(titleId);
    }

    public void setImage(Drawable drawable) {
        mIvOthers.setImageDrawable(drawable);
        mIvOthers.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void hideRightIcon() {
        // This removes every compound drawable from the info text, not only the right one.
        mTvInfo.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The image view is made visible before loading, and the same error image is passed for both
     * image arguments.
     */
    public void setCircleImageWithGlide(String imgUrl) {
        mIvOthers.setVisibility(View.VISIBLE);
        ImgLoader.displayImg(getContext(), imgUrl,
                mIvOthers, R.mipmap.oifi_photo_status_mistake, R.mipmap.oifi_photo_status_mistake);
    }

    public void setInfoText(String infoText) {
        mTvInfo.setText(infoText);
    }

    public void setInfoText(@StringRes int infoId) {
        mTvInfo.setText(infoId);
    }

    public void setInfoTextColor(@ColorInt int color) {
        // Colour 0 is skipped, so fully transparent black can never be set and the current colour
        // stays.
        if (color != 0) {
            mTvInfo.setTextColor(color);
        }
    }

    public void setLineClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
