package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings so the user can grant permissions; the activity
 * gets onActivityResult with request code 105 on return.
 */
public class PermissionUtil {

    /**
     * Checked in onActivityResult; the settings page returns no result of its own, so permissions
     * have to be checked again there.
     */
    public static final int REQUEST_PERMISSION_SETTING = 105;

    public static void initPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }
}
