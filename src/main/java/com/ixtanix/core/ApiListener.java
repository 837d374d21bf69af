package com.ixtanix.core;

/**
 * 接口回调 (主线程). onApiMessage / onJobError 返回 true 表示已处理, 否则提示给用户
 */
public interface ApiListener {
	boolean onApiMessage(ApiJob job);

	boolean onJobError(ApiJob job);

	void onJobSuccess(ApiJob job);
}
