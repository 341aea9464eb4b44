/*
 * Response holding one order in detail, not a list. It carries lon/lat text, address and contact,
 * order number, times, total, a user note, after-sale fields, a coupon price, a nested user_info
 * object and a goods list. The nested object and the list are null when their keys are absent.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class ServiceOrderDetails {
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
         * Coordinates arrive as strings; using them on a map needs Double.parseDouble, which
         * throws on null or non-numeric text.
         */
        private String lon;
        private String lat;
        private String address;
        private String complete_address;
        private String consignee;
        private String mobile;
        private String order_sn;
        private String format_created_at;
        private String total_amount;
        private String appointment_time;
        private String user_note;
        private String aftersale_info;
        private String aftersale_price;
        /**
         * The only double among otherwise textual money fields, so a missing key reads as 0.0
         * rather than null.
         */
        private double coupon_price;
        /**
         * Null when the response has no user_info key, so getUser_info().getYunxin_accid() needs a
         * null check first.
         */
        private UserInfoBean user_info;
        private List<GoodsListBean> goods_list;

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public String getAddress() {
            return address;
        }

        public String getComplete_address() {
            return complete_address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getFormat_created_at() {
            return format_created_at;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public String getUser_note() {
            return user_note;
        }

        public String getAftersale_info() {
            return aftersale_info;
        }

        public String getAftersale_price() {
            return aftersale_price;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class UserInfoBean {
            private String yunxin_accid;

            public String getYunxin_accid() {
                return yunxin_accid;
            }
        }

        /**
         * Matches ServiceOrder's goods line field for field; sku and goods_num are also text.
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
