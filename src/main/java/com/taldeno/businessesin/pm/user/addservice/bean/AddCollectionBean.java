/*
 * Holds the parsed body of a request whose data is one object carrying a single code string, next
 * to the fields inherited from ResultBean.
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Response wrapper for a collection order's pay code (QR content).
 */
public class AddCollectionBean extends ResultBean {

    /**
     * Null until it is set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
