/*
 * Holds a token response under the snake_case names access_token, token_type and expires_in, with
 * matching getters and setters. expires_in is stored as given; nothing here turns it into an
 * expiry time.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class OifiUserToken {
    private String access_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

}
