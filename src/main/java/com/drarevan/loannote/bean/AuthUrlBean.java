/*
 * Wraps the single redirect URL returned by a request, exposed read-only.
 */
package com.drarevan.loannote.bean;

public class AuthUrlBean {

    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
