/*
 * Maps the response for a single after-sale case into one DataBean. It holds the case's number,
 * order, type and status, the reasons, three amounts, times, a log count, a closed flag, the
 * customer's ids, contact, address and coordinates, goods thumbnails and attached media. Every
 * value, money and coordinates included, is a string as received, so any arithmetic or map use has
 * to parse it first and handle null or malformed text. The images reuse
 * OrderDetailsBean.UserAnnexBean, while GoodsBean is its own class here.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * After-sale details response. type "1" is a refund, "2" a repair; status as in AfterSaleBean.
 */
public class AfterServiceBean extends ResultBean {

    /**
     * This is a single object, not a list as in AfterSaleBean and AfterHistoryBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is not Serializable, so the case as a whole cannot be put into an intent as a
     * Serializable extra.
     */
    public static class DataBean {
        private String sn;
        private String order_id;
        private String status;
        /**
         * This is compared as text; a value other than "1" or "2" matches neither kind named in
         * the class comment.
         */
        private String type;
        private String reason;
        /**
         * deny_reason is held apart from reason, and both are plain text with no check on length
         * or content.
         */
        private String deny_reason;
        /**
         * total_price, money and sum_money arrive as three separate strings; the bean computes
         * none of them from the others, so any relation between them rests on the response.
         */
        private String total_price;
        private String money;
        private String sum_money;
        private String created_at;
        private String updated_at;
        /**
         * This count is text; comparing it with zero needs Integer.parseInt, which throws
         * NumberFormatException on null or on anything that is not digits.
         */
        private String after_log_num;
        /**
         * This holds the same closed code as in AfterSaleBean, as a string to be compared with
         * "1".
         */
        private String closed_after_at;
        private String user_id;
        private String u_yunxin;
        private String u_name;
        private String u_mobile;
        /**
         * The address comes in four parts (province, city, district and street line) that nothing
         * here joins, so a display must concatenate them itself and allow for null parts.
         */
        private String u_province;
        private String u_city;
        private String u_district;
        private String u_address;
        /**
         * Latitude and longitude are strings; Double.parseDouble throws NullPointerException on
         * null and NumberFormatException on text that is not a number, so map code must guard
         * both.
         */
        private String u_lat;
        private String u_lon;
        private List<GoodsBean> goods;
        /**
         * These attachments use the same class as the order's own user_annex, so one type rule
         * covers both.
         */
        private List<OrderDetailsBean.UserAnnexBean> images;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDeny_reason() {
            return deny_reason;
        }

        public void setDeny_reason(String deny_reason) {
            this.deny_reason = deny_reason;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSum_money() {
            return sum_money;
        }

        public void setSum_money(String sum_money) {
            this.sum_money = sum_money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getAfter_log_num() {
            return after_log_num;
        }

        public void setAfter_log_num(String after_log_num) {
            this.after_log_num = after_log_num;
        }

        public String getClosed_after_at() {
            return closed_after_at;
        }

        public void setClosed_after_at(String closed_after_at) {
            this.closed_after_at = closed_after_at;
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

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public void setU_mobile(String u_mobile) {
            this.u_mobile = u_mobile;
        }

        public String getU_province() {
            return u_province;
        }

        public void setU_province(String u_province) {
            this.u_province = u_province;
        }

        public String getU_city() {
            return u_city;
        }

        public void setU_city(String u_city) {
            this.u_city = u_city;
        }

        public String getU_district() {
            return u_district;
        }

        public void setU_district(String u_district) {
            this.u_district = u_district;
        }

        public String getU_address() {
            return u_address;
        }

        public void setU_address(String u_address) {
            this.u_address = u_address;
        }

        public String getU_lat() {
            return u_lat;
        }

        public void setU_lat(String u_lat) {
            this.u_lat = u_lat;
        }

        public String getU_lon() {
            return u_lon;
        }

        public void setU_lon(String u_lon) {
            this.u_lon = u_lon;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<OrderDetailsBean.UserAnnexBean> getImages() {
            return images;
        }

        public void setImages(List<OrderDetailsBean.UserAnnexBean> images) {
            this.images = images;
        }

        /**
         * This class holds only a thumbnail, and it is a different class from the GoodsBean in
         * AfterSaleBean.DataBean.
         */
        public static class GoodsBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
