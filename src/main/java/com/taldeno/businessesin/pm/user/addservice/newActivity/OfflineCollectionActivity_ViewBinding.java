/*
 * Binds OfflineCollectionActivity's three view fields, routes clicks on three views to its single
 * onClick, and undoes both in unbind.
 */
package com.taldeno.businessesin.pm.user.addservice.newActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OfflineCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineCollectionActivity target;

  private View view2131296885;

  private View view2131296383;

  private View view2131296810;

  @UiThread
  public OfflineCollectionActivity_ViewBinding(OfflineCollectionActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCollectionActivity_ViewBinding(OfflineCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.noteTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.note_tagflow, "field 'noteTagFlowLayout'", TagFlowLayout.class);
    target.mEditNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'mEditNote'", EditText.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditMoney'", EditText.class);
    View view;
    // Each clickable view is kept in a field so unbind can detach its listener later.
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled.
    view = Utils.findRequiredView(source, R.id.ll_add_collection_reason, "method 'onClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_microphone, "method 'onClick'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineCollectionActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTagFlowLayout = null;
    target.mEditNote = null;
    target.mEditMoney = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
