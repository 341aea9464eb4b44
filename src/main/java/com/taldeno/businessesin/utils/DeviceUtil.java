package com.taldeno.businessesin.utils;

import com.taldeno.businessesin.main.AppApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * Device ids sent to the server.
 */
public class DeviceUtil {

    /**
     * The JPush registration id of this device (sent at login as device_id).
     */
    public static String getJpushRegistId() {
        // Read from JPush on every call through the application context, so any caller can use it.
        return JPushInterface.getRegistrationID(AppApplication.getContext());
    }
}
