/*
 * Binds the recycler view and refresh layout of PreCollectionActivity after the base activity
 * binding. On unbind it nulls both fields before the base unbind, so the activity keeps no
 * references to the released views.
 */
package com.taldeno.businessesin.pm.bill.activity.pre;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreCollectionActivity target;

  @UiThread
  public PreCollectionActivity_ViewBinding(PreCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreCollectionActivity_ViewBinding(PreCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_collection_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PreCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
