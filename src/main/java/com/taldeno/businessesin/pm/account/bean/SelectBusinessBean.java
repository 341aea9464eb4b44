package com.taldeno.businessesin.pm.account.bean;

import java.io.Serializable;

/**
 * One shop (and store address) a staff account can log in to, from api/v1/shops; select is the
 * picker's own flag.
 */
public class SelectBusinessBean implements Serializable {

    private String shop_id;
    private String shop_name;
    private String addr_id;
    private String addr_street;
    private String shop_logo;
    private boolean select;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getAddr_street() {
        return addr_street;
    }

    public void setAddr_street(String addr_street) {
        this.addr_street = addr_street;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
