/*
 * Creates a RecentContactsFragment, hooks its unread-count callback to ReminderManager and puts
 * the fragment into the given container.
 */
package com.taldeno.businessesin.yunxin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.taldeno.businessesin.yunxin.reminder.ReminderManager;

/**
 * Puts the IM recent-contacts list into a container of the activity; its unread total goes to
 * ReminderManager (the IM tab badge).
 */
public class YxFragmentHelper {

    /**
     * The activity must be a FragmentActivity or the cast throws. replace removes any fragment
     * already in the container.
     */
    public static void addMessageFragment(Activity activity, int containerId) {
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing, but the change can be lost if that saved state is restored.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Each change in the fragment's unread total is forwarded to every callback
                // registered with ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }
        });
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
