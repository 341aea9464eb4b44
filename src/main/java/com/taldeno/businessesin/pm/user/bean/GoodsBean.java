/*
 * Holds one page of a shop's goods in object form. The outer object carries the inherited result
 * fields, DataBeanX carries the item list plus four count strings, and each DataBean is one row.
 * Every value except click is a String, so callers must parse counts and prices before any
 * arithmetic. The rows are reached as getData().getData(), and both levels hand back the very
 * references they store.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for one page of goods; data holds the page and the per-state counts.
 */
public class GoodsBean extends ResultBean {

    /**
     * Stays null until setData is called, so a caller reading getData().getData() has to check
     * both levels.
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
         * getData returns the same List object that setData stored, so adding or removing items
         * through either reference changes what this object holds.
         */
        private List<DataBean> data;
        /**
         * goods_num, sj_num, xj_num and sh_num are kept as text, so comparing or summing them
         * needs Integer.parseInt or similar first. That parse throws on null or non-digit text.
         */
        private String goods_num;
        private String sj_num;
        private String xj_num;
        private String sh_num;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getSj_num() {
            return sj_num;
        }

        public void setSj_num(String sj_num) {
            this.sj_num = sj_num;
        }

        public String getXj_num() {
            return xj_num;
        }

        public void setXj_num(String xj_num) {
            this.xj_num = xj_num;
        }

        public String getSh_num() {
            return sh_num;
        }

        public void setSh_num(String sh_num) {
            this.sh_num = sh_num;
        }
    }

    /**
     * One goods item; status "1" on shelf, "0" off shelf, "-1" failed review. click is a local mark.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String description;
        private String goods_thumb;
        /**
         * The price is text as well, so totals or formatting need a parse step first.
         */
        private String current_price;
        private String unit;
        private String sales;
        private String goods_rate;
        private String door_time;
        /**
         * Compared as text: use equals rather than ==, since two equal Strings may be different
         * objects.
         */
        private String status;
        /**
         * A primitive, so it starts false on each new item rather than null, and only setClick
         * changes it.
         */
        private boolean click;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getDoor_time() {
            return door_time;
        }

        public void setDoor_time(String door_time) {
            this.door_time = door_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
