/*
 * Holds one response: the inherited ResultBean part plus a list of image entries, each an
 * image_url and image_key pair stored as Strings.
 */
package com.taldeno.businessesin.pm.user.goods.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the platform's images of one category.
 */
public class PhotoGellaryBean extends ResultBean {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, or null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so an entry can be put into an Intent or Bundle.
     */
    public static class DataBean implements Serializable {

        private String image_url;
        private String image_key;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_key() {
            return image_key;
        }

        public void setImage_key(String image_key) {
            this.image_key = image_key;
        }
    }
}
