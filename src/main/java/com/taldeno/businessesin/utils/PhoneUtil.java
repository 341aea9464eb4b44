package com.taldeno.businessesin.utils;

import android.content.Intent;
import android.net.Uri;

import com.taldeno.businessesin.main.AppApplication;

/**
 * Phone helpers: open the dialer with a number, mask the middle of a mobile number.
 */
public class PhoneUtil {

    public static void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getContext().startActivity(intent);
    }

    /**
     * 13812345678 -> 138****5678; other texts stay as they are.
     */
    public static String hidePhoneStr(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first 3 and the last 4 digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
