/*
 * Response holding a list of orders, each with identifiers, a numeric status, creation text,
 * address, contact, total, appointment time and a nested list of goods lines. Reading it means
 * walking data and then goods_list inside each order; either list is null when its key is absent,
 * so each level needs a guard. Every field is filled reflectively from the matching JSON key,
 * because nothing here writes them.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class ServiceOrder {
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
        private String order_id;
        private String order_sn;
        /**
         * The only numeric field of an order; an absent key gives 0, which cannot be told apart
         * from a 0 that was sent.
         */
        private int order_status;
        private String format_created_at;
        private String address;
        private String complete_address;
        private String mobile;
        private String consignee;
        /**
         * Kept as text, so summing totals needs parsing first.
         */
        private String total_amount;
        private String appointment_time;
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getFormat_created_at() {
            return format_created_at;
        }

        public String getAddress() {
            return address;
        }

        public String getComplete_address() {
            return complete_address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Has the same fields as the goods line in ServiceOrderDetails but is a separate class, so
         * values of the two types cannot be used in place of each other.
         */
        public static class GoodsListBean {
            private String thumb;
            private String goods_name;
            private String shop_price;
            private String sku;
            private String goods_num;

            public String getThumb() {
                return thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getSku() {
                return sku;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
