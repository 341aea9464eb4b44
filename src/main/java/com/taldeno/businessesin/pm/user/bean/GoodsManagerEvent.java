package com.taldeno.businessesin.pm.user.bean;

/**
 * Payload of event 14003: the goods list filter chosen in GoodsManagerActivity. show "1" on
 * shelf, "0" off shelf, "2" in review; type and sort are sent to the list request as they are.
 */
public class GoodsManagerEvent {

    private String type;
    private String show;
    private String sort;

    /**
     * The only constructor, so every event carries all three values; any of them may be null.
     */
    public GoodsManagerEvent(String type, String show, String sort) {
        this.type = type;
        this.show = show;
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters change this instance in place, so any other holder of the same event sees the
     * change.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
