/*
 * Binds the fragment's refresh layout field to the view with id refreshLayouts when constructed,
 * and sets it back to null on unbind.
 */
package com.taldeno.businessesin.pm.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderItemFragment_ViewBinding implements Unbinder {
    private OrderItemFragment target;

    @UiThread
    public OrderItemFragment_ViewBinding(OrderItemFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a SmartRefreshLayout; the string names the field
        // in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderItemFragment target = this.target;
        // A second unbind throws, because the target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
