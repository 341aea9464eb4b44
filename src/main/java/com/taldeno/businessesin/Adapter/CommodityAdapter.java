/*
 * Feeds a grid where each cell loads one image from the string list through Picasso into an
 * item_commoditygridview cell. It uses the holder pattern so recycled cells keep their looked-up
 * ImageView.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldeno.businessesin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommodityAdapter extends BaseAdapter {
 private List<String> itemimagesList;
 private Context context;

    public CommodityAdapter(Context context,List<String> itemimagesList) {
        this.context = context;
        this.itemimagesList = itemimagesList;
    }

    @Override
    public int getCount() {
        return itemimagesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns 0 instead of the image string, so callers must index itemimagesList
        // directly.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_commoditygridview,null);
            myViewHolder = new MyViewHolder();
            myViewHolder.iv_item_image = (ImageView) convertView.findViewById(R.id.iv_item_image);
            convertView.setTag(myViewHolder);
        }else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
       // Picasso loads asynchronously. Starting a new load into a recycled ImageView replaces any
       // earlier pending load for that same view, so fast scrolling doesn't show a stale image.
       Picasso.get().load(itemimagesList.get(position)).into(myViewHolder.iv_item_image);
        return convertView;
    }
    public static class MyViewHolder{
        ImageView iv_item_image;
    }
}
