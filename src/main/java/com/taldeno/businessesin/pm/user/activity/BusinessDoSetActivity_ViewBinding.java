/*
 * Connects BusinessDoSetActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id and stores it in the activity's field. It
 * attaches debounced click listeners to the switch, the save button and both time rows, each
 * forwarding to the activity's onClick. unbind reverses this: it clears the fields, detaches the
 * listeners and drops its own references, and it may run only once.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class BusinessDoSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessDoSetActivity target;

  private View viewSwitchButton;
  private View viewBtnSave;
  private View viewLlStartTime;
  private View viewLlEndTime;

  @UiThread
  public BusinessDoSetActivity_ViewBinding(BusinessDoSetActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDoSetActivity_ViewBinding(final BusinessDoSetActivity target, View source) {
    // The superclass binds first, so the base activity's views are ready before these.
    super(target, source);

    this.target = target;

    View view;
    target.mWeekRecyclerView = Utils.findRequiredViewAsType(source, R.id.week_recyclerview, "field 'mWeekRecyclerView'", RecyclerView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The switch is both a field and a click source, so it is looked up once as a plain view, then
    // cast and wired.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton' and method 'onClick'");
    target.mSwitchButton = Utils.castView(view, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    // Kept only so unbind can remove the listener; the save button and time rows are not stored on
    // the activity.
    viewSwitchButton = view;
    // The debouncing listener ignores a repeat click until the main thread has moved past the
    // first, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCloseDepict = Utils.findRequiredViewAsType(source, R.id.tv_close_depict, "field 'mTvCloseDepict'", TextView.class);
    target.mtv_start_title = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'mtv_start_title'", TextView.class);
    target.mtv_end_title = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'mtv_end_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDoSetActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekRecyclerView = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mSwitchButton = null;
    target.mTvCloseDepict = null;
    target.mtv_start_title = null;
    target.mtv_end_title = null;

    // Listeners are removed so these views no longer hold the activity after unbinding.
    viewSwitchButton.setOnClickListener(null);
    viewSwitchButton = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;

    super.unbind();
  }
}
