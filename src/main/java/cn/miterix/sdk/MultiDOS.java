package cn.miterix.sdk;

/**
 * Every method is native and bound from the "MiteRixChannel" library.
 */
public class MultiDOS {

    static {
        // A load failure is only printed. Any later native call then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("MiteRixChannel");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    //获取当前SDK版本号
    public native String getVersion();
    //获取当前SDK的编码密钥
    public native String getCommunicationKey(int meta);
    //获取当前SDK的加密密钥版本
    public native int getEncryptKeyVersion();
    //获取当前是否为debug模式
    public native boolean isDebugMode();
    // 编码
    public native byte[] encrypt(String content);

    /**
     * 开启多频监听
     *
     * @param multiCallback 接收回调
     */
    public native int startRecord(MultiCallback multiCallback);

    //停止多频监听
    public native int stopRecord();

    /**
     * 开始播放列表
     */
    public native int startPlayList(
            long[] times,
            int length,
            float volume,
            int startTimesalmp,
            boolean useHeader,
            boolean extraBase64Encode,
            boolean usePreviousKey,
            String customAppName);

    //停止播放
    public native int stopPlay();
    //判断是否正在监听
    public native boolean isRecording();
    //获取上次监听到的时间
    public native long getLastRecordTime();

}
