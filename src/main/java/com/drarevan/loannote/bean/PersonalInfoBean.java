/*
 * Carries the profile shown on the "mine" page through getters only; amounts and the report count
 * stay strings as received, and age is a boxed Integer that is null when it was never set.
 */
package com.drarevan.loannote.bean;

/**
 * 我的页面个人信息，金额为字符串
 */
public class PersonalInfoBean {

    private String name;
    private Integer age;
    private String lendAmount;
    private String borrowAmount;
    private String balance;
    private String reportNum;

    public String getName() {
        return name;
    }

    public Integer getAge() {
        return age;
    }

    public String getLendAmount() {
        return lendAmount;
    }

    public String getBorrowAmount() {
        return borrowAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getReportNum() {
        return reportNum;
    }
}
