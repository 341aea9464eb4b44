/*
 * Feeds a list or grid with hour values, showing each string with an "h" suffix in an
 * item_fastesttime cell. It uses the holder pattern so recycled cells reuse their looked-up
 * TextView.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

public class FastestDoorTimeAdapter extends BaseAdapter {
    private Context context;
    private List<String> hoursList;

    public FastestDoorTimeAdapter(Context context, List<String> hoursList) {
        this.context = context;
        this.hoursList = hoursList;
    }

    @Override
    public int getCount() {
        return hoursList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns 0 rather than the hour string, so callers must read hoursList by
        // position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fastesttime, null);
            myViewHolder = new MyViewHolder();
            myViewHolder.tv_chil_name = (TextView) convertView.findViewById(R.id.tv_chil_name);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The string is shown as is with "h" appended. For example, "2" displays as "2h", and an
        // empty entry shows just "h".
        myViewHolder.tv_chil_name.setText(hoursList.get(position)+"h");
        return convertView;
    }

    public static class MyViewHolder {
        TextView tv_chil_name;

    }
}
