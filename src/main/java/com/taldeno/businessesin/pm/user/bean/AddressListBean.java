/*
 * Holds the store addresses returned for the shop. Each entry carries region codes, coordinates, a
 * readable city and street, a house-number detail, a phone number and a default flag. The entries
 * are Serializable, so a single address can be put into a bundle and handed to another screen
 * whole.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the shop's store addresses; the payload sits in data.
 */
public class AddressListBean extends ResultBean {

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
     * One store address; addr_num holds "<place> <detail>", is_default is 1 or 0.
     */
    public static class DataBean implements Serializable {

        /**
         * Defaults to 0 when the response has no id.
         */
        private int id;
        private int is_default;
        /**
         * The two codes are stored apart from the readable city_name, and nothing here keeps them
         * in step. Changing one does not change the others.
         */
        private String city_code;
        private String area_code;
        /**
         * Longitude and latitude are text, e.g. "116.40", so they must be parsed before any
         * distance or map arithmetic.
         */
        private String addr_lon;
        private String addr_lat;
        private String city_name;
        /**
         * The street is held apart from addr_num, so a full address line has to put the two
         * together.
         */
        private String addr_street;
        private String addr_num;
        /**
         * Kept as text, so a leading zero or a plus sign is not lost.
         */
        private String shop_phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getAddr_lon() {
            return addr_lon;
        }

        public void setAddr_lon(String addr_lon) {
            this.addr_lon = addr_lon;
        }

        public String getAddr_lat() {
            return addr_lat;
        }

        public void setAddr_lat(String addr_lat) {
            this.addr_lat = addr_lat;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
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
    }
}
