/*
 * Gson fills the private fields from snake_case keys through @SerializedName; with no setters, the
 * values come only from parsing.
 */
package com.jalvonor.common_lib.common;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the auth/login answer: the access token later requests send back, and the client id.
 */
public class LoginBean {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("client_id")
    private String clientId;

    /**
     * Left at 0 when the answer has no expire_in key.
     */
    @SerializedName("expire_in")
    private long expireIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public long getExpireIn() {
        return expireIn;
    }
}
