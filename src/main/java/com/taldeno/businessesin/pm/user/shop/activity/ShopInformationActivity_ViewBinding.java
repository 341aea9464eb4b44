/*
 * Binds ShopInformationActivity's annotated fields to the views in its layout and sends clicks on
 * four of them to its onClick. The constructor looks up each required view by id and casts it to
 * the field's type. For each clickable view it also keeps the view, so that unbind can detach the
 * listener. unbind clears every field and listener; a second call throws because target is already
 * null.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.support.annotation.UiThread;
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

public class ShopInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ShopInformationActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View tvCommitView;
  private View tvCancelCommitView;
  private View rlShopLogoView;
  private View rlVerifyView;

  @UiThread
  public ShopInformationActivity_ViewBinding(ShopInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInformationActivity_ViewBinding(final ShopInformationActivity target, View source) {
    // The superclass binds the base activity's own views first.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are found untyped and then cast, so one lookup serves as both the field and
    // the listener target. The description string names the field and method in the error raised
    // when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.mll_verify_content = Utils.findRequiredViewAsType(source, R.id.ll_verify_content, "field 'mll_verify_content'", LinearLayout.class);
    target.iv_verify_image = Utils.findRequiredViewAsType(source, R.id.iv_verify_image, "field 'iv_verify_image'", ImageView.class);
    target.tv_verify_title = Utils.findRequiredViewAsType(source, R.id.tv_verify_title, "field 'tv_verify_title'", TextView.class);
    target.tv_verify_content = Utils.findRequiredViewAsType(source, R.id.tv_verify_content, "field 'tv_verify_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_commit, "field 'tv_cancel_commit' and method 'onClick'");
    target.tv_cancel_commit = Utils.castView(view, R.id.tv_cancel_commit, "field 'tv_cancel_commit'", TextView.class);
    tvCancelCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mImgLogo'", ImageView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtShopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_logo, "field 'rl_shop_logo' and method 'onClick'");
    target.rl_shop_logo = Utils.castView(view, R.id.rl_shop_logo, "field 'rl_shop_logo'", RelativeLayout.class);
    rlShopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShopNameNum = Utils.findRequiredViewAsType(source, R.id.tv_shopname_num, "field 'mTvShopNameNum'", TextView.class);
    target.mTvShopNameTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_title_num, "field 'mTvShopNameTitleNum'", TextView.class);
    target.mEtServiceRange = Utils.findRequiredViewAsType(source, R.id.et_service_range, "field 'mEtServiceRange'", EditText.class);
    target.mEtIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEtIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_verify, "field 'mrl_verify' and method 'onClick'");
    target.mrl_verify = Utils.castView(view, R.id.rl_verify, "field 'mrl_verify'", RelativeLayout.class);
    rlVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvIntroduceNum = Utils.findRequiredViewAsType(source, R.id.tv_introduce_num, "field 'mTvIntroduceNum'", TextView.class);
    target.mTvIntroduceTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title_num, "field 'mTvIntroduceTitleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopInformationActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_commit = null;
    target.mll_verify_content = null;
    target.iv_verify_image = null;
    target.tv_verify_title = null;
    target.tv_verify_content = null;
    target.tv_cancel_commit = null;
    target.mImgLogo = null;
    target.mEtShopName = null;
    target.mEtShopPhone = null;
    target.rl_shop_logo = null;
    target.mTvShopNameNum = null;
    target.mTvShopNameTitleNum = null;
    target.mEtServiceRange = null;
    target.mEtIntroduce = null;
    target.mrl_verify = null;
    target.mTvIntroduceNum = null;
    target.mTvIntroduceTitleNum = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvCancelCommitView.setOnClickListener(null);
    tvCancelCommitView = null;
    rlShopLogoView.setOnClickListener(null);
    rlShopLogoView = null;
    rlVerifyView.setOnClickListener(null);
    rlVerifyView = null;

    // The base class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
