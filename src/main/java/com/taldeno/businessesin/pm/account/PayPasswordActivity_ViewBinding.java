/*
 * Butter Knife binding for PayPasswordActivity. It looks up the activity's views by id, stores
 * them in the activity's fields, and routes clicks on the send-code button and the submit button
 * to the activity's onClick. It keeps references to both clickable views so unbind can remove
 * their listeners and null every bound field.
 */
package com.taldeno.businessesin.pm.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class PayPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayPasswordActivity target;

  /**
   * The submit view, kept only so unbind can detach its listener.
   */
  private View view7f0902be;

  /**
   * The send-code button, kept only so unbind can detach its listener.
   */
  private View view7f09050a;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // With no explicit root, the activity's window decor view is used as the source for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEditValiate = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_valiade, "field 'mEditValiate'", EditText.class);
    target.mEditNew = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_new, "field 'mEditNew'", EditText.class);
    target.mEditAgain = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_again, "field 'mEditAgain'", EditText.class);
    // This id is both a field and a click target, so it is found once as a plain View and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.send_valiade, "field 'mBtnValite' and method 'onClick'");
    target.mBtnValite = Utils.castView(view, R.id.send_valiade, "field 'mBtnValite'", Button.class);
    view7f09050a = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onClick'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditValiate = null;
    target.mEditNew = null;
    target.mEditAgain = null;
    target.mBtnValite = null;
    target.mTvUserPhone = null;

    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;

    // Runs after this class clears its own fields and listeners, so the parent releases its
    // bindings last.
    super.unbind();
  }
}
