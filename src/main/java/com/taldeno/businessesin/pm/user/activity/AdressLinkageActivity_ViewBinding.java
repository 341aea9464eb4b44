/*
 * Fills AdressLinkageActivity's list field from the activity's layout and clears it again on
 * unbind.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

/**
 * 城市三级联动
 */

public class AdressLinkageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdressLinkageActivity target;

  @UiThread
  public AdressLinkageActivity_ViewBinding(AdressLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdressLinkageActivity_ViewBinding(AdressLinkageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerViewLinkage = Utils.findRequiredViewAsType(source, R.id.linkage_recyclerview, "field 'mRecyclerViewLinkage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdressLinkageActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLinkage = null;

    super.unbind();
  }
}
