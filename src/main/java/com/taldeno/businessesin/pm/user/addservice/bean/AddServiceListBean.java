/*
 * Holds a list response of add-on service items. The items are Serializable, so a whole list can
 * travel in an intent bundle, which is how DeleteGoodsActivity receives it under
 * "addservice_list".
 */
package com.taldeno.businessesin.pm.user.addservice.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the shop's add-on service items.
 */
public class AddServiceListBean extends ResultBean {

    /**
     * Null until it is set, so callers need to check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One add-on item; num is the local count chosen for the order.
     */
    public static class DataBean implements Serializable {

        /**
         * An int field, so a missing id reads as 0. Every other int here defaults to 0 the same
         * way.
         */
        private int id;
        private int sales;
        private int num;
        private String name;
        /**
         * The price is kept as text, e.g. "12.50", so any arithmetic on it needs parsing first.
         */
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
