/*
 * Runtime-retained method marker read by Notifier; value must equal the notification name exactly.
 */
package com.fenrerel.auto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接收名为 value 的通知的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NotificationMethod {
	String value();
}
