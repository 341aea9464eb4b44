/*
 * Serializable value holder for a goods card in a chat. All five values are plain strings with no
 * checks, so the price is whatever text was set.
 */
package com.taldeno.businessesin.yunxin.extension;

import java.io.Serializable;

/**
 * A goods card sent in a chat: picture, goods id, title, subtitle and price text.
 */
public class GoodsAttachment implements Serializable {

    private String imageUrl;
    /**
     * Stored as text, so no numeric format for the id is assumed or checked.
     */
    private String goods_id;
    private String title;
    private String subtitle;
    private String price;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
