/*
 * Holds one day's scheduled orders as they arrive in a response: a data list of orders, each with
 * an id, an address, a total price, a service time, a main status and a list of goods described by
 * thumbnail and name. Every value is kept as a String, so callers must parse prices, times or
 * statuses themselves, because nothing here converts or checks them.
 */
package com.taldeno.businessesin.pm.statistic.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * The orders scheduled on one day.
 */
public class SchedulingBean extends ResultBean {

    /**
     * Stays null until setData is called, so readers must handle a missing list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_id;
        private String address;
        private String total_price;
        private String service_time;
        private String main_status;
        /**
         * Each order's goods use the GoodsBean type declared beside DataBean, not inside it.
         */
        private List<GoodsBean> goods;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getMain_status() {
            return main_status;
        }

        public void setMain_status(String main_status) {
            this.main_status = main_status;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }
    }

    /**
     * Only the thumbnail and name of a goods item are kept for the schedule rows.
     */
    public static class GoodsBean {
        private String thumb;
        private String name;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
