/*
 * Holds a two-level tree. Each second-level entry has only a name and a list of third-level
 * children, and each child carries its own id, its parent's id and a name. The second-level
 * entries carry no id here, so a child's parent_id is the only link back to a category.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for the second-level categories of one first-level category, each with its
 * third-level children.
 */
public class CateGoryHomeBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Null unless the response included children, so check it before iterating.
         */
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }

    public static class ChildrenBean {

        private int id;
        /**
         * Defaults to 0 when absent, which reads the same as a real parent id of 0.
         */
        private int parent_id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
