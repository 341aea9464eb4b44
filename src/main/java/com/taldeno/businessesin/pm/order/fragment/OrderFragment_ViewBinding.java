/*
 * Binds OrderFragment's annotated view fields from a root view and clears them again on unbind.
 * The constructor looks up six views by id, casts each to its field type, and keeps the fragment
 * so that unbind can null those same fields; switchmultibutton is not among them. unbind may run
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.taldeno.businessesin.pm.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class OrderFragment_ViewBinding implements Unbinder {

  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.activity_header_layout, "field 'rlHeader'", RelativeLayout.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.ritht_recycler, "field 'mRightRecyclerView'", RecyclerView.class);

    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

  }

  /**
   * A subclass that overrides this must call it so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitle = null;
    target.rlHeader = null;
    target.mRightRecyclerView = null;

    target.statusView = null;
    target.tabLayout = null;


  }
}
