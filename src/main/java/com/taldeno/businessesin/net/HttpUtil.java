package com.taldeno.businessesin.net;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

public class HttpUtil {
    /**
     * 发送的get请求
     * @param url 地址
     * @param tag tag
     * @param params 参数
     * @param callback 响应的接口
     */
    public static void get(String url, String tag, Map<String, String> params,StringCallback callback) {
        OkGo.get(url)
                .tag(tag)
                .cacheKey("cacheGetKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.NO_CACHE)      //缓存模式
                .connTimeOut(5 * 1000)              //请求超时时间
                .params(params)
                .execute(callback);
    }

    /**
     * 发送的post请求
     * @param url 地址
     * @param tag tag
     * @param params 参数
     * @param callback 响应的接口
     */
    public static void post(String url, String tag, Map<String, String> params,StringCallback callback) {
        // Same settings as get, but the params map is sent in the POST body.
        OkGo.post(url)
                .tag(tag)
                .cacheKey("cachePostKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.NO_CACHE)      //缓存模式
                .connTimeOut(5 * 1000)              //请求超时时间
                .params(params)
                .execute(callback);
    }

    /**
     * 以multipart方式发送的post请求
     * @param url 地址
     * @param tag tag
     * @param httpParams 参数
     * @param callback 响应的接口
     */
    public static void uploadFile(String url, String tag, HttpParams httpParams, StringCallback callback){
        Log.d("avatar_url",url);
        Log.d("params",httpParams.toString());
        OkGo.post(url)
                .isMultipart(true)
                .tag(tag)
                .cacheKey("cachePostKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.NO_CACHE)      //缓存模式
                .connTimeOut(5 * 1000)              //请求超时时间
                .params(httpParams)
                .execute(callback);
    }
}
