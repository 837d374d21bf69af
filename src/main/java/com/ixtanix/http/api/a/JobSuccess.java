/*
 * Marks a method that ApiJob invokes on the host screen when a call with the matching api name
 * succeeds without a listener.
 */
package com.ixtanix.http.api.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口成功时调用的方法, value 为接口名; 方法参数为解析后的数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JobSuccess {
	String value();
}
