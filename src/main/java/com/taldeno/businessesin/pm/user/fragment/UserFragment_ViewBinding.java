/*
 * Connects a UserFragment to the views of its inflated layout and sends clicks from eleven of
 * those views to the fragment's one onClick method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id and casts it where the target field has a specific
 * type. For each clickable view it also keeps the view in a private field, so its listener can be
 * removed later. Construction must come first and unbind must follow exactly once; a second unbind
 * throws.
 */
package com.taldeno.businessesin.pm.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, and that null value is also
   * how a repeated unbind is detected.
   */
  private UserFragment target;

  /**
   * Each private View field below holds one clickable view. This lets unbind detach its listener,
   * including views the fragment has no field for, such as img_set.
   */
  private View paymentEwmView;

  private View shopDetailsView;

  private View switchStaffStatusView;

  private View imgSetView;

  private View userBlanceView;

  private View userBondView;

  private View userPreCollectionView;

  private View shopInfoView;

  private View staffPaymentEwmView;

  private View staffInfoView;

  private View staffBalanceView;

  /**
   * Must run on the UI thread, with source being a root view that contains every id used here. If
   * an id is missing, the lookup throws with the quoted description in its message. Fields
   * assigned before that point stay set on the target.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Scratch variable that is reused for each view that needs both a lookup and a listener.
    View view;
    // The quoted strings only name the field or method in error messages; they do not affect which
    // view is found.
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.user_tv_usernick, "field 'mTvUserNick'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.user_img_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mTvServerTime = Utils.findRequiredViewAsType(source, R.id.user_tv_servertime, "field 'mTvServerTime'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.user_tv_score, "field 'mTvScore'", TextView.class);
    target.mTvBondMoney = Utils.findRequiredViewAsType(source, R.id.tv_bond_money, "field 'mTvBondMoney'", TextView.class);
    target.mTvPreCollectionMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_collection_money, "field 'mTvPreCollectionMoney'", TextView.class);
    target.mTvAccountBlance = Utils.findRequiredViewAsType(source, R.id.tv_account_blance, "field 'mTvAccountBlance'", TextView.class);
    target.mIvShopStatus = Utils.findRequiredViewAsType(source, R.id.iv_shop_status, "field 'mIvShopStatus'", ImageView.class);
    target.mTvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvShopType'", TextView.class);
    target.mTvShopFollow = Utils.findRequiredViewAsType(source, R.id.tv_shop_follow, "field 'mTvShopFollow'", TextView.class);
    target.mShopManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_manager_recyclerview, "field 'mShopManagerRecyclerView'", RecyclerView.class);
    target.tv_business_status = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tv_business_status'", TextView.class);
    target.rl_user_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_user_top_layout, "field 'rl_user_top_layout'", RelativeLayout.class);
    // This view is both a field and a click target. It is found once with findRequiredView and
    // then cast, rather than looked up twice. The description names both uses, so a failure
    // message points at either one.
    view = Utils.findRequiredView(source, R.id.ll_payment_ewm, "field 'll_payment_ewm' and method 'onClick'");
    target.ll_payment_ewm = Utils.castView(view, R.id.ll_payment_ewm, "field 'll_payment_ewm'", LinearLayout.class);
    // Saved so unbind can reach the same view after the fragment's own field has been nulled.
    paymentEwmView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one double tap does not trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick. The fragment
        // must tell the sources apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_details, "field 'll_shop_details' and method 'onClick'");
    target.ll_shop_details = Utils.castView(view, R.id.ll_shop_details, "field 'll_shop_details'", LinearLayout.class);
    shopDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next few layout containers are plain fields with no listener, so they get no
    // private copy here.
    target.ll_user_body_shop = Utils.findRequiredViewAsType(source, R.id.ll_user_body_shop, "field 'll_user_body_shop'", LinearLayout.class);
    target.rl_user_staff_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_user_staff_top_layout, "field 'rl_user_staff_top_layout'", RelativeLayout.class);
    target.ll_user_body_staff = Utils.findRequiredViewAsType(source, R.id.ll_user_body_staff, "field 'll_user_body_staff'", LinearLayout.class);
    target.tv_staff_balance = Utils.findRequiredViewAsType(source, R.id.tv_staff_balance, "field 'tv_staff_balance'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // statusView is declared as a plain View, so it uses findRequiredView with no type cast.
    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.iv_staff_avatar = Utils.findRequiredViewAsType(source, R.id.user_staff_img_avatar, "field 'iv_staff_avatar'", ImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.user_tv_staffname, "field 'tv_staff_name'", TextView.class);
    target.tv_staff_describe = Utils.findRequiredViewAsType(source, R.id.tv_staff_describe, "field 'tv_staff_describe'", TextView.class);
    target.tv_staff_work_status = Utils.findRequiredViewAsType(source, R.id.tv_staff_work_status, "field 'tv_staff_work_status'", TextView.class);
    // The staff status switch is handled through a click listener and onClick, like the other
    // views, not through a separate change callback.
    view = Utils.findRequiredView(source, R.id.switch_staff_status, "field 'switch_staff_status' and method 'onClick'");
    target.switch_staff_status = Utils.castView(view, R.id.switch_staff_status, "field 'switch_staff_status'", SwitchButton.class);
    switchStaffStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each view has no field on the target, only a click method. The private field
    // is therefore the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_blance, "method 'onClick'");
    userBlanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_bond, "method 'onClick'");
    userBondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_pre_collection, "method 'onClick'");
    userPreCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onClick'");
    shopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_payment_ewm, "method 'onClick'");
    staffPaymentEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_staff_info, "method 'onClick'");
    staffInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_balance, "method 'onClick'");
    staffBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to its views so a destroyed layout is not kept alive.
   * Subclasses that override this must call it, and calling it twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call fails fast even if one of the following steps
    // throws.
    this.target = null;

    // Nulls each field in the same set the constructor assigned. A field added to the constructor
    // needs a matching line here.
    target.mTvUserNick = null;
    target.mImageAvatar = null;
    target.mTvServerTime = null;
    target.mTvScore = null;
    target.mTvBondMoney = null;
    target.mTvPreCollectionMoney = null;
    target.mTvAccountBlance = null;
    target.mIvShopStatus = null;
    target.mTvShopType = null;
    target.mTvShopFollow = null;
    target.mShopManagerRecyclerView = null;
    target.tv_business_status = null;
    target.rl_user_top_layout = null;
    target.ll_payment_ewm = null;
    target.ll_shop_details = null;
    target.ll_user_body_shop = null;
    target.rl_user_staff_top_layout = null;
    target.ll_user_body_staff = null;
    target.tv_staff_balance = null;
    target.mRefreshLayout = null;
    target.statusView = null;
    target.iv_staff_avatar = null;
    target.tv_staff_name = null;
    target.tv_staff_describe = null;
    target.tv_staff_work_status = null;
    target.switch_staff_status = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures the target fragment. Without this, the view would keep the fragment reachable.
    paymentEwmView.setOnClickListener(null);
    paymentEwmView = null;
    shopDetailsView.setOnClickListener(null);
    shopDetailsView = null;
    switchStaffStatusView.setOnClickListener(null);
    switchStaffStatusView = null;
    // The views from img_set onward were never stored on the fragment, so this is the only place
    // their listeners are detached.
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    userBlanceView.setOnClickListener(null);
    userBlanceView = null;
    userBondView.setOnClickListener(null);
    userBondView = null;
    userPreCollectionView.setOnClickListener(null);
    userPreCollectionView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    staffPaymentEwmView.setOnClickListener(null);
    staffPaymentEwmView = null;
    staffInfoView.setOnClickListener(null);
    staffInfoView = null;
    // staffBalanceView is the last of the eleven listeners registered in the constructor. Every
    // registration there has a matching setOnClickListener(null) and field reset in this method.
    staffBalanceView.setOnClickListener(null);
    staffBalanceView = null;
  }
}
