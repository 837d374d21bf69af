/*
 * Delivers named notifications by reflection. register keeps only @Observer-annotated objects,
 * once each. notifyObservers calls each public method whose @NotificationMethod value matches the
 * name, on every registered object. The list is copied under the lock, so observers may register
 * or unregister during delivery.
 */
package com.fenrerel.auto.tools;

import com.fenrerel.auto.NotificationMethod;
import com.fenrerel.auto.Observer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通知: 调用已登记的 @Observer 对象上 @NotificationMethod(名称) 的方法
 */
public class Notifier {

	private static final List<Object> observers = new ArrayList<Object>();

	/** 只登记标有 @Observer 的对象 */
	public static synchronized void register(Object observer) {
		if (observer.getClass().isAnnotationPresent(Observer.class) && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public static synchronized void unregister(Object observer) {
		observers.remove(observer);
	}

	/**
	 * 方法的参数个数少于 args 时只传前面几个, 多于时其余为 null
	 */
	public static void notifyObservers(String name, Object... args) {
		List<Object> list;
		synchronized (Notifier.class) {
			list = new ArrayList<Object>(observers);
		}
		for (Object o : list) {
			for (Method m : o.getClass().getMethods()) {
				NotificationMethod a = m.getAnnotation(NotificationMethod.class);
				if (a == null || !a.value().equals(name)) {
					continue;
				}
				try {
					// Any failure, including null passed to a primitive parameter, is rethrown
					// unchecked and stops delivery to the remaining methods and observers.
					m.invoke(o, Arrays.copyOf(args, m.getParameterTypes().length));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
