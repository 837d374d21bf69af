/*
 * Shows a menu of service-point categories and sends each tap to a screen. Four buttons open
 * MapActivity with an integer "data" extra from 0 to 3. Any other registered view, which here is
 * only the service-point entry, opens ExamPointActivity.
 */
package com.fenrerel.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.activity.exam.ExamPointActivity;
import com.fenrerel.utils.ActivityUtil;

public class OutletsActivity extends BaseActivity implements View.OnClickListener {
	/*
	 * 人工服务点
	 */
	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_outlets);			
		findViewById(R.id.ecard_info_consume).setOnClickListener(this);
		findViewById(R.id.ecard_info_purch).setOnClickListener(this);
		findViewById(R.id.ecard_info_recharge).setOnClickListener(this);
		findViewById(R.id.ecard_info_service).setOnClickListener(this);
		findViewById(R.id.ecard_service_point).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Purchase, recharge, consume and service map to 0, 1, 2 and 3 in that order, which is not
		// the order the listeners are set. The final else catches every other id.
		int id = v.getId();
		 if(id == R.id.ecard_info_purch){
			 Bundle b = new Bundle();
			 b.putInt("data", 0);
			 ActivityUtil.startActivity(this, MapActivity.class, b);
		 }else if(id == R.id.ecard_info_recharge){
			 Bundle b = new Bundle();
			 b.putInt("data", 1);
			 ActivityUtil.startActivity(this, MapActivity.class, b);
		 }else if(id == R.id.ecard_info_consume){
			 Bundle b = new Bundle();
			 b.putInt("data", 2);
			 ActivityUtil.startActivity(this, MapActivity.class, b);
		 }else if(id == R.id.ecard_info_service){
			 Bundle b = new Bundle();
			 b.putInt("data", 3);
			 ActivityUtil.startActivity(this, MapActivity.class, b);
		 }else{
			 //考点查询
		    startActivity(new Intent(this,ExamPointActivity.class));
		 }
	}
	
}
