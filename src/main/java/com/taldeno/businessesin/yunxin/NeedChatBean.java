/*
 * Plain serializable value holder for a need shown as a chat card. All four values are strings
 * with no checks, so the price keeps whatever text it was given.
 */
package com.taldeno.businessesin.yunxin;

import java.io.Serializable;

/**
 * A customer's need as a chat card: id, first picture, note and price.
 */
public class NeedChatBean implements Serializable {

    private String id;
    private String image_url;
    private String note;
    /**
     * Kept as text, so no number parsing or rounding happens here.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
