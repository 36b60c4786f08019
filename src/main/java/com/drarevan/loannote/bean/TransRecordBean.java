/*
 * Wraps a list of transaction records, each with an item name, creation time, type, amount and
 * running balance, all kept as strings.
 */
package com.drarevan.loannote.bean;

import java.util.List;

/**
 * 交易记录
 */
public class TransRecordBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String itemName;
        private String createTime;
        // "subtract" 为支出
        private String type;
        private String amount;
        /**
         * Kept as a string like amount; MoneyUtils.formatMoney(String) can format it and turns
         * unparsable text into 0.00.
         */
        private String balance;

        public String getItemName() {
            return itemName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }
    }
}
