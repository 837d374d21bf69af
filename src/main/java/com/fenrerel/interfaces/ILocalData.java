/*
 * Key-value store contract: typed getters taking a default, puts that return the store for
 * chaining, and a final destroy.
 */
package com.fenrerel.interfaces;

/**
 * 本地存储; put 链式写入, destroy 提交并释放
 */
public interface ILocalData {
	float getFloot(String key, float def);

	String getString(String key, String def);

	boolean getBoolean(String key, boolean def);

	ILocalData putFloat(String key, float value);

	ILocalData putString(String key, String value);

	ILocalData putBoolean(String key, boolean value);

	void destroy();
}
