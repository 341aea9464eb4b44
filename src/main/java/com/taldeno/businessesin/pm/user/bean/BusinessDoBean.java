/*
 * Holds the shop's business hours: a list of weekday entries, each with a name and an open flag,
 * plus one shared time range. Parsing the range and mapping the flags onto a grid are left to the
 * code that reads this bean.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for the business hours; service_time is "HH:mm-HH:mm".
 */
public class BusinessDoBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept in the order returned. Nothing here sorts the days or checks how many there are.
         */
        private List<ServiceWeekBean> service_week;
        private String service_time;

        public List<ServiceWeekBean> getService_week() {
            return service_week;
        }

        public void setService_week(List<ServiceWeekBean> service_week) {
            this.service_week = service_week;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }
    }

    /**
     * One weekday of the business-hours grid; checked marks an open day.
     */
    public static class ServiceWeekBean {

        private String name;
        /**
         * Defaults to false, so a day whose flag is missing reads as closed.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
