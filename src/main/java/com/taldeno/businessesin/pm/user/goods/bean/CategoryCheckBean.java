/*
 * Response model that extends ResultBean with a data payload holding an int verification flag and
 * two strings, an info text and a URL, for a category's certificate check.
 */
package com.taldeno.businessesin.pm.user.goods.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class CategoryCheckBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Until the setters run, cert_verify defaults to 0 and the two strings default to null.
     */
    public static class DataBean {

        private int cert_verify;
        private String cert_info;
        private String cert_url;

        public int getCert_verify() {
            return cert_verify;
        }

        public void setCert_verify(int cert_verify) {
            this.cert_verify = cert_verify;
        }

        public String getCert_info() {
            return cert_info;
        }

        public void setCert_info(String cert_info) {
            this.cert_info = cert_info;
        }
        public String getCert_url() {
            return cert_url;
        }

        public void setCert_url(String cert_url) {
            this.cert_url = cert_url;
        }
    }
}
