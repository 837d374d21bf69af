/*
 * Builds and shows dialogs through static helpers: a confirm/cancel alert, a single-button alert
 * that back presses and outside taps cannot close, and a three-button chooser built from a custom
 * layout and placed at the bottom of the screen. It also hands out one shared Gson instance,
 * created on first use. The chooser keeps its dialog, content view, window and window params in
 * static fields, and each call overwrites them, so these fields always hold the most recent
 * chooser. Each dialog helper builds a new dialog, shows it at once and returns nothing.
 */
package com.miterix.ui2.oifisdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.miterix.ui2.R;

public class DialogUtils {
    private static final String TAG = "DialogUtils";

    private static Dialog mDig_upLoadImageDialog;
    private static View mVi_dialogContentView;
    private static Window mWindow;
    private static WindowManager.LayoutParams mWl;

    private static AlertDialog dialogServer = null;

    /**
     * The message is a plain string, while both button labels are string resource ids. The
     * positive listener may be null. The negative listener is empty, so that button only closes
     * the dialog through the alert's normal dismiss-on-click.
     */
    public static void showConfirmDialog(Context context, String message,
                                         @StringRes int positiveButton, @StringRes int negativeButton,
                                         @Nullable DialogInterface.OnClickListener positiveButtonOnClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveButton, positiveButtonOnClickListener)
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * With both cancel paths turned off, only the positive button can close this dialog. The
     * dismiss listener therefore runs after the positive listener. The positive label is a fixed
     * literal, not a resource, so it does not follow the app's locale resources.
     */
    public static void showOnlyConfirmDialog(Context context, @StringRes int stringResId,
                                             DialogInterface.OnClickListener positiveButtonOnClickListener,
                                             DialogInterface.OnDismissListener listener){
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(stringResId)
                .setPositiveButton("确定",positiveButtonOnClickListener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * Passes null for both listeners; the button still closes the dialog because alert buttons
     * dismiss by default.
     */
    public static void showOnlyConfirmDialog(Context context, @StringRes int stringResId){
        showOnlyConfirmDialog(context,stringResId,null,null);
    }


    private static Gson mGson;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * The three labels are placed in order on the ll_gallery, ll_phone and ll_cancel buttons.
     * Tapping one calls the matching listener method, first to third, and then dismisses the
     * dialog. The listener may be null.
     */
    public static void showChoosePicDialog(Context context, String text1, String text2, String text3,
                                           final OnClickChooseListener listener) {
        mVi_dialogContentView = View.inflate(context,
                R.layout.oifi_dialog_photo_choose, null);
        mDig_upLoadImageDialog = new Dialog(
                context, R.style.transparentFrameWindowStyle);
        mDig_upLoadImageDialog.setContentView(mVi_dialogContentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        mWindow = mDig_upLoadImageDialog.getWindow();
        mWindow.setWindowAnimations(R.style.photo_dialog_animstyle);
        // The attributes object comes from the window itself, so the position and size edits below
        // change that window's layout.
        mWl = mWindow.getAttributes();

        // 垂直靠下
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        mWl.x = 0;
        // The y offset is the full display height in pixels, for example 1920 on a 1080x1920
        // display. This pushes the window as far down as it will go. Together with x = 0 and a
        // width of MATCH_PARENT, the sheet sits flush along the bottom edge.
        mWl.y = outMetrics.heightPixels;
        mWl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDig_upLoadImageDialog.onWindowAttributesChanged(mWl);
        mDig_upLoadImageDialog.setCanceledOnTouchOutside(true);
        // The click handlers capture this local copy, so each one dismisses its own dialog even
        // after a later call has replaced the static field.
        final Dialog chooseDialog = mDig_upLoadImageDialog;

        Button bu = (Button) mVi_dialogContentView.findViewById(R.id.ll_gallery);
        bu.setText(text1);
        bu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFirst();
                }
                chooseDialog.dismiss();
            }
        });

        Button bu1 = (Button) mVi_dialogContentView.findViewById(R.id.ll_phone);
        bu1.setText(text2);
        bu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSecond();
                }
                chooseDialog.dismiss();
            }
        });

        Button bu2 = (Button) mVi_dialogContentView.findViewById(R.id.ll_cancel);
        bu2.setText(text3);
        bu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickThird();
                }
                chooseDialog.dismiss();
            }
        });
        mDig_upLoadImageDialog.show();
    }

    /**
     * One callback per chooser button, in the same order as the text1, text2 and text3 labels.
     */
    public interface OnClickChooseListener {
        void onClickFirst();

        void onClickSecond();

        void onClickThird();
    }
}
