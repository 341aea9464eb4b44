/*
 * Response bean carrying one phone number in data, kept as a string so that leading zeros or a
 * plus sign survive unchanged.
 */
package com.taldeno.businessesin.bean;

/**
 * Virtual number for calling a customer (api/shop/vm/contact).
 */
public class VirtualNumerBean extends ResultBean {

    /**
     * Null until set, so getData().getMobile() needs a check on data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
