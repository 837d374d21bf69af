/*
 * Handles the Messages posted by BoardChargeManager on the handler's thread and turns them into
 * NFC card operations through CardReader2 and results through ChargeCallback. State carries across
 * messages: what 13 stores cardNo, what 5 stores responseHeader, and what 7 uses both to choose
 * the load command and read the old balance. For this reason what 13 and what 5 must come before
 * what 7. what 7 also computes and saves the transaction sequence that what 9 reports if the card
 * gives back no data. Server failures become onChargeError calls with numeric codes.
 */
package com.cyrobex.lib_cyrobex.charge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyrobex.lib_cyrobex.ChargeCallback;
import com.cyrobex.lib_cyrobex.nfc.reader.CardReader2;
import com.cyrobex.lib_cyrobex.util.LogUtil;
import com.cyrobex.lib_cyrobex.util.Preferences;

public class ChargeHandler extends Handler {

    /**
     * 序列号（充值的时候使用）
     */
    private String sequence;
    private String cardNo;
    /**
     * Pieces of responseData split in case 5 or 7; case 5 passes them to computeMac.
     */
    private String[] segments;
    private String errorCode;
    private String responseData;
    /**
     * Set in case 5 and read in case 7, both as the load data and as the source of the old
     * balance.
     */
    private String responseHeader;
    /**
     * nfc命令操作类
     */
    private CardReader2 reader;

    private Activity activity;

    private ChargeCallback callback;

    public ChargeHandler(Activity activity, CardReader2 reader, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.reader = reader;
        callback = chargeCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A validation success: when the reply carries a prepare APDU and data, the MAC is
            // checked through the reader. A failed or null check reports card error 20007 and
            // returns before callback.cancel().
            case 5:
                Bundle bundle = msg.getData();
                String prepareApdu = bundle.getString("");
                responseData = bundle.getString("");
                responseHeader = bundle.getString("");
                if (!TextUtils.equals("", prepareApdu)) {
                    segments = responseData.split("");
                    if (!"".equals(responseData)) {
                        //校验MAC，出错则回调
                        String verifyResult = reader.computeMac(segments);
                        if (verifyResult == null || !verifyResult.endsWith("")) {
                            LogUtil.log("", verifyResult);
                            callback.onCardError(20007, "");
                            return;
                        }
                    } else {
                        if (!"".equals(responseData)) {
                            return;
                        }
                    }
                }
                callback.cancel();
                break;

            case 6:
                // Validation failure text from BoardChargeManager is passed on as charge error
                // 20006.
                String validateError = (String) msg.obj;
                callback.onChargeError(20006, validateError);
                break;
            case 7:
                responseData = responseHeader;
                if (!TextUtils.isEmpty(responseData)) {
                    segments = responseData.split("");
                }
                // The load command depends on whether the stored card number has exactly 19
                // characters.
                String command = cardNo.length() != 19 ? "" : "";

                String verifyResult = reader.initForLoad(command, responseData);
                if (verifyResult == null || !verifyResult.endsWith("")) {
                    callback.onCardError(20008, "" + verifyResult);
                } else {
                    // Characters 12 to 19 of the header give the old balance in hex, and the first
                    // 8 of the reader result give the card amount. For example, 0x00002710 (10000)
                    // plus 0x00015F90 (90000) is 100000, which is not over the cap, so loading
                    // continues; one unit more reports 20009.
                    String oldBalance = responseHeader.substring(12, 20);
                    String cardAmount = verifyResult.substring(0, 8);
                    int oldCount = oldBalance == null || TextUtils.isEmpty(oldBalance) ? 0 : Integer.parseInt(oldBalance, 16);
                    int cardCount = cardAmount == null || TextUtils.isEmpty(cardAmount) ? 0 : Integer.parseInt(cardAmount, 16);
                    if (oldCount + cardCount > 100000) {
                        callback.onChargeError(20009, "");
                    } else {
                        //保存充值前金额
                        Preferences.saveString(activity, "", cardCount + "");
                        LogUtil.log("", cardCount + "");
                        // Characters 8 to 11 of the reader result are the card's sequence in hex.
                        // It is incremented for the next transaction, e.g. "00FF" becomes 256,
                        // which is hex "100".
                        sequence = verifyResult.substring(8, 12);
                        LogUtil.log(sequence + "", sequence);
                        int seq = Integer.valueOf(sequence, 16).intValue() + 1;
                        sequence = Integer.toHexString(seq);//将十进制数转为16进制
                        while (sequence.length() < 4) {
                            sequence = "" + sequence;
                        }
                        LogUtil.log(sequence + "", sequence);

                        //存储交易序列号
                        Preferences.saveString(activity, "", sequence);
                        callback.onLoadInitialized(verifyResult);
                    }
                }
                break;

            case 9:
                // The charge reply data is parsed by the reader. An empty result reports the saved
                // sequence through onCardResponseEmpty so the transaction can be followed up.
                Bundle bundle0 = msg.getData();
                responseData = bundle0.getString("");
                if (!TextUtils.isEmpty(responseData)) {
                    Preferences.saveBoolean(activity, "", true);
                }

                String chargeData1 = reader.parseCardData(responseData);
                if (TextUtils.isEmpty(chargeData1)) {
                    callback.onCardResponseEmpty(sequence);
                } else {
                    errorCode = "";
                    // 去掉末尾4位状态字
                    callback.onChargeResult(chargeData1.toString().substring(0, chargeData1.toString().length() - 4), errorCode);
                }
                break;
            case 10:
                //充值失败，请重新读取卡。
                errorCode = "";
                // Charge failure: text that passes the contains check becomes error 20004;
                // otherwise the result callback receives an empty result.
                String chargeError = (String) msg.obj;
                if (chargeError != null && chargeError.contains("")) {
                    callback.onChargeError(20004, chargeError);
                } else {
                    callback.onChargeResult("", errorCode);
                }
                break;
            case 11:
                // The confirmation reply's error code decides between onConfirmed and charge error
                // 20001.
                errorCode = msg.getData().getString("");
                if (TextUtils.equals(errorCode, "")) {
                    callback.onConfirmed("");
                } else {
                    callback.onChargeError(20001, "");
                }
                break;
            case 12:
                String chargeConfirmError = (String) msg.obj;
                callback.onChargeError(20002, chargeConfirmError);
                break;
            case 13:
                // Stores the card number that case 7 later relies on; a 19-character number reads
                // the card with its own command.
                cardNo = msg.getData().getString("");
                if (cardNo.length() == 19) {
                    verifyResult = reader.readCard("", false);
                } else {
                    verifyResult = reader.readCard("", false);
                }
                // An empty read result from the card reports error 20005 instead of onCardRead.
                if (TextUtils.isEmpty(verifyResult)) {
                    //读卡失败，ADPU返回为空
                    callback.onCardError(20005, "" + verifyResult);
                } else {
                    callback.onCardRead(verifyResult);
                }
                break;
            case 14:
                // Request errors (what 14) and the special charge error code (what 1000001) both
                // surface as 40002.
                String validateException = (String) msg.obj;
                callback.onChargeError(40002, validateException);
                break;
            case 1000001:
                String errorCode = (String) msg.obj;
                callback.onChargeError(40002, errorCode);
                break;
            case 15:
                //充值签名验证错误
                String chargeConfirmMsg = (String) msg.obj;
                // The same 20004 code is used for matching charge failures in case 10.
                callback.onChargeError(20004, chargeConfirmMsg);
                break;
        }
    }
}
