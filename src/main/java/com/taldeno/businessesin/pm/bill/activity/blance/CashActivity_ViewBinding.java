/*
 * Connects CashActivity's all-amount view by storing it in mCashAll and routing its clicks to
 * onClick. On unbind it drops the listener and the references, then lets the finance base binding
 * clear the fields it inherited.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity_ViewBinding;

public class CashActivity_ViewBinding extends FinanceBaseActivity_ViewBinding {
  private CashActivity target;

  private View view2131297656;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "field 'mCashAll' and method 'onClick'");
    target.mCashAll = Utils.castView(view, R.id.tv_cash_all, "field 'mCashAll'", TextView.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCashAll = null;

    // The view is kept in its own field so its click listener can be removed here.
    view2131297656.setOnClickListener(null);
    view2131297656 = null;

    super.unbind();
  }
}
