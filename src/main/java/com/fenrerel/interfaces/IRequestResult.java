/*
 * Request outcome: a typed result, or a message flagged network-caused or not.
 */
package com.fenrerel.interfaces;

/**
 * 请求结果回调, 在主线程调用
 */
public interface IRequestResult<T> {
	void onRequestSuccess(T result);

	void onRequestError(String errMsg, boolean isNetworkError);
}
