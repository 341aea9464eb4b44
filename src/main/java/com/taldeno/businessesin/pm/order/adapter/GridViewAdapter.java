/*
 * Shows picked local media as grid thumbnails loaded with Glide. A tap opens PictureSelector:
 * image types open the external preview over the whole data list starting at the tapped cell, and
 * video types play through the external video player. mContext is cast to Activity, so the adapter
 * has to be attached to a view inside an Activity.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class GridViewAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public GridViewAdapter() {
        super(R.layout.gridview_layout_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LocalMedia item) {
        // No Glide request is made for an empty path.
        if (!TextUtils.isEmpty(item.getPath())) {//有图片
            Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.gridview_image));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case 1 opens the image preview and case 2 plays the video; any other result of
                // pictureToVideo ignores the tap.
                switch (PictureMimeType.pictureToVideo(item.getPictureType())) {
                    case 1:
                        PictureSelector.create((Activity) mContext)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .openExternalPreview(helper.getLayoutPosition(), mData);
                        break;
                    case 2:
                        PictureSelector.create((Activity) mContext).externalPictureVideo(item.getPath());
                        break;
                }
            }
        });
    }
}
