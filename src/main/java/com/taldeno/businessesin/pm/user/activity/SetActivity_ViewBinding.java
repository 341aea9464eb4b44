/*
 * Binds SetActivity's seven fields and six click targets on top of BaseActivity_ViewBinding, which
 * binds the base class's views. Two of the clickable views are also stored in fields. The other
 * four rows are looked up only to attach a listener that forwards to onClick. Every clickable view
 * is also held in a field of this class so that unbind can remove its listener. unbind clears
 * these bindings first and then calls the base unbind.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

/**
 * 设置UI
 */
public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetActivity target;

  private View view2131297456;

  private View view2131297354;

  private View view2131297454;

  private View view2131297455;

  private View view2131297062;

  private View view2131297453;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has the wrong type.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.set_tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.set_tv_version, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_rl_pay_password, "field 'mRlPayPassword' and method 'onClick'");
    target.mRlPayPassword = Utils.castView(view, R.id.set_rl_pay_password, "field 'mRlPayPassword'", RelativeLayout.class);
    // The view is kept here so that unbind can remove its listener after the activity's field has
    // been nulled.
    view2131297456 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPayTiltle = Utils.findRequiredViewAsType(source, R.id.set_tv_pay_title, "field 'mTvPayTiltle'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.set_tv_pay, "field 'mTvPay'", TextView.class);
    target.mtv_test_mark = Utils.findRequiredViewAsType(source, R.id.tv_test_mark, "field 'mtv_test_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ceshi, "field 'mRlCeShi' and method 'onClick'");
    target.mRlCeShi = Utils.castView(view, R.id.rl_ceshi, "field 'mRlCeShi'", RelativeLayout.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field in the activity, so the lookup only serves to attach the listener, and
    // the error text names just the method.
    view = Utils.findRequiredView(source, R.id.set_rl_clear_cache, "method 'onClick'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_edit_password, "method 'onClick'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_btn, "method 'onClick'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_about, "method 'onClick'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Clearing target before the cleanup makes a second call fail here rather than null everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCacheSize = null;
    target.mTvVersionName = null;
    target.mRlPayPassword = null;
    target.mTvPayTiltle = null;
    target.mTvPay = null;
    target.mtv_test_mark = null;
    target.mRlCeShi = null;

    // Removing each listener frees the anonymous classes that refer to the activity.
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;

    // The base unbind runs last, after this class has finished clearing its own bindings.
    super.unbind();
  }
}
