/*
 * Holds the timely-delivery qualification as three ints across two levels: verify_status and
 * fast_status on data, and status inside progress. Each value is read on its own, and nothing here
 * ties one to another.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Response wrapper for the timely-delivery qualification: verify_status 1 = shop verified,
 * fast_status 1 = applied, progress.status 1 = approved.
 */
public class TimelyProgressBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int fields start at 0 on a new object, so 0 is also what an unset field reads.
         */
        private int verify_status;
        private int fast_status;
        /**
         * A reference, unlike the ints, so it is null until set. Check it before calling
         * getProgress().getStatus().
         */
        private ProgressBean progress;

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public int getFast_status() {
            return fast_status;
        }

        public void setFast_status(int fast_status) {
            this.fast_status = fast_status;
        }

        public ProgressBean getProgress() {
            return progress;
        }

        public void setProgress(ProgressBean progress) {
            this.progress = progress;
        }

        public static class ProgressBean {

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
