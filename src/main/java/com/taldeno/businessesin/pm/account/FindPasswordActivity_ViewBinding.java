/*
 * Connects FindPasswordActivity to its layout. The constructor looks up each bound view by id and
 * assigns it to the matching field, and it gives four clickable views a debounced listener that
 * forwards to the activity's onClick. unbind clears every field and listener and can run only once
 * per binding.
 */
package com.taldeno.businessesin.pm.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class FindPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindPasswordActivity target;

  private View view2131296627;

  private View view2131296626;

  private View view2131296636;

  private View view2131296628;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no root view given, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The get-code button is both a field and a click target, so it is found once and then cast to
    // Button. The same instance serves both roles.
    view = Utils.findRequiredView(source, R.id.findpass_btn_getvalidate, "field 'mBtnGetValidate' and method 'onClick'");
    target.mBtnGetValidate = Utils.castView(view, R.id.findpass_btn_getvalidate, "field 'mBtnGetValidate'", Button.class);
    view2131296627 = view;
    // A debounced listener ignores clicks that arrive in quick succession, which keeps a double
    // tap from starting two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.findpass_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditValidate = Utils.findRequiredViewAsType(source, R.id.findpass_edit_validate, "field 'mEditValidate'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.findpass_edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditPasswordAgain = Utils.findRequiredViewAsType(source, R.id.findpass_edit_password_again, "field 'mEditPasswordAgain'", EditText.class);
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.findpass_edit_business, "field 'mTvBusinessName'", TextView.class);
    target.mRlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_findpass_business, "field 'mRlBusiness'", RelativeLayout.class);
    // Views used only for their clicks get no field in the activity. They are kept in these
    // view2131296 fields solely so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.findpass_btn, "method 'onClick'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpass_select_rl_business, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpass_clear_phone, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second call throws, because the first call already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGetValidate = null;
    target.mEditPhone = null;
    target.mEditValidate = null;
    target.mEditPassword = null;
    target.mEditPasswordAgain = null;
    target.mTvBusinessName = null;
    target.mRlBusiness = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity once it is unbound.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
