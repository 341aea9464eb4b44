package com.taldeno.businessesin.pm.statistic.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * The day list of the schedule and busy screens: each day's time (seconds), weekday and count.
 * isClick marks the day shown on the right and is local only.
 */
public class ShcedulingLeftBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String time;
        private String week;
        private String count;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Not part of the response, so every parsed day starts false until the screen marks the
         * one shown.
         */
        private boolean isClick = false;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }
    }
}
