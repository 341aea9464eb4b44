/*
 * Binds the two bond-specific text views onto BondRechargeActivity after the base binding has
 * filled the shared finance fields. unbind clears them again before handing off to the base
 * unbind.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity_ViewBinding;

public class BondRechargeActivity_ViewBinding extends FinanceBaseActivity_ViewBinding {
  private BondRechargeActivity target;

  @UiThread
  public BondRechargeActivity_ViewBinding(BondRechargeActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondRechargeActivity_ViewBinding(BondRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvCurrentName = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'mTvCurrentName'", TextView.class);
  }

  @Override
  public void unbind() {
    BondRechargeActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountName = null;
    target.mTvCurrentName = null;

    super.unbind();
  }
}
