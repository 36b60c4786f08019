/*
 * Pairs a report count with a bought flag; they start at zero and false, and nothing here ties
 * them together.
 */
package com.drarevan.loannote.bean;

public class BuyReportStatus {

    private int reportNum;
    private boolean buy;

    public int getReportNum() {
        return reportNum;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
