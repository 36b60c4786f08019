/*
 * Plain holder for a user's status: three flags saying whether real-name authentication, binding
 * or payment is still needed, plus a user name and a pay amount kept as a string. The boolean
 * getters use the get prefix (getIsNeedAuth and so on) rather than is, so callers and any
 * reflection-based mapping see those names. toString prints all five fields.
 */
package com.drarevan.loannote.bean;

public class UserStatusBean {

    // 是否需要实名认证
    private boolean isNeedAuth;
    // 是否需要绑定
    private boolean isNeedBind;
    // 是否需要支付
    private boolean isNeedPay;


    private  String userName;

    private  String payAmount;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public boolean getIsNeedAuth() {
        return isNeedAuth;
    }

    public void setIsNeedAuth(boolean isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public boolean getIsNeedBind() {
        return isNeedBind;
    }

    public void setIsNeedBind(boolean isNeedBind) {
        this.isNeedBind = isNeedBind;
    }

    public boolean getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



    @Override
    public String toString() {
        return "UserStatusBean{" +
                "isNeedAuth=" + isNeedAuth +
                ", isNeedBind=" + isNeedBind +
                ", isNeedPay=" + isNeedPay +
                ", userName='" + userName + '\'' +
                ", payAmount='" + payAmount + '\'' +
                '}';
    }
}
