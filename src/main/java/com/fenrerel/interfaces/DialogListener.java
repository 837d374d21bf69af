package com.fenrerel.interfaces;

/**
 * 对话框按钮回调, viewId 为被点的按钮 (确定为 R.id._id_ok, 取消为 R.id._id_cancel)
 */
public interface DialogListener {
	void onDialogButton(int viewId);
}
