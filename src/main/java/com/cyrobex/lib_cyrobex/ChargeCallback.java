package com.cyrobex.lib_cyrobex;

/**
 * Steps of a load as ChargeHandler reports them.
 */
public interface ChargeCallback {
    void onCardError(int code, String message);

    void cancel();

    void onChargeError(int code, String message);

    void onLoadInitialized(String response);

    void onCardResponseEmpty(String sequence);

    void onChargeResult(String data, String errorCode);

    void onConfirmed(String message);

    void onCardRead(String response);
}
