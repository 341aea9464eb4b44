/*
 * Puts GoodsEditActivity's layout views into the activity's fields and passes events from some of
 * those views to its handlers. The constructor calls super first, then finds each view by id. Four
 * views (three EditTexts and the keywords RecyclerView) pass raw touches to onRvTouch, and six
 * views pass debounced clicks to onClick. Each view that gets a listener is also kept in a private
 * field, because unbind needs it to detach that listener after it has nulled the activity's
 * fields.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class GoodsEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private GoodsEditActivity target;

  /**
   * The view fields here hold only views that got a listener, so unbind can remove it; views bound
   * only to the activity need no copy.
   */
  private View etGoodsUnitView;

  private View etGoodsTypeView;

  private View etDoorTimeView;

  private View recyclerviewKeywordsView;

  private View llKeyworksView;

  private View llUnitView;

  private View llGoodsTypeView;

  private View llDoorTimeView;

  private View btnEditResetView;

  private View btnEditSaveView;

  @UiThread
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window and
    // the layout with these ids must already be attached to it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    // The base binding runs before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent or the view is not of the given class. A layout change
    // therefore fails at bind time rather than as a later NullPointerException.
    target.mRgGoods = Utils.findRequiredViewAsType(source, R.id.rg_goods, "field 'mRgGoods'", RadioGroup.class);
    target.rbGoodsUp = Utils.findRequiredViewAsType(source, R.id.rb_goods_up, "field 'rbGoodsUp'", RadioButton.class);
    target.rbGoodsDown = Utils.findRequiredViewAsType(source, R.id.rb_goods_down, "field 'rbGoodsDown'", RadioButton.class);
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etCurrentPrice = Utils.findRequiredViewAsType(source, R.id.et_current_price, "field 'etCurrentPrice'", EditText.class);
    target.etCostPrice = Utils.findRequiredViewAsType(source, R.id.et_cost_price, "field 'etCostPrice'", EditText.class);
    // Lookup and cast are split because the same view is both stored in a field and given a
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.et_goods_unit, "field 'etGoodsUnit' and method 'onRvTouch'");
    target.etGoodsUnit = Utils.castView(view, R.id.et_goods_unit, "field 'etGoodsUnit'", EditText.class);
    etGoodsUnitView = view;
    // Whatever onRvTouch returns goes back to the framework: true consumes the event so the
    // EditText's own touch handling does not run, and false lets it through.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRvTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_goods_type, "field 'etGoodsType' and method 'onRvTouch'");
    target.etGoodsType = Utils.castView(view, R.id.et_goods_type, "field 'etGoodsType'", EditText.class);
    etGoodsTypeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRvTouch(p0, p1);
      }
    });
    target.etDoorPrice = Utils.findRequiredViewAsType(source, R.id.et_door_price, "field 'etDoorPrice'", EditText.class);
    target.etNumMin = Utils.findRequiredViewAsType(source, R.id.et_num_min, "field 'etNumMin'", EditText.class);
    target.etNumMax = Utils.findRequiredViewAsType(source, R.id.et_num_max, "field 'etNumMax'", EditText.class);
    target.etGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'etGoodsContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_door_time, "field 'etDoorTime' and method 'onRvTouch'");
    target.etDoorTime = Utils.castView(view, R.id.et_door_time, "field 'etDoorTime'", EditText.class);
    etDoorTimeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRvTouch(p0, p1);
      }
    });
    // All four touch bindings share onRvTouch, which gets the touched view as p0 and must tell the
    // views apart itself.
    view = Utils.findRequiredView(source, R.id.recyclerview_keywords, "field 'mRecyclerViewKeywords' and method 'onRvTouch'");
    target.mRecyclerViewKeywords = Utils.castView(view, R.id.recyclerview_keywords, "field 'mRecyclerViewKeywords'", RecyclerView.class);
    recyclerviewKeywordsView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRvTouch(p0, p1);
      }
    });
    target.mTvKeywordsHint = Utils.findRequiredViewAsType(source, R.id.tv_keywords_hint, "field 'mTvKeywordsHint'", TextView.class);
    // The id is ll_keyworks while the field is llKeywords; castView requires this view to be a
    // RelativeLayout, unlike the LinearLayout rows below.
    view = Utils.findRequiredView(source, R.id.ll_keyworks, "field 'llKeywords' and method 'onClick'");
    target.llKeywords = Utils.castView(view, R.id.ll_keyworks, "field 'llKeywords'", RelativeLayout.class);
    llKeyworksView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click's re-enable is
    // still pending on the main thread. That gate is shared by every such listener, so two fast
    // taps on different rows run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit, "field 'llGoodsUnit' and method 'onClick'");
    target.llGoodsUnit = Utils.castView(view, R.id.ll_unit, "field 'llGoodsUnit'", LinearLayout.class);
    llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_type, "field 'llGoodsType' and method 'onClick'");
    target.llGoodsType = Utils.castView(view, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    llGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_door_time, "field 'llDoorTime' and method 'onClick'");
    target.llDoorTime = Utils.castView(view, R.id.ll_door_time, "field 'llDoorTime'", LinearLayout.class);
    llDoorTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reset and save buttons have no activity field; their references are kept only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_edit_reset, "method 'onClick'");
    btnEditResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_save, "method 'onClick'");
    btnEditSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marks this object cleared, nulls every view field on the activity, detaches each listener set
   * in the constructor, then calls the base unbind.
   */
  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // A second call fails at once instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling these drops the activity's references into the view hierarchy; code that reads them
    // after unbind sees null.
    target.mRgGoods = null;
    target.rbGoodsUp = null;
    target.rbGoodsDown = null;
    target.mRecyclerViewGoods = null;
    target.etGoodsName = null;
    target.etCurrentPrice = null;
    target.etCostPrice = null;
    target.etGoodsUnit = null;
    target.etGoodsType = null;
    target.etDoorPrice = null;
    target.etNumMin = null;
    target.etNumMax = null;
    target.etGoodsContent = null;
    target.etDoorTime = null;
    target.mRecyclerViewKeywords = null;
    target.mTvKeywordsHint = null;
    target.llKeywords = null;
    target.llGoodsUnit = null;
    target.llGoodsType = null;
    target.llDoorTime = null;

    // Each anonymous listener captured the final target, so removing it breaks the path from these
    // views back to the activity.
    etGoodsUnitView.setOnTouchListener(null);
    etGoodsUnitView = null;
    etGoodsTypeView.setOnTouchListener(null);
    etGoodsTypeView = null;
    etDoorTimeView.setOnTouchListener(null);
    etDoorTimeView = null;
    recyclerviewKeywordsView.setOnTouchListener(null);
    recyclerviewKeywordsView = null;
    llKeyworksView.setOnClickListener(null);
    llKeyworksView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    llGoodsTypeView.setOnClickListener(null);
    llGoodsTypeView = null;
    llDoorTimeView.setOnClickListener(null);
    llDoorTimeView = null;
    btnEditResetView.setOnClickListener(null);
    btnEditResetView = null;
    btnEditSaveView.setOnClickListener(null);
    btnEditSaveView = null;

    super.unbind();
  }
}
