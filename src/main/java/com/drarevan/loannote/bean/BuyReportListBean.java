/*
 * One purchasable report package, with item, count and amount all kept as strings and exposed
 * read-only.
 */
package com.drarevan.loannote.bean;

/**
 * 可购买的报告套餐
 */
public class BuyReportListBean {

    private String item;
    private String num;
    private String amount;

    public String getItem() {
        return item;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }
}
