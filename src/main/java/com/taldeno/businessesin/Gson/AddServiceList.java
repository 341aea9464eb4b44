/*
 * Gson shape of a reply whose data is a list of entries with id, name and cate_img, and whose code
 * and msg are strings. Gson fills the fields by matching their names to JSON keys, so renaming one
 * breaks the mapping.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class AddServiceList {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cate_img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCate_img() {
            return cate_img;
        }
    }
}
