package com.taldeno.businessesin.yunxin.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.taldeno.businessesin.yunxin.reminder.ReminderManager;

/**
 * Reads the IM unread total and passes it to ReminderManager's listeners.
 */
public class UnreadMessageManager {

    /**
     * Pushes the SDK's total unread count to ReminderManager's listeners and also returns it.
     */
    public static int getMessageUnredCount() {
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        ReminderManager.getInstance().updateSessionUnreadNum(unread);
        return unread;
    }
}
