/*
 * Holds one page of goods rows. Each row has id, name, image, price, unit, description, sales and
 * rating, all as text. Unlike the timely rows, the list sits directly in data with no extra page
 * level, and DataBean does not implement Serializable.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for one page of goods that may still be published to timely delivery.
 */
public class UpArriveTimeBean extends ResultBean {

    /**
     * The same List object goes in and out, and it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String goods_thumb;
        /**
         * The price is a String and needs parsing before any arithmetic.
         */
        private String current_price;
        private String unit;
        private String description;
        /**
         * sales and goods_rate are text, so parse them before sorting; as Strings "100" sorts
         * before "20".
         */
        private String sales;
        private String goods_rate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getGoods_rate() {
            return goods_rate;
        }

        public void setGoods_rate(String goods_rate) {
            this.goods_rate = goods_rate;
        }
    }
}
