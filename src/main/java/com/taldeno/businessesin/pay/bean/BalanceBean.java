package com.taldeno.businessesin.pay.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Balance payment (recharge paid from the balance): the bill number.
 */
public class BalanceBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bill_no;

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }
    }
}
