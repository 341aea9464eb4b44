/*
 * Shows a request's attached files as a grid of thumbnails, one row per file in the list given to
 * the constructor. Each bound row loads its picture through GlideDefaultUtils and shows or hides a
 * play badge from the file's type. Every row opens the same request detail web page for the
 * request id fixed at construction.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.pm.user.bean.DemandListBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.List;

public class RecyclerViewNeedImageAdapter extends RecyclerView.Adapter<RecyclerViewNeedImageAdapter.ViewHolder> {
    private Context context;
    private List<DemandListBean.DataBean.FilesBean> files;
    /**
     * Request id shared by all rows. It is passed as the single argument of the web page call,
     * whichever file is tapped.
     */
    private int id;

    public RecyclerViewNeedImageAdapter(Context context, List<DemandListBean.DataBean.FilesBean> files, int id) {
        this.context = context;
        this.files = files;
        this.id = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_need_file, iv_play;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_need_file = itemView.findViewById(R.id.iv_need_file);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_need_image, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Type 1 hides the play badge and type 2 shows it. Any other type leaves the badge as the
        // recycled holder last had it.
        if (files.get(position).getType() == 1) {
            holder.iv_play.setVisibility(View.GONE);
        } else if (files.get(position).getType() == 2) {
            holder.iv_play.setVisibility(View.VISIBLE);
        }
        // The image address is the photo base URL from ApiConfig followed by the file's key, so a
        // key "a.jpg" becomes getPhotoUrl() + "a.jpg". The trailing 2 is passed to
        // GlideDefaultUtils as given.
        GlideDefaultUtils.show(holder.iv_need_file, ApiConfig.getPhotoUrl() + files.get(position).getKey(), 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the captured request id goes into the page arguments, so every thumbnail in
                // one adapter leads to the same page.
                UIHelper.showWebViewActivity(context, "需求详情", ApiUrls.neesInfo, "", true, true,
                        "getToken", new String[]{String.valueOf(id)});
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

}
