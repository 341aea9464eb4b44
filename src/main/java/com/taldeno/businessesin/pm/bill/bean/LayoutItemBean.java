/*
 * Holds one title and content pair for display, with an optional text color and a clicked flag.
 */
package com.taldeno.businessesin.pm.bill.bean;

public class LayoutItemBean {
    private String title;
    private String contenxt;
    /**
     * False after either constructor; it changes only through setClick.
     */
    private boolean isClick = false;
    /**
     * Left at 0 by the two-argument constructor, so a reader cannot tell an unset color from a
     * color value of 0.
     */
    private int text_color;

    public LayoutItemBean(String title, String contenxt) {
        this.title = title;
        this.contenxt = contenxt;
    }

    public LayoutItemBean(String title, String contenxt, int text_color) {
        this.title = title;
        this.contenxt = contenxt;
        this.text_color = text_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContenxt() {
        return contenxt;
    }

    public void setContenxt(String contenxt) {
        this.contenxt = contenxt;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getText_color() {
        return text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }
}
