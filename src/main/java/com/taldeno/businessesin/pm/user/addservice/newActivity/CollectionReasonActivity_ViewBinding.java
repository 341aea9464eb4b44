/*
 * Connects CollectionReasonActivity to its layout. The constructor looks up the list and the text
 * field by id, assigns them to the activity, and routes taps on the add button and the microphone
 * icon to the activity's onClick. unbind reverses this once: it clears the fields, detaches both
 * listeners, then calls the base unbind.
 */
package com.taldeno.businessesin.pm.user.addservice.newActivity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class CollectionReasonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionReasonActivity target;

  /**
   * Kept so unbind can detach the listener later.
   */
  private View viewBtnAddReason;

  private View viewIvMicrophone;

  @UiThread
  public CollectionReasonActivity_ViewBinding(CollectionReasonActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionReasonActivity_ViewBinding(final CollectionReasonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.recycler_reason = Utils.findRequiredViewAsType(source, R.id.recycler_reason, "field 'recycler_reason'", RecyclerView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_reason, "method 'onClick'");
    viewBtnAddReason = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_microphone, "method 'onClick'");
    viewIvMicrophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionReasonActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_reason = null;
    target.mEtReason = null;

    viewBtnAddReason.setOnClickListener(null);
    viewBtnAddReason = null;
    viewIvMicrophone.setOnClickListener(null);
    viewIvMicrophone = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
