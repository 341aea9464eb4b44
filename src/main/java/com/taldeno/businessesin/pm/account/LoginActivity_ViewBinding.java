/*
 * Connects LoginActivity's annotated fields and its onClick method to the views of a layout. The
 * constructor finds each required view by id, casts it, assigns it into the activity and, where a
 * click is bound, attaches a DebouncingOnClickListener that forwards to target.onClick. Each view
 * that gets a listener is also kept in a field here so unbind can detach it. unbind clears the
 * activity's view fields and every listener, then calls the base class; a second call throws,
 * because target is already null.
 */
package com.taldeno.businessesin.pm.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private LoginActivity target;

  /**
   * One field for each view that gets a click listener, kept only so unbind can remove it. Views
   * bound only to a field are not stored here.
   */
  private View mRlSBusinessView;
  private View mRlSStaffView;
  private View mImagePassViView;
  private View mbtnSendCodeView;
  private View llLoginAgreenView;
  private View loginBtnView;
  private View loginSelectRlBusinessView;
  private View loginTvPhoneLoginView;
  private View loginTvFindPassView;
  private View loginClearPhoneView;
  private View tvLoginAgreenView;
  private View tvRegistView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the lookups search the whole view tree of the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base class binds its own fields before this class binds the login views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.TvEditBusiness = Utils.findRequiredViewAsType(source, R.id.login_edit_business, "field 'TvEditBusiness'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'mEditPassword'", EditText.class);
    target.mRlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_login_business, "field 'mRlBusiness'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, then cast and stored
    // separately, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.login_ll_business, "field 'mRlSBusiness' and method 'onClick'");
    target.mRlSBusiness = Utils.castView(view, R.id.login_ll_business, "field 'mRlSBusiness'", RelativeLayout.class);
    mRlSBusinessView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_staff, "field 'mRlSStaff' and method 'onClick'");
    target.mRlSStaff = Utils.castView(view, R.id.login_ll_staff, "field 'mRlSStaff'", RelativeLayout.class);
    mRlSStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_vi, "field 'mImagePassVi' and method 'onClick'");
    target.mImagePassVi = Utils.castView(view, R.id.login_password_vi, "field 'mImagePassVi'", ImageView.class);
    mImagePassViView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageAgreenCheck = Utils.findRequiredViewAsType(source, R.id.img_check_agreen, "field 'mImageAgreenCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_sendcode, "field 'mbtnSendCode' and method 'onClick'");
    target.mbtnSendCode = Utils.castView(view, R.id.btn_login_sendcode, "field 'mbtnSendCode'", Button.class);
    mbtnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_login_agreen, "field 'll_login_agreen' and method 'onClick'");
    target.ll_login_agreen = Utils.castView(view, R.id.ll_login_agreen, "field 'll_login_agreen'", LinearLayout.class);
    llLoginAgreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining click targets have no field in the activity; only the listener and the kept
    // view reference are set up.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_rl_business, "method 'onClick'");
    loginSelectRlBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_phone_login, "method 'onClick'");
    loginTvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_find_pass, "method 'onClick'");
    loginTvFindPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clear_phone, "method 'onClick'");
    loginClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreen, "method 'onClick'");
    tvLoginAgreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Allows one unbind per binding: target is read and checked before it is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views after unbind.
    target.TvEditBusiness = null;
    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mRlBusiness = null;
    target.mRlSBusiness = null;
    target.mRlSStaff = null;
    target.mImagePassVi = null;
    target.mImageAgreenCheck = null;
    target.mbtnSendCode = null;
    target.et_verify_code = null;
    target.ll_login_agreen = null;

    // Removing each listener before dropping the reference leaves no view holding a listener that
    // points back to the activity.
    mRlSBusinessView.setOnClickListener(null);
    mRlSBusinessView = null;
    mRlSStaffView.setOnClickListener(null);
    mRlSStaffView = null;
    mImagePassViView.setOnClickListener(null);
    mImagePassViView = null;
    mbtnSendCodeView.setOnClickListener(null);
    mbtnSendCodeView = null;
    llLoginAgreenView.setOnClickListener(null);
    llLoginAgreenView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginSelectRlBusinessView.setOnClickListener(null);
    loginSelectRlBusinessView = null;
    loginTvPhoneLoginView.setOnClickListener(null);
    loginTvPhoneLoginView = null;
    loginTvFindPassView.setOnClickListener(null);
    loginTvFindPassView = null;
    loginClearPhoneView.setOnClickListener(null);
    loginClearPhoneView = null;
    tvLoginAgreenView.setOnClickListener(null);
    tvLoginAgreenView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
