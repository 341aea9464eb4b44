/*
 * Each public method builds a map app's route URI from the destination's latitude, longitude and
 * name, and hands it to open, which fires an ACTION_VIEW intent.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a driving route to a place in an installed map app (Baidu, AMap or Tencent), through the
 * URI each app accepts.
 */
public class PlantPathUtil {

    /**
     * Names go through Uri.encode so characters like & or | in them cannot split the query.
     */
    public static void openBaiduMap(Context context, double lat, double lon, String location) {
        open(context, "baidumap://map/direction?destination=name:" + Uri.encode(location)
                + "|latlng:" + lat + "," + lon + "&coord_type=gcj02&mode=driving");
    }

    public static void openGaodeMap(Context context, double lat, double lon, String location) {
        open(context, "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(location) + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, double lat, double lon, String location) {
        open(context, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(location)
                + "&tocoord=" + lat + "," + lon + "&referer=" + Uri.encode(context.getPackageName()));
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no installed app handles the scheme, startActivity throws ActivityNotFoundException;
        // TDeviceUtil.isAvilible can check the package first.
        context.startActivity(intent);
    }
}
