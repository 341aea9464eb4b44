/*
 * Holds the candidate orders, each flattened into plain fields: the goods thumbnail and name, the
 * service address in three parts, the contact's name and mobile, and the service time. Every field
 * except id is text, stored exactly as the response supplies it. Nothing in this bean derives,
 * joins or validates a value.
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for the orders an add-on service can be attached to.
 */
public class AddServiceOrderbean extends ResultBean {

    /**
     * Null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the add-on item bean, this class is not Serializable, so its objects cannot be put
     * into a bundle with putSerializable.
     */
    public static class DataBean {

        private int id;
        private String good_thumb;
        private String good_name;
        /**
         * city, county and addr_street are separate parts of one address and are never joined
         * here. Code that shows the address has to combine them itself.
         */
        private String city;
        private String county;
        private String addr_street;
        private String addr_name;
        /**
         * The mobile number is text, so leading zeros and a plus sign are kept.
         */
        private String addr_mobile;
        /**
         * Raw text whose format is whatever the server sends. This bean parses nothing.
         */
        private String service_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGood_thumb() {
            return good_thumb;
        }

        public void setGood_thumb(String good_thumb) {
            this.good_thumb = good_thumb;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddr_street() {
            return addr_street;
        }

        public void setAddr_street(String addr_street) {
            this.addr_street = addr_street;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public void setAddr_name(String addr_name) {
            this.addr_name = addr_name;
        }

        public String getAddr_mobile() {
            return addr_mobile;
        }

        public void setAddr_mobile(String addr_mobile) {
            this.addr_mobile = addr_mobile;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }
    }
}
