/*
 * The adapter reads the caller's list live: each entry is a file path loaded through Glide, and
 * the one extra cell shows the add picture. Changes to the list appear only after
 * notifyDataSetChanged.
 */
package com.taldeno.businessesin.UploadPictures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldeno.businessesin.R;

import java.io.File;
import java.util.List;

/**
 * Grid of picked pictures (file paths). Below the limit of 5 the last cell is the "add" cell.
 */
public class GridViewAdapter extends BaseAdapter {
    private static final int MAX = 5;
    private Context mContext;
    private List<String> mList;

    public GridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        // The list is kept by reference, not copied, so the grid shows whatever the caller's list
        // holds.
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, the last being the add cell; 5 or more paths give exactly
        // 5 cells, so paths past the fifth are not shown.
        return mList.size() < MAX ? mList.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // null marks the add cell.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.addservice_gridview_item, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_gridView_item);
        // The delete icon is hidden in every cell, whether recycled or new.
        convertView.findViewById(R.id.iv_delect).setVisibility(View.GONE);
        // Both branches set the image, so a recycled cell never keeps an earlier picture.
        if (position < mList.size()) {
            Glide.with(mContext).load(new File(mList.get(position))).into(iv);
        } else {
            iv.setImageResource(R.mipmap.tianjiatupian);
        }
        return convertView;
    }
}
