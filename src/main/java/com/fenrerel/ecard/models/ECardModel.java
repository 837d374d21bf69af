package com.fenrerel.ecard.models;

import android.app.Activity;

import com.fenrerel.ecard.interfaces.IDoudouBus;
import com.fenrerel.ecard.models.vos.RegisterVerify;
import com.fenrerel.interfaces.IRequestResult;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.ApiListener;
import com.ixtanix.core.DMLib;

import java.lang.reflect.Type;

/**
 * 应用的业务接口
 */
public class ECardModel {

	private static ECardModel instance;

	public static synchronized ECardModel getInstance() {
		if (instance == null) {
			instance = new ECardModel();
		}
		return instance;
	}

	/**
	 * 请求注册验证码 (短信发到 phone), 结果为本次验证的 id
	 */
	public void registerCheck(String phone, IRequestResult<Integer> result) {
		ApiJob job = DMLib.getJobManager().createObjectApi("pass_api/registerCheck");
		job.put("phone", phone);
		execute(job, Integer.class, result);
	}

	/**
	 * 校验短信验证码, 通过时返回新账户
	 */
	public void registerVerify(Activity activity, int verifyId, String phone, String code, IRequestResult<RegisterVerify> result) {
		ApiJob job = DMLib.getJobManager().createObjectApi("pass_api/registerVerify");
		job.put("verifyId", verifyId);
		job.put("phone", phone);
		job.put("code", code);
		execute(job, RegisterVerify.class, result);
	}

	/** The text shown in place of the update time when no live buses could be had. */
	public static class RealBusData {
		public String time;
	}

	/** Live buses of a line between two stops, reported to listener until stop() is called on the answer. */
	public IDoudouBus getReadBusData(Activity activity, String line, String start, String end, DoudouBusModel.IDoudouBusData listener) {
		return new DoudouBusModel(line, start, end, listener);
	}

	/** 把接口结果交给 IRequestResult: 服务器消息和网络错误都作为错误 */
	private <T> void execute(ApiJob job, final Type type, final IRequestResult<T> result) {
		job.setApiListener(new ApiListener() {
			@Override
			public boolean onApiMessage(ApiJob job) {
				result.onRequestError(job.getMessage(), false);
				return true;
			}

			@Override
			public boolean onJobError(ApiJob job) {
				result.onRequestError(job.getError(), true);
				return true;
			}

			@Override
			public void onJobSuccess(ApiJob job) {
				result.onRequestSuccess(job.<T>getData(type));
			}
		});
		job.execute();
	}
}
