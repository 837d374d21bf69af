package com.cyrobex.lib_cyrobex;

public class ChargeConfig {
    /** 最近一次读到的卡号 */
    public static String emptyValue;
}
