/*
 * Links ShopManagerActivity to its inflated views. The constructor puts seven TextViews into the
 * activity's fields and attaches debounced click listeners to six rows, each forwarding the
 * clicked view to the activity's onClick. It keeps the row views so that unbind can remove those
 * listeners and clear every field, after which a second unbind throws. The base class binding runs
 * first and is cleared last.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class ShopManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is null once unbind has run, and the guard in unbind checks for that.
   */
  private ShopManagerActivity target;

  /**
   * The rows are held only so unbind can detach their listeners.
   */
  private View rlShopInfoView;
  private View rlShopStatusView;
  private View rlShopManagerView;
  private View rlServiceScopeView;
  private View llShopServerTimeView;
  private View rlMyAuthenticationView;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    // The base class binds its own fields before this class binds the shop fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.mTvKilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'mTvKilometers'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_business_status = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tv_business_status'", TextView.class);
    target.tv_my_authentication = Utils.findRequiredViewAsType(source, R.id.tv_my_authentication, "field 'tv_my_authentication'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_week = Utils.findRequiredViewAsType(source, R.id.tv_service_week, "field 'tv_service_week'", TextView.class);
    target.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
    // The one local view is reused for each row, and the row is saved in its own field before the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onClick'");
    rlShopInfoView = view;
    // A debouncing listener drops repeat clicks that arrive together, so a double tap opens the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_status, "method 'onClick'");
    rlShopStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_manager, "method 'onClick'");
    rlShopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_scope, "method 'onClick'");
    rlServiceScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_server_time, "method 'onClick'");
    llShopServerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_authentication, "method 'onClick'");
    rlMyAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a later call hits the guard above.
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.mTvKilometers = null;
    target.tv_shop_name = null;
    target.tv_business_status = null;
    target.tv_my_authentication = null;
    target.tv_service_time = null;
    target.tv_service_week = null;
    target.tv_shop_addr = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // activity.
    rlShopInfoView.setOnClickListener(null);
    rlShopInfoView = null;
    rlShopStatusView.setOnClickListener(null);
    rlShopStatusView = null;
    rlShopManagerView.setOnClickListener(null);
    rlShopManagerView = null;
    rlServiceScopeView.setOnClickListener(null);
    rlServiceScopeView = null;
    llShopServerTimeView.setOnClickListener(null);
    llShopServerTimeView = null;
    rlMyAuthenticationView.setOnClickListener(null);
    rlMyAuthenticationView = null;

    // The base class bindings are released last, in the reverse order of binding.
    super.unbind();
  }
}
