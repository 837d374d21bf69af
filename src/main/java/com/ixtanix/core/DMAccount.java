/*
 * Snapshot of the logged-in account read from LocalData; get builds a new snapshot on each call,
 * so later logins or logouts do not change an existing instance.
 */
package com.ixtanix.core;

import com.fenrerel.models.LocalData;

/**
 * 当前登录的账户 (保存在 LocalData), 未登录时 id 和账号为空
 */
public class DMAccount {

	public static final String KEY_ID = "account_id";
	public static final String KEY_ACCOUNT = "account";

	private final String id;
	private final String account;

	private DMAccount(String id, String account) {
		this.id = id;
		this.account = account;
	}

	public static DMAccount get() {
		return new DMAccount(LocalData.read().getString(KEY_ID, ""), LocalData.read().getString(KEY_ACCOUNT, ""));
	}

	public String getId() {
		return id;
	}

	public String getAccount() {
		return account;
	}
}
