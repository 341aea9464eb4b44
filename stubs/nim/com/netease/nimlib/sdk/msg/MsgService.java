// Stand-in for the NetEase IM SDK's MsgService. No chat service: there are no messages, so the
// unread count of the empty local state is 0.
package com.netease.nimlib.sdk.msg;

public class MsgService {

    public int getTotalUnreadCount() {
        // Always 0 here; the SDK sums the unread counts of recent contacts.
        return 0;
    }
}
