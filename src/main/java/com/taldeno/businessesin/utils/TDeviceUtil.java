package com.taldeno.businessesin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the device's apps.
 */
public class TDeviceUtil {

    /**
     * This app's version name, e.g. "1.0.0" ("" if unknown).
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null; returning "" keeps callers free of null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the app with the given package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
