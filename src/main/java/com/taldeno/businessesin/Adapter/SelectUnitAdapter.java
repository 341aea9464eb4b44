/*
 * Shows one text row per entry of nameList, reusing row views through a MyViewHolder kept in each
 * view's tag, so the TextView is looked up only when a row is first inflated. idList is held in a
 * public field beside nameList, but getView never reads it.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

public class SelectUnitAdapter extends BaseAdapter {
    public Context context;
    public List<String> nameList;
    public List<Integer> idList;

    public SelectUnitAdapter(Context context, List<String> nameList, List<Integer> idList) {
        super();
        this.context = context;
        this.nameList = nameList;
        this.idList = idList;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder my_viewholder;
        if (convertView == null) {
            // Inflated without a parent; the list view that asked for it attaches it.
            convertView = View.inflate(context, R.layout.item_selectunit, null);
            my_viewholder = new MyViewHolder();
            my_viewholder.tv_unit = convertView.findViewById(R.id.tv_unit);
            convertView.setTag(my_viewholder);
        } else {
            my_viewholder = (MyViewHolder) convertView.getTag();
        }
        my_viewholder.tv_unit.setText(nameList.get(position));
        return convertView;
    }

    public static class MyViewHolder {
        TextView tv_unit;
    }
}
