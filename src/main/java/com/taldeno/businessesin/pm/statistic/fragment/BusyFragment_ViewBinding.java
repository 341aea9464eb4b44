/*
 * On construction, ties BusyFragment's mRecyclerView to the view with id recyclerview inside the
 * given root. On unbind, it clears the field and drops the fragment.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class BusyFragment_ViewBinding implements Unbinder {
  private BusyFragment target;

  @UiThread
  public BusyFragment_ViewBinding(BusyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusyFragment target = this.target;
    // Unbind may run only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
