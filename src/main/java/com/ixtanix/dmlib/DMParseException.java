/*
 * DMException subtype signalling that data could not be parsed, built only from a wrapped cause.
 */
package com.ixtanix.dmlib;

/**
 * 数据解析失败
 */
public class DMParseException extends DMException {

	public DMParseException(Throwable cause) {
		super(cause);
	}
}
