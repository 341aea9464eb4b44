/*
 * Maps the after-sale list response into records. Each record has its number and order id, a
 * status, a reason, the user's ids, a closed flag, and goods with a thumbnail and a price each.
 * status and closed_after_at hold the codes from the class comment as text, such as "2" or "1",
 * not as numbers, and nothing here converts them.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * After-sale list response. status: 0 applied, 1 in progress, 2 finished, 3 refused, 4 cancelled
 * by the user; closed_after_at "1" means the order is closed.
 */
public class AfterSaleBean extends ResultBean {

    /**
     * This is a list of cases, where AfterServiceBean carries one case as a single object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sn;
        private String order_id;
        private String status;
        private String reason;
        private String user_id;
        private String u_yunxin;
        /**
         * This is a string code, so a test for a closed order compares with "1" as text, not as a
         * number.
         */
        private String closed_after_at;
        /**
         * Each case lists its goods as entries with only a thumbnail and a current price.
         */
        private List<GoodsBean> goods;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getU_yunxin() {
            return u_yunxin;
        }

        public void setU_yunxin(String u_yunxin) {
            this.u_yunxin = u_yunxin;
        }

        public String getClosed_after_at() {
            return closed_after_at;
        }

        public void setClosed_after_at(String closed_after_at) {
            this.closed_after_at = closed_after_at;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * This GoodsBean has a price as well as a thumbnail, while
         * AfterServiceBean.DataBean.GoodsBean has only the thumbnail. The two are separate
         * classes, so a list of one cannot be passed where the other is expected.
         */
        public static class GoodsBean {
            private String thumb;
            private String current_price;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }
        }
    }
}
