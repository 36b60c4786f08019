/*
 * Holds a name and an ID-card number, both exposed read-only.
 */
package com.drarevan.loannote.bean;

public class IdcardInfoBean {

    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
}
