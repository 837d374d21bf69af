/*
 * Unchecked exception pairing an SDK error code from TransitErrorCode with a message or a cause;
 * the static factories fix both code and user-facing message for common failures.
 */
package com.elterix.transit;

public class TransitException extends RuntimeException {

    private static final long serialVersionUID = -125597879069687247L;

    /**
     * Set once by each constructor; callers branch on it through getCode instead of parsing the
     * message.
     */
    private final int code;

    public TransitException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The standard Throwable cause constructor makes the message the cause's toString, or null
     * when the cause is null.
     */
    public TransitException(int code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }

    public static TransitException errorResponseException() {
        return new TransitException(TransitErrorCode.SDK_ERROR_RESPONSE, "服务器应答报文错误");
    }

    public static TransitException oemServiceStartupException() {
        return new TransitException(TransitErrorCode.SDK_OEM_SERVICE_NOT_STARTUP, "服务连接异常，请检查您的网络或尝试重启APP");
    }

    public static TransitException unsupportedDeviceException() {
        return new TransitException(TransitErrorCode.SDK_DEVICE_NOT_AVAILABLE, "不支持的设备");
    }

    public static TransitException walletNotInstalledException() {
        return new TransitException(TransitErrorCode.SDK_WALLET_NOT_INSTALLED_ERROR, "交通卡服务依赖“钱包”APP，请前往应用市场下载并安装后重试");
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Prints code and message on separate lines inside braces, for example code : 10012 and
     * message : 服务器应答报文错误 for errorResponseException; the cause is not included.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("TransitException:\n")
                .append('{')
                .append("\n")
                .append("code").append(" : ").append(this.code)
                .append(',')
                .append("\n")
                .append("message").append(" : ").append(this.getMessage())
                .append("\n")
                .append('}')
                .toString();
    }

}
