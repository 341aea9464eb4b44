/*
 * Plain holder with the same five text fields as AreaLinkageBean's entries but no ResultBean
 * parent, so rows can be created and filled in code.
 */
package com.taldeno.businessesin.pm.user.bean;

/**
 * One row of the district list in the demand filter (built locally from AreaLinkageBean).
 */
public class AreaAnnexBean {

    private String adcode;
    private String name;
    /**
     * center is one text value and is never split into parts here.
     */
    private String center;
    private String citycode;
    /**
     * level is raw text and is not checked against any fixed set of values.
     */
    private String level;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
