/*
 * Holds the result of a shop profile edit: an int status and an examine holder with the int id of
 * that review.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Response wrapper for a shop profile edit; status 0 = sent to review (examine is the review).
 */
public class ShopInfromationUpdateBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As an int it starts at 0 on a new object, so an unset status cannot be told apart from a
         * real 0.
         */
        private int status;
        /**
         * A reference, so it stays null unless set; check it before calling getId.
         */
        private ExamineBean examine;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ExamineBean getExamine() {
            return examine;
        }

        public void setExamine(ExamineBean examine) {
            this.examine = examine;
        }

        public static class ExamineBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
