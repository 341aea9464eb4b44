package com.taldeno.businessesin.pay.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Alipay recharge: the bill number and the order string handed to PayTask.
 */
public class AliChargeBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bill_no;
        private String result;

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
