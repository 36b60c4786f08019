/*
 * Holds a single token string, readable only through its getter.
 */
package com.drarevan.loannote.bean;

public class QiniuTokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
