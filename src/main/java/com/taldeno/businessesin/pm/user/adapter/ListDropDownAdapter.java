/*
 * Gives a ListView one text row per string in the list passed to the constructor. Row views that
 * the ListView hands back are reused, and a new one is inflated only when none is offered. The
 * list is kept by reference, not copied, so changes the owner makes to it show up the next time
 * the ListView asks for rows.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

/**
 * ListView adapter of a drop-down menu: one text per row.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id matches the same string only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
            // The icon is hidden only when a row is first inflated. Reused rows come from this
            // adapter, so their icon is already hidden.
            convertView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position));
        return convertView;
    }
}
