/*
 * Read-only result of a recharge verification code request: a pay flag and a payId string.
 */
package com.drarevan.loannote.bean;

/**
 * 充值验证码请求结果
 */
public class RechargeVeriCode {

    private boolean pay;
    private String payId;

    public boolean isPay() {
        return pay;
    }

    public String getPayId() {
        return payId;
    }
}
