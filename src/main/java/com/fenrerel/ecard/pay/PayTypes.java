/*
 * Integer codes for each payment channel; ABCPay reports PayType_ABC_APP (25) from getPayType so
 * the model can tell which channel finished.
 */
package com.fenrerel.ecard.pay;

public class PayTypes {
	public static final int PayType_Alipay = 1;
	public static final int PayType_Weixin = 2;
	public static final int PayType_ECard = 3;
	public static final int PayType_CMB = 5;
	public static final int PayType_UMA = 6;
	public static final int PayType_ACCOUNT = 7;
	public static final int PayType_JIAN = 8;
	public static final int PayType_CMB_APP = 20;
	public static final int PayType_ABC_APP = 25;
}
