package com.cylalix.libepay;

/**
 * 密码输入完成：随机数、密文、标志
 */
public interface Callback {
	void result(String random, String result, String flag);
}
