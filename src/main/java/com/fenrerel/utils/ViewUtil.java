/*
 * Sets text on views by id, and binds an object's fields to same-named TextViews by reflection.
 */
package com.fenrerel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 界面取值赋值
 */
public class ViewUtil {

	public static void setTextFieldValue(Activity activity, int id, String value) {
		setText(activity.findViewById(id), value);
	}

	public static void setTextFieldValue(View root, int id, String value) {
		setText(root.findViewById(id), value);
	}

	private static void setText(View view, String value) {
		// Missing views and views that aren't TextViews are ignored.
		if (view instanceof TextView) {
			((TextView) view).setText(value);
		}
	}

	/**
	 * 把 data 的字段值显示到 root 中同名 id 的 TextView 上 (layoutId 的布局约定 id 与字段同名)
	 */
	public static void setBinddataViewValues(Object data, View root, int layoutId) {
		if (data == null) {
			return;
		}
		String pkg = root.getContext().getPackageName();
		// Walks up superclasses to include inherited fields, stopping before Object.
		for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				// Looks up a view id named after the field in the app's package; 0 means no such
				// id.
				int id = root.getResources().getIdentifier(f.getName(), "id", pkg);
				if (id == 0) {
					continue;
				}
				try {
					// Lets private fields be read.
					f.setAccessible(true);
					Object value = f.get(data);
					// null shows as empty; other values use String.valueOf, so an Integer 5 shows
					// "5".
					setText(root.findViewById(id), value == null ? "" : String.valueOf(value));
				} catch (IllegalAccessException e) {
					// 不可读的字段不显示
				}
			}
		}
	}
}
