/*
 * A subclass passes requestPermissions the permissions it needs and a callback. Only the missing
 * permissions are requested, and the answer comes back through onRequestPermissionsResult to the
 * single stored callback, which is not cleared afterwards.
 */
package com.taldeno.businessesin.UploadHeadportrait;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that take a photo or pick one: asks for the given permissions and reports
 * granted() when all are held, denied() otherwise.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 0x41 (65) tags this class's requests, so results of other permission requests pass through
     * untouched.
     */
    private static final int REQUEST_PERMISSIONS = 0x41;
    private RequestPermissionCallBack mRequestPermissionCallBack;

    public void requestPermissions(Activity activity, String[] permissions, RequestPermissionCallBack callBack) {
        // There is one callback slot, so a second request made before the first answer replaces
        // the earlier callback.
        mRequestPermissionCallBack = callBack;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When every permission is already held, granted() runs at once inside this call and no
        // dialog is shown.
        if (needed.isEmpty()) {
            callBack.granted();
        } else {
            // The answer is delivered to onRequestPermissionsResult of the activity passed in, so
            // that argument is expected to be this activity.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || mRequestPermissionCallBack == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied; results
        // such as [GRANTED, DENIED] also give denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mRequestPermissionCallBack.granted();
        } else {
            mRequestPermissionCallBack.denied();
        }
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
