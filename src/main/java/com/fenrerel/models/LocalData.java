/*
 * Wraps the app's private preferences file "local_data". read() gives a store for getters. write()
 * also opens an editor so puts can be chained, and destroy() commits them and drops the editor.
 * Each call makes a new wrapper over the same file.
 */
package com.fenrerel.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrerel.interfaces.ILocalData;
import com.ixtanix.auto.LifeManager;

/**
 * 本地存储 (SharedPreferences "local_data"). write() 的修改在 destroy() 时提交
 */
public class LocalData implements ILocalData {

	private final SharedPreferences sp;
	/**
	 * Set only by write(); puts need an instance from write().
	 */
	private SharedPreferences.Editor editor;

	private LocalData() {
		sp = LifeManager.getApplicationContext().getSharedPreferences("local_data", Context.MODE_PRIVATE);
	}

	public static ILocalData read() {
		return new LocalData();
	}

	public static ILocalData write() {
		LocalData data = new LocalData();
		data.editor = data.sp.edit();
		return data;
	}

	@Override
	public float getFloot(String key, float def) {
		return sp.getFloat(key, def);
	}

	@Override
	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	@Override
	public boolean getBoolean(String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	@Override
	public ILocalData putFloat(String key, float value) {
		editor.putFloat(key, value);
		return this;
	}

	@Override
	public ILocalData putString(String key, String value) {
		editor.putString(key, value);
		return this;
	}

	@Override
	public ILocalData putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		return this;
	}

	@Override
	public void destroy() {
		if (editor != null) {
			// commit writes synchronously before returning; a second destroy finds editor null and
			// does nothing.
			editor.commit();
			editor = null;
		}
	}
}
