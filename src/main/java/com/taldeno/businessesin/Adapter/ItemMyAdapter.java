/*
 * Feeds a grid with one text cell per entry in itemnameList. Inflated cells are reused through a
 * holder stored in each cell's tag. Only itemnameList sets the count and the text; itemidList is
 * stored as a public field.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

public class ItemMyAdapter extends BaseAdapter {
    private Context context;
    private List<String> itemnameList;
    public List<String> itemidList;

    public ItemMyAdapter(Context context, List<String> itemnameList, List<String> itemidList) {
        this.context = context;
        this.itemnameList = itemnameList;
        this.itemidList = itemidList;
    }

    @Override
    public int getCount() {
        return itemnameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position, so callers must read names or ids from the lists by
        // position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // A null convertView means a new cell, so the layout is inflated and its TextView looked
        // up once. A reused cell gets its holder back from the tag, which skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_two_item, null);
            holder = new MyViewHolder();
            holder.tv_itemtwo_picture = convertView.findViewById(R.id.tv_itemtwo_picture);
            convertView.setTag(holder);

        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.tv_itemtwo_picture.setText(itemnameList.get(position));

        return convertView;
    }

    public static class MyViewHolder {
        TextView tv_itemtwo_picture;
    }

}
