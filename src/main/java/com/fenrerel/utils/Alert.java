/*
 * Shows user prompts: toasts on the application context, a custom dialog through AlertDialogView,
 * a single wait dialog held in a static field, and a list picker. alert and confirm differ only in
 * whether the cancel button is shown. Both return the wrapper, so button labels can be changed
 * after the dialog appears.
 */
package com.fenrerel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.DialogListener;
import com.ixtanix.auto.LifeManager;

import java.util.List;

/**
 * 提示、对话框和等待框
 */
public class Alert {

	/**
	 * getLabel gives each row's text; onSelectData receives the tapped index and item.
	 */
	public interface IOnSelectData<T> {
		void onSelectData(int position, T data);

		String getLabel(T data);
	}

	/**
	 * 对话框; 点确定或取消后关闭并回调 DialogListener (按钮 id 为 R.id._id_ok 或 R.id._id_cancel)
	 */
	public static class AlertDialogView {
		private final Dialog dialog;

		/**
		 * The dialog is shown at the end of construction.
		 */
		AlertDialogView(Context context, String title, String msg, boolean cancel, final DialogListener listener) {
			dialog = new Dialog(context, R.style.dialog_custom);
			View view = View.inflate(context, R.layout.dm_alert, null);
			dialog.setContentView(view);
			// Back presses don't close it, so only the two buttons dismiss it.
			dialog.setCancelable(false);
			TextView titleView = (TextView) view.findViewById(R.id._title_text);
			// A null title hides the title view.
			if (title == null) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}
			((TextView) view.findViewById(R.id._text_view)).setText(msg);
			View.OnClickListener click = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the listener runs.
					dialog.dismiss();
					if (listener != null) {
						listener.onDialogButton(v.getId());
					}
				}
			};
			view.findViewById(R.id._id_ok).setOnClickListener(click);
			// Both buttons share one handler; the listener tells them apart by view id.
			view.findViewById(R.id._id_cancel).setOnClickListener(click);
			view.findViewById(R.id._id_cancel).setVisibility(cancel ? View.VISIBLE : View.GONE);
			dialog.show();
		}

		/**
		 * dialog.findViewById searches the content view, so relabelling works after show().
		 */
		public AlertDialogView setOkText(String text) {
			((TextView) dialog.findViewById(R.id._id_ok)).setText(text);
			return this;
		}

		public AlertDialogView setCancelText(String text) {
			((TextView) dialog.findViewById(R.id._id_cancel)).setText(text);
			return this;
		}
	}

	/**
	 * The current wait dialog; at most one at a time.
	 */
	private static Dialog waitDialog;

	public static void showShortToast(String msg) {
		Toast.makeText(LifeManager.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static AlertDialogView alert(Context context, String title, String msg, DialogListener listener) {
		return new AlertDialogView(context, title, msg, false, listener);
	}

	public static AlertDialogView confirm(Context context, String title, String msg, DialogListener listener) {
		return new AlertDialogView(context, title, msg, true, listener);
	}

	public static AlertDialogView confirm(Context context, String msg, DialogListener listener) {
		return confirm(context, null, msg, listener);
	}

	/** 显示等待框 (同时只有一个), cancelWait 关闭 */
	public static void wait(Context context, int strRes) {
		// Any earlier wait dialog is closed first, so a second call replaces rather than stacks.
		cancelWait();
		waitDialog = new Dialog(context, R.style.dialog_custom);
		View view = View.inflate(context, R.layout.dm_wait, null);
		((TextView) view.findViewById(R.id._text_view)).setText(strRes);
		waitDialog.setContentView(view);
		// Only cancelWait closes it.
		waitDialog.setCancelable(false);
		waitDialog.show();
	}

	public static void cancelWait() {
		if (waitDialog != null) {
			// The dialog may already be dismissed, e.g. if its window went away.
			if (waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			waitDialog = null;
		}
	}

	/**
	 * Labels follow list order, so the tapped index maps straight back to list.get(which).
	 */
	public static <T> void showSelect(Activity activity, final List<T> list, final IOnSelectData<T> listener) {
		String[] labels = new String[list.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = listener.getLabel(list.get(i));
		}
		new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onSelectData(which, list.get(which));
			}
		}).show();
	}
}
