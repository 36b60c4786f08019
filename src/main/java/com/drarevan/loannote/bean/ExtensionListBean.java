/*
 * Amount, annual interest rate and days are int and the due time is a long, so any unset number
 * reads as 0.
 */
package com.drarevan.loannote.bean;

/**
 * 展期记录
 */
public class ExtensionListBean {

    private int amount;
    private int annualInterestRate;
    private int days;
    private long dueTime;

    public int getAmount() {
        return amount;
    }

    public int getAnnualInterestRate() {
        return annualInterestRate;
    }

    public int getDays() {
        return days;
    }

    public long getDueTime() {
        return dueTime;
    }
}
