/*
 * Response model for a withdrawal check: the shared result fields come from ResultBean, and the
 * payload sits in the nested DataBean under data.
 */
package com.taldeno.businessesin.pm.bill.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class CheckWithdrawBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with three int counts, a notice string and a double amount. No getter or setter
     * checks or converts its value, so unset numbers read as 0 and the notice as null.
     */
    public static class DataBean {

        private int with_day_num;
        private int with_max_num;
        private int with_remind_num;
        private String with_notice;
        /**
         * Money is kept as a double, so decimal amounts may not be exact when compared or added.
         */
        private double with_line_money;

        public int getWith_day_num() {
            return with_day_num;
        }

        public void setWith_day_num(int with_day_num) {
            this.with_day_num = with_day_num;
        }

        public int getWith_max_num() {
            return with_max_num;
        }

        public void setWith_max_num(int with_max_num) {
            this.with_max_num = with_max_num;
        }

        public int getWith_remind_num() {
            return with_remind_num;
        }

        public void setWith_remind_num(int with_remind_num) {
            this.with_remind_num = with_remind_num;
        }

        public String getWith_notice() {
            return with_notice;
        }

        public void setWith_notice(String with_notice) {
            this.with_notice = with_notice;
        }

        public double getWith_line_money() {
            return with_line_money;
        }

        public void setWith_line_money(double with_line_money) {
            this.with_line_money = with_line_money;
        }
    }
}
