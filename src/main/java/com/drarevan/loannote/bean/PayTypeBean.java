/*
 * Holds the default bank card details and account balance for paying as read-only strings, plus
 * two nested value types: PayType, a mutable list item whose title, checked and inEnable flags are
 * set by the caller, and PayInfo, an immutable order summary that is fixed once one of its
 * constructors has run.
 */
package com.drarevan.loannote.bean;

/**
 * 支付方式：默认银行卡信息和账户余额
 */
public class PayTypeBean {

    private String bankName;
    private String tailNumber;
    private String mobile;
    private String balance;

    public String getBankName() {
        return bankName;
    }

    public String getTailNumber() {
        return tailNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * 支付方式选择列表的一项（本地生成）
     */
    public static class PayType {

        private String title;
        private boolean checked;
        private boolean inEnable;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isInEnable() {
            return inEnable;
        }

        public void setInEnable(boolean inEnable) {
            this.inEnable = inEnable;
        }
    }

    /**
     * 支付弹窗显示的订单信息（本地生成）
     */
    public static class PayInfo {

        private float amount;
        private String orderInfo;
        private String title;
        // 是否免手续费
        private boolean free;

        /**
         * Leaves free at its default of false, so isFree() reports false for an order built this
         * way.
         */
        public PayInfo(float amount, String orderInfo, String title) {
            this.amount = amount;
            this.orderInfo = orderInfo;
            this.title = title;
        }

        /**
         * Delegates to the three-argument constructor first, then sets free; this is the only way
         * to make isFree() return true.
         */
        public PayInfo(float amount, String orderInfo, String title, boolean free) {
            this(amount, orderInfo, title);
            this.free = free;
        }

        public float getAmount() {
            return amount;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFree() {
            return free;
        }
    }
}
