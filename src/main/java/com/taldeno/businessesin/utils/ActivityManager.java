package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes itself), for finishing others,
 * leaving the app and finding the activity on top.
 */
public class ActivityManager {

    /**
     * Order of addActivity calls; the last element is the top.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityManager instance;

    private ActivityManager() {
    }

    /**
     * Created on first call.
     */
    public static ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Whether the given activity is the one on top, so it is the one the user sees.
     */
    public boolean isForeground(Activity activity) {
        // A finishing activity never counts as foreground, even while still on top.
        return activity != null && !activity.isFinishing() && activity == currentActivity();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish() for an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public void finishOthersActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from activityStack. Removing while
        // iterating the live stack would throw ConcurrentModificationException.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            // Exact class match: subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            finishActivity(activity);
        }
        // Drops anything the loop did not remove.
        activityStack.clear();
    }

    /**
     * Leaves the app: finishes all activities.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
