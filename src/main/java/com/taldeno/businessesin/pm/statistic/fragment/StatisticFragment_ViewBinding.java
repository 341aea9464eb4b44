/*
 * Finds the fragment's seven bound views by id in the given root and writes them into its fields;
 * unbind clears them again. Each lookup throws if the id is missing, and each typed lookup also
 * throws on a view of another type, so the layout must contain all seven.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.widget.ScrollViewPager;

public class StatisticFragment_ViewBinding implements Unbinder {
  private StatisticFragment target;

  @UiThread
  public StatisticFragment_ViewBinding(StatisticFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.activity_header_layout, "field 'rlHeader'", RelativeLayout.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.ritht_recycler, "field 'mRightRecyclerView'", RecyclerView.class);
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.statistic_viewpager, "field 'viewpager'", ScrollViewPager.class);
    // Plain lookup without a type check, matching the field's View type.
    target.statusVIew = Utils.findRequiredView(source, R.id.view_status, "field 'statusVIew'");
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticFragment target = this.target;
    // Bindings can be cleared once; a second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views while the fragment object
    // lives on.
    target.mTitle = null;
    target.rlHeader = null;
    target.mRightRecyclerView = null;
    target.mRecyclerViewLeft = null;
    target.viewpager = null;
    target.statusVIew = null;
    target.ll_right = null;
  }
}
