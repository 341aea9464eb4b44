/*
 * Holds one page of the shop's timely goods in three levels: response, page and row.
 * getData().getData() yields the rows. Each row links a goods_id to two category ids, a review
 * status with its result text, and a short goods summary in its own nested GoodsBean. The row and
 * its summary implement Serializable and hold only Strings or that summary, so a row can be
 * serialized whole.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of the shop's timely-delivery goods.
 */
public class TimelyGoodsBean extends ResultBean {

    /**
     * Null until set; both levels return the references they store rather than copies.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The row list itself, also null until set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One timely goods item: status "0" in review, "1" published, "-1" refused with result as
         * the reason.
         */
        public static class DataBean implements Serializable {

            private String id;
            /**
             * Both category ids are text, so compare them with equals.
             */
            private String fast_one_id;
            private String fast_two_id;
            private String goods_id;
            /**
             * Compare status with equals, because it holds text such as "0", not a number.
             */
            private String status;
            private String result;
            /**
             * Inside this class the simple name GoodsBean resolves to the nested class below, not
             * to the top-level GoodsBean in the same package. Using the other one needs its full
             * name.
             */
            private GoodsBean goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * Implements Serializable so its row stays serializable. It has no id of its own, so
             * the goods is identified by goods_id on the outer row.
             */
            public static class GoodsBean implements Serializable {

                private String name;
                private String goods_thumb;
                /**
                 * The price is text, so it must be parsed before any arithmetic.
                 */
                private String current_price;
                private String unit;
                private String description;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }

                public String getCurrent_price() {
                    return current_price;
                }

                public void setCurrent_price(String current_price) {
                    this.current_price = current_price;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }
    }
}
