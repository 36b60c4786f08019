/*
 * Holds the face and OCR requirement flags as strings rather than booleans, so callers compare
 * their text; toString prints both inside quotes, with a null shown as null.
 */
package com.drarevan.loannote.bean;

public class AuthInfoBan {

    private String isNeedFace;
    private String isNeedOcr;

    public String getIsNeedFace() {
        return isNeedFace;
    }

    public void setIsNeedFace(String isNeedFace) {
        this.isNeedFace = isNeedFace;
    }

    public String getIsNeedOcr() {
        return isNeedOcr;
    }

    public void setIsNeedOcr(String isNeedOcr) {
        this.isNeedOcr = isNeedOcr;
    }

    @Override
    public String toString() {
        return "AuthInfoBan{" +
                "isNeedFace='" + isNeedFace + '\'' +
                ", isNeedOcr='" + isNeedOcr + '\'' +
                '}';
    }
}
