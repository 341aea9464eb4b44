/*
 * Shows a grid of name cells whose style shows a busy flag. nameList supplies the text and the
 * count, and is_busyList supplies the flag at the same index, so it needs at least as many
 * entries. A flag of 0 gives a gray background with dark gray text, and any other value gives a
 * blue background with white text. Both lists are public fields shared with the caller.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

public class MangShiSettingGridViewAdapter extends BaseAdapter {
    public List<String> nameList;
    public List<Integer>is_busyList;
    public Context context;

    public MangShiSettingGridViewAdapter(Context context,List<String> nameList,List<Integer>is_busyList) {
        this.nameList = nameList;
        this.is_busyList=is_busyList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position; callers read nameList or is_busyList by position instead.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder =null;
        // A new cell is inflated and its holder stored in the tag; a reused cell recovers the
        // holder, so the lookup runs once per cell.
        if (convertView ==null){
            convertView=View.inflate(context, R.layout.mangshi_gridview_item,null);
            myViewHolder = new MyViewHolder();
            myViewHolder.tv_select_name = convertView.findViewById(R.id.tv_select_name);
            convertView.setTag(myViewHolder);
        }else {
            myViewHolder= (MyViewHolder) convertView.getTag();
        }
        myViewHolder.tv_select_name.setText(nameList.get(position));
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // previous cell's style.
        if (is_busyList.get(position) ==0){
            myViewHolder.tv_select_name.setBackgroundResource(R.drawable.button_r_gray);
            myViewHolder.tv_select_name.setTextColor(Color.parseColor("#666666"));
        }else {
            myViewHolder.tv_select_name.setBackgroundResource(R.drawable.button_login_blue);
            myViewHolder.tv_select_name.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    public static class MyViewHolder{
        TextView tv_select_name;
    }
}
