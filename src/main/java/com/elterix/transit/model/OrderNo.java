package com.elterix.transit.model;

import java.io.Serializable;

/**
 * A created order: its number and the payment payload the pay channel starts with.
 */
public class OrderNo implements Serializable {

    /**
     * 订单有效期 30 分钟
     */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private String no;
    private String data;
    /**
     * 本地创建时间，随订单保存
     */
    private long createTime = System.currentTimeMillis();

    public String getNo() {
        return no;
    }

    public String getData() {
        return data;
    }

    public boolean outOfExpire() {
        return System.currentTimeMillis() - createTime > EXPIRE_MILLIS;
    }
}
