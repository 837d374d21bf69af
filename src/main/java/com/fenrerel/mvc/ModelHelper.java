/*
 * Keeps one instance per class, created with the public no-argument constructor on first request
 * and returned on every later one. The method is synchronized, so concurrent first calls get the
 * same instance.
 */
package com.fenrerel.mvc;

import java.util.HashMap;
import java.util.Map;

/**
 * 模型: 每个类一个实例
 */
public class ModelHelper {

	private static final Map<Class<?>, Object> models = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getModel(Class<T> cls) {
		Object model = models.get(cls);
		if (model == null) {
			try {
				model = cls.newInstance();
			} catch (Exception e) {
				// Any reflection failure, such as a missing no-argument constructor, is rethrown
				// with the class name.
				throw new IllegalArgumentException(cls.getName(), e);
			}
			models.put(cls, model);
		}
		return (T) model;
	}
}
