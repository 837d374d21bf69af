/*
 * Declares the integer codes carried by TransitException, with 0 for success and 99999 for an
 * unknown error. Codes are grouped by number range rather than by declaration order: 10000 to
 * 10013 for initialization, parameters and network, 10040 to 10094 for payment, device, card,
 * order and other service calls, 10101 to 10111 for manufacturer-specific key and signing
 * failures, and 11000 and 11001 for wallet and manufacturer-service notices.
 */
package com.elterix.transit;

/**
 * Interface fields are implicitly public static final. No two constants share a value, and a new
 * code must take an unused number; check by value, since the declarations are not sorted, for
 * instance 10082 comes before 10081.
 */
public interface TransitErrorCode {

    int SUCCESS = 0;

    /**
     * SDK 未初始化
     */
    int SDK_NOT_INIT = 10000;
    /**
     * SDK 初始化失败
     */
    int SDK_INIT_FAILED = 10001;
    /**
     * Parameter errors: one code for a value that is wrong and one for a value that is missing.
     */
    int SDK_ERROR_PARAM = 10002;
    int SDK_NULL_PARAM = 10003;

    /**
     * 网络错误
     */
    int SDK_NET_ERROR = 10010;
    /**
     * SDK_ERROR_RESPONSE, declared next, is the code TransitException.errorResponseException sets
     * for a malformed server reply.
     */
    int SDK_NO_RESPONSE = 10011;
    /**
     * 服务器应答数据错误
     */
    int SDK_ERROR_RESPONSE = 10012;
    int SDK_ERROR_SEND_MESSAGE_CODE_ERROR = 10013;

    /**
     * Apart from 10101, these come in pairs of key initialization and data signing on consecutive
     * numbers from 10102 upward, though the last pair lists signing first.
     */
    int SDK_INIT_OPPO_FAILED = 10101;
    int SDK_INIT_OPPO_PRIVATE_KEY_FAILED = 10102;
    int SDK_CALL_OPPO_SIGN_DATA_FAILED = 10103;

    int SDK_INIT_VIVO_PRIVATE_KEY_FAILED = 10104;
    int SDK_CALL_VIVO_SIGN_DATA_FAILED = 10105;
    int SDK_INIT_SAMSUNG_PRIVATE_KEY_FAILED = 10106;
    int SDK_CALL_SAMSUNG_SIGN_DATA_FAILED = 10107;

    int SDK_INIT_HUAWEI_PRIVATE_KEY_FAILED = 10108;
    int SDK_CALL_HUAWEI_SIGN_DATA_FAILED = 10109;

    int SDK_CALL_HONOR_SIGN_DATA_FAILED = 10110;
    int SDK_INIT_HONOR_PRIVATE_KEY_FAILED = 10111;

    /**
     * SDK_WALLET_NOT_INSTALLED_ERROR is the code TransitException.walletNotInstalledException
     * sets.
     */
    int SDK_OEM_TIPS_ERROR = 11000;
    int SDK_WALLET_NOT_INSTALLED_ERROR = 11001;

    /**
     * oem 服务未启动
     */
    int SDK_OEM_SERVICE_NOT_STARTUP = 10051;
    /**
     * oem 远程服务不可用
     */
    int SDK_OEM_REMOTE_SERVICE_NOT_AVAILABLE = 10052;
    /**
     * oem 服务响应异常
     */
    int SDK_ERROR_OEM_RESPONSE = 10053;

    /**
     * 不支持的设备
     */
    int SDK_DEVICE_NOT_AVAILABLE = 10050;

    /**
     * 没有可用的交通卡
     */
    int SDK_NO_AVAILABLE_CARD = 10062;

