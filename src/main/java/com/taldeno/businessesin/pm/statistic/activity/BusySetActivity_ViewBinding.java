/*
 * Looks up the activity's left RecyclerView and pager by id in the given view and stores them in
 * its fields, after the superclass binds its own views; unbind clears them.
 */
package com.taldeno.businessesin.pm.statistic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.taldeno.businessesin.widget.ScrollViewPager;

public class BusySetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusySetActivity target;

  @UiThread
  public BusySetActivity_ViewBinding(BusySetActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusySetActivity_ViewBinding(BusySetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.busy_recyclerview_left, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.busy_viewpager, "field 'mViewPager'", ScrollViewPager.class);
  }

  @Override
  public void unbind() {
    BusySetActivity target = this.target;
    // A second unbind is rejected because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;

    super.unbind();
  }
}
