/*
 * Holds the demand categories, each with an id, a name and an image reference, all kept as text
 * exactly as returned.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

public class DemandCategoryBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text here, unlike the int ids in most of the other beans, so compare it with equals, not
         * ==.
         */
        private String id;
        private String name;
        private String cate_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }
    }
}
