/*
 * Pairs an int dataVersion with a ciphertext string. This class stores the ciphertext as given and
 * does no encryption or decoding itself.
 */
package com.miterix.ui2.oifisdk.bean.user;

/**
 * 登录请求体：密钥版本和加密后的用户数据
 */
public class OifiLoginData {
    private int dataVersion;
    private String ciphertext;

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

}
