/*
 * Holds the list of collection reasons, each pairing a numeric id with its display text. The items
 * are Serializable, so the list can be handed to another screen in a bundle.
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the shop's collection reasons.
 */
public class ReasonListBean extends ResultBean {

    /**
     * Null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int field, so a missing id reads as 0.
         */
        private int id;
        private String reason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
