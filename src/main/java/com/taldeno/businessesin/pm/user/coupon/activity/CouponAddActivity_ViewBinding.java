/*
 * Binds CouponAddActivity's annotated fields to views under a root view and routes clicks on six
 * views to its onClick. The constructor finds each view, failing if one is absent or of the wrong
 * type. Each clicked view is kept in a field so unbind can later detach its listener. unbind
 * clears the activity's fields and listeners and then hands on to the base binding.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class CouponAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CouponAddActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View view2131296604;

  private View view2131296603;

  private View view2131296612;

  private View view2131296610;

  private View view2131296399;

  private View view2131296985;

  @UiThread
  public CouponAddActivity_ViewBinding(CouponAddActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAddActivity_ViewBinding(final CouponAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups: a missing view or a wrong type makes these throw, quoting the field name
    // in the message.
    target.mEtDeductFromMoney = Utils.findRequiredViewAsType(source, R.id.et_deduct_from_money, "field 'mEtDeductFromMoney'", EditText.class);
    target.mEtUseOffMoney = Utils.findRequiredViewAsType(source, R.id.et_use_off_money, "field 'mEtUseOffMoney'", EditText.class);
    target.mEtGiveOutNum = Utils.findRequiredViewAsType(source, R.id.et_give_out_num, "field 'mEtGiveOutNum'", EditText.class);
    target.mTvGoodsRange = Utils.findRequiredViewAsType(source, R.id.tv_goods_range, "field 'mTvGoodsRange'", TextView.class);
    // The time fields are both stored on the activity and clickable, so each view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.et_receive_start_time, "field 'mEtReceiveStartTime' and method 'onClick'");
    target.mEtReceiveStartTime = Utils.castView(view, R.id.et_receive_start_time, "field 'mEtReceiveStartTime'", EditText.class);
    view2131296604 = view;
    // The debouncing listener lets one tap through and drops repeats that follow too closely, then
    // calls the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_receive_end_time, "field 'mEtReceiveEndTime' and method 'onClick'");
    target.mEtReceiveEndTime = Utils.castView(view, R.id.et_receive_end_time, "field 'mEtReceiveEndTime'", EditText.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_use_start_time, "field 'mEtUseStartTime' and method 'onClick'");
    target.mEtUseStartTime = Utils.castView(view, R.id.et_use_start_time, "field 'mEtUseStartTime'", EditText.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_use_end_time, "field 'mEtUseEndTime' and method 'onClick'");
    target.mEtUseEndTime = Utils.castView(view, R.id.et_use_end_time, "field 'mEtUseEndTime'", EditText.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The release button and range row are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_goods, "method 'onClick'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDeductFromMoney = null;
    target.mEtUseOffMoney = null;
    target.mEtGiveOutNum = null;
    target.mTvGoodsRange = null;
    target.mEtReceiveStartTime = null;
    target.mEtReceiveEndTime = null;
    target.mEtUseStartTime = null;
    target.mEtUseEndTime = null;

    // With listeners cleared, the views no longer call into the activity after unbind.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;

    // Base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
