/*
 * Account fields read from the registerVerify answer by ECardModel.
 */
package com.fenrerel.ecard.models.vos;

/**
 * 验证码校验通过后服务器返回的账户
 */
public class RegisterVerify {
	public String phone;
	public String password;
	public String userid;
}
