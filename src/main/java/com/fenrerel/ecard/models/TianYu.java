/*
 * Opens the card-writing screen either for a recharge order or for a card's annual exam; the two
 * differ only in the extras they put.
 */
package com.fenrerel.ecard.models;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.recharge.activities.RechargeOperationActivity;

/**
 * 贴卡充值、年审入口
 */
public class TianYu {

	/** 充值类型 */
	public static final int TYPE_RECHARGE = 1;

	/**
	 * @param fee 金额，单位分
	 */
	public static void startRecharge(Activity activity, String acc, String cardId, String tyId, int fee, boolean other) {
		Intent intent = new Intent(activity, RechargeOperationActivity.class);
		intent.putExtra("type", TYPE_RECHARGE);
		intent.putExtra("orderId", tyId);
		// fee is in fen and is passed in yuan with two decimals, e.g. 1050 becomes "10.50".
		intent.putExtra("amount", String.format("%.2f", fee / 100f));
		intent.putExtra("cardNo", cardId);
		activity.startActivity(intent);
	}

	public static void startExam(Activity activity, String cardId) {
		Intent intent = new Intent(activity, RechargeOperationActivity.class);
		intent.putExtra("cardNo", cardId);
		activity.startActivity(intent);
	}
}
