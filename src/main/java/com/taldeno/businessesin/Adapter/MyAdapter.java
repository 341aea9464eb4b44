/*
 * Fills a grid with cells that pair an image and a label. mnameList gives the labels and the cell
 * count, and mimgList gives the image URL at the same index, which Picasso loads into the cell.
 * The three lists come from the caller and are read by position, so mimgList must be at least as
 * long as mnameList.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAdapter extends BaseAdapter {

    private Context context;
    private List<String> mnameList;
    private List<String> mimgList;
    private List<String> midList;

    public MyAdapter(Context context, List<String> mnameList, List<String> mimgList, List<String> midList) {
        this.context = context;
        this.mnameList = mnameList;
        this.mimgList = mimgList;
        this.midList = midList;
    }

    @Override
    public int getCount() {
        return mnameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position, so a clicked item's name, image or id must be read from
        // the lists by position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // A new cell is inflated and both views are looked up once; a reused cell recovers its
        // holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_item, null);
            holder = new MyViewHolder();
            holder.tv_gridView_item = convertView.findViewById(R.id.tv_gridView_item);

            holder.iv_gridView_item = convertView.findViewById(R.id.iv_gridView_item);
            convertView.setTag(holder);

        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Loading into a reused ImageView makes Picasso cancel any earlier request for that view,
        // so a recycled cell does not get the image of the row it showed before.
        Picasso.get().load(mimgList.get(position)).into(holder.iv_gridView_item);

        holder.tv_gridView_item.setText(mnameList.get(position));

        return convertView;
    }

    public static class MyViewHolder {
        TextView tv_gridView_item;
        ImageView iv_gridView_item;
    }

}
