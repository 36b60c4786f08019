/*
 * Wraps a page of plaza loan listings: records holds one RecordBean per listing, each exposing its
 * id, borrower and usage through getters only.
 */
package com.drarevan.loannote.bean;

import java.util.List;

/**
 * 广场借款列表
 */
public class PlazaBorrowBean {

    private List<RecordBean> records;

    public List<RecordBean> getRecords() {
        return records;
    }

    public static class RecordBean {

        private String id;
        private String borrower;
        private String loanUsage;
        /**
         * Amount, term and annual rate are ints, so they carry no fractional part.
         */
        private int loanAmount;
        private int loanLong;
        private int annualInterestRate;

        public String getId() {
            return id;
        }

        public String getBorrower() {
            return borrower;
        }

        public String getLoanUsage() {
            return loanUsage;
        }

        public int getLoanAmount() {
            return loanAmount;
        }

        public int getLoanLong() {
            return loanLong;
        }

        public int getAnnualInterestRate() {
            return annualInterestRate;
        }
    }
}
