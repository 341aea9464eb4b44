/*
 * Supplies the tag views for a tag layout: each position inflates tagtype_item and shows its
 * element as text when that element is a String. Items live in a private list that grows through
 * onlyAddAll or is replaced through clearAndAddAll, and both paths end in notifyDataSetChanged so
 * the layout redraws. isSelectedPosition returns false for every position, so no tag starts out
 * selected.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 TagAdapterType
 */
public class TagAdapterType<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final List<T> mDataList_name;//名称
    private final Context mContext;
    private TextView textView;
    public TagAdapterType(Context context) {
        mContext = context;
        mDataList_name = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return mDataList_name.size();
    }
    @Override
    public Object getItem(int position) {
        return mDataList_name.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view with no parent instead of reusing convertView.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.tagtype_item, null);
        textView= (TextView) convertView.findViewById(R.id.tv_tag);
        //根据位置得到对应的名称
        Object isttime=mDataList_name.get(position);

        // A non-String element, such as an Integer 5, sets no text, so the row keeps whatever
        // tv_tag holds in the layout.
        if(isttime instanceof String){
            textView.setText((String)isttime);
        }


        return convertView;
    }
    /**
     * 追加数据，刷新listview
     * @param types
     */

    public void onlyAddAll(List<T> types) {
        // New items go after the existing ones in list order; passing null makes addAll throw a
        // NullPointerException.
        mDataList_name.addAll(types);
        notifyDataSetChanged();
    }
    
    /**
     * 清空后重新添加并刷新
     * @param types
     */
    public void clearAndAddAll(List<T> types) {
        // Clearing first and then delegating means only one notifyDataSetChanged fires, after the
        // new items are in place.
        mDataList_name.clear();
        onlyAddAll(types);
    }
    
    
}
