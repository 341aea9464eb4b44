/*
 * Gson shape of one goods' details: data is a single object rather than a list. With no
 * annotations or setters, each field name must match its JSON key, and a key missing from the
 * reply leaves that field at its default.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class CommodityDetails {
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
        /**
         * is_show and is_pro are primitives, so when their keys are absent they read as 0.
         */
        private int is_show;
        private String thumb;
        private String name;
        /**
         * create_at is a boxed Integer, so an absent or null value stays null rather than 0, and
         * unboxing it into an int then throws.
         */
        private Integer create_at;
        /**
         * Counts, prices, stock and quantity limits are strings; code that needs numbers must
         * parse them first.
         */
        private String browse;
        private String sales;
        private String original_price;
        private String current_price;
        private String cname1;
        private String cname2;
        private String sort;
        private String door_time;
        private String door_price;
        private String keywords;
        private String stock;
        private int is_pro;
        private String min_num;
        private String max_num;
        private String description;
        /**
         * Holds image entries as strings; it is null when the key is absent and empty when the
         * JSON array is empty.
         */
        private List<String> images;

        public int getIs_show() {
            return is_show;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public Integer getCreate_at() {
            return create_at;
        }

        public String getBrowse() {
            return browse;
        }

        public String getSales() {
            return sales;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getCname1() {
            return cname1;
        }

        public String getCname2() {
            return cname2;
        }

        public String getSort() {
            return sort;
        }

        public String getDoor_time() {
            return door_time;
        }

        public String getDoor_price() {
            return door_price;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getStock() {
            return stock;
        }

        public int getIs_pro() {
            return is_pro;
        }

        public String getMin_num() {
            return min_num;
        }

        public String getMax_num() {
            return max_num;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
