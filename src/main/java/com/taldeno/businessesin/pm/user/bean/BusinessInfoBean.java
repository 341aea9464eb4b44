/*
 * Holds one response's data object for a shop. DataBean is a flat set of String fields, plus a raw
 * JSONObject toll_item and a nested ShopExamineBean. Both nested classes implement Serializable,
 * so a DataBean can be put whole into a Bundle or Intent. The class itself only adds the data
 * field to what ResultBean already declares.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.alibaba.fastjson.JSONObject;
import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;

public class BusinessInfoBean extends ResultBean {


    /**
     * Stays null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String except toll_item and shop_examine, so numeric or flag-like values
     * arrive as text and callers must convert them. For example, shop_money "12.5" gives 12.5
     * through Double.parseDouble. A null or non-numeric value makes that call throw.
     */
    public static class DataBean implements Serializable {

        /**
         * A String here but an int in ShopExamineBean, so comparing the two needs a conversion.
         * For example, "42" must go through Integer.parseInt before it can be matched with 42.
         */
        private String shop_id;
        private String shop_name;
        private String shop_logo;
        private String shop_score;
        private String shop_rate;
        private String service_time;
        /**
         * shop_money, earnest_money and prepaid_money keep the exact text they were set with.
         * Nothing here rounds or formats them.
         */
        private String shop_money;
        private String opening_status;
        private String earnest_money;
        private String prepaid_money;
        /**
         * is_pay, is_wechat and is_alipay are Strings, so compare them with equals, not ==.
         */
        private String is_pay;
        private String is_wechat;
        private String is_alipay;
        private String body_type;
        private String shop_follow;
        private String real_name;
        private String mobile;
        private String licence;
        private String opening_permit;
        private String legal_card_z;
        private String legal_card_f;
        private String city;
        private String addr_street;
        private String addr_num;
        private String shop_phone;
        /**
         * Separate from city, and nothing here keeps the two consistent.
         */
        private String citycode;
        private String is_official;
        private String service_week;
        private String confirm;
        private String verify_status;
        private String service_range;
        private String content;
        private String logo_key;
        private String addr_count;
        private String shop_addr;
        /**
         * Kept as a raw JSONObject, so its keys have no typed fields. Callers read values by key,
         * and a missing key gives null.
         */
        private JSONObject toll_item;
        /**
         * Java serialization of a DataBean requires this nested object to be Serializable, which
         * ShopExamineBean is. It is null when unset.
         */
        private ShopExamineBean shop_examine;

        public String getShop_id() {
            return shop_id;
        }

        /**
         * Every setter in this class stores its argument as given, with no check or trimming.
         */
        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_score() {
            return shop_score;
        }

        public void setShop_score(String shop_score) {
            this.shop_score = shop_score;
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

        public String getShop_money() {
            return shop_money;
        }

        public void setShop_money(String shop_money) {
            this.shop_money = shop_money;
        }

        public String getOpening_status() {
            return opening_status;
        }

        public void setOpening_status(String opening_status) {
            this.opening_status = opening_status;
        }

        public String getEarnest_money() {
            return earnest_money;
        }

        public void setEarnest_money(String earnest_money) {
            this.earnest_money = earnest_money;
        }

        public String getPrepaid_money() {
            return prepaid_money;
        }

        public void setPrepaid_money(String prepaid_money) {
            this.prepaid_money = prepaid_money;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getIs_wechat() {
            return is_wechat;
        }

        public void setIs_wechat(String is_wechat) {
            this.is_wechat = is_wechat;
        }

        public String getIs_alipay() {
            return is_alipay;
        }

        public void setIs_alipay(String is_alipay) {
            this.is_alipay = is_alipay;
        }

        public String getBody_type() {
            return body_type;
        }

        public void setBody_type(String body_type) {
            this.body_type = body_type;
        }

        public String getShop_follow() {
            return shop_follow;
        }

        public void setShop_follow(String shop_follow) {
            this.shop_follow = shop_follow;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getOpening_permit() {
            return opening_permit;
        }

        public void setOpening_permit(String opening_permit) {
            this.opening_permit = opening_permit;
        }

        public String getLegal_card_z() {
            return legal_card_z;
        }

        public void setLegal_card_z(String legal_card_z) {
            this.legal_card_z = legal_card_z;
        }

        public String getLegal_card_f() {
            return legal_card_f;
        }

        public void setLegal_card_f(String legal_card_f) {
            this.legal_card_f = legal_card_f;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddr_street() {
            return addr_street;
        }

        public void setAddr_street(String addr_street) {
            this.addr_street = addr_street;
        }

        public String getAddr_num() {
            return addr_num;
        }

        public void setAddr_num(String addr_num) {
            this.addr_num = addr_num;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getService_week() {
            return service_week;
        }

        public void setService_week(String service_week) {
            this.service_week = service_week;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public String getService_range() {
            return service_range;
        }

        public void setService_range(String service_range) {
            this.service_range = service_range;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShop_addr() {
            return shop_addr;
        }

        public void setShop_addr(String shop_addr) {
            this.shop_addr = shop_addr;
        }

        public String getAddr_count() {
            return addr_count;
        }

        public void setAddr_count(String addr_count) {
            this.addr_count = addr_count;
        }

        /**
         * Returns the stored object itself, so changes made through it show up in this DataBean.
         */
        public ShopExamineBean getShop_examine() {
            return shop_examine;
        }

        public void setShop_examine(ShopExamineBean shop_examine) {
            this.shop_examine = shop_examine;
        }

        public String getLogo_key() {
            return logo_key;
        }

        public void setLogo_key(String logo_key) {
            this.logo_key = logo_key;
        }

        /**
         * Returns the stored JSONObject itself, not a copy, so putting or removing keys through it
         * changes this bean.
         */
        public JSONObject getToll_item() {
            return toll_item;
        }

        /**
         * Replaces the reference. Any earlier JSONObject obtained from getToll_item is no longer
         * the one held here.
         */
        public void setToll_item(JSONObject toll_item) {
            this.toll_item = toll_item;
        }
    }

    /**
     * Static, so it can be created without a BusinessInfoBean instance, as needed when a DataBean
     * is filled in on its own.
     */
    public static class ShopExamineBean implements Serializable {

        /**
         * id and shop_id are ints and default to 0 when never set, so 0 cannot be told apart from
         * a missing value.
         */
        private int id;
        private int shop_id;
        private String shop_name;
        private String logo;
        private String shop_phone;
        private String content;
        private String status;
        /**
         * Kept as text. Nothing here parses it as a date, so ordering by it is plain string
         * ordering.
         */
        private String created_at;
        private String verify_note;
        /**
         * logo_key and service_range have the same names as fields in DataBean but are separate
         * copies. Setting one never updates the other.
         */
        private String logo_key;
        private String service_range;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getVerify_note() {
            return verify_note;
        }

        public void setVerify_note(String verify_note) {
            this.verify_note = verify_note;
        }

        public String getLogo_key() {
            return logo_key;
        }

        public void setLogo_key(String logo_key) {
            this.logo_key = logo_key;
        }

        public String getService_range() {
            return service_range;
        }

        public void setService_range(String service_range) {
            this.service_range = service_range;
        }
    }
}
