/*
 * Connects CouponFragment's two view fields to the views with ids recyclerview_coupon and
 * refreshLayouts in the given root, and clears them again on unbind.
 */
package com.taldeno.businessesin.pm.user.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupon, "field 'mCouponRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets CouponFragment's network callbacks see, through
    // mRefreshLayout == null, that the views are gone.
    target.mCouponRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
