/*
 * Shows a list of images in which each item is a drawable resource id, bound into the image view
 * of image_layout.
 */
package com.taldeno.businessesin.pm.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    public ImageAdapter( @Nullable List<Integer> data) {
        super(R.layout.image_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer item is used directly as a resource id, so every entry must be a valid
        // drawable id.
        helper.setImageResource(R.id.image,item);
    }
}
