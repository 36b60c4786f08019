/*
 * Holds the verification status returned for a user: single entries for the mobile and info
 * checks, and lists for the credit and money checks. Each entry carries a value, an auth flag and
 * an update time.
 */
package com.drarevan.loannote.bean;

import java.util.List;

/**
 * 各项认证状态，每一项都是 CreditAuthsBean（value、auth、updateTime）
 */
public class AuthStatusBean {

    private CreditAuthsBean mobileAuth;
    private CreditAuthsBean infoAuth;
    private List<CreditAuthsBean> creditAuths;
    private List<CreditAuthsBean> moneyAuths;

    public CreditAuthsBean getMobileAuth() {
        return mobileAuth;
    }

    public CreditAuthsBean getInfoAuth() {
        return infoAuth;
    }

    public List<CreditAuthsBean> getCreditAuths() {
        return creditAuths;
    }

    public List<CreditAuthsBean> getMoneyAuths() {
        return moneyAuths;
    }

    /**
     * Shared by all four groups; auth reads false when it is not set.
     */
    public static class CreditAuthsBean {

        private String value;
        private boolean auth;
        private String updateTime;

        public String getValue() {
            return value;
        }

        public boolean isAuth() {
            return auth;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
