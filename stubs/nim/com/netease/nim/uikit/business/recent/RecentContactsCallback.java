// Stand-in for the NetEase IM UI kit's RecentContactsCallback: what the recent-contacts list
// reports to its host.
package com.netease.nim.uikit.business.recent;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);
}
