/*
 * Binds a StaffInfoActivity's views. The constructor looks up each required view by id in the
 * source view and stores it in the activity's fields. It also routes clicks on the pay-password
 * row to the activity's onClick. unbind undoes this in reverse: it clears the target reference
 * first, then nulls the fields and removes the click listener, and only then lets the base binding
 * release its own views.
 */
package com.taldeno.businessesin.pm.user.staff.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.taldeno.businessesin.widget.StarBarView;

public class StaffInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaffInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View rlPayPasswordView;

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    // With no source given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
    // The base binding binds the views shared by every BaseActivity before this class binds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails immediately if the layout lacks the id or the view has another
    // type, so the layout and these fields must stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_staff_no = Utils.findRequiredViewAsType(source, R.id.tv_staff_no, "field 'tv_staff_no'", TextView.class);
    target.et_staff_description = Utils.findRequiredViewAsType(source, R.id.et_staff_description, "field 'et_staff_description'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_service_week = Utils.findRequiredViewAsType(source, R.id.tv_service_week, "field 'tv_service_week'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_pass_word_title = Utils.findRequiredViewAsType(source, R.id.tv_pass_word_title, "field 'tv_pass_word_title'", TextView.class);
    target.starbar_shop_rate = Utils.findRequiredViewAsType(source, R.id.starbar_shop_rate, "field 'starbar_shop_rate'", StarBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_pay_password, "method 'onClick'");
    rlPayPasswordView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffInfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_staff_no = null;
    target.et_staff_description = null;
    target.iv_logo = null;
    target.tv_shop_name = null;
    target.tv_service_week = null;
    target.tv_service_time = null;
    target.tv_pass_word_title = null;
    target.starbar_shop_rate = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    rlPayPasswordView.setOnClickListener(null);
    rlPayPasswordView = null;

    super.unbind();
  }
}
