/*
 * Holds the user id and token set from the login check; _65SDK keeps it through setTokenData.
 */
package com._65.sdk.verify;

/**
 * The game server's user id and token from the last login check.
 */
public class UToken {
    private String userID;
    private String token;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
