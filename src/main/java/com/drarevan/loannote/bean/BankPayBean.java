/*
 * Carries the payment id returned for a bank payment, read-only.
 */
package com.drarevan.loannote.bean;

public class BankPayBean {

    private String payId;

    public String getPayId() {
        return payId;
    }
}
