/*
 * Picks the production or test server base URLs from one static flag. The photo host is the same
 * in both modes.
 */
package com.taldeno.businessesin.config;

/**
 * <pre>
 * 常用配置
 * </pre>
 */

public class ApiConfig {
    //true为正式，false为测试
    public static boolean status = true;

    public static boolean getStatus() {
        return status;
    }


    /**
     * The flag is read on each call, so changing status at runtime affects every later URL lookup.
     */
    public static String getShopDomainUrl(){
        return status ? "https://s.service.example/" : "https://t.s.service.example/";
    }

    public static String getUserDomainUrl(){
        return status ? "https://api.service.example/" : "https://t.api.service.example/";
    }

    public static String getPhotoUrl(){
        return  "https://static.service.example/" ;
    }

}
