/*
 * Page of goods as RemovedShelfFragment reads it: code, msg and a list of entries with id, show
 * flag, thumbnail, name, creation label, counts and prices.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class ForSaleRemovedShelf {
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
         * id is an int; RemovedShelfFragment turns it into a string both for the details extra and
         * for the goods_id parameter.
         */
        private int id;
        private int is_show;
        private String thumb;
        private String name;
        /**
         * create_at_name is a string here, unlike the Integer create_at in CommodityDetails.
         */
        private String create_at_name;
        private String browse;
        private String sales;
        private String original_price;
        private String current_price;

        public int getId() {
            return id;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getCreate_at_name() {
            return create_at_name;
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
    }
}
