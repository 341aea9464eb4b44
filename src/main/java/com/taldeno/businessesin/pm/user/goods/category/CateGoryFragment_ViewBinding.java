/*
 * Binds CateGoryFragment's RecyclerView field from the inflated view by id and fails if that view
 * is missing or has another type. unbind releases both the field and the target reference.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class CateGoryFragment_ViewBinding implements Unbinder {
  private CateGoryFragment target;

  @UiThread
  public CateGoryFragment_ViewBinding(CateGoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_caegory, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateGoryFragment target = this.target;
    // A second call to unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
