package com.taldeno.businessesin.pm.order.bean;

/**
 * One entry of the contact menu: its text and icon.
 */
public class CallPhoneBean {

    private String name;
    /**
     * The resource id of the icon; like the name, it is fixed at construction because there are no
     * setters.
     */
    private int imgeId;

    public CallPhoneBean(String name, int imgeId) {
        this.name = name;
        this.imgeId = imgeId;
    }

    public String getName() {
        return name;
    }

    public int getImgeId() {
        return imgeId;
    }
}
