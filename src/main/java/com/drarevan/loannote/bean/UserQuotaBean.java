/*
 * Holds three integer quotas, online, maximum and supplement, that start at zero until set;
 * nothing here checks how they relate to one another.
 */
package com.drarevan.loannote.bean;

public class UserQuotaBean {

    private int onlineQuota;
    private int maxQuota;
    private int supplementQuota;

    public int getOnlineQuota() {
        return onlineQuota;
    }

    public void setOnlineQuota(int onlineQuota) {
        this.onlineQuota = onlineQuota;
    }

    public int getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(int maxQuota) {
        this.maxQuota = maxQuota;
    }

    public int getSupplementQuota() {
        return supplementQuota;
    }

    public void setSupplementQuota(int supplementQuota) {
        this.supplementQuota = supplementQuota;
    }
}
