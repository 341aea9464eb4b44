/*
 * Holds one level of region entries. Each entry pairs a full display name with an area code and a
 * city code. AdressLinkageAdapter shows fullname and passes the whole entry to its listener.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for one level of the province / city / district list.
 */
public class AdressLinkageBean extends ResultBean {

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

    public static class DataBean {

        /**
         * Both codes are text, and this bean does not decide which one the caller uses to load the
         * next level.
         */
        private String area_code;
        private String fullname;
        private String city_code;

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }
    }
}
