/*
 * Connects GoodsFeeActivity's annotated fields to views found under a source view and sends clicks
 * on the door question icon, the commit button and the door explanation row to target.onClick. The
 * one-argument constructor uses the activity window's decor view as the source. unbind clears
 * those fields and listeners, and it can succeed only once.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class GoodsFeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GoodsFeeActivity target;

  /**
   * This field and the two below keep the three clickable views (the door question icon, commit
   * button and door explanation row) so that unbind can detach their listeners.
   */
  private View view2131296780;

  private View view2131296382;

  private View view2131296918;

  @UiThread
  public GoodsFeeActivity_ViewBinding(GoodsFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsFeeActivity_ViewBinding(final GoodsFeeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has the wrong type, so every
    // bound view must exist in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fee_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.doorSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_door, "field 'doorSwitchButton'", SwitchButton.class);
    target.mll_door_price = Utils.findRequiredViewAsType(source, R.id.ll_door_price, "field 'mll_door_price'", LinearLayout.class);
    // This view is both stored in a field and given a click listener, so it is found first and
    // cast in a separate step.
    view = Utils.findRequiredView(source, R.id.iv_door_question, "field 'mImageDoorQuestion' and method 'onClick'");
    target.mImageDoorQuestion = Utils.castView(view, R.id.iv_door_question, "field 'mImageDoorQuestion'", ImageView.class);
    view2131296780 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on commit calls save() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFeeWayContent = Utils.findRequiredViewAsType(source, R.id.fee_way_content, "field 'mTvFeeWayContent'", TextView.class);
    target.et_current_price = Utils.findRequiredViewAsType(source, R.id.et_current_price, "field 'et_current_price'", EditText.class);
    target.et_cost_price = Utils.findRequiredViewAsType(source, R.id.et_cost_price, "field 'et_cost_price'", EditText.class);
    target.et_min_num = Utils.findRequiredViewAsType(source, R.id.et_min_num, "field 'et_min_num'", EditText.class);
    target.et_door_price = Utils.findRequiredViewAsType(source, R.id.et_door_price, "field 'et_door_price'", EditText.class);
    target.mRecyclerViewUnit = Utils.findRequiredViewAsType(source, R.id.recyclerview_unit, "field 'mRecyclerViewUnit'", RecyclerView.class);
    // The commit button and the explanation row get only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_door_explain, "method 'onClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsFeeActivity target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.doorSwitchButton = null;
    target.mll_door_price = null;
    target.mImageDoorQuestion = null;
    target.mTvFeeWayContent = null;
    target.et_current_price = null;
    target.et_cost_price = null;
    target.et_min_num = null;
    target.et_door_price = null;
    target.mRecyclerViewUnit = null;

    // Detaching the listeners drops their references to the activity held by the anonymous click
    // handlers.
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;

    super.unbind();
  }
}
