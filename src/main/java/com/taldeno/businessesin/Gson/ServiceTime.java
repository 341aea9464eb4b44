/*
 * List response of entries, each with a text label in its own data field and an info list of named
 * slots. is_busy is an int flag for each slot, and an absent key reads as 0.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class ServiceTime {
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
        /**
         * Has the same name, data, as the outer list field, so getData() on the outer class and
         * getData() on DataBean return different types.
         */
        private String data;
        private List<InfoBean> info;

        public String getData() {
            return data;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private String name;
            private int is_busy;

            public String getName() {
                return name;
            }

            public int getIs_busy() {
                return is_busy;
            }
        }
    }
}
