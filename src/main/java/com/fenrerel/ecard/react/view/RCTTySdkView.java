/*
 * Native view that hosts a full-size password EditText and binds an EpayApi keypad to it. init
 * must run before show, because show uses the context and EditText that init creates; the view
 * manager does this. show creates the EpayApi once and after that only moves focus. Keypad results
 * come back as topChange events for this view's id, and detaching destroys the EpayApi.
 */
package com.fenrerel.ecard.react.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.cylalix.libepay.Callback;
import com.cylalix.libepay.EpayApi;

public class RCTTySdkView extends RelativeLayout {
    EpayApi epayApi;

    ThemedReactContext context;
    private EditText editText;
    /**
     * Boxed, so null marks that show has never been called.
     */
    private Boolean show;
    private boolean focus;

    public RCTTySdkView(Context context) {
        super(context);
    }

    public void init(ThemedReactContext reactContext) {
        this.context = reactContext;
        editText = new EditText(reactContext);
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(18f);
        // Adding the class and variation constants works like OR because they occupy separate
        // bits, which gives a masked text field.
        editText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        addView(editText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show(boolean show) {
        // Acts only on a change, and the first call always passes because show starts null. For
        // example, the sequence true, true, false runs the body on the first and third calls only.
        if (this.show == null || !this.show.equals(show)) {
            this.show = show;
            if (epayApi == null) {
                epayApi = new EpayApi(context.getCurrentActivity());
                // The keypad receives the show value of the first call only; later changes only
                // move focus, below.
                epayApi.showKeypad(editText, show, new Callback() {
                    @Override
                    public void result(final String cardNo, final String balance, final String date) {
                        // 必须在UI线程中执行
                        context.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap map = Arguments.createMap();
                                map.putString("random", cardNo);
                                map.putString("result", balance);
                                map.putString("flag", date);
                                context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", map);
                            }
                        });
                    }
                });
            }

            if (show) {

                editText.requestFocus();
            } else {
                // The parent is this layout, so hiding moves focus off the EditText onto the
                // layout.
                ViewGroup parent = (ViewGroup) editText.getParent();
                if (parent != null) {
                    parent.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroys the keypad binding on detach and clears the field so this instance is not used
        // again.
        if (epayApi != null) {
            epayApi.destory();
            epayApi = null;
        }
        context = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus requested through setFocus is applied only when the view attaches, not when
        // setFocus is called.
        if (focus) {
            editText.requestFocus();
        }
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
