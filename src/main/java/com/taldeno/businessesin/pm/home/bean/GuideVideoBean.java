package com.taldeno.businessesin.pm.home.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * The operation guide video (api/v1/help/video): its title and address.
 */
public class GuideVideoBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
