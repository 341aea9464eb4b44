/*
 * Holds the services added to an order: a list of entries, each with its text and its price, plus
 * a total_price for the whole list. Both prices stay strings, and nothing here sums or checks
 * them. The outer class and AddedBean are both Serializable, so the whole object can go into an
 * intent.
 */
package com.taldeno.businessesin.pm.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The services added to an order and their sum; passed whole to OrderAddServiceActivity.
 */
public class AddedServiceBean implements Serializable {

    private String total_price;
    private List<AddedBean> added;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public List<AddedBean> getAdded() {
        return added;
    }

    public void setAdded(List<AddedBean> added) {
        this.added = added;
    }

    /**
     * This must be Serializable too, because serializing the outer bean writes each element of
     * added and would fail on a non-serializable one.
     */
    public static class AddedBean implements Serializable {
        private String added;
        private String total_price;

        public String getAdded() {
            return added;
        }

        public void setAdded(String added) {
            this.added = added;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
