/*
 * Shows the result of a card read handed over through DataHolder: the card fields bound to the
 * layout and one text row per trade log. With no result held, the screen closes at once.
 */
package com.fenrerel.ecard.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrerel.ecard.R;
import com.fenrerel.utils.ViewUtil;
import com.ixtanix.auto.DMActivity;
import com.ixtanix.helper.DataHolder;
import com.jallania.zoom.nfc.card.CardTradeLog;
import com.jallania.zoom.nfc.card.NfcResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴卡查询结果：卡号、余额、有效期、交易记录（DataHolder 中的 NfcResult）
 */
public class NfcResultActivity extends DMActivity {

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.nfc_result);
		setTitle(R.string.pay_nfc_result_title);
		NfcResult result = (NfcResult) DataHolder.get(NfcResultActivity.class);
		if (result == null) {
			finish();
			return;
		}
		View root = findViewById(android.R.id.content);
		ViewUtil.setBinddataViewValues(result, root, R.layout.nfc_result);
		List<String> rows = new ArrayList<String>();
		for (CardTradeLog log : result.getTradeLogs()) {
			// Each row is date, type and amount separated by spaces; any type other than TYPE_LOAD
			// is shown as 消费.
			String type = log.getType() == CardTradeLog.TYPE_LOAD ? "充值" : "消费";
			rows.add(log.getDate() + " " + type + " " + log.getCash());
		}
		((ListView) findViewById(R.id.trade_logs)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
