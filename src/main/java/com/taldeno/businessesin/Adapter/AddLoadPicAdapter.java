/*
 * Feeds a grid with images decoded from a list of local file paths. Each cell also has a delete
 * icon that removes its path and refreshes the grid. The adapter keeps the very list object the
 * caller passed in, so deletions change the caller's list too.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.UploadHeadportrait.PhotoUtils;
import com.kongzue.dialog.v2.DialogSettings;

import java.io.File;
import java.util.List;

public class AddLoadPicAdapter extends BaseAdapter {
    private Context context;
    private List<String> pathList;

    public AddLoadPicAdapter(Context context, List<String> pathList) {
        this.context = context;
        this.pathList = pathList;

        // Constructing the adapter also sets the dialog library's global static style to iOS,
        // which affects dialogs shown anywhere afterwards.
        DialogSettings.type = DialogSettings.TYPE_IOS;

    }

    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns 0 rather than the path, so callers must read pathList themselves.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cell's views are looked up once at inflation and cached in the tag, so recycled
        // cells skip findViewById.
        MyViewHolder myViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.addservice_gridview_item, null);
            myViewHolder = new MyViewHolder();
            myViewHolder.iv_gridView_item = convertView.findViewById(R.id.iv_gridView_item);
            myViewHolder.iv_delect = convertView.findViewById(R.id.iv_delect);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind, so a recycled cell deletes the position it
        // currently shows rather than the one it was first inflated for.
        myViewHolder.iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathList.remove(position);
                notifyDataSetChanged();
            }
        });
        // The file is decoded into a bitmap again on every bind, and nothing caches it between
        // scrolls or refreshes.
        Uri uri = Uri.fromFile(new File(pathList.get(position)));
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, context);
        myViewHolder.iv_gridView_item.setImageBitmap(bitmap);


        return convertView;
    }

    public static class MyViewHolder {
        ImageView iv_gridView_item;
        ImageView iv_delect;
    }
}
