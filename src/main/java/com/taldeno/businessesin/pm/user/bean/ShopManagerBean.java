/*
 * Pairs an int imgscore with a content string, both set in the constructor and replaceable through
 * setters.
 */
package com.taldeno.businessesin.pm.user.bean;

public class ShopManagerBean {
    private int imgscore;
    private String content;

    /**
     * There is no no-argument constructor, so every instance needs both values up front.
     */
    public ShopManagerBean(int imgscore, String content) {
        this.imgscore = imgscore;
        this.content = content;
    }

    public int getImgscore() {
        return imgscore;
    }

    public void setImgscore(int imgscore) {
        this.imgscore = imgscore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
