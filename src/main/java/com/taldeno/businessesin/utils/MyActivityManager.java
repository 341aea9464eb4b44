/*
 * Holds one shared list of activities: each push first drops entries that are already finishing
 * and then appends, and finishAllActivity finishes the rest and empties the list.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens of one flow (top-up, withdraw, password change) so the closing page can
 * finish them all at once.
 */
public class MyActivityManager {
    private static MyActivityManager instance;
    private List<Activity> activities = new ArrayList<>();

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // Uses the iterator's remove because removing from the list inside a for-each loop throws
        // ConcurrentModificationException.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared so no finished activity stays referenced.
        activities.clear();
    }
}
