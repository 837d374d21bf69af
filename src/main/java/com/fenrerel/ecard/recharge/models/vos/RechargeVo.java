/*
 * Order read from the server: amount in fen, card number and order id, read only through the
 * getters.
 */
package com.fenrerel.ecard.recharge.models.vos;

/**
 * 卡片待写入的充值订单
 */
public class RechargeVo {
	private int fee;
	private String cardId;
	private String tyId;

	/** 金额，单位分 */
	public int getFee() {
		return fee;
	}

	public String getCardId() {
		return cardId;
	}

	/** 订单号 */
	public String getTyId() {
		return tyId;
	}
}
