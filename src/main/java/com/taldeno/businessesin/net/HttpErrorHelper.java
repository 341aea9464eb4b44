package com.taldeno.businessesin.net;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a failed request's exception into the message the user sees.
 */
public class HttpErrorHelper {

    public static String validateError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return "服务器繁忙，请稍后再试";
    }
}
