/*
 * Wraps one boolean auth flag, false until setIsNeedAuth sets it.
 */
package com.drarevan.loannote.bean;

public class IsNeedAuth {
    private boolean isNeedAuth;

    public boolean isIsNeedAuth(){
        return isNeedAuth;
    }

    public void setIsNeedAuth(boolean isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }
}
