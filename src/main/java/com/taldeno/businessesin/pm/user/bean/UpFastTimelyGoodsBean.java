/*
 * Holds the row created by publishing one goods item: two category ids, the goods_id, and a review
 * status with its result text, all Strings. Its fields match the rows of TimelyGoodsBean, minus
 * their id and goods summary.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Response wrapper for publishing one goods item to a timely-delivery category.
 */
public class UpFastTimelyGoodsBean extends ResultBean {

    /**
     * Null until set, so check it before reading the fields below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String fast_one_id;
        private String fast_two_id;
        private String goods_id;
        /**
         * Status is text, so compare it with equals rather than as a number.
         */
        private String status;
        private String result;

        public String getFast_one_id() {
            return fast_one_id;
        }

        public void setFast_one_id(String fast_one_id) {
            this.fast_one_id = fast_one_id;
        }

        public String getFast_two_id() {
            return fast_two_id;
        }

        public void setFast_two_id(String fast_two_id) {
            this.fast_two_id = fast_two_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
