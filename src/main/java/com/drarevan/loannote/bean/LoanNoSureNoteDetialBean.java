/*
 * Detail of a loan note that is not yet confirmed: the loan id, a person's name, age and address,
 * plus the amount, duration, rate, usage and an auth item string.
 */
package com.drarevan.loannote.bean;

/**
 * 未确认借条详情
 */
public class LoanNoSureNoteDetialBean {

    private String loanId;
    private String name;
    private int age;
    private String address;
    /**
     * The four numeric fields are int, so a missing value reads as 0 rather than null; authItem
     * stays a plain string.
     */
    private int loanAmount;
    private int loanLong;
    private String authItem;
    private int annualInterestRate;
    private String loanUsage;

    public String getLoanId() {
        return loanId;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public int getLoanAmount() {
        return loanAmount;
    }

    public int getLoanLong() {
        return loanLong;
    }

    public String getAuthItem() {
        return authItem;
    }

    public int getAnnualInterestRate() {
        return annualInterestRate;
    }

    public String getLoanUsage() {
        return loanUsage;
    }
}
