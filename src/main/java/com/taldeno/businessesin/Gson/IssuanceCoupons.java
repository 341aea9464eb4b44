/*
 * Read-only shape of a response with a code, a message and a list of items, each holding an id,
 * amounts, a range name, an end time, a count and two status fields. No constructor or setter
 * writes any field, so values exist only after a reflective JSON deserializer fills them; absent
 * keys stay null.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class IssuanceCoupons {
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
        private String id;
        private String use_money;
        private String usable_range_name;
        private String money_off;
        private String end_time;
        private String get_number;
        /**
         * The status fields and every amount and count are text, so comparisons and arithmetic
         * need parsing by the caller.
         */
        private String end_time_status;
        private String get_status;

        public String getId() {
            return id;
        }

        public String getUse_money() {
            return use_money;
        }

        public String getUsable_range_name() {
            return usable_range_name;
        }

        public String getMoney_off() {
            return money_off;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGet_number() {
            return get_number;
        }

        public String getEnd_time_status() {
            return end_time_status;
        }

        public String getGet_status() {
            return get_status;
        }
    }
}
