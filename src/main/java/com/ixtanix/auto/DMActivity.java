/*
 * Base screen that fills each @Model field with ModelHelper's object for the field's declared type
 * before the parent onCreate runs.
 */
package com.ixtanix.auto;

import android.os.Bundle;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.mvc.ModelHelper;
import com.ixtanix.helper.a.Model;

import java.lang.reflect.Field;

/**
 * 界面基类: 创建时给 @Model 字段注入模型; 接口结果交给本界面的 @JobSuccess 方法 (见 ApiJob)
 */
public abstract class DMActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		injectModels();
		super.onCreate(savedInstanceState);
	}

	private void injectModels() {
		// Walks from the concrete class up to DMActivity, exclusive, because getDeclaredFields
		// leaves out inherited fields.
		for (Class<?> c = getClass(); c != DMActivity.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Model.class)) {
					try {
						f.setAccessible(true);
						f.set(this, ModelHelper.getModel(f.getType()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
