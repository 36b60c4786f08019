/*
 * Holds a list of borrowing records, each with an id, borrower, amount, status code, usage, type
 * and two times stored as longs.
 */
package com.drarevan.loannote.bean;

import java.util.List;

public class BorrowDataBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One record. loanAmount and status are int, so an absent value reads as 0 rather than null.
     */
    public static class RecordsBean {

        private String id;
        private String borrower;
        private int loanAmount;
        private int status;
        private String loanUsage;
        private String type;
        /**
         * Both times are kept as raw long values, with no conversion here.
         */
        private long createTime;
        private long dueTime;

        public String getId() {
            return id;
        }

        public String getBorrower() {
            return borrower;
        }

        public int getLoanAmount() {
            return loanAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getLoanUsage() {
            return loanUsage;
        }

        public String getType() {
            return type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getDueTime() {
            return dueTime;
        }
    }
}
