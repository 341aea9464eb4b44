/*
 * Holds a coupon list response: the inherited ResultBean part plus data, a list of DataBean
 * coupons, each of which can carry a list of UsableGoodsBean goods. The classes only store and
 * return values and check or convert nothing, so every status code, amount, count and time goes in
 * and comes out as a String.
 */
package com.taldeno.businessesin.pm.user.coupon.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean extends ResultBean {

    /**
     * Null until setData runs; getData returns this same list object, so changes a caller makes to
     * it show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon. type "1" not issued / "2" issuing / "3" expired; coupon_type "0" issuing, "1"
     * stopped, "2" all claimed; usable_range "0" all goods / "1" chosen goods; times are epoch seconds.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String type;
        private String coupon_type;
        private String usable_range;
        /**
         * Money values are text too; parse them, for example with BigDecimal, before doing any
         * arithmetic.
         */
        private String use_money;
        private String money_off;
        /**
         * Counts are Strings: parse them before comparing or adding, since as text "10" sorts
         * before "9".
         */
        private String coupons_count;
        private String receive_count;
        private String use_count;
        /**
         * Epoch seconds as text; Java time APIs that take milliseconds need the parsed value times
         * 1000, so "60" becomes 60000 ms.
         */
        private String start_time;
        private String end_time;
        /**
         * A second pair of times, separate from start_time and end_time; nothing in the bean
         * relates the two pairs.
         */
        private String use_start_time;
        private String use_end_time;
        /**
         * Null until set; nothing here ties its contents to usable_range.
         */
        private List<UsableGoodsBean> usable_goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getUsable_range() {
            return usable_range;
        }

        public void setUsable_range(String usable_range) {
            this.usable_range = usable_range;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getCoupons_count() {
            return coupons_count;
        }

        public void setCoupons_count(String coupons_count) {
            this.coupons_count = coupons_count;
        }

        public String getReceive_count() {
            return receive_count;
        }

        public void setReceive_count(String receive_count) {
            this.receive_count = receive_count;
        }

        public String getUse_count() {
            return use_count;
        }

        public void setUse_count(String use_count) {
            this.use_count = use_count;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public List<UsableGoodsBean> getUsable_goods() {
            return usable_goods;
        }

        public void setUsable_goods(List<UsableGoodsBean> usable_goods) {
            this.usable_goods = usable_goods;
        }
    }

    /**
     * Implements Serializable as DataBean does, so a DataBean holding a list of these can be
     * serialized whole, for example into an Intent extra.
     */
    public static class UsableGoodsBean implements Serializable {

        private String thumb;
        private String name;
        private String description;
        /**
         * Price kept as text, with no currency or format applied here.
         */
        private String current_price;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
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

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }
    }
}
