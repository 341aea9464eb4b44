package com.taldeno.businessesin.pay.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Withdrawal: the bill number on success; on a wrong pay password, num = attempts left.
 */
public class CashBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bill_no;
        private int num;

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
