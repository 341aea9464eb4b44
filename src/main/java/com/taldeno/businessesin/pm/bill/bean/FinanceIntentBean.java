/*
 * Carries finance screen parameters: operation type, finance type, bill number, a chance count and
 * a notice. It is Serializable so it can be put into an Intent or Bundle extra.
 */
package com.taldeno.businessesin.pm.bill.bean;

import java.io.Serializable;

public class FinanceIntentBean implements Serializable {
    private String type_operation;
    private String type_finance;

    private String bill_no;


    /**
     * Leaves type_operation null, so callers that read it must allow for that.
     */
    public FinanceIntentBean(String type_finance, String bill_no) {
        this.type_finance = type_finance;
        this.bill_no = bill_no;
    }

    public FinanceIntentBean(String type_operation, String type_finance, String bill_no) {
        this.type_operation = type_operation;
        this.type_finance = type_finance;
        this.bill_no = bill_no;
    }

    /**
     * The only constructor that also sets chanceNum.
     */
    public FinanceIntentBean(String type_operation, String type_finance, String bill_no, int chanceNum) {
        this.type_operation = type_operation;
        this.type_finance = type_finance;
        this.bill_no = bill_no;
        this.chanceNum = chanceNum;
    }

    public String getType_operation() {
        return type_operation;
    }

    public void setType_operation(String type_operation) {
        this.type_operation = type_operation;
    }

    public String getType_finance() {
        return type_finance;
    }

    public void setType_finance(String type_finance) {
        this.type_finance = type_finance;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    /**
     * Stays -1 unless the four-argument constructor or setChanceNum sets it, so -1 means no count
     * was given.
     */
    private int chanceNum = -1;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * No constructor sets notice; it is null until setNotice is called.
     */
    private String notice;


    public int getChanceNum() {
        return chanceNum;
    }

    public void setChanceNum(int chanceNum) {
        this.chanceNum = chanceNum;
    }
}
