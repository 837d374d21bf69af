/*
 * Holds one response decoded by Gson from a transit service or a phone maker's wallet, and turns
 * its raw codes into success checks and user-facing Chinese text. Gson fills the fields through
 * several accepted key names. The numeric checks go through getResultCode, which on Huawei devices
 * may pick resultCd instead of resultCode depending on the wallet version from Transit.getCplc().
 * getMessage, isShowErrorTips and noCardExist branch first on the device maker reported by
 * CoreUtils and then on the code, so the same number can mean different things on different
 * phones.
 */
package com.elterix.transit;

import com.google.gson.annotations.SerializedName;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.oem.cplc.Cplc;

@SuppressWarnings("unused")
public class TransitResult<T> {


    /**
     * String status code checked only by isAtsOK. Gson accepts "code", "resp_code" or "respCode"
     * as the key, and the field stays null when none of them appears.
     */
    @SerializedName(
            value = "code",
            alternate = {"resp_code", "respCode"}
    )
    private String code;

    /**
     * Main numeric code. When the key is absent it keeps 0 from the no-arg constructor, and
     * isOemOK treats 0 as success, so a response without this key reads as OK.
     */
    @SerializedName("resultCode")
    private int resultCode;

    /**
     * Second numeric code. Only getResultCode reads it, and only on Huawei devices whose wallet
     * version parses to a number below 801113000.
     */
    @SerializedName("resultCd")
    private int resultCd;

    /**
     * Raw text from the response. Every vendor table in getMessage starts from this value and
     * returns it unchanged for any code it does not map, so it may come back null.
     */
    @SerializedName(
            value = "message",
            alternate = {"resultMsg", "resp_msg"}
    )
    private String message;

    /**
     * Payload whose type is fixed by T. Besides Gson, only setData writes it, and toOemOkResult is
     * the one caller of setData shown here.
     */
    @SerializedName(
            value = "data",
            alternate = {"resp_data", "respData"}
    )
    private T data;

