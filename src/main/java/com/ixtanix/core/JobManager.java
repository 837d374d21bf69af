/*
 * Creates ApiJobs bound to the current foreground screen and supplies them with the server base
 * URL and the stored push ID.
 */
package com.ixtanix.core;

import com.fenrerel.ecard.ECardConfig;
import com.fenrerel.models.LocalData;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.util.PushUtils;

/**
 * 创建接口调用
 */
public class JobManager {

	/**
	 * 新建接口调用; 未设置 ApiListener 时结果交给当前前台界面
	 */
	public ApiJob createObjectApi(String api) {
		return new ApiJob(this, api, LifeManager.getCurrent());
	}

	/**
	 * 服务器地址; 此应用只有一个服务器 (ECardConfig.JAVA_SERVER), 每次请求时读取
	 */
	String getServerUrl(int server) {
		String url = ECardConfig.JAVA_SERVER;
		// Ensures one trailing slash so the api name joins cleanly: srv becomes srv/, and srv/
		// stays as is.
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * 已登记到服务器的推送 ID
	 */
	public String getPushId() {
		return LocalData.read().getString(PushUtils.PUSH_ID, null);
	}
}
