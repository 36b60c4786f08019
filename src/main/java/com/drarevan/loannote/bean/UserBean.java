/*
 * Holds a user's mobile, password, token and int userType; only the token has a setter, so it can
 * be replaced on an existing instance while the other fields stay as received.
 */
package com.drarevan.loannote.bean;

public class UserBean {

    private String mobile;
    private String password;
    private String token;
    private int userType;

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }
}