    /**
     * Gson can build instances through this constructor, so fields whose keys are missing keep
     * their defaults: 0 for the ints and null for the rest.
     */
    public TransitResult() {
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * 按设备厂商将 resultCode 映射为提示文案，没有映射的 resultCode 返回原始 message
     *
     * @return 提示文案
     */
    public String getMessage() {
        // The makers are checked in this fixed order, and the first match picks the table. A
        // device that matches none gets the raw message. For example, code 20 yields the network
        // text on Xiaomi but the system-error text on Samsung.
        if (CoreUtils.isXiaomi()) {
            return getXiaomiMessage();
        }
        if (CoreUtils.isOppo()) {
            return getOppoMessage();
        }
        if (CoreUtils.isVivo()) {
            return getVivoMessage();
        }
        if (CoreUtils.isSamsung()) {
            return getSamsungMessage();
        }
        if (CoreUtils.isHonor()) {
            return getHonorMessage();
        }
        if (CoreUtils.isHuawei()) {
            return getHuaweiMessage();
        }

        return message;
    }

    private String getXiaomiMessage() {
        // Each table copies message first and overwrites it only on a matching case. A code with
        // no case, such as 999, falls through the switch and returns message as is.
        String outMsg = message;
        // On non-Huawei devices getResultCode always returns the resultCode field, so resultCd
        // plays no part in this table.
        switch (getResultCode()) {
            case -2:
            case -1:
                outMsg = "系统错误，请稍候重试";
                break;
            case 32:
                outMsg = "当前设备卡片数量已达上限";
                break;
            case 10:
            case 31:
                outMsg = "当前设备不支持NFC功能，无法开卡";
                break;
            case 5:
            case 14:
                outMsg = "钱包账号未登录";
                break;
            case 226:
                outMsg = "当前登录钱包账户与开卡账户不一致";
                break;
            case 16:
                outMsg = "服务器异常，请稍候重试";
                break;
            case 2:
            case 20:
                outMsg = "网络无法连接";
                break;
            case 3:
                outMsg = "系统错误，请稍候重试";
                break;
        }
        return outMsg;
    }

    private String getOppoMessage() {
        String outMsg = message;
        int returnCode = getResultCode();
        // Several codes share one text here. For example, 10084, 10301, 10302 and 10303 all give
        // the maintenance text, and 10204, 10602 and 10702 all give the account-mismatch text.
        // Case order inside the switch does not affect the result.
        switch (returnCode) {
            case 10004:
            case 10001:
            case 10099:
            case 10008:
            case 10203:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10006:
                outMsg = "钱包账户未登录";
                break;
            case 10005:
                outMsg = "请开启钱包的\"电话\"权限";
                break;
            case 10007:
                outMsg = "不支持的机型";
                break;
            case 10010:
                outMsg = "在NFC设置中将默认付款应用切换为终端厂商钱包应用";
                break;
            case 10013:
                outMsg = "当前设备不支持NFC功能";
                break;
            case 10015:
                outMsg = "请重新登录钱包账户";
                break;
            case 10009:
            case 10403:
                outMsg = "不支持的交通卡类型";
                break;
            case 10701:
                outMsg = "删卡失败";
                break;
            case 10084:
            case 10303:
                outMsg = "服务器维护中，请稍候重试";
                break;
            case 10003:
                outMsg = "请打开NFC";
                break;
            case 10201:
                outMsg = "卡片未开通";
                break;
            case 10202:
                outMsg = "无法开通卡片";
                break;
            case 10082:
            case 10002:
                outMsg = "网络无法连接";
                break;
            case 10081:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10406:
            case 10408:
                outMsg = "卡片已存在";
                break;
            case 10407:
            case 10502:
                outMsg = "卡片正在开通中";
                break;
            case 10501:
                outMsg = "卡片开通失败";
                break;
            case 10503:
                outMsg = "开卡订单已使用，不能再使用此订单继续开卡";
                break;
            case 10301:
            case 10302:
                outMsg = "服务器维护中，请稍候重试";
                break;
            case 10083:
            case 10304:
                outMsg = "服务器异常，请稍候重试";
                break;
            case 10101:
                outMsg = "服务异常，请尝试重启手机后重试当前功能";
                break;
            case 10299:
            case 10305:
                outMsg = "服务异常，请尝试重启钱包应用或手机后重试当前功能";
                break;
            case 10204:
            case 10602:
            case 10702:
                outMsg = "当前登录钱包账户与开卡账户不一致";
                break;
            case 10402:
                outMsg = "服务异常，请更新钱包版本后重试当前功能";
                break;
            case 10011:
                outMsg = "钱包服务未开启，请启动钱包APP";
                break;
            case 10401:
                outMsg = "服务异常，请更新手机系统版本后重试当前功能";
                break;
            case 10404:
            case 10405:
                outMsg = "当前设备已开卡数量达到上限，无法开通新卡片";
                break;
            case 10601:
                outMsg = "充值失败";
                break;
            case 10603:
                outMsg = "充值订单已使用，不能再使用此订单继续充值";
                break;
        }
        return outMsg;
    }

    private String getVivoMessage() {
        String outMsg = message;
        int returnCode = getResultCode();
        // Uses four-digit codes plus -1. -1 joins 1001, 1004, 1008 and 1099 in the system-error
        // text, and 1202 and 1403 both give the cannot-open text.
        switch (returnCode) {
            case 1002:
                outMsg = "网络无法连接";
                break;
            case 1407:
                outMsg = "卡片正在开通中";
                break;
            case 1201:
                outMsg = "卡片未开通";
                break;
            case -1:
            case 1001:
            case 1099:
            case 1004:
            case 1008:
                outMsg = "系统错误，请稍候重试";
                break;
            case 1003:
                outMsg = "请打开NFC";
                break;
            case 1006:
                outMsg = "钱包账户未登录";
                break;
            case 1005:
                outMsg = "请开启钱包的\"电话\"权限";
                break;
            case 1007:
                outMsg = "不支持的机型";
                break;
            case 1404:
                outMsg = "当前设备已开卡数量达到上限，无法开通新卡片";
                break;
            case 1403:
            case 1202:
                outMsg = "无法开通卡片";
                break;
            case 1204:
                outMsg = "当前登录钱包账户与开卡账户不一致";
                break;
            case 1406:
                outMsg = "卡片已存在";
                break;
            case 1301:
            case 1302:
                outMsg = "服务器维护中，请稍候重试";
                break;
        }
        return outMsg;
    }

    private String getSamsungMessage() {
        String outMsg = message;
        // Mixes small codes with five-digit ones. 5, 14 and 10006 all ask for a Samsung account
        // login, while 10 and 31 both give the NFC-unsupported-or-off text.
        switch (getResultCode()) {
            case -1:
            case -2:
            case 12:
            case 13:
            case 15:
            case 1:
            case 3:
            case 7:
            case 8:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10006:
            case 5:
                outMsg = "请在钱包中登录三星账号";
                break;
            case 31:
            case 10:
                outMsg = "当前设备不支持NFC功能或者NFC被关闭，无法开卡";
                break;
            case 20:
                outMsg = "系统错误，请稍候重试";
                break;
            case 2:
                outMsg = "网络无法连接";
                break;
            case 16:
                outMsg = "服务器异常，请稍候重试";
                break;
            case 10051:
                outMsg = "请先初始化三星钱包";
                break;
            case 10404:
                outMsg = "当前设备卡片数量已达上限";
                break;
            case 10402:
                outMsg = "钱包版本不支持，请更新钱包";
                break;
            case 14:
                outMsg = "请在钱包中登录三星账号";
                break;
        }
        return outMsg;
    }

    private String getHonorMessage() {
        String outMsg = message;
        // Reached only when the device is not Xiaomi, Oppo, Vivo or Samsung. Because Honor is
        // checked before Huawei, a device that passes both checks uses this table.
        switch (getResultCode()) {
            case 10101:
            case 10001:
            case 10099:
            case 10008:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10002:
                outMsg = "网络无法连接，请开启网络";
                break;
            case 10204:
                outMsg = "当前荣耀账号非开卡账号，卡片无法访问";
                break;
            case 10005:
                outMsg = "请开启荣耀卡包的\"电话\"权限";
                break;
            case 10007:
                outMsg = "机型不支持eSE芯片";
                break;
            case 10402:
                outMsg = "荣耀卡包版本过低，请升级卡包版本";
                break;
            case 10003:
                outMsg = "NFC未开启，请打开NFC";
                break;
            case 10404:
            case 10405:
                outMsg = "当前设备卡片数量已达上限";
                break;
            case 10406:
                outMsg = "您已开通该卡片，请勿重新开通";
                break;
            case 10006:
                outMsg = "请在荣耀卡包中登录荣耀账号";
                break;
            case 10009:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10004:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10081:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10082:
                outMsg = "网络无法连接，请开启网络";
                break;
            case 10010:
                outMsg = "请到荣耀卡包同意隐私协议";
                break;
        }
        return outMsg;
    }

    private String getHuaweiMessage() {
        String outMsg = message;
        // The table accepts both four-digit and five-digit codes for the same text. For example,
        // 1006 and 10006 both give the login text, and 1003 and 10003 both give the NFC-off text.
        switch (getResultCode()) {
            case 10006:
                outMsg = "请在钱包中登录华为账号";
                break;
            case 1006:
                outMsg = "请在钱包中登录华为账号";
                break;
            case 1002:
                outMsg = "网络无法连接，请开启网络";
                break;
            case 10002:
                outMsg = "网络无法连接，请开启网络";
                break;
            case 10099:
            case 10101:
            case 10004:
            case 1010:
            case 1004:
            case 10001:
            case 1001:
            case 10008:
            case 10009:
                outMsg = "系统错误，请稍候重试";
                break;
            case 10003:
                outMsg = "NFC未开启，请打开NFC";
                break;
            case 1003:
                outMsg = "NFC未开启，请打开NFC";
                break;
            case 10402:
            case 1008:
                outMsg = "钱包版本过低，请升级钱包";
                break;
            case 10204:
                outMsg = "当前登录的华为账号不是开卡时的账号，请到钱包中切换回原来的华为账号";
                break;
            case 10404:
            case 10405:
            case 1009:
            case 1015:
                outMsg = "当前设备卡片数量已达上限";
                break;
            case 10005:
                outMsg = "请开启钱包的\"电话\"权限";
                break;
            case 1005:
                outMsg = "请开启钱包的\"电话\"权限";
                break;
            case 10011:
                outMsg = "请打开华为钱包app,同意用户协议才能继续使用";
                break;
            case 10010:
                outMsg = "请在NFC设置中将默认付款应用切换为华为钱包";
                break;
            case 1007:
                outMsg = "请检查并升级ROM版本";
                break;
            default:
                break;
        }
        return outMsg;
    }

    /**
     * Picks which stored code the class reads. The wallet version is consulted only on a Huawei
     * device with a non-null Cplc; every other path returns resultCode.
     */
    public int getResultCode() {
        if (CoreUtils.isHuawei()) {
            Cplc cplc = Transit.getCplc();
            if (cplc != null) {
                String walletVersionCode = cplc.getWalletVersionCode();
                try {
                    // Example: a version of "801112999" parses below the threshold, so resultCd is
                    // returned. "801113000" or higher falls through to resultCode. A null or
                    // non-numeric version makes parseInt throw, and the catch turns that into
                    // resultCode.
                    if (Integer.parseInt(walletVersionCode) < 801113000) {
                        return resultCd;
                    }
                } catch (Exception e) {
                    return resultCode;
                }
            }
        }

        return resultCode;
    }

    public boolean isAtsOK() {
        // Accepts either "000000" or "0000". A null code gives false because equals is called on
        // the literal, not on the field.
        return "000000".equals(code) || "0000".equals(code);
    }

    public boolean isOemOK() {
        // Success means the code chosen by getResultCode is 0, so on a Huawei wallet below the
        // version threshold, resultCd decides the outcome.
        return getResultCode() == 0;
    }

    public boolean isShowErrorTips() {
        // This local variable shadows the field and holds getResultCode's pick, so on Huawei it
        // may be resultCd.
        int resultCode = getResultCode();
        // Stays false for an unmatched maker or an unlisted code. Vivo 1024 and Honor 10012 are
        // listed below but have no case in the message tables, so getMessage returns the raw
        // message for them.
        boolean show = false;
        if (CoreUtils.isXiaomi()) {
            if (resultCode == 5 || resultCode == 14 || resultCode == 10 || resultCode == 31 || resultCode == 226) {
                show = true;
            }
        } else if (CoreUtils.isOppo()) {
            if (resultCode == 10204 || resultCode == 10006 || resultCode == 10003
                    || resultCode == 10005 || resultCode == 10007 || resultCode == 10301
                    || resultCode == 10303 || resultCode == 10402 || resultCode == 10010
                    || resultCode == 10013 || resultCode == 10015 || resultCode == 10084
                    || resultCode == 10302) {
                show = true;
            }
        } else if (CoreUtils.isVivo()) {
            if (resultCode == 1005 || resultCode == 1006 || resultCode == 1007
                    || resultCode == 1024 || resultCode == 1404 || resultCode == 1301
                    || resultCode == 1302) {
                show = true;
            }
        } else if (CoreUtils.isSamsung()) {
            if (resultCode == 10006 || resultCode == 5 || resultCode == 14
                    || resultCode == 10402 || resultCode == 10404 || resultCode == 10051) {
                show = true;
            }
        } else if (CoreUtils.isHonor()) {
            if (resultCode == 10006 || resultCode == 10003 || resultCode == 10005
                    || resultCode == 10402 || resultCode == 10010 || resultCode == 10204
                    || resultCode == 10406 || resultCode == 10012) {
                show = true;
            }
        } else if (CoreUtils.isHuawei()) {
            if (resultCode == 10006 || resultCode == 10003 || resultCode == 10005
                    || resultCode == 10402 || resultCode == 1006 || resultCode == 1003
                    || resultCode == 1005 || resultCode == 1008 || resultCode == 10010
                    || resultCode == 10204 || resultCode == 10011) {
                show = true;
            }
        }
        return show;
    }

    public boolean noCardExist() {
        // Reads the resultCode field directly rather than through getResultCode, so resultCd is
        // never consulted here, even on Huawei. Xiaomi 2003 has no case in getXiaomiMessage.
        if (CoreUtils.isXiaomi() && resultCode == 2003) {
            return true;
        } else if (CoreUtils.isOppo() && resultCode == 10201) {
            return true;
        } else if (CoreUtils.isVivo() && resultCode == 1201) {
            return true;
        } else if (CoreUtils.isSamsung()
                && (resultCode == -1 || resultCode == 2003)) {
            return true;
        } else if (CoreUtils.isHonor() && (resultCode == 10201 || resultCode == 10203 || resultCode == 10299)) {
            return true;
        } else return CoreUtils.isHuawei() && resultCode == 10201;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Wraps the success check as a Boolean payload in a new result. The new object's code and
     * message stay null and its numeric codes stay 0, so only getData carries the outcome, and the
     * copy's own isOemOK is always true.
     */
    public TransitResult<Boolean> toOemOkResult() {
        TransitResult<Boolean> result = new TransitResult<>();
        result.setData(isOemOK());
        return result;
    }

    @Override
    public String toString() {
        // Prints the raw resultCode field rather than getResultCode's pick, and leaves out
        // resultCd. A Huawei result decided by resultCd may therefore show a different number than
        // the checks used.
        return "TransitResult{" +
                "resultCode=" + resultCode +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
