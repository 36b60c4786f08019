/*
 * Mutable filter for the plaza list that carries minimum and maximum age and amount as raw
 * strings; it is filled through setters and can be posted on RxBus and received by subscribing to
 * this class.
 */
package com.drarevan.loannote.event;

/**
 * 广场筛选条件（年龄、金额）
 */
public class PlazaChooseParamsEvent {

    /**
     * The bounds are never parsed here; NumberUtils.toInt turns empty or invalid text into 0 if
     * numeric use is needed.
     */
    private String minAge;
    private String maxAge;
    private String minAmount;
    private String maxAmount;

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}
