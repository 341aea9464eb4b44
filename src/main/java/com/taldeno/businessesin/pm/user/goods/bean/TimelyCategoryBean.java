/*
 * Holds a two-level category tree: the ResultBean part plus a list of first-level DataBean
 * entries, each with an int id, a name and a child list of ChildBean entries.
 */
package com.taldeno.businessesin.pm.user.goods.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for the timely-delivery categories (two levels).
 */
public class TimelyCategoryBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the coupon and image beans, these classes are not Serializable.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Second level; null until set, so check it before iterating.
         */
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Has the same id and name pair as TwoItemBean, but is a separate type, so one cannot be
         * passed where the other is expected.
         */
        public static class ChildBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
