/*
 * Pairs a display string with a selection flag; both are set in the constructor and can be changed
 * later, so an entry can be marked selected or cleared.
 */
package com.taldeno.businessesin.pm.order.bean;

public class SelectBean {
    private String str;
    private boolean isSelcet;

    public SelectBean(String str, boolean isSelcet) {
        this.str = str;
        this.isSelcet = isSelcet;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isSelcet() {
        return isSelcet;
    }

    public void setSelcet(boolean selcet) {
        isSelcet = selcet;
    }
}
