/*
 * Holds the signed-in user, the WxShareData loan values and the auth status in static holders
 * reached through a lazily created singleton, with each holder created on first use so no accessor
 * returns null. The User and WxShareData setters write through SPUtils as well as to their fields,
 * so the token, mobile, name, type and share values outlive the process; the auth status does not.
 * Every persisted read or write calls App.getAppContext, so the class may be used only after
 * App.onCreate has set it.
 */
package com.drarevan.loannote.bean;

import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SPUtils;
import com.drarevan.loannote.app.App;

public class UserDao {

    /**
     * Created on the first getInstance call; all data lives in static fields, so state is shared
     * process-wide.
     */
    private static UserDao dao;
    private static boolean isLogin = false;


    private UserDao() {
    }

    public static UserDao getInstance() {
        if (dao == null) {
            dao = new UserDao();
        }
        return dao;
    }

    /**
     * Static, so every caller sees the same User; clearUser blanks its values but never replaces
     * the object.
     */
    private static User user;

    /**
     * Copies four fields; every copied value except the password is also written to preferences by
     * the User setters.
     */
    public void setUser(UserBean bean) {
        if (user == null) {
            user = new User();
        }
        user.setMobile(bean.getMobile());
        user.setPassword(bean.getPassword());
        user.setToken(bean.getToken());
        user.setUserType(bean.getUserType());
    }
    public void setUserInfo(String name) {
        if (user == null) {
            user = new User();
        }
        user.setUserName(name);
    }
    /**
     * Reads the source's raw fields instead of its getters, so the source's preference fallback is
     * skipped; the user type and user name are left as they were.
     */
    public void setUser(User bean) {
        if (user == null) {
            user = new User();
        }
        user.setMobile(bean.mobile);
        user.setPassword(bean.password);
        user.setToken(bean.token);

    }

    /**
     * Overwrites the fields and, through the setters, the preference keys with empty values and a
     * user type of -1; the password is cleared in memory only.
     */
    public void clearUser() {
        if (user == null) {
            user = new User();
        }
        user.setMobile("");
        user.setPassword("");
        user.setToken("");
        user.setUserType(-1);
        user.setUserName("");
    }


    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    private static WxShareData wxShareData;

    /**
     * All six values are replaced and persisted on every call, even when some of them are empty.
     */
    public void setWxShareData(String loanAmount, String loanTime, String loanLong, String repayTime, String loanUsage ,String loanRate) {
        if (wxShareData == null) {
            wxShareData = new WxShareData();
        }
        wxShareData.setLoanAmount(loanAmount);
        wxShareData.setLoanTime(loanTime);
        wxShareData.setLoanLong(loanLong);
        wxShareData.setRepayTime(repayTime);
        wxShareData.setLoanUsage(loanUsage);
        wxShareData.setLoanRate(loanRate);
    }

    public WxShareData getWxShareData() {

        if (wxShareData == null) {
            wxShareData = new WxShareData();
        }
        return wxShareData;
    }

    private static userAuthStatusData authStatus;

    /**
     * Copies four values from the UserStatusBean; unlike the user data they are not persisted, so
     * a new process starts from the defaults.
     */
    public void setAuthStatus(UserStatusBean bean) {
        if (authStatus == null) {
            authStatus = new userAuthStatusData();
        }
        authStatus.setNeedAuth(bean.getIsNeedAuth());
        authStatus.setNeedBind(bean.getIsNeedBind());
        authStatus.setNeedPay(bean.getIsNeedPay());
        authStatus.setPayAmount(bean.getPayAmount());
    }

    public userAuthStatusData getAuthStatus() {
        if (authStatus == null) {
            authStatus = new userAuthStatusData();
        }
        return authStatus;
    }

    /**
     * Logged in means a non-empty token, taken from memory or else from preferences, so a stored
     * token keeps the user signed in after a restart until clearUser runs.
     */
    public boolean isIsLogin() {
        return !EmptyUtils.isEmpty(getUser().getToken());
    }


    // Fields but the password, which is kept in memory only, fall back to the values persisted in shared preferences when empty
    public static class User {

        private int UserType;
        private String token;
        private String password;
        private String mobile;
        private String userName;

