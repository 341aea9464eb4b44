/*
 * Lazily created single instance holding one shared ReminderItem. updateSessionUnreadNum stores
 * the new total in that item and hands the same item to each registered callback.
 */
package com.taldeno.businessesin.yunxin.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered listeners (the IM tab badge) the total of unread messages.
 */
public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static ReminderManager instance;
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();
    /**
     * The same object goes to every callback on every update, so a callback should read the count
     * during the call rather than keep the item.
     */
    private final ReminderItem item = new ReminderItem(0);

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        item.setUnread(unreadNum);
        // Iterates over a copy so a callback can unregister itself during dispatch without a
        // ConcurrentModificationException.
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        // Registering the same callback twice keeps one entry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }
}
