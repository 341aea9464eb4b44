/*
 * Puts GoodsEditPithyActivity's layout views into the activity's fields and sends clicks from
 * seven views to its onClick handler. The constructor calls super first, then fills 22 view
 * fields, and gives a debounced click listener to each of the seven clickable views; no touch
 * listeners are set. Of those seven, only ll_goods_type_timely is also stored on the activity; the
 * other six are referenced only by private fields here. unbind nulls the 22 fields, detaches the
 * seven listeners, then calls super, and it throws if called twice.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class GoodsEditPithyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private GoodsEditPithyActivity target;

  private View llGoodsTypeTimelyView;

  private View llGoodsFeeView;

  private View llDoorTimeView;

  private View llGoodsTypeView;

  private View llServiceScopeView;

  private View btnCommitView;

  private View llGoodsTwDetailsView;

  @UiThread
  public GoodsEditPithyActivity_ViewBinding(GoodsEditPithyActivity target) {
    // The decor view is the search root, so the layout with these ids must already be attached to
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEditPithyActivity_ViewBinding(final GoodsEditPithyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so every id here must exist in this activity's layout.
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.metGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'metGoodsName'", EditText.class);
    target.mIvGoodsNameCheck = Utils.findRequiredViewAsType(source, R.id.iv_goods_name_check, "field 'mIvGoodsNameCheck'", ImageView.class);
    // The field focuse_view is bound to the id rl_goods_edit_root and must be a RelativeLayout.
    target.focuse_view = Utils.findRequiredViewAsType(source, R.id.rl_goods_edit_root, "field 'focuse_view'", RelativeLayout.class);
    target.tv_door_time = Utils.findRequiredViewAsType(source, R.id.tv_door_time, "field 'tv_door_time'", TextView.class);
    target.ll_door_time_content = Utils.findRequiredViewAsType(source, R.id.ll_door_time_content, "field 'll_door_time_content'", LinearLayout.class);
    target.tv_door_time_select = Utils.findRequiredViewAsType(source, R.id.tv_door_time_select, "field 'tv_door_time_select'", TextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_goods_select_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_select_type, "field 'tv_goods_select_type'", TextView.class);
    target.ll_goods_verify = Utils.findRequiredViewAsType(source, R.id.ll_goods_verify, "field 'll_goods_verify'", LinearLayout.class);
    target.tv_verify_note = Utils.findRequiredViewAsType(source, R.id.tv_verify_note, "field 'tv_verify_note'", TextView.class);
    target.ll_goods_fee_info = Utils.findRequiredViewAsType(source, R.id.ll_goods_fee_info, "field 'll_goods_fee_info'", LinearLayout.class);
    target.tv_is_door = Utils.findRequiredViewAsType(source, R.id.tv_is_door, "field 'tv_is_door'", TextView.class);
    target.tv_fee_way = Utils.findRequiredViewAsType(source, R.id.tv_fee_way, "field 'tv_fee_way'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tv_goods_unit'", TextView.class);
    target.tv_fee_edit = Utils.findRequiredViewAsType(source, R.id.tv_fee_edit, "field 'tv_fee_edit'", TextView.class);
    target.tv_service_scope = Utils.findRequiredViewAsType(source, R.id.tv_service_scope, "field 'tv_service_scope'", TextView.class);
    target.tv_tw_content = Utils.findRequiredViewAsType(source, R.id.tv_tw_content, "field 'tv_tw_content'", TextView.class);
    target.tv_timely_name = Utils.findRequiredViewAsType(source, R.id.tv_timely_name, "field 'tv_timely_name'", TextView.class);
    // This row is both a field and a click source, so it is found once, cast, and kept in
    // llGoodsTypeTimelyView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_goods_type_timely, "field 'll_goods_type_timely' and method 'onClick'");
    target.ll_goods_type_timely = Utils.castView(view, R.id.ll_goods_type_timely, "field 'll_goods_type_timely'", LinearLayout.class);
    llGoodsTypeTimelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so it needs no private copy.
    target.ll_layout_fast_timely = Utils.findRequiredViewAsType(source, R.id.ll_layout_fast_timely, "field 'll_layout_fast_timely'", LinearLayout.class);
    // From here on each view carries only a click listener and has no activity field; the private
    // reference is what lets unbind detach that listener.
    view = Utils.findRequiredView(source, R.id.ll_goods_fee, "method 'onClick'");
    llGoodsFeeView = view;
    // Debounced: a click that arrives while an earlier click's re-enable is still pending on the
    // main thread is dropped, and that gate is shared by all seven listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_door_time, "method 'onClick'");
    llDoorTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_type, "method 'onClick'");
    llGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_scope, "method 'onClick'");
    llServiceScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button routes to the same onClick as the rows, so the handler must branch on the
    // view passed as p0.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_tw_details, "method 'onClick'");
    llGoodsTwDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: nulls the activity's view fields, detaches the click
   * listeners, then lets the base class release its own bindings.
   */
  @Override
  public void unbind() {
    GoodsEditPithyActivity target = this.target;
    // Throws on a repeated call, since every view reference below was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references into the view hierarchy; code that reads them
    // after unbind sees null.
    target.mRecyclerViewGoods = null;
    target.metGoodsName = null;
    target.mIvGoodsNameCheck = null;
    target.focuse_view = null;
    target.tv_door_time = null;
    target.ll_door_time_content = null;
    target.tv_door_time_select = null;
    target.tv_goods_type = null;
    target.tv_goods_select_type = null;
    target.ll_goods_verify = null;
    target.tv_verify_note = null;
    target.ll_goods_fee_info = null;
    target.tv_is_door = null;
    target.tv_fee_way = null;
    target.tv_current_price = null;
    target.tv_goods_unit = null;
    target.tv_fee_edit = null;
    target.tv_service_scope = null;
    target.tv_tw_content = null;
    target.tv_timely_name = null;
    target.ll_goods_type_timely = null;
    target.ll_layout_fast_timely = null;

    // Each listener captured the final target, so clearing it removes the path from these views
    // back to the activity.
    llGoodsTypeTimelyView.setOnClickListener(null);
    llGoodsTypeTimelyView = null;
    llGoodsFeeView.setOnClickListener(null);
    llGoodsFeeView = null;
    llDoorTimeView.setOnClickListener(null);
    llDoorTimeView = null;
    llGoodsTypeView.setOnClickListener(null);
    llGoodsTypeView = null;
    llServiceScopeView.setOnClickListener(null);
    llServiceScopeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llGoodsTwDetailsView.setOnClickListener(null);
    llGoodsTwDetailsView = null;

    super.unbind();
  }
}
