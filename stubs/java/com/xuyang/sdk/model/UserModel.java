package com.xuyang.sdk.model;

/** Stand-in for the XY channel SDK's signed-in player. */
public class UserModel {
    private static final UserModel instance = new UserModel();
    private boolean login;
    private String uid;
    private String token;
    private String new_user;

    public static UserModel getInstance() {
        return instance;
    }

    public void signIn(String uid, String token, String new_user) {
        this.login = true;
        this.uid = uid;
        this.token = token;
        this.new_user = new_user;
    }

    public boolean isLogin() {
        return login;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNew_user() {
        return new_user;
    }
}
