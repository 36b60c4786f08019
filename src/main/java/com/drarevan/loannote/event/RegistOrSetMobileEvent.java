/*
 * Immutable event that carries one mobile number, set only in the constructor.
 */
package com.drarevan.loannote.event;

/**
 * 注册或重置密码后回填手机号
 */
public class RegistOrSetMobileEvent {

    private String mobile;

    public RegistOrSetMobileEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
