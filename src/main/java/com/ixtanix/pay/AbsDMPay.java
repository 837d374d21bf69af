/*
 * Base for a payment method that is itself the ApiListener of an order call and reports outcomes
 * through its PayModel, which forwards each call to one IPayListener; subclasses describe
 * themselves through the icon, type, title and install check.
 */
package com.ixtanix.pay;

import com.ixtanix.core.ApiListener;

/**
 * 一种支付方式: 下单接口的结果 (ApiListener) 拉起支付, 支付结果经 getModel() 通知
 */
public abstract class AbsDMPay implements ApiListener {

	/**
	 * 支付结果的接收者
	 */
	public interface IPayListener {
		void onPaySuccess(int payType, Object data, boolean async);

		void onPayCancel(int payType);

		/** 返回 true 表示已处理 */
		boolean onPayError(String error);

		/** 返回 true 表示已处理 */
		boolean onPayMessage(String message);
	}

	/**
	 * 把支付结果通知给 IPayListener
	 */
	public static class PayModel {
		private final IPayListener listener;

		/**
		 * The listener is not checked, so a null one makes every notify method throw
		 * NullPointerException.
		 */
		public PayModel(IPayListener listener) {
			this.listener = listener;
		}

		public void notifyPaySuccess(int payType, Object data, boolean async) {
			listener.onPaySuccess(payType, data, async);
		}

		public void notifyUserCancel(int payType) {
			listener.onPayCancel(payType);
		}

		public boolean notifyError(String error) {
			return listener.onPayError(error);
		}

		public boolean notifyMessage(String message) {
			return listener.onPayMessage(message);
		}
	}

	/**
	 * Null until setModel is called.
	 */
	private PayModel model;

	public void setModel(PayModel model) {
		this.model = model;
	}

	public PayModel getModel() {
		return model;
	}

	public abstract boolean checkInstalled();

	public abstract int getIcon();

	public abstract int getPayType();

	public abstract String getTitle();
}
