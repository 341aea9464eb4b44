/*
 * Connects SearchNeedActivity's annotated fields to the views in its layout and sends clicks on
 * four of those views to its onClick. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each id, casts the view to the field's type, and
 * fails with the quoted field description if a view is absent or of the wrong type. Each clickable
 * view is also kept in a field of this class, so unbind can detach its listener after it has
 * cleared the activity's fields. unbind may run only once.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNeedActivity_ViewBinding implements Unbinder {
  private SearchNeedActivity target;

  private View view2131297347;

  private View view2131297847;

  private View view2131297375;

  private View view2131296794;

  @UiThread
  public SearchNeedActivity_ViewBinding(SearchNeedActivity target) {
    // The decor view only holds the layout after setContentView, so this constructor must run
    // after it, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNeedActivity_ViewBinding(final SearchNeedActivity target, View source) {
    this.target = target;

    View view;
    target.et_add_search = Utils.findRequiredViewAsType(source, R.id.et_add_search, "field 'et_add_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The view is kept here so that unbind can still reach it after it sets the activity's field
    // to null.
    view2131297347 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_microphone, "field 'rl_microphone' and method 'onClick'");
    target.rl_microphone = Utils.castView(view, R.id.rl_microphone, "field 'rl_microphone'", RelativeLayout.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_delect, "field 'iv_history_delect' and method 'onClick'");
    target.iv_history_delect = Utils.castView(view, R.id.iv_history_delect, "field 'iv_history_delect'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener because their ids are not in the activity's @OnClick list.
    target.flowlayout_history = Utils.findRequiredViewAsType(source, R.id.flowlayout_history, "field 'flowlayout_history'", TagFlowLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNeedActivity target = this.target;
    // Setting target to null before the cleanup makes a second call fail here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_search = null;
    target.rl_back = null;
    target.tv_search = null;
    target.rl_microphone = null;
    target.iv_history_delect = null;
    target.flowlayout_history = null;
    target.rl_search = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity,
    // so the views no longer keep it reachable.
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
