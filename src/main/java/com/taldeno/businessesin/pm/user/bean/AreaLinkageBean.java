/*
 * Holds the districts for the demand filter. Each district has an administrative code, a name, a
 * center, a city code and a level, all as text exactly as returned. AreaAnnexBean repeats these
 * five fields, so both field lists need to change together if rows are copied from one type to the
 * other.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for the districts offered by the demand list's "附近" filter.
 */
public class AreaLinkageBean extends ResultBean {

    /**
     * Null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * adcode and citycode are separate codes kept as text, so leading zeros survive.
         */
        private String adcode;
        private String name;
        private String center;
        private String citycode;
        private String level;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
