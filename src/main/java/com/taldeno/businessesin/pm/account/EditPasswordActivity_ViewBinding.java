/*
 * Connects EditPasswordActivity to its views. The constructor looks up the three password fields
 * by id, fills them into the activity, and attaches a debounced click listener on the edit button
 * that calls the activity's onClick. unbind reverses all of this and can run only once per
 * binding.
 */
package com.taldeno.businessesin.pm.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class EditPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPasswordActivity target;

  private View view2131296548;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEditOldPd = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_old, "field 'mEditOldPd'", EditText.class);
    target.mEditNewPd = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_new, "field 'mEditNewPd'", EditText.class);
    target.mEditAgainPd = Utils.findRequiredViewAsType(source, R.id.edit_pd_edit_again, "field 'mEditAgainPd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onClick'");
    // The button is kept only so that unbind can later detach its listener.
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditOldPd = null;
    target.mEditNewPd = null;
    target.mEditAgainPd = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;

    super.unbind();
  }
}
