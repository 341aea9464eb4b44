/*
 * Holds the response to creating a collection order, whose data carries nothing but that order's
 * number.
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Response wrapper for a new collection order; sn is its number.
 */
public class CreateAddServiceBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text, so leading zeros and any letters in the number survive unchanged.
         */
        private String sn;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
