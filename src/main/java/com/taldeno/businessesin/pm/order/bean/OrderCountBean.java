/*
 * Response model for the shop order count request made in OrderFragment.shopOrderNum. Its data
 * object carries five counts as strings, and the fragment places them in tab order: all, wait,
 * working, success, after.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class OrderCountBean extends ResultBean {

    /**
     * data : {"all_num":"20","wait_num":0,"working_num":0,"success_num":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When data is null, the fragment skips the update and the tabs keep their previous counts.
     */
    public static class DataBean {
        /**
         * all_num : 20
         * wait_num : 0
         * working_num : 0
         * success_num : 0
         */

        private String all_num;
        private String wait_num;
        private String working_num;
        private String success_num;

        public String getWait_num() {
            return wait_num;
        }

        public void setWait_num(String wait_num) {
            this.wait_num = wait_num;
        }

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

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }

        /**
         * Read only on the shop path, where it becomes the fifth tab count after the four that the
         * staff list also supplies.
         */
        private String after_num;

        public String getAfter_num() {
            return after_num;
        }

        public void setAfter_num(String after_num) {
            this.after_num = after_num;
        }
    }
}
