/*
 * Response model for an order list: data holds the orders as OrderDataBean items, and extras holds
 * per-status counts as strings in the order all_num, wait_num, working_num, success_num.
 * OrderFragment.refreshOrderCount reads extras in that same order to fill the staff tabs, and it
 * returns early when extras is null.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

public class OrderBean extends ResultBean {

    /**
     * extras : {"all_num":"1","wait_num":"0","working_num":"0","success_num":"0"}
     */

    private ExtrasBean extras;
    private List<OrderDataBean> data;

    public List<OrderDataBean> getData() {
        return data;
    }

    public void setData(List<OrderDataBean> data) {
        this.data = data;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }

    /**
     * Counts stay strings and go straight into tab text without parsing, so whatever text the
     * response carries is shown as is.
     */
    public static class ExtrasBean {
        private String wait_num;

        public String getWait_num() {
            return wait_num;
        }

        public void setWait_num(String wait_num) {
            this.wait_num = wait_num;
        }

        /**
         * all_num : 1
         * wait_num : 0
         * working_num : 0
         * success_num : 0
         */

        private String working_num;
        private String success_num;

        public String getWorking_num() {
            return working_num;
        }

        public void setWorking_num(String working_num) {
            this.working_num = working_num;
        }

        public String getSuccess_num() {
            return success_num;
        }

        public void setSuccess_num(String success_num) {
            this.success_num = success_num;
        }

        private String all_num;

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }
    }
}
