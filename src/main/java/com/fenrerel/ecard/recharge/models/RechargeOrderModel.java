/*
 * Starts the order search with the card's file data and a random value; the answer is not handled
 * in this class.
 */
package com.fenrerel.ecard.recharge.models;

import com.ixtanix.core.ApiJob;
import com.ixtanix.core.DMLib;

/**
 * 充值订单
 */
public class RechargeOrderModel {

	/**
	 * 按卡片数据查找待写卡的订单; 结果以 "recharge/otherList" 交给界面
	 */
	public void otherList(String file05, String file15, String random) {
		ApiJob job = DMLib.getJobManager().createObjectApi("recharge/otherList");
		job.put("file05", file05);
		job.put("file15", file15);
		job.put("random", random);
		job.execute();
	}
}
