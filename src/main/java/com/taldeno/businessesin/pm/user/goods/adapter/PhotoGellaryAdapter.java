/*
 * Shows gallery images in a grid where each cell can be toggled into a selection capped at
 * maxSelectNum, or tapped to open a full-screen preview. Selections are kept as adapter positions
 * in string form. Every accepted toggle reports the new count through OnItemListener, and the
 * hosting screen reads the list through getSelectPosition. setNewData keeps a LocalMedia list in
 * the same order as the data, so a cell's layout position is also its index in the preview.
 */
package com.taldeno.businessesin.pm.user.goods.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.goods.bean.PhotoGellaryBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.ViewDrawUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PhotoGellaryAdapter extends BaseQuickAdapter<PhotoGellaryBean.DataBean, BaseViewHolder> {
    // selected adapter positions, stored as strings
    private List<String> selectList = new ArrayList<>();
    /**
     * This starts at 0, so until setMaxSelectNum is called, every attempt to select is refused
     * with the limit message.
     */
    private int maxSelectNum = 0;
    public OnItemListener onItemListener;
    private List<LocalMedia> localList = new ArrayList<>();

    public PhotoGellaryAdapter() {
        super(R.layout.photo_gellary_item);
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public List<String> getSelectPosition() {
        // Returns the field itself, not a copy, so later toggles show up in a list the caller
        // already holds.
        return selectList;
    }

    @Override
    public void setNewData(@Nullable List<PhotoGellaryBean.DataBean> data) {
        super.setNewData(data);
        localList.clear();
        if (data == null) {
            return;
        }
        // localList is rebuilt on every load so preview positions line up with the new data.
        for(PhotoGellaryBean.DataBean dataBean : data){
            // Each image URL becomes an image-type LocalMedia with the mime string "image/jpeg",
            // for use in the preview.
            LocalMedia localMedia = new LocalMedia(dataBean.getImage_url(),0, PictureMimeType.ofImage(),"image/jpeg");
            localList.add(localMedia);
        }

    }

    @Override
    protected void convert(final BaseViewHolder helper, PhotoGellaryBean.DataBean item) {
        ViewDrawUtils.viewWidthFindHeight(helper.getView(R.id.iv_photo), 1f);
        GlideDefaultUtils.show((ImageView) helper.getView(R.id.iv_photo), item.getImage_url(), 0);

        // The icon is chosen on every bind because view holders are reused; the position's string
        // form must match what the click handler stores.
        if (selectList.contains(helper.getLayoutPosition() + "")) {
            helper.setImageResource(R.id.iv_select, R.mipmap.photo_select);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.photo_defaicon);
        }
        helper.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // follows the holder's current place in the list.
                if (selectList.contains(helper.getLayoutPosition() + "")) {
                    selectList.remove(helper.getLayoutPosition() + "");
                    helper.setImageResource(R.id.iv_select, R.mipmap.photo_default);
                } else {
                    // With a cap of 6 and six picks, a seventh tap shows the limit toast and
                    // returns before the listener runs, leaving the count unchanged.
                    if (selectList.size() >= maxSelectNum) {
                        ToastUtil.showToast("您最多只能选择" + maxSelectNum + "张图片");
                        return;
                    }
                    selectList.add(helper.getLayoutPosition() + "");
                    helper.setImageResource(R.id.iv_select, R.mipmap.photo_select);
                }
                // Reports the size after the add or remove; for example, deselecting one of four
                // picks reports 3.
                onItemListener.onSelect(selectList.size());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the preview at this cell's position in localList, which setNewData built
                // in the same order as the data.
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(helper.getLayoutPosition(), localList);
            }
        });
    }

    public interface OnItemListener {
        void onSelect(int size);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

}
