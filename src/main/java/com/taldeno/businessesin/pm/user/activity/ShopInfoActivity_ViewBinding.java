/*
 * Connects ShopInfoActivity to its layout: the constructor looks up each bound view, stores it in
 * the activity's fields and attaches click listeners that forward to onClick, and unbind undoes
 * all of it. Each lookup goes through Utils.findRequiredView, so the layout must contain every
 * listed id.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class ShopInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopInfoActivity target;

  /**
   * The four view2131296... fields keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131296807;

  private View view2131296382;

  private View view2131296888;

  private View view2131296889;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // With only the activity given, the window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    // Lets BaseActivity_ViewBinding bind its part before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // iv_logo is both a field and a click target, so it is looked up once and the same view serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mImgLogo' and method 'onClick'");
    target.mImgLogo = Utils.castView(view, R.id.iv_logo, "field 'mImgLogo'", ImageView.class);
    view2131296807 = view;
    // The debouncing listener drops a click that closely follows another, then forwards the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvShopType'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvAdressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'mTvAdressCity'", TextView.class);
    target.mTvAdressStreet = Utils.findRequiredViewAsType(source, R.id.tv_address_street, "field 'mTvAdressStreet'", TextView.class);
    target.mEtMpAdress = Utils.findRequiredViewAsType(source, R.id.et_mp_address, "field 'mEtMpAdress'", EditText.class);
    target.mEtShopPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtShopPhone'", EditText.class);
    target.mRecyclerAuthentication = Utils.findRequiredViewAsType(source, R.id.authentication_recyclerview, "field 'mRecyclerAuthentication'", RecyclerView.class);
    // btn_commit and the two address rows are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_linkage, "method 'onClick'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_street, "method 'onClick'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.mImgLogo = null;
    target.mTvShopName = null;
    target.mTvShopType = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvAdressCity = null;
    target.mTvAdressStreet = null;
    target.mEtMpAdress = null;
    target.mEtShopPhone = null;
    target.mRecyclerAuthentication = null;

    // Removes each forwarding listener so the views stop calling into the activity.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
