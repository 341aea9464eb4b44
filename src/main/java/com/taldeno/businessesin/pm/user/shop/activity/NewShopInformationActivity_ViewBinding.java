/*
 * Connects NewShopInformationActivity's annotated fields and click handler to views found in its
 * layout, and undoes that on unbind. The constructor looks up each required view by id and fails
 * with the quoted field name if a view is missing or of the wrong type. It then attaches
 * debouncing listeners to the two buttons, and these forward to the activity's onClick. Those two
 * views are kept in their own fields so unbind can detach the listeners after nulling the target's
 * fields.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class NewShopInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewShopInformationActivity target;

  private View viewCommitAgain;
  private View viewGiveUpEditing;

  @UiThread
  public NewShopInformationActivity_ViewBinding(NewShopInformationActivity target) {
    // Searching from the window's decor view covers every id in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopInformationActivity_ViewBinding(final NewShopInformationActivity target,
      View source) {
    // The superclass binds the BaseActivity fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.iv_image_status, "field 'mImgStatus'", ImageView.class);
    target.mTvTitleStatus = Utils.findRequiredViewAsType(source, R.id.iv_title_status, "field 'mTvTitleStatus'", TextView.class);
    target.mTvVerifyNote = Utils.findRequiredViewAsType(source, R.id.tv_verify_note, "field 'mTvVerifyNote'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mImgLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'mTvShopPhone'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit_again, "field 'mTvCommitAgain' and method 'onClick'");
    target.mTvCommitAgain = Utils.castView(view, R.id.tv_commit_again, "field 'mTvCommitAgain'", TextView.class);
    viewCommitAgain = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a rapid double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up_editing, "field 'mTvGiveUpEditing' and method 'onClick'");
    target.mTvGiveUpEditing = Utils.castView(view, R.id.tv_give_up_editing, "field 'mTvGiveUpEditing'", TextView.class);
    viewGiveUpEditing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewShopInformationActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgStatus = null;
    target.mTvTitleStatus = null;
    target.mTvVerifyNote = null;
    target.mImgLogo = null;
    target.mTvShopName = null;
    target.mTvShopPhone = null;
    target.mTvIntroduce = null;
    target.mTvCommitAgain = null;
    target.mTvGiveUpEditing = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    viewCommitAgain.setOnClickListener(null);
    viewCommitAgain = null;
    viewGiveUpEditing.setOnClickListener(null);
    viewGiveUpEditing = null;

    super.unbind();
  }
}
