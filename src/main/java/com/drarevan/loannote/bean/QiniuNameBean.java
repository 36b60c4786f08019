/*
 * Holds a single file name, readable only through its getter.
 */
package com.drarevan.loannote.bean;

public class QiniuNameBean {

    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
