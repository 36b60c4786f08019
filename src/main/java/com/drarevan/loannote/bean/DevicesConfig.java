/*
 * Mutable holder pairing a device id with an IP string; both can be set after construction and are
 * null until set.
 */
package com.drarevan.loannote.bean;

public class DevicesConfig {

    private String decicesId;
    private String ip;

    public String getDecicesId() {
        return decicesId;
    }

    public void setDecicesId(String decicesId) {
        this.decicesId = decicesId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
