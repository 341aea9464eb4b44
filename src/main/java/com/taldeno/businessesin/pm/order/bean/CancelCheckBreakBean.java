/*
 * Response model for a cancel check: besides what ResultBean carries, it holds one data object
 * whose fields mirror the sample keys back_money, break_money and is_break. Both money values stay
 * strings exactly as sent, so a caller must parse them before doing arithmetic.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class CancelCheckBreakBean extends ResultBean {

    /**
     * data : {"back_money":"12.0","break_money":"2.0","is_break":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested holder for the data object; each getter returns the stored value with no conversion.
     */
    public static class DataBean {
        /**
         * back_money : 12.0
         * break_money : 2.0
         * is_break : 1
         */

        private String back_money;
        private String break_money;
        /**
         * The only numeric field: an instance on which the setter is never called reads 0 here
         * rather than null.
         */
        private int is_break;

        public int getIs_break() {
            return is_break;
        }

        public void setIs_break(int is_break) {
            this.is_break = is_break;
        }

        public String getBreak_money() {
            return break_money;
        }

        public void setBreak_money(String break_money) {
            this.break_money = break_money;
        }

        public String getBack_money() {
            return back_money;
        }

        public void setBack_money(String back_money) {
            this.back_money = back_money;
        }
    }
}
