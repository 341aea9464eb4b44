/*
 * Looks up the fragment's recycler view and refresh layout by id in the given root view and stores
 * them in its fields; unbind sets them back to null.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchedulingFragment_ViewBinding implements Unbinder {
  private SchedulingFragment target;

  @UiThread
  public SchedulingFragment_ViewBinding(SchedulingFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or of another type, so the layout must hold both ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
