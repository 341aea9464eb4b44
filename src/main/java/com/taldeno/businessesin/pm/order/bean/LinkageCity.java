package com.taldeno.businessesin.pm.order.bean;

/**
 * The address picked in AdressLinkageActivity: the codes of its three levels, the joined text
 * and the city code of the map.
 */
public class LinkageCity {

    private String province_code;
    private String city_code;
    private String county_code;
    private String adress;
    /**
     * Not the same as city_code: city_code is the city level of the three codes, and cityCode is
     * the map's city code. No field changes after construction.
     */
    private String cityCode;

    public LinkageCity(String province_code, String city_code, String county_code, String adress, String cityCode) {
        this.province_code = province_code;
        this.city_code = city_code;
        this.county_code = county_code;
        this.adress = adress;
        this.cityCode = cityCode;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCounty_code() {
        return county_code;
    }

    public String getAdress() {
        return adress;
    }

    public String getCityCode() {
        return cityCode;
    }
}
