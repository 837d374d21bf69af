package com.cyrobex.lib_cyrobex;

/**
 * 充值结果回调
 */
public interface ResultRetrun {
    void result(int resultCode, String message, String castID, String money, String nash);

    void fail(int code, String message);

    /** 写卡未完成，需再次贴卡确认 */
    void confirmResult(String message);
}
