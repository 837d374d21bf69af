/*
 * Holds a user's profile as strings: id, userName, headImgUrl, mobile and a secretKey. Each field
 * is stored by its setter without validation and is null until set.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class OifiUserBean {
    private String id;
    private String userName;
    private String headImgUrl;
    private String mobile;
    private String secretKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
    /**
     * Leaves secretKey out, so logging the bean through toString never prints that value.
     */
    @Override
    public String toString() {
        return "OifiUserBean{id='" + id + "', userName='" + userName + "', headImgUrl='" + headImgUrl + "', mobile='" + mobile + "'}";
    }

}
