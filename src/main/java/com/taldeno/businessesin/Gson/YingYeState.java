/*
 * Response whose single data object holds business_status, test2, test3, test4 and button, all as
 * strings passed through unchanged. Nothing here interprets the values, so callers compare the
 * text themselves; a missing data object makes getData() return null.
 */
package com.taldeno.businessesin.Gson;

public class YingYeState {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String business_status;
        private String test2;
        private String test3;
        private String test4;
        private String button;

        public String getBusiness_status() {
            return business_status;
        }

        public String getTest2() {
            return test2;
        }

        public String getTest3() {
            return test3;
        }

        public String getTest4() {
            return test4;
        }

        public String getButton() {
            return button;
        }
    }
}
