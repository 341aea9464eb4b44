/*
 * Applies a shared look and behaviour to SmartRefreshLayout lists: a Material-style refresh header
 * without the bezier wave, plus, in the full version, a classic load-more footer.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RefreshUtils {

    public static void setStyle(Context context, SmartRefreshLayout refreshLayout) {
        // Touches on the content are blocked while a load is running, and overscroll drag and
        // bounce are enabled.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more is turned off while the content does not fill the layout, so short lists only
        // allow pull-to-refresh.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }


    /**
     * Lighter version for pull-to-refresh only: it sets the same header and leaves the footer and
     * other options unchanged.
     */
    public static void setLayoutStyle(Context context, SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
    }
}
