package com.taldeno.businessesin.pm.statistic.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * The time slots of one day; busy "1" marks a busy slot. A DataBean made with isAll true is the
 * local "全部" cell BusyFragment appends.
 */
public class BusyBean extends ResultBean {

    /**
     * Stays null until the response sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String time;
        private String busy;
        /**
         * Only the isAll constructor sets this, so every parsed slot reads false and only the
         * appended "全部" cell reads true.
         */
        private boolean isAll = false;

        public DataBean() {
        }

        public DataBean(boolean isAll) {
            this.isAll = isAll;
        }

        public boolean isAll() {
            return isAll;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBusy() {
            return busy;
        }

        public void setBusy(String busy) {
            this.busy = busy;
        }
    }
}
