/*
 * Event carrying one mutable flag; true means ascending by amount, and setAmountAsc can change it
 * after construction.
 */
package com.drarevan.loannote.event;

/**
 * 广场根据金额排序
 */
public class PlazaAmountAscEvent {

    private boolean isAmountAsc;

    public PlazaAmountAscEvent(boolean isAmountAsc) {
        this.isAmountAsc = isAmountAsc;
    }

    public boolean isAmountAsc() {
        return isAmountAsc;
    }

    public void setAmountAsc(boolean amountAsc) {
        isAmountAsc = amountAsc;
    }
}
