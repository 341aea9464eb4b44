// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the view shown
// below the content while loading more, or when there is no more data.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Called when a load-more starts (true) and ends (false). */
    void onLoading(boolean loading);

    /** Whether the list has no more data to load. */
    void setNoMoreData(boolean noMoreData);
}
