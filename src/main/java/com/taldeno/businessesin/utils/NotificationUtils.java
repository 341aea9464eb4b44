/*
 * Checks whether the app may post notifications; if so it clears the push notice at once,
 * otherwise it shows a dialog whose positive button opens this app's system settings page. The
 * notice is cleared on dismissal, so it goes away whichever button is pressed or if the dialog is
 * cancelled.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Home notice "push": when the app's notifications are off, asks the user to turn them on in
 * the system settings. Either way the notice is cleared from HomeNoticeManager when done.
 */
public class NotificationUtils {

    public static void setNotification(final Context context) {
        // With notifications already on, no dialog is built and the method returns here.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_PUSH);
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("开启通知")
                .content("开启通知后，新订单和售后消息会第一时间提醒您")
                .positiveText("去开启")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app's own details
                        // page.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    // Dismissal follows either button and a cancel, so this one listener covers
                    // every way the dialog closes.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_PUSH);
                    }
                })
                .build();
        dialog.show();
    }
}
