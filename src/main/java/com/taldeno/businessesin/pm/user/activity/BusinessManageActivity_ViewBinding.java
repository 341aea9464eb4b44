/*
 * Connects BusinessManageActivity's four view fields to its layout, and sends clicks on the manage
 * button through a debounced listener to the activity's onClick. The button is looked up once
 * because it is both a field and the click source. Its view is kept so unbind can detach the
 * listener after clearing the fields. unbind throws if the bindings were already cleared.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class BusinessManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessManageActivity target;

  private View viewBtnBusinessManage;

  @UiThread
  public BusinessManageActivity_ViewBinding(BusinessManageActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessManageActivity_ViewBinding(final BusinessManageActivity target, View source) {
    // Base bindings are made before this screen's.
    super(target, source);

    this.target = target;

    View view;
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_business_manage_status, "field 'mImageStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_manage_status, "field 'mTvStatus'", TextView.class);
    target.mTvDepict = Utils.findRequiredViewAsType(source, R.id.tv_business_manage_depict, "field 'mTvDepict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_business_manage, "field 'mBtnManage' and method 'onClick'");
    target.mBtnManage = Utils.castView(view, R.id.btn_business_manage, "field 'mBtnManage'", Button.class);
    viewBtnBusinessManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageStatus = null;
    target.mTvStatus = null;
    target.mTvDepict = null;
    target.mBtnManage = null;

    // Dropping the listener stops the button from keeping the activity reachable.
    viewBtnBusinessManage.setOnClickListener(null);
    viewBtnBusinessManage = null;

    super.unbind();
  }
}
