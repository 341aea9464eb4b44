/*
 * Holds one picked place as a fixed value: the constructor sets all seven fields and there are no
 * setters, so an instance never changes after it is built. Because it is Serializable, it can be
 * put into a Bundle or an Intent extra.
 */
package com.taldeno.businessesin.amap;

import java.io.Serializable;

/**
 * A place picked on the map (AMapActivity): name, street, city, codes and position.
 */
public class AddressBean implements Serializable {

    private String title;
    private String snippet;
    private String cityName;
    private String cityCode;
    private String adCode;
    /**
     * The constructor takes longitude before latitude. Both are double, so a call that swaps the
     * two still compiles and silently moves the point.
     */
    private double longitude;
    private double latitude;

    public AddressBean(String title, String snippet, String cityName, String cityCode, String adCode, double longitude, double latitude) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
