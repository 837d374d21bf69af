/*
 * Holds the status and message returned for an exchange attempt.
 */
package com.miterix.ui2.oifisdk.bean.surprise;

/**
 * 兑换结果：1 成功，3 密码错误，5 记录不存在
 */
public class ExchangeBean {
    /**
     * Stored as a plain int, so any status outside the documented ones is kept exactly as
     * received.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
