/*
 * Holds push state for JPush: a connection flag, an on/off switch kept in memory and in LocalData,
 * and the last registration ID the server accepted. updatePushId uploads the current registration
 * ID to "gate/updatePush" only when it differs from the stored one. Login binds the account name
 * as the JPush alias, and logout binds the fixed "unlogin" alias.
 */
package com.ixtanix.util;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenrerel.models.LocalData;
import com.fenrerel.models.cache.CachePolicy;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.ApiListener;
import com.ixtanix.core.DMAccount;
import com.ixtanix.core.DMLib;
import com.ixtanix.core.JobManager;

import java.util.Set;

/**
 * 推送逻辑
 * 
 *
 */
public class PushUtils {
	
	public static String PUSH_ID = "pushID"; //缓存JPush的ID，当ID被更新的时候再更新Server
	public static String PUSH_ENABLE = "pushEnable"; //缓存推送开关状态
	private static boolean connected;
	public static void setConnected(boolean value) {
		connected = value;
	};
	public static boolean isConnected() {
		return connected;
	}
	/**
	 * Null until first read or set, so the stored flag is loaded once, defaulting to false when
	 * nothing was saved.
	 */
	private static Boolean isEnable;
	public static void setEnable(boolean value){
		isEnable = value;
		 LocalData.write().putBoolean(PUSH_ENABLE, value).destroy();
	};
	public static boolean isEnable(){
		if(isEnable==null){
			isEnable = LocalData.read().getBoolean(PUSH_ENABLE, false);
		}
		return isEnable.booleanValue();
	}
	
	// 将设备的pushID更新到Server
	public static void updatePushId() {
		final String registrationID = JPushInterface.getRegistrationID(LifeManager.getApplicationContext());
		
		final String localUserID = getPushID(); //本地pushID
		// Skips the upload when JPush has no ID yet or this ID was already stored.
		if (TextUtils.isEmpty(registrationID) || registrationID.equals(localUserID)) { //如果获取的pushID为空或者与存储的pushID一样
			return;
		}
		
		final JobManager jobManager = DMLib.getJobManager();
		if (jobManager==null) {
			return;
		}
		
		ApiJob job = jobManager.createObjectApi("gate/updatePush");
		job.setCachePolicy(CachePolicy.CachePolity_NoCache);
		// Clears the way for a fresh request, since no cached response would be useful here.
		job.setServer(1);
		job.put("pushId", registrationID);
		job.setApiListener(new ApiListener() {
			@Override
			public boolean onApiMessage(ApiJob job) {
				return false;
			}
			@Override
			public boolean onJobError(ApiJob job) {
				return false;
			}
			@Override
			public void onJobSuccess(ApiJob job) {
				// Stored only on success, so a failed upload keeps the old ID and a later call
				// tries again.
				LocalData.write().putString(PUSH_ID, registrationID).destroy();//更新ＪＰＵＳＨＩＤ
			}
		});
		job.execute();
	}
	
	public static String getPushID() {
		return LocalData.read().getString(PUSH_ID, null);
	}
	
	public static void onLoginSuccess(DMAccount info) {
		JPushInterface.setAlias(LifeManager.getActivity(), info.getAccount(),new TagAliasCallback() {
			public void gotResult(int code, String alias, Set<String> tags) {
				System.out.print("绑定alis成功");
			}
		});
	}
	public static void logout() {
		JPushInterface.setAlias(LifeManager.getActivity(), "unlogin", null);
	}
}
