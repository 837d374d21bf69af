/*
 * Wraps a single exchange_code string, read and written through its getter and setter.
 */
package com.miterix.ui2.oifisdk.bean.surprise;

public class ExchangeCode {
    private String exchange_code;

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

}
