/*
 * Holds the list of report purchase records. Each record keeps count, creation time and amount as
 * strings, so any parsing or formatting is left to the caller.
 */
package com.drarevan.loannote.bean;

import java.util.List;

public class BuyReportRecordBean {

    private List<RecordBean> records;

    public List<RecordBean> getRecords() {
        return records;
    }

    public static class RecordBean {

        private String count;
        private String createTime;
        private String amount;

        public String getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
