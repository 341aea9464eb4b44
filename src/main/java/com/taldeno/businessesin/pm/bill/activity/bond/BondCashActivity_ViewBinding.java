/*
 * Binds BondCashActivity's account-name and current-name labels and its all-amount view, and
 * routes clicks on that view to onClick. unbind undoes all of this before the finance base binding
 * clears its own fields.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity_ViewBinding;

public class BondCashActivity_ViewBinding extends FinanceBaseActivity_ViewBinding {
  private BondCashActivity target;

  /**
   * Kept so that unbind can remove the click listener from the all-amount view.
   */
  private View view2131297656;

  @UiThread
  public BondCashActivity_ViewBinding(BondCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondCashActivity_ViewBinding(final BondCashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id, and the error message names
    // the field.
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvCurrentName = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'mTvCurrentName'", TextView.class);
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
    BondCashActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountName = null;
    target.mTvCurrentName = null;
    target.mCashAll = null;

    view2131297656.setOnClickListener(null);
    view2131297656 = null;

    // The base unbind runs last, after this level's fields and listener are cleared.
    super.unbind();
  }
}
