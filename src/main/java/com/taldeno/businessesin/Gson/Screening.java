/*
 * Two-level list response: each DataBean is a named group whose chil list holds id and name pairs.
 * Either list is null when its key is absent, so callers guard both levels before iterating.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class Screening {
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
        private String name;
        private List<ChilBean> chil;

        public String getName() {
            return name;
        }

        public List<ChilBean> getChil() {
            return chil;
        }

        public static class ChilBean {
            /**
             * The id is numeric here, and a missing key leaves it 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
