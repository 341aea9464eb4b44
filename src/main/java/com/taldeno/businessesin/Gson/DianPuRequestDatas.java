/*
 * Shape of a reply with one data object: a nested shop_info that holds only the shop name, plus
 * nine figures, all read as strings. Gson fills every field by matching its name to a JSON key, so
 * renaming a field stops it from being filled.
 */
package com.taldeno.businessesin.Gson;

public class DianPuRequestDatas {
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
         * shop_info is its own object in the JSON, so getShop_info is null when the key is absent,
         * and getShop_name must only be called after checking for that.
         */
        private ShopInfoBean shop_info;
        /**
         * All nine figures are strings and can be displayed directly; arithmetic on them needs
         * parsing first.
         */
        private String day_price;
        private String order_day;
        private String order_meet;
        private String order_con;
        private String not_handle;
        private String conduct;
        private String complete;
        private String is_show;
        private String not_show;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public String getDay_price() {
            return day_price;
        }

        public String getOrder_day() {
            return order_day;
        }

        public String getOrder_meet() {
            return order_meet;
        }

        public String getOrder_con() {
            return order_con;
        }

        public String getNot_handle() {
            return not_handle;
        }

        public String getConduct() {
            return conduct;
        }

        public String getComplete() {
            return complete;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getNot_show() {
            return not_show;
        }

        public static class ShopInfoBean {
            private String shop_name;

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
