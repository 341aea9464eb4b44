package com.taldeno.businessesin.pm.user.goods.bean;

/**
 * One pricing way of the fee editor: id "ordinary" or "price", name the label.
 */
public class FeeWayBean {

    private String id;
    private String name;

    /**
     * Nothing here checks the id; any string is accepted, and name is only display text.
     */
    public FeeWayBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
