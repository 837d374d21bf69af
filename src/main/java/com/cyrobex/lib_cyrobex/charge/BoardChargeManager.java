/*
 * Runs a three-step card recharge against a server: pre-validation (type 2603 by default), charge
 * (type 2703) and confirmation (type 2704). Each step builds a JSON body and sends it through a
 * RequestTask that reports back to this object as its TaskListener. onSuccess passes the reply
 * text to a private parser, and onError posts a failure message. The parsers turn each reply into
 * a Handler Message whose what code tells the receiver which outcome occurred. The status given to
 * chargeConfirm is kept in a field so the confirmation reply can echo it. sendCardNo and
 * startVerify post messages straight to the handler, with no request.
 */
package com.cyrobex.lib_cyrobex.charge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyrobex.lib_cyrobex.nfc.CardInfo;
import com.cyrobex.lib_cyrobex.net.RequestTask;
import com.cyrobex.lib_cyrobex.net.TaskListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BoardChargeManager implements TaskListener {
    /**
     * Public and not final, so validate sends whatever value this holds when it runs, while charge
     * and chargeConfirm always send fixed type literals.
     */
    public static String validateType = "2603";
    /**
     * 更新的状态
     */
    private String status;
    /**
     * Every outcome of this class reaches the receiver only through this handler, as what codes 5,
     * 6, 7, 9 to 15 and 1000001.
     */
    private Handler handler;
    private Context context;

    public BoardChargeManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    //设备充值预校验
    public void validate(String unitCode, String imei, CardInfo cardInfo, String prenewinfo, String oldblack, String orderCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("unit_code", unitCode);
            json.put("imei", imei);
            // Here msg_id repeats the imei, while charge and chargeConfirm send an empty msg_id.
            json.put("msg_id", imei);
            json.put("type", validateType);
            json.put("data0005", cardInfo.data0005);
            json.put("data0015", cardInfo.data0015);
            json.put("cardpan", cardInfo.cardPan);
            json.put("ordercode", orderCode);
            json.put("", prenewinfo);
            json.put("loginname", oldblack);
            json.put("", "");
            String text = json.toString();
            Log.e("BoardChargeManager", "validate=" + text);
            // The reply is not returned here: RequestTask reports it to this listener through
            // onSuccess or onError.
            RequestTask request = new RequestTask(this, "");
            request.execute(text, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//END:validate

    //充值预校验返回处理
    private void parseValidate(String text) {
        try {
            // The reply passes two checks: return_code must be SUCCESS and then result_code must
            // be SUCCESS. For example,
            // {"return_code":"SUCCESS","result_code":"FAIL","err_code_des":"X"} posts what 6 with
            // obj "X", while a failed return_code posts what 6 with return_msg.
            JSONObject jsonObj = new JSONObject(text);
            String return_code = jsonObj.optString("return_code");
            String return_msg = jsonObj.optString("return_msg");
            Log.e("BoardChargeManager", "parseValidateRes=" + jsonObj);
            Message msg;
            if ("SUCCESS".equals(return_code)) {
                String err_code = jsonObj.optString("err_code");//错误代码
                String err_code_des = jsonObj.optString("err_code_des");//错误代码描述
                String unit_code = jsonObj.optString("unit_code");
                String imei = jsonObj.optString("imei");
                String msg_id = jsonObj.optString("msg_id");
                String type = jsonObj.optString("type");//消息类型
                String sign = jsonObj.optString("sign");//返回签名

                String result_code = jsonObj.optString("result_code");//结果代码success或fail
                if ("SUCCESS".equals(result_code)) {
                    String errorCode = jsonObj.optString("");
                    String prepareApdu = jsonObj.optString("prepare_apdu");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("err_code", err_code);
                    bundle.putString("", errorCode);
                    bundle.putString("prepare_apdu", prepareApdu);
                    message.setData(bundle);
                    message.what = 5;
                    // A successful validation posts what 5 and puts its values in the Bundle, not
                    // in obj, so the receiver must read them with getData.
                    handler.sendMessage(message);
                } else {
                    msg = new Message();
                    msg.obj = err_code_des;
                    msg.what = 6;
                    //发送UI线程
                    handler.sendMessage(msg);
                }
            } else {
                msg = new Message();
                msg.obj = return_msg;
                msg.what = 6;
                handler.sendMessage(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();

            // A body that is not valid JSON still posts what 6 with empty text, so the receiver
            // always gets a failure, even for an unreadable reply.
            Message msg = new Message();
            msg.obj = "";
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }//END:parseValidate

    /**
     * Sends the type 2703 charge request with the card-produced dataResult. The errorCode argument
     * goes out under the ordercode key, and the login name goes under login_name rather than
     * validate's loginname.
     */
    public void charge(String unitCode, String imei, CardInfo cardInfo, String dataResult, String errorCode, final String loginName) {
        JSONObject json = new JSONObject();
        try {
            json.put("unit_code", unitCode);
            json.put("imei", imei);
            json.put("msg_id", "");
            json.put("type", "2703");
            json.put("data0005", cardInfo.data0005);
            json.put("data0015", cardInfo.data0015);
            json.put("dataResult", dataResult);
            json.put("ordercode", errorCode);
            json.put("login_name", loginName);
            json.put("", "");
            String text = json.toString();
            Log.e("BoardChargeManager", "charge=" + text);
            RequestTask request = new RequestTask(this, "");
            request.execute(text, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//END:charge

    //解析2703返回数据
    private void parseCharge(String text) {
        try {
            // Outcomes: both codes SUCCESS post what 9. result_code MAC_FAIL posts what 15. Any
            // other result failure posts what 10 or 1000001 depending on err_code. A failed
            // return_code posts what 15, and unparsable JSON posts what 10.
            JSONObject jsonObj = new JSONObject(text);
            String return_code = jsonObj.optString("return_code");
            String return_msg = jsonObj.optString("return_msg");
            Log.e("BoardChargeManager", "parseChargeRes=" + jsonObj);
            if ("SUCCESS".equals(return_code)) {
                String err_code = jsonObj.optString("err_code");//错误代码
                String err_code_des = jsonObj.optString("err_code_des");//错误代码描述
                String unit_code = jsonObj.optString("unit_code");
                String imei = jsonObj.optString("imei");
                String msg_id = jsonObj.optString("msg_id");
                String type = jsonObj.optString("type");//消息类型
                String sign = jsonObj.optString("sign");//返回签名

                String result_code = jsonObj.optString("result_code");//结果代码success或fail
                if ("SUCCESS".equals(result_code)) {
                    String errorData = jsonObj.optString("");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("", errorData);
                    message.setData(bundle);
                    message.what = 9;
                    handler.sendMessage(message);
                } else {
                    Message msg = new Message();
                    msg.obj = err_code_des;
                    // MAC_FAIL shares what 15 with a failed return_code, so the receiver handles
                    // both as a signature failure.
                    if ("MAC_FAIL".equals(result_code)) {
                        msg.what = 15;
                    } else {
                        if (!TextUtils.isEmpty(err_code) && TextUtils.equals(err_code.toUpperCase(), "")) {
                            msg.what = 1000001;
                        } else {
                            msg.what = 10;
                        }
                    }
                    handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.obj = return_msg;
                msg.what = 15;
                //发送UI线程
                handler.sendMessage(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();

            Message msg = new Message();
            msg.obj = "";
            msg.what = 10;
            //发送UI线程
            handler.sendMessage(msg);
        }
    }//END:parseCharge

    /**
     * Posts the card number under card_no as what 13, with no network request, so the receiver
     * starts a card read.
     */
    public void sendCardNo(String cardNo) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("card_no", cardNo);
        message.setData(bundle);
        message.what = 13;
        handler.sendMessage(message);
    }

    public void chargeConfirm(String unitCode, String imei, CardInfo cardInfo, String ordercode, String status, String history) {
        // Saved before sending so parseChargeConfirm can put it in its success bundle. A second
        // call before the first reply arrives overwrites it, and the earlier reply then carries
        // the newer status.
        this.status = status;
        JSONObject json = new JSONObject();
        try {
            json.put("unit_code", unitCode);
            json.put("imei", imei);
            json.put("msg_id", "");
            json.put("type", "2704");
            json.put("data0005", cardInfo.data0005);
            json.put("data0015", cardInfo.data0015);
            // Only the confirmation request sends the card's info field.
            json.put("info", cardInfo.info);
            json.put("ordercode", ordercode);
            json.put("status", status);
            json.put("history", history);
            json.put("", "");
            String text = json.toString();
            Log.e("BoardChargeManager", "chargeConfirm=" + text);
            RequestTask request = new RequestTask(this, "");
            request.execute(text, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//END:chargeConfirm

    private void parseChargeConfirm(String text) {
        try {
            JSONObject jsonObj = new JSONObject(text);
            String return_code = jsonObj.optString("return_code");
            String return_msg = jsonObj.optString("return_msg");
            Log.e("BoardChargeManager", "parseChargeConfimRes=" + jsonObj);
            if ("SUCCESS".equals(return_code)) {
                String err_code = jsonObj.optString("err_code");//错误代码
                String err_code_des = jsonObj.optString("err_code_des");//错误代码描述
                String unit_code = jsonObj.optString("unit_code");
                String imei = jsonObj.optString("imei");
                String msg_id = jsonObj.optString("msg_id");
                String type = jsonObj.optString("type");//消息类型、、2704
                String sign = jsonObj.optString("sign");//返回签名

                String result_code = jsonObj.optString("result_code");//结果代码success或fail
                // Success posts what 11 with errorCode and the status saved by chargeConfirm.
                // Every failure path, including bad JSON, posts what 12.
                if ("SUCCESS".equals(result_code)) {
                    String errorCode = jsonObj.optString("errorCode");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("error", errorCode);
                    bundle.putString("status", status);
                    message.setData(bundle);
                    message.what = 11;
                    handler.sendMessage(message);
                } else {
                    Message msg = new Message();
                    msg.obj = err_code_des;
                    msg.what = 12;
                    handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.obj = return_msg;
                msg.what = 12;
                handler.sendMessage(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();

            Message msg = new Message();
            msg.obj = "";
            msg.what = 12;
            handler.sendMessage(msg);
        }
    }//END:parseChargeConfirm

    /**
     * Posts what 7 so the receiver starts the card-side load initialisation. It should follow the
     * what 5 message that supplies the response header.
     */
    public void startVerify() {
        Message message = new Message();
        message.what = 7;
        handler.sendMessage(message);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, String msg) {

    }

    @Override
    public void onSuccess(String text, String msgType) {
        // The branches are tested in order and the first comparison that matches wins. A msgType
        // that matches none leaves the reply unhandled, with no handler message.
        if ("".equals(msgType)) {
            parseValidate(text);
        } else if ("".equals(msgType)) {
            parseCharge(text);
        } else if ("".equals(msgType)) {
            parseChargeConfirm(text);
        }
    }//END:onSuccess

    @Override
    public void onError(String text, String msgType) {
        // Defaults to what 14 with the error text as obj. When msgType matches the check below, it
        // becomes what 10, which the receiver treats as a failed charge.
        Message msg = new Message();
        msg.obj = text;
        msg.what = 14;
        if ("".equals(msgType)) {
            msg.what = 10;
        }
        handler.sendMessage(msg);
    }//END:onError

    /**
     * Start, progress and cancellation are ignored, so a cancelled request posts nothing to the
     * handler.
     */
    @Override
    public void onCancelled(String text) {

    }

}//End Class
