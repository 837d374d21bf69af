/*
 * Login response body that carries a status code, a session key, an OAuth token and the user
 * record. OifiUserBusiness.loginSucceed accepts a response only when the status is 200 and both
 * the token's access token and the user's id are non-empty.
 */
package com.miterix.ui2.oifisdk.bean.user;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * written.
 */
@Keep
public class ResponseLogin {

    private int status;
    private String weAppSessionKey;
    private OifiUserToken oauthToken;
    private OifiUserBean user;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWeAppSessionKey() {
        return weAppSessionKey;
    }

    public void setWeAppSessionKey(String weAppSessionKey) {
        this.weAppSessionKey = weAppSessionKey;
    }

    public OifiUserToken getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(OifiUserToken oauthToken) {
        this.oauthToken = oauthToken;
    }

    public OifiUserBean getUser() {
        return user;
    }

    public void setUser(OifiUserBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "ResponseLogin{" +
                "status=" + status +
                ", weAppSessionKey='" + weAppSessionKey + '\'' +
                ", oauthToken=" + oauthToken +
                ", user=" + user +
                '}';
    }
}
