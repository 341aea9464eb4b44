/*
 * Binds StaffFragment's refresh layout and list view from its inflated view, and clears them again
 * later. The constructor looks up each view by id and throws if a view is absent or of the wrong
 * type. unbind nulls both fields, which is why StaffFragment checks mRefreshLayout for null in
 * late callbacks.
 */
package com.taldeno.businessesin.pm.user.staff.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffFragment_ViewBinding implements Unbinder {
    private StaffFragment target;

    @UiThread
    public StaffFragment_ViewBinding(StaffFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.staff_manage_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffFragment target = this.target;
        // target is cleared on the first unbind, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
