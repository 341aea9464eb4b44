/*
 * Shows an order's user attachments as thumbnails: type "1" is an image, and any other type is a
 * video shown with the ll_video overlay. Alongside the adapter data it keeps a parallel LocalMedia
 * list for PictureSelector, rebuilt by setMediaDistinguish on each setNewData call. A tap reads
 * that list at the tapped position and then opens the image preview over all the media or plays
 * the video. The parallel list changes only through setNewData or a direct call to
 * setMediaDistinguish, so it matches the adapter data only when data arrives that way.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<OrderDetailsBean.UserAnnexBean, BaseViewHolder> {

    private OnLookMediaListener onLookMediaListener;

    public MediaAdapter() {
        super(R.layout.media_item_layout);
    }

    /**
     * Mirrors the adapter data one to one and in the same order, so a single layout position
     * indexes both lists.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public void setNewData(@Nullable List<OrderDetailsBean.UserAnnexBean> data) {
        super.setNewData(data);
        // Rebuilt from the same list just handed to super, which keeps the two lists the same
        // length.
        setMediaDistinguish(data);
    }

    public void setMediaDistinguish(List<OrderDetailsBean.UserAnnexBean> data) {
        // Cleared before the null check, so null data leaves the list empty instead of holding the
        // previous order's media.
        mediaList.clear();
        if (data == null) {
            return;
        }
        for (OrderDetailsBean.UserAnnexBean item : data) {
            LocalMedia localMedia = new LocalMedia();
            // Type "1" becomes a JPEG image entry with zero duration; every other type becomes a
            // video entry. In both cases the attachment value is the path, while convert shows
            // getImage as the video thumbnail.
            if (item.getType().equals("1")) {
                localMedia.setPath(item.getValue());
                localMedia.setDuration(0);
                localMedia.setMimeType(PictureMimeType.ofImage());
                // pictureToVideo reads this picture type string on tap to decide between preview
                // and playback.
                localMedia.setPictureType("image/jpeg");
            } else {
                localMedia.setPath(item.getValue());
                localMedia.setMimeType(PictureMimeType.ofVideo());
                localMedia.setPictureType("video");
            }
            mediaList.add(localMedia);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDetailsBean.UserAnnexBean item) {
        if (item.getType().equals("1")) {//图片
            GlideDefaultUtils.show((ImageView) helper.getView(R.id.iv_picture), item.getValue(), 2);
            helper.getView(R.id.ll_video).setVisibility(View.GONE);
        } else {//视频
            GlideDefaultUtils.show((ImageView) helper.getView(R.id.iv_picture), item.getImage(), 2);
            helper.getView(R.id.ll_video).setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty media list the tap does nothing.
                if (mediaList.size() > 0) {
                    // This shadows the bound bean; the LocalMedia at the same position carries the
                    // picture type built in setMediaDistinguish.
                    LocalMedia item = mediaList.get(helper.getLayoutPosition());
                    switch (PictureMimeType.pictureToVideo(item.getPictureType())) {
                        case 1:
                            PictureSelector.create((Activity) mContext)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .openExternalPreview(helper.getLayoutPosition(), mediaList);
                            break;
                        case 2:
                            PictureSelector.create((Activity) mContext).externalPictureVideo(item.getPath());
                            break;
                    }
                }
            }
        });
    }


    public interface OnLookMediaListener {
        void onLook(int position);
    }

    public void setOnLookMediaListener(OnLookMediaListener onLookMediaListener) {
        this.onLookMediaListener = onLookMediaListener;
    }
}
