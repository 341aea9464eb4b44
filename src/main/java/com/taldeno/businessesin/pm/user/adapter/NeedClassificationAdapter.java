/*
 * A ListView-style BaseAdapter that shows each ClassAnnexBean's text and its image. The image
 * address is the photo base URL from ApiConfig plus the entry's relative path. getView reuses
 * convertView when given one, keeping a ViewHolder in the view's tag, then fillValue writes the
 * entry into that holder. The holder extends RecyclerView.ViewHolder but serves here only as a
 * cache for the two child views.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.pm.user.bean.ClassAnnexBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

import java.util.List;

public class NeedClassificationAdapter extends BaseAdapter {

    private List<ClassAnnexBean> annexBeanList;
    private Context context;

    public NeedClassificationAdapter(Context context, List<ClassAnnexBean> annexBeanList) {
        this.context = context;
        this.annexBeanList = annexBeanList;
    }

    @Override
    public int getCount() {
        return annexBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself; for example, row 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //声明控件对象
        ViewHolder holder = null;

        //条目对象返回为空时创建条目对象
        if (convertView != null) {
            // A reused view already carries its holder in the tag, so findViewById is not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            //映射条目要使用的布局实例化成条目对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a later reuse of this view find it.
            convertView.setTag(holder);
        }

        //填充数据
        fillValue(position, holder);


        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        // The text and image are both read by position from the list passed to the constructor.
        holder.mText.setText(annexBeanList.get(position).getTexts());
        GlideDefaultUtils.show(holder.mIcon, ApiConfig.getPhotoUrl() + annexBeanList.get(position).getImage(), 0);

    }

    /**
     * Looks up the text and icon views once, when the row view is first inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        ImageView mIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.tv_text);
            mIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
