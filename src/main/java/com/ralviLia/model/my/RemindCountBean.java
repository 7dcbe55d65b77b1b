/*
 * Holds a single count, 0 unless set, read through getCount.
 */
package com.ralviLia.model.my;

/**
 * 订单提醒未读数量
 */
public class RemindCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
