/*
 * Holds one status string, readable only through its getter.
 */
package com.drarevan.loannote.bean;

public class StatusBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
