/*
 * Plain holder for one grid cell with text fields for an id, a caption and an image. It has no
 * ResultBean parent, so cells can be made in code.
 */
package com.taldeno.businessesin.pm.user.bean;

/**
 * One cell of the demand category grid (built locally from DemandCategoryBean).
 */
public class ClassAnnexBean {

    /**
     * Text, matching DemandCategoryBean's text id, so the value copies over without conversion.
     */
    private String id;
    private String texts;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTexts() {
        return texts;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
