/*
 * Sends a register request: builds an API job for the register path with the username and
 * already-hashed password, then runs it.
 */
package com.fenrerel.ecard.user;

import com.ixtanix.core.ApiJob;
import com.ixtanix.core.DMLib;

/**
 * 用户接口
 */
public class UserModel {

	/**
	 * 注册; 成功时以 "pass_api/register" 通知观察者
	 */
	public void register(String user, String md5pwd) {
		ApiJob job = DMLib.getJobManager().createObjectApi("pass_api/register");
		job.put("username", user);
		job.put("password", md5pwd);
		job.execute();
	}
}
