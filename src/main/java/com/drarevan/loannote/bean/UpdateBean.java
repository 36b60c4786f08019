/*
 * Read-only update info: an int updateMust flag and a download URL string.
 */
package com.drarevan.loannote.bean;

public class UpdateBean {

    private int updateMust;
    private String downloadUrl;

    public int getUpdateMust() {
        return updateMust;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
