/*
 * Shows a bottom popup offering album, camera and, optionally, a product image gallery, then
 * launches the chosen picker. Callers get a helper from getInstance, chain setters for selection
 * count, cropping, aspect ratio and category, then call showPop with an activity. The settings are
 * read only when a popup button is tapped. Album and camera launches go through the
 * PictureSelector library, whose result returns to the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST. Each button closes the popup afterwards, and dismissal restores
 * the window dimming that showPop applied.
 */
package com.taldeno.businessesin.widget.pictureselector;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.goods.GoodsUtils;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorHelper {
  /**
   * Popup currently shown by showPop; closePopupWindow clears it, so a repeated close does
   * nothing.
   */
  private PopupWindow pop;
  private static PictureSelectorHelper mInstance;

  /*默认最大选择图片数目*/
  private int maxSelectNum = 9;
  /*剪裁区域比*/
  private int aspect_ratio_x = 1, aspect_ratio_y = 1;
  /*是否需要剪裁*/
  private boolean isCrop = false;
  /*是否显示图片库入口*/
  private boolean isGallery = false;
  /*商品分类点*/
  private CategorySelectBean categoryBean;
  /**
   * Maximum passed to the gallery activity; it stays 0 unless setCategory is called.
   */
  private int gellaryMax = 0;

  public PictureSelectorHelper() {
  }

  /**
   * Returns a fresh helper on every call, so settings from an earlier chain never carry into a new
   * one; mInstance only holds the latest helper.
   */
  public static PictureSelectorHelper getInstance() {
    mInstance = new PictureSelectorHelper();
    return mInstance;
  }

  /**
   * 设置最大选择图片数
   *
   * @param maxSelectNum 最大图片选择数
   */
  public PictureSelectorHelper setMaxSelectNum(int maxSelectNum) {
    // A value of 1 makes the album picker in showPop use single selection instead of multiple.
    this.maxSelectNum = maxSelectNum;
    return this;
  }

  /**
   * 设置图片选择器是否剪裁
   *
   * @param crop 是否剪裁
   */
  public PictureSelectorHelper setCropWay(boolean crop) {
    this.isCrop = crop;
    return this;
  }

  /**
   * 设置剪裁区域
   *
   * @param aspect_ratio_x 横比例
   * @param aspect_ratio_y 竖比例
   */
  public PictureSelectorHelper setWithAspectRatio(int aspect_ratio_x, int aspect_ratio_y) {
    this.aspect_ratio_x = aspect_ratio_x;
    this.aspect_ratio_y = aspect_ratio_y;
    return this;
  }

  /**
   * 设置从图片库选择
   *
   * @param categoryBean 分类点
   * @param max          最大可选数
   */
  public PictureSelectorHelper setCategory(CategorySelectBean categoryBean, int max) {
    // Also turns on gallery mode, which stays on for this instance and changes the layout that
    // showPop builds.
    this.categoryBean = categoryBean;
    this.gellaryMax = max;
    isGallery = true;
    return this;
  }

  /**
   * 展示底部弹窗
   */
  public void showPop(Activity activity) {
    final Activity act = activity;
    View view = View.inflate(act, R.layout.layout_bottom_dialog, null);
    final TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);

    RelativeLayout albumLayout = (RelativeLayout) view.findViewById(R.id.rl_album);
    RelativeLayout cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_camera);

    ImageView ablumImage = (ImageView) view.findViewById(R.id.iv_album);
    ImageView cameraImage = (ImageView) view.findViewById(R.id.iv_camera);

    LinearLayout gellaryLayout = (LinearLayout) view.findViewById(R.id.ll_photo_gallery);
    LinearLayout guideLayout = (LinearLayout) view.findViewById(R.id.ll_guide);

    RelativeLayout linLayout = (RelativeLayout) view.findViewById(R.id.rl_guide_line);

    View bottomLine = view.findViewById(R.id.view_gallery_bottom_line);
    // Gallery mode shows the gallery entry and its bottom line and hides the guide, guide line and
    // both icons; without gallery mode the opposite holds.
    gellaryLayout.setVisibility(isGallery ? View.VISIBLE : View.GONE);
    bottomLine.setVisibility(isGallery ? View.VISIBLE : View.GONE);
    guideLayout.setVisibility(isGallery ? View.GONE : View.VISIBLE);
    linLayout.setVisibility(isGallery ? View.GONE : View.VISIBLE);
    ablumImage.setVisibility(isGallery ? View.GONE : View.VISIBLE);
    cameraImage.setVisibility(isGallery ? View.GONE : View.VISIBLE);

    // The album row is plain white in gallery mode and uses the shape drawable otherwise.
    if (isGallery) {
      albumLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    } else {
      albumLayout.setBackgroundResource(R.drawable.shape_album);
    }
    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Transparent background so only the inflated layout shows; with outside touch and focus
    // enabled, tapping outside or pressing back dismisses the popup.
    pop.setBackgroundDrawable(new ColorDrawable(0));
    pop.setOutsideTouchable(true);
    pop.setFocusable(true);
    // Dims the activity window to half opacity while the popup shows; the dismiss listener sets it
    // back to 1, whichever way the popup closes.
    WindowManager.LayoutParams lp = act.getWindow().getAttributes();
    lp.alpha = 0.5f;
    act.getWindow().setAttributes(lp);
    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
      }
    });

    pop.setAnimationStyle(R.style.main_menu_photo_anim);
    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.rl_album://相册
            // 单选多选取决于最大选择数
            int selectionMode = maxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE;
            // The album grid also offers a camera tile, compresses images of 500 kb or more, and
            // crops only after setCropWay(true), using the configured aspect ratio.
            PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(selectionMode)
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .previewImage(true) // 是否可预览图片
                .isCamera(true)
                .enableCrop(isCrop) //是否启动剪裁
                .compress(true) // 是否压缩
                .cropCompressQuality(90) // 裁剪压缩质量 默认90 int
                .minimumCompressSize(500) // 小于500kb的图片不压缩
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .freeStyleCropEnabled(true) // 是否可拖动裁剪框(固定)
                .rotateEnabled(false)//启动旋转
                .scaleEnabled(true)//启动缩放
                .isDragFrame(false) // 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
            break;
          case R.id.rl_camera://拍照

            // The camera opens only after camera and storage read/write permissions are granted; a
            // denial shows a toast. The popup closes right after the request is made, whatever the
            // answer, and the callbacks do not use it.
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
              @Override
              public void permissionGranted(@NonNull String[] permissions) {
                // Camera capture always uses single selection, with the same crop and compression
                // settings as the album.
                PictureSelector.create(act)
                    .openCamera(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .enableCrop(isCrop) //是否启动剪裁
                    .compress(true) // 是否压缩
                    .cropCompressQuality(90) // 裁剪压缩质量 默认90 int
                    .minimumCompressSize(500) // 小于500kb的图片不压缩
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                    .freeStyleCropEnabled(true) // 是否可拖动裁剪框(固定)
                    .rotateEnabled(false)//启动旋转
                    .scaleEnabled(true)//启动缩放
                    .isDragFrame(false) // 是否可拖动裁剪框(固定)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
              }

              @Override
              public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.showToast("请先开启权限");
              }
            }, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            break;
          case R.id.tv_cancel:
            break;
        }
        // Every button, including cancel, which does nothing else, ends by closing the popup.
        closePopupWindow();
      }
    };


    albumLayout.setOnClickListener(clickListener);
    cameraLayout.setOnClickListener(clickListener);
    cancelTv.setOnClickListener(clickListener);

    //从商品库选择
    gellaryLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The gallery needs a category whose three ids are all non-empty; otherwise a dialog asks
        // the user to pick a category first and the popup closes.
        if (null == categoryBean || TextUtils.isEmpty(categoryBean.getOneid())
            || TextUtils.isEmpty(categoryBean.getTwoid())
            || TextUtils.isEmpty(categoryBean.getThreeid())) {
          GoodsUtils.showSelectTypeDialog(activity, "注意：请先选择商品分类，才可选择图片库");
          closePopupWindow();
          return;
        }
        // Opens the gallery activity with gellaryMax as the limit and the three category ids.
        UIHelper.showPhotoGellaryActivity(activity, gellaryMax,
            categoryBean.getOneid(), categoryBean.getTwoid(), categoryBean.getThreeid());
        closePopupWindow();
      }
    });

  }

  /**
   * Does nothing when no popup exists or it is already hidden; dismissing triggers the listener
   * that undims the window.
   */
  public void closePopupWindow() {
    if (pop != null && pop.isShowing()) {
      pop.dismiss();
      pop = null;
    }
  }

}