        /**
         * Falls back to the stored UserType when EmptyUtils reports the field empty; the int field
         * starts at 0.
         */
        public Integer getUserType() {
            if (EmptyUtils.isEmpty(UserType)) {
                return SPUtils.getInt(App.getAppContext(), "UserType");
            } else {
                return UserType;
            }
        }

        /**
         * Unboxes the argument, so passing null throws NullPointerException before anything is
         * saved.
         */
        public void setUserType(Integer userType) {
            UserType = userType;
            SPUtils.putInt(App.getAppContext(), "UserType", userType);
        }

        public String getToken() {
            if (EmptyUtils.isEmpty(token)) {
                return SPUtils.getString(App.getAppContext(), "token");
            } else {
                return token;
            }
        }


        public void setToken(String token) {
            this.token = token;
            SPUtils.putString(App.getAppContext(), "token", token);
        }


        /**
         * With no stored copy, this is null after a process restart until a setUser call supplies
         * it again.
         */
        public String getPassword() {
            return password;
        }


        public void setPassword(String password) {
            this.password = password;
        }


        public String getMobile() {
            if (EmptyUtils.isEmpty(mobile)) {
                return SPUtils.getString(App.getAppContext(), "mobile");
            } else {
                return mobile;
            }
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
            SPUtils.putString(App.getAppContext(), "mobile", mobile);
        }

        public String getUserName() {
            if (EmptyUtils.isEmpty(userName)) {
                return SPUtils.getString(App.getAppContext(), "userName");
            } else {
                return userName;
            }
        }

        public void setUserName(String userName) {
            this.userName = userName;
            SPUtils.putString(App.getAppContext(), "userName", userName);
        }
    }

    /**
     * Same pattern as User: each setter writes the field and a preference key, and each getter
     * returns the field unless it is empty, else the stored value.
     */
    public static class WxShareData {
        private String loanAmount;
        private String loanTime;
        private String loanLong;
        private String repayTime;
        private String loanUsage;
        private String loanRate;

        public String getLoanAmount() {
            return EmptyUtils.isEmpty(loanAmount) ? SPUtils.getString(App.getAppContext(),"loanAmount"):loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
            SPUtils.putString(App.getAppContext(),"loanAmount",loanAmount);
        }

        public String getLoanTime() {
             return EmptyUtils.isEmpty(loanTime)?SPUtils.getString(App.getAppContext(),"loanTime"):loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
            SPUtils.putString(App.getAppContext(),"loanTime",loanTime);
        }

        public String getLoanLong() {
            return EmptyUtils.isEmpty(loanLong)?SPUtils.getString(App.getAppContext(),"loanLong"):loanLong;
        }

        public void setLoanLong(String loanLong) {
            this.loanLong = loanLong;
            SPUtils.putString(App.getAppContext(),"loanLong",loanLong);
        }

        public String getRepayTime() {
            return EmptyUtils.isEmpty(repayTime)?SPUtils.getString(App.getAppContext(),"repayTime"):repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
            SPUtils.putString(App.getAppContext(),"repayTime",repayTime);
        }

        public String getLoanUsage() {
            return EmptyUtils.isEmpty(loanUsage)?SPUtils.getString(App.getAppContext(),"loanUsage"):loanUsage;
        }

        public void setLoanUsage(String loanUsage) {
            this.loanUsage = loanUsage;
            SPUtils.putString(App.getAppContext(),"loanUsage",loanUsage);
        }

        public String getLoanRate() {
            return EmptyUtils.isEmpty(loanRate)?SPUtils.getString(App.getAppContext(),"loanRate"):loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
            SPUtils.putString(App.getAppContext(),"loanRate",loanRate);
        }
    }

    /**
     * Flags default to false and payAmount to null until setAuthStatus fills them.
     */
    public static class userAuthStatusData {
        private boolean isNeedAuth = false;
        private boolean isNeedBind = false;
        private boolean isNeedPay = false;
        private String payAmount;

        public boolean isNeedAuth() {
            return isNeedAuth;
        }

        public void setNeedAuth(boolean needAuth) {
            isNeedAuth = needAuth;
        }

        public boolean isNeedBind() {
            return isNeedBind;
        }

        public void setNeedBind(boolean needBind) {
            isNeedBind = needBind;
        }

        public boolean isNeedPay() {
            return isNeedPay;
        }

        public void setNeedPay(boolean needPay) {
            isNeedPay = needPay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
    }
}
