/*
 * Looks up AboutActivity's four display views and fills its fields, then routes clicks on four
 * other views to its onClick through debouncing listeners. unbind reverses this: it clears the
 * fields, detaches the listeners and then lets the base binding release its own views. The
 * constructor that takes only the activity uses the window's decor view as the place to search, so
 * the layout must already be set.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

/**
 * 关于界面
 */

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null there, which marks the binding as
   * released.
   */
  private AboutActivity target;

  /**
   * Each clicked view is kept in its own field so unbind can remove the listener it was given.
   */
  private View view7f080394;

  private View view7f080393;

  private View view7f0803f5;

  private View view7f0804b7;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is a required one, so a missing id or a view of another type fails here at bind
    // time instead of leaving a null field for initView to hit.
    target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'mTvCopyRight'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvVersion'", TextView.class);
    target.mTvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'mTvCheckVersion'", TextView.class);
    target.mllCheckVersion = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'mllCheckVersion'", LinearLayout.class);
    // The local view is reused for each clickable id; only the stored field keeps the reference
    // past this step.
    view = Utils.findRequiredView(source, R.id.rl_about_introduction, "method 'onClick'");
    view7f080394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_share, "method 'onClick'");
    view7f080393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_version, "method 'onClick'");
    view7f0804b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_service_agreen, "method 'onClick'");
    view7f0803f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCopyRight = null;
    target.mTvVersion = null;
    target.mTvCheckVersion = null;
    target.mllCheckVersion = null;

    // Listeners are set to null before the references are dropped, so the views no longer hold the
    // activity through their listeners.
    view7f080394.setOnClickListener(null);
    view7f080394 = null;
    view7f080393.setOnClickListener(null);
    view7f080393 = null;
    view7f0804b7.setOnClickListener(null);
    view7f0804b7 = null;
    view7f0803f5.setOnClickListener(null);
    view7f0803f5 = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
