/*
 * Holds a staff member's profile together with the shop's name, logo and rating, service hours and
 * days, an account balance and three payout flags. StaffUserInfoBean implements Serializable and
 * every field is a String, so the whole profile can go through Java serialization. getData returns
 * the stored object itself, so edits to it show through this wrapper.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;

/**
 * Response wrapper for the staff user's profile; the payload sits in data.
 */
public class UserInfoBean extends ResultBean {

    private StaffUserInfoBean data;

    public StaffUserInfoBean getData() {
        return data;
    }

    public void setData(StaffUserInfoBean data) {
        this.data = data;
    }

    /**
     * Staff profile. Flags alipay, wechat and pay_pass are "1" when set; suspend "0" = working.
     */
    public static class StaffUserInfoBean implements Serializable {

        private String name;
        /**
         * no is kept as text, so any leading zeros survive as given.
         */
        private String no;
        private String description;
        private String shop_logo;
        private String shop_name;
        private String shop_rate;
        /**
         * service_time and service_weeks are free text with no format enforced here. Any split
         * into hours or weekdays happens in the caller.
         */
        private String service_time;
        private String service_weeks;
        /**
         * balance is a String. Turn it into BigDecimal or similar before arithmetic, since binary
         * double gives, for example, 0.1 + 0.2 = 0.30000000000000004.
         */
        private String balance;
        /**
         * suspend, alipay, wechat and pay_pass are compared as text. "1".equals(alipay) is false
         * when alipay is null, so that form treats a missing flag as not set.
         */
        private String suspend;
        private String alipay;
        private String wechat;
        private String pay_pass;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_rate() {
            return shop_rate;
        }

        public void setShop_rate(String shop_rate) {
            this.shop_rate = shop_rate;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getService_weeks() {
            return service_weeks;
        }

        public void setService_weeks(String service_weeks) {
            this.service_weeks = service_weeks;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getSuspend() {
            return suspend;
        }

        public void setSuspend(String suspend) {
            this.suspend = suspend;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getPay_pass() {
            return pay_pass;
        }

        public void setPay_pass(String pay_pass) {
            this.pay_pass = pay_pass;
        }
    }
}
