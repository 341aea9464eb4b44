/*
 * Shows a list of hour strings, one item_fastesttime row per entry, each with ":00" appended. The
 * constructor keeps a reference to the caller's list rather than a copy, and this class never
 * calls notifyDataSetChanged, so the caller has to call it after changing that list.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

/**
 * 类：YYDYtimeAdapter
 * 功能描述：小时列表，显示为 HH:00
 */
public class YYDYtimeAdapter extends BaseAdapter {

    private Context context;
    private List<String> hoursList;
    public YYDYtimeAdapter(Context context, List<String> hoursList) {

        this.context = context;
        this.hoursList = hoursList;

    }
    @Override
    public int getCount() {
        return hoursList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position, so a click handler must read the hour from its own list.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder stored as the view tag is FastestDoorTimeAdapter's type, so the cast in the
        // else branch must name that same type.
        FastestDoorTimeAdapter.MyViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fastesttime, null);
            holder = new FastestDoorTimeAdapter.MyViewHolder();
            holder.tv_chil_name = (TextView) convertView.findViewById(R.id.tv_chil_name);
            convertView.setTag(holder);
        } else {
            holder = (FastestDoorTimeAdapter.MyViewHolder) convertView.getTag();
        }

        // For example "9" becomes "9:00"; no zero is added, so a two-digit display needs "09" in
        // the list.
        holder.tv_chil_name.setText(hoursList.get(position)+":"+"00");
        return convertView;
    }

    public static class MyViewHolder {
        TextView tv_chil_name;
    }

}
