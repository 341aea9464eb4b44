package com.taldeno.businessesin.pm.user.bean;

/**
 * A selectable text row (door time choices): id is the value, text the label, click the mark.
 */
public class StringBean {

    private String id;
    private String text;
    private boolean click;

    /**
     * Leaves id and text null and click false; the three-argument constructor sets all of them.
     */
    public StringBean() {
    }

    public StringBean(String id, String text, boolean click) {
        this.id = id;
        this.text = text;
        this.click = click;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
