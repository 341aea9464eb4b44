/*
 * Holds the payment state of one collection order as a single integer inside data. That data
 * object is Serializable, so it can be passed on in a bundle.
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;

/**
 * Response wrapper for a collection order's payment state.
 */
public class CollectionStatusBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status 1 = paid.
     */
    public static class DataBean implements Serializable {

        /**
         * An int field defaults to 0, so a status missing from the response reads as unpaid.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
