package com.taldeno.businessesin.yunxin.reminder;

/**
 * Unread message count handed to the unread-count listeners.
 */
public class ReminderItem {

    /**
     * Count as last set; ReminderManager reuses one instance for every update.
     */
    private int unread;

    public ReminderItem(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
