/*
 * Fills a grid with one CheckBox per child, labelled from nameList and given the id from idList at
 * the same position. Cell views are reused: a newly inflated cell stores its CheckBox in a
 * MyViewHolder tag, and a reused cell reads it back instead of searching the view again.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taldeno.businessesin.R;

import java.util.List;

public class ScreeningChilAdapter extends BaseAdapter {
    private Context context;
    private List<String> nameList;
    private List<Integer> idList;

    public ScreeningChilAdapter(Context context, List<String> nameList, List<Integer> idList) {
        super();
        this.context = context;
        this.nameList = nameList;
        this.idList = idList;
    }

    @Override
    public int getCount() {
        // The count comes from nameList alone, so idList needs at least as many entries or getView
        // fails on idList.get.
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder my_viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.screening_gridview_item, null);
            my_viewholder = new MyViewHolder();
            my_viewholder.cb_chil_name = convertView.findViewById(R.id.cb_chil_name);
            convertView.setTag(my_viewholder);
        } else {
            my_viewholder = (MyViewHolder) convertView.getTag();
        }
        my_viewholder.cb_chil_name.setText(nameList.get(position));
        // This overwrites the CheckBox's view id, so after the first bind the box can no longer be
        // found by R.id.cb_chil_name; the holder kept in the tag holds the reference used on
        // reuse.
        my_viewholder.cb_chil_name.setId(idList.get(position));
        my_viewholder.cb_chil_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        return convertView;
    }

    public static class MyViewHolder {

        CheckBox cb_chil_name;
    }
}
