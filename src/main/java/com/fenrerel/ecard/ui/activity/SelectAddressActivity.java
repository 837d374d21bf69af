/*
 * Lets the user pick one saved address: the list is loaded once when the screen is built, and a
 * tap ends the screen with RESULT_OK and the chosen AddressVo in "data". Leaving by back sets no
 * result, so the caller gets RESULT_CANCELED and no data.
 */
package com.fenrerel.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.IListDataProviderListener;
import com.fenrerel.models.ListDataProvider;
import com.fenrerel.utils.ViewUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.ApiListener;
import com.ixtanix.core.DMAccount;
import com.ixtanix.core.DMLib;
import com.ixtanix.widget.vos.AddressVo;

import java.util.List;

/**
 * Answers &lt;package&gt;.action.SELECT_ADDRESS: the signed-in user's addresses from the app's API
 * "address/list"; the one tapped is returned as "data", back returns nothing.
 */
public class SelectAddressActivity extends BaseActivity implements IListDataProviderListener<AddressVo>, AdapterView.OnItemClickListener {

	private ListDataProvider<AddressVo> dataProvider;

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_address);
		setTitle("选择地址");
		dataProvider = new ListDataProvider<AddressVo>(this, R.layout.item_address, this);
		ListView listView = (ListView) findViewById(R.id._list_view);
		listView.setAdapter(dataProvider);
		// Shown while the adapter has no rows, which includes the time before the answer arrives.
		listView.setEmptyView(findViewById(R.id.address_empty));
		listView.setOnItemClickListener(this);

		ApiJob job = DMLib.getJobManager().createObjectApi("address/list");
		// Needs a signed-in account, since the current DMAccount's id is sent as userId.
		job.put("userId", DMAccount.get().getId());
		job.setApiListener(new ApiListener() {
			// On a server message or an error the list stays as it is, so the empty view remains.
			@Override
			public boolean onApiMessage(ApiJob job) {
				return false; // ApiJob shows it
			}

			@Override
			public boolean onJobError(ApiJob job) {
				return false; // ApiJob shows it
			}

			@Override
			public void onJobSuccess(ApiJob job) {
				List<AddressVo> list = job.getData(new TypeToken<List<AddressVo>>() {
				}.getType());
				dataProvider.setData(list, false);
			}
		});
		job.execute();
	}

	@Override
	public void onInitializeView(View view, AddressVo data, int position) {
		// Name and phone, with a mark on the default address; the detail line joins getSheng,
		// getShi, getQu and getJie with no separator.
		ViewUtil.setTextFieldValue(view, R.id._text_view, data.getName() + "  " + data.getPhone() + (data.isDef() ? "  [默认]" : ""));
		ViewUtil.setTextFieldValue(view, R.id.address_detail, data.getSheng() + data.getShi() + data.getQu() + data.getJie());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped AddressVo itself is the result, put in the intent as an extra.
		setResult(RESULT_OK, new Intent().putExtra("data", dataProvider.getItem(position)));
		finish();
	}
}
