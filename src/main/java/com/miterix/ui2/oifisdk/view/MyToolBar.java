/*
 * A toolbar view that inflates a title, left and right images, left and right texts, and a
 * divider, then configures them from XML attributes. Outside the layout editor, tapping either
 * left control by default finishes the host Activity. Setters change text, images, visibility and
 * click handlers later. Showing the right image hides the right text and vice versa, and showing
 * the left text hides the left image. The view always gives itself the toolbar id, which the
 * static setLeftBtnFunction helper uses to find it inside a larger view tree.
 */
package com.miterix.ui2.oifisdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.ui2.R;

public class MyToolBar extends RelativeLayout {
    private static final String TAG = "MyToolBar";
    private TextView mTitle;
    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    private RelativeLayout mView;
    private TextView mRightText;
    private TextView mLeftText;

    /**
     * The one- and two-argument constructors chain into the three-argument one, with null
     * attributes and a default style of 0.
     */
    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children to the toolbar and
        // returns the toolbar itself. mView therefore refers to this view, and background and
        // elevation are applied to the whole toolbar.
        mView = (RelativeLayout) View.inflate(getContext(), R.layout.oifi_view_item_toolbar, this);
        // Replaces any id given in XML, so any other id set on this view in XML is lost.
        setId(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mLeftBtn = (ImageView) findViewById(R.id.toolbar_left_img);
        mLeftText = (TextView) findViewById(R.id.toolbar_left_text);
        mRightBtn = (ImageView) findViewById(R.id.toolbar_right_img);
        mRightText = (TextView) findViewById(R.id.toolbar_right_tv);

        // Must run after the child views are looked up, because every attribute branch writes to
        // one of them.
        initAttr(attrs);

        // The default handlers cast the context to Activity, so a toolbar inflated with any other
        // kind of context throws when a left control is tapped. They are skipped in the layout
        // editor's preview.
        if (!isInEditMode()) {
            //默认关闭 当前 Activity
            mLeftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
            mLeftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    private void initAttr(AttributeSet attrs) {
        // Only attributes actually set in XML are visited. A child view without its attribute
        // keeps the look defined in the inflated layout, and the fallback values passed to the
        // getters apply only when an attribute is present but cannot be resolved.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MyToolBar_TbTitle) {
                mTitle.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.MyToolBar_TbTitleColor) {
                mTitle.setTextColor(typedArray.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.MyToolBar_TbLeftImg) {
                // If the attribute resolves to no resource, the standard return icon is used.
                mLeftBtn.setImageResource(typedArray.getResourceId(attr, R.mipmap.comm_toolbar_return));
            } else if (attr == R.styleable.MyToolBar_TbLeftText) {
                mLeftText.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.MyToolBar_TbLeftTextColor) {
                mLeftText.setTextColor(typedArray.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.MyToolBar_TbRightImg) {
                mRightBtn.setImageResource(typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.MyToolBar_TbRightText) {
                mRightText.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.MyToolBar_TbRightTextColor) {
                mRightText.setTextColor(typedArray.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.MyToolBar_TbBackground) {
                // setBackground exists from API 16 on; older systems go through the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    mView.setBackground(typedArray.getDrawable(attr));
                } else {
                    mView.setBackgroundDrawable(typedArray.getDrawable(attr));
                }
            } else if (attr == R.styleable.MyToolBar_TbElevation) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // The dimension is converted to whole pixels, for example 4dp becomes 12px at
                    // density 3. It is applied only on API 21 and above, where view elevation
                    // exists; older systems ignore it.
                    float dimensionPixelSize = typedArray.getDimensionPixelSize(attr, 0);
                    mView.setElevation(dimensionPixelSize);
                }
            } else if (attr == R.styleable.MyToolBar_TbIsShowRightText) {
                boolean isShowRightText = typedArray.getBoolean(attr, false);
                // Routing through the setter means a true value also hides the right image. If
                // both show-right flags are true, whichever is handled last stays visible.
                setRightTextVisibility(isShowRightText ? View.VISIBLE : View.GONE);
            } else if (attr == R.styleable.MyToolBar_TbIsShowRightImg) {
                boolean isShowRightImg = typedArray.getBoolean(attr, false);
                setRightBtnVisibility(isShowRightImg ? View.VISIBLE : View.GONE);
            } else if (attr == R.styleable.MyToolBar_TbIsShowLeftImg) {
                boolean isShowLeftImg = typedArray.getBoolean(attr, false);
                // Unlike setLeftTextVisibility, the left image and left text flags set visibility
                // directly, so here neither one hides the other.
                mLeftBtn.setVisibility(isShowLeftImg ? View.VISIBLE : View.GONE);
            } else if (attr == R.styleable.MyToolBar_TbIsShowLeftText) {
                boolean isShowLeftText = typedArray.getBoolean(attr, false);
                mLeftText.setVisibility(isShowLeftText ? View.VISIBLE : View.GONE);
            } else if (attr == R.styleable.MyToolBar_TbIsShowDivider) {
                boolean isShow = typedArray.getBoolean(attr, false);
                setDividingLineVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
        // Returns the typed array to the system pool; it must not be read after this line.
        typedArray.recycle();
    }


    public void setTitle(String string) {
        mTitle.setText(string);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setLeftBtnRes(int resId) {
        mLeftBtn.setImageResource(resId);
    }

    public void setRightBtnRes(int resId) {
        mRightBtn.setImageResource(resId);
    }

    public void setRightText(String string) {
        mRightText.setText(string);
    }

    public void setRightText(int resId) {
        mRightText.setText(resId);
    }

    /**
     * For example, passing VISIBLE hides the right text, while GONE or INVISIBLE leaves the right
     * text as it was.
     */
    public void setRightBtnVisibility(int state) {
        mRightBtn.setVisibility(state);
        if (state == VISIBLE) {
            mRightText.setVisibility(GONE);
        }
    }

    public void setRightTextVisibility(int state) {
        mRightText.setVisibility(state);
        if (state == VISIBLE) {
            mRightBtn.setVisibility(GONE);
        }
    }

    /**
     * Only the text side hides its partner; nothing hides the left text when the left image is
     * shown.
     */
    public void setLeftTextVisibility(int state) {
        mLeftText.setVisibility(state);
        if (state == VISIBLE) {
            mLeftBtn.setVisibility(GONE);
        }
    }

    public void setRightBtnListener(OnClickListener onClickListener) {
        mRightBtn.setOnClickListener(onClickListener);
    }

    public void setRightTextListener(OnClickListener onClickListener) {
        mRightText.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default finish-the-Activity handler on the left image. The left text keeps its
     * own handler.
     */
    public void setLeftBtnListener(OnClickListener onClickListener) {
        mLeftBtn.setOnClickListener(onClickListener);
    }

    public void setLeftTextListener(OnClickListener onClickListener) {
        mLeftText.setOnClickListener(onClickListener);
    }

    /**
     * Searches the given tree for the view with the toolbar id and assumes it is a MyToolBar. A
     * null view is only logged. If no toolbar is found, the cast yields null and the following
     * call throws.
     */
    public static void setLeftBtnFunction(View toolBarView, OnClickListener listener) {
        if (toolBarView == null) {
            Log.e(TAG, "setLeftBtnFunction: null view");
            return;
        }
        MyToolBar myToolbar = (MyToolBar) toolBarView.findViewById(R.id.toolbar);
        myToolbar.setLeftBtnListener(listener);
    }

    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    public TextView getRightTextView() {
        return mRightText;
    }

    public TextView getTitleObject() {
        return mTitle;
    }

    public ImageView getRightBtn(){
        return mRightBtn;
    }

    /**
     * Finds the divider on each call instead of caching it.
     */
    public void setDividingLineVisibility(int visibility){
        View viewById = findViewById(R.id.toolbar_divider);
        viewById.setVisibility(visibility);
    }

    public ImageView getLeftBtnObject() {
        return mLeftBtn;
    }

    /**
     * Looks up this view on every call and returns whatever TextView carries that id; it is never
     * configured by the XML attributes.
     */
    public TextView getTitleShort() {
        return findViewById(R.id.toolbar_titleShort);
    }
}
