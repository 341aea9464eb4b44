/*
 * Binds AddStaffActivity's annotated fields to views in its layout and sends clicks on the
 * validation and save buttons to its onClick. The constructor looks up each required view, and a
 * missing id or wrong view type makes the lookup fail. It keeps the two clicked views so unbind
 * can detach their listeners later. unbind clears every bound field and both listeners, then lets
 * the base class clear its own. A second unbind throws.
 */
package com.taldeno.businessesin.pm.user.staff.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class AddStaffActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddStaffActivity target;

  /**
   * The validation button view, kept only so unbind can remove its listener.
   */
  private View view2131296388;

  /**
   * The save button view, kept for the same reason.
   */
  private View view2131296401;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // The window's decor view is the search root, so views anywhere in the Activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    // The base class binds BaseActivity's own fields before this class binds its fields.
    super(target, source);

    this.target = target;

    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_staff_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_staff_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_staff_password, "field 'mEditPassword'", EditText.class);
    target.mEditDescription = Utils.findRequiredViewAsType(source, R.id.edit_staff_description, "field 'mEditDescription'", EditText.class);
    target.mSwitchBtnDefault = Utils.findRequiredViewAsType(source, R.id.switchbtn_staff_default, "field 'mSwitchBtnDefault'", SwitchButton.class);
    target.mSwitchBtnSuspend = Utils.findRequiredViewAsType(source, R.id.switchbtn_staff_suspend, "field 'mSwitchBtnSuspend'", SwitchButton.class);
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.ll_staff_password, "field 'mLayoutPassword'", LinearLayout.class);
    target.mLayoutDescription = Utils.findRequiredViewAsType(source, R.id.ll_staff_description, "field 'mLayoutDescription'", LinearLayout.class);
    target.mLayoutSuspend = Utils.findRequiredViewAsType(source, R.id.ll_staff_suspend, "field 'mLayoutSuspend'", LinearLayout.class);
    target.mLayoutVilidate = Utils.findRequiredViewAsType(source, R.id.ll_add_staff_vilidate, "field 'mLayoutVilidate'", LinearLayout.class);
    target.mEtValidateCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'mEtValidateCode'", EditText.class);
    View view;
    // A single lookup provides both the mBtnValidate field and the view that gets the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_getvalidate, "field 'mBtnValidate' and method 'onClick'");
    target.mBtnValidate = Utils.castView(view, R.id.btn_getvalidate, "field 'mBtnValidate'", Button.class);
    view2131296388 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff_save, "method 'onClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStaffActivity target = this.target;
    // Throws IllegalStateException instead of silently ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mEditDescription = null;
    target.mSwitchBtnDefault = null;
    target.mSwitchBtnSuspend = null;
    target.mLayoutPassword = null;
    target.mLayoutDescription = null;
    target.mLayoutSuspend = null;
    target.mLayoutVilidate = null;
    target.mEtValidateCode = null;
    target.mBtnValidate = null;

    // Removing the listeners means the views no longer hold a reference to the Activity through
    // them.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;

    // Runs last, so the base class clears its bindings after this class's.
    super.unbind();
  }
}
