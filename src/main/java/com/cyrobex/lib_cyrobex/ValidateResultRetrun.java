package com.cyrobex.lib_cyrobex;

/**
 * 年审（有效期校验）结果回调
 */
public interface ValidateResultRetrun {
    void validateResult(int resultCode, String cardType, String cardState, String userType, String idInfo);

    void fail(int returnCode, String reason);
}