    /**
     * 充值失败
     */
    int SDK_RECHARGE_ERROR = 10063;
    /**
     * 查询卡详情失败
     */
    int SDK_GET_CARD_DETAILS_ERROR = 10064;
    /**
     * 获取鉴权码失败
     */
    int SDK_GET_AUTH_TOKEN_ERROR = 10065;
    /**
     * 获取订单详情失败
     */
    int SDK_GET_ORDER_DETAIL_ERROR = 10066;
    /**
     * 获取订单列表失败
     */
    int SDK_GET_ORDER_LIST_ERROR = 10067;
    /**
     * 查询费率失败
     */
    int SDK_GET_FEE_ERROR = 10068;
    /**
     * 预发卡失败
     */
    int SDK_PRE_ISSUE_CARD_ERROR = 10069;
    /**
     * 发卡失败
     */
    int SDK_ISSUE_CARD_ERROR = 10070;
    /**
     * 创建订单失败
     */
    int SDK_CREATE_ORDER_ERROR = 10071;
    /**
     * 发送意见反馈失败
     */
    int SDK_SEND_FEEDBACK_ERROR = 10072;
    /**
     * 无法访问oem服务
     */
    int SDK_CANNOT_ACCESS_OEM = 10073;
    /**
     * 缺少pta账号
     */
    int SDK_NO_PTA_ACCOUNT_ERROR = 10074;
    /**
     * 此支付渠道暂不支持
     */
    int SDK_PAYMENT_NOT_SUPPORT = 10075;
    // 获取支付方式失败
    int SDK_ERROR_GET_PAYMENTS = 10076;
    // 获取不良卡退款记录
    int SDK_ERROR_GET_BAD_CARD_REFUND_RECORD = 10077;
    // 获取不良卡退款详情
    int SDK_ERROR_GET_BAD_CARD_REFUND_DETAIL = 10078;
    // 不良卡退款
    int SDK_ERROR_REFUND_BAD_CARD = 10079;
    /**
     * 获取初始化数据失败
     */
    int SDK_GET_INIT_DATA_ERROR = 10080;

    /**
     * 不支持wallet当前版本
     */
    int SDK_NOT_SUPPORT_WALLET_VERSION = 10082;
    /**
     * 方法不支持
     */
    int SDK_METHOD_NOT_SUPPORT = 10081;
    /**
     * 验证码超期
     */
    int SDK_ERROR_MESSAGE_CODE_OUT_OF_PERIOD = 10083;
    /**
     * 验证码错误
     */
    int SDK_ERROR_MESSAGE_CODE_ERROR = 10084;
    /**
     * 交通卡优惠信息校验错误
     */
    int SDK_ERROR_SPECIAL_CARD_VERIFY_ERROR = 10085;
    // 获取支付输入信息失败
    int SDK_ERROR_GET_PAY_INPUT_INFO_ERROR = 10086;
    // 实名认证信息校验错误
    int SDK_ERROR_REAL_NAME_VERIFY_ERROR = 10087;
    // 获取服务网点信息失败
    int SDK_ERROR_GET_SERVICE_NETWORK_INFO_ERROR = 10088;
    // 获取支付渠道优惠信息错误
    int SDK_ERROR_GET_PAY_CHANNEL_DISCOUNT_INFO_ERROR = 10089;
    // 查询特殊卡信息失败
    int SDK_ERROR_GET_FIND_SPECIAL_CARD_INFO_ERROR = 10090;
    // 退卡工单信息错误
    int SDK_ERROR_GET_REFUND_WORK_DETAIL_INFO_ERROR = 10091;
    // 续期失败
    int SDK_RENEWAL_ERROR = 10092;
    // 获取广告位信息错误
    int SDK_ERROR_GET_ADVERTISEMENT_INFO_ERROR = 10093;
    // 获取公告信息错误
    int SDK_ERROR_GET_HOME_NOTIFY_INFO_ERROR = 10094;

    /**
     * 执行支付宝支付失败
     */
    int SDK_ALIPAY_ERROR = 10040;
    /**
     * 执行银联支付失败
     */
    int SDK_UNIONPAY_ERROR = 10041;
    /**
     * 执行招行支付失败
     */
    int SDK_CMBPAY_ERROR = 10042;
    /**
     * 删除卡失败
     */
    int SDK_DELETE_CARD_ERROR = 10061;
    /**
     * 此卡不支持删除
     */
    int SDK_CARD_CAN_NOT_DELETE = 10059;
    /**
     * 申请退款业务异常
     */
    int SDK_APPLY_TO_REFUND_ERROR = 10058;
    /**
     * 申请删除卡异常
     */
    int SDK_APPLY_TO_DELETE_CARD_ERROR = 10060;
    /**
     * 没有服务费
     */
    int SDK_NO_SERVICE_FEE = 10056;
    /**
     * 获取网点服务费异常
     */
    int SDK_GET_SERVICE_FEE_ERROR = 10057;

    // 未知错误
    int SDK_UNDEFINED_ERROR = 99999;

}
