/*
 * Wires ServiceScopeActivity's four view fields and its save click to the layout, and clears them
 * on unbind. Each view is required by id, and the save view is also kept so its listener can be
 * removed later.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class ServiceScopeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceScopeActivity target;

  private View viewSave;

  @UiThread
  public ServiceScopeActivity_ViewBinding(ServiceScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceScopeActivity_ViewBinding(final ServiceScopeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mEtServiceScope = Utils.findRequiredViewAsType(source, R.id.et_service_scope, "field 'mEtServiceScope'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    // Debouncing lowers the chance that a quick double tap on save sends two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceScopeActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrompt = null;
    target.mEtServiceScope = null;
    target.mTvSave = null;
    target.mTvUnit = null;

    // Detaching the listener drops its reference to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
