/*
 * Binds each DemandListBean.DataBean into a card with a nickname, a price, a note, a circular
 * avatar, an optional recommend tag and a nested three-column grid of the item's files. Tapping a
 * card opens a web view for the demand detail, passing the item id. The list passed to the
 * constructor is kept, not copied, and add appends to that same list. So the caller's list grows
 * with it, and only the inserted range is announced to the RecyclerView.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.pm.user.bean.DemandListBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.ScrollerGridLayoutManager;
import com.taldeno.businessesin.widget.SpaceItemDecoration;

import java.util.List;

public class DemandListAdapter extends RecyclerView.Adapter<DemandListAdapter.ViewHolder> {

    private List<DemandListBean.DataBean> dataBeanList;
    private Context context;

    public DemandListAdapter(Context context, List<DemandListBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_nickname.setText(dataBeanList.get(position).getNickname());
        // The price is prefixed with a yuan sign; for example, a price of 50 shows as "￥50".
        holder.tv_price.setText("￥" + dataBeanList.get(position).getPrice());
        holder.tv_note.setText(dataBeanList.get(position).getNote());

        // The avatar address is the photo base URL from ApiConfig followed by the item's relative
        // avatar path.
        GlideDefaultUtils.showCircular(holder.iv_avatar_url, ApiConfig.getPhotoUrl() + dataBeanList.get(position).getAvatar_url());

        // Only statuses 1 and 2 set the tag's visibility. Any other value leaves whatever
        // visibility the recycled holder last had.
        if (dataBeanList.get(position).getRecommend_status() == 1) {
            holder.tv_recommend_status.setVisibility(View.VISIBLE);
        } else if (dataBeanList.get(position).getRecommend_status() == 2) {
            holder.tv_recommend_status.setVisibility(View.GONE);
        }
        // Each bind builds a fresh 3-span grid manager with scrolling switched off, so the inner
        // grid lays out all its cells and never scrolls on its own inside the outer list.
        ScrollerGridLayoutManager manager = new ScrollerGridLayoutManager(context, 3);
        manager.setScrollEnabled(false);
        holder.recyclerView_floor.setLayoutManager(manager);
        // Keeps the inner grid from taking focus away from the outer list.
        holder.recyclerView_floor.setFocusable(false);
        // recycled holders already carry the spacing decoration
        if (holder.recyclerView_floor.getItemDecorationCount() == 0) {
            holder.recyclerView_floor.addItemDecoration(new SpaceItemDecoration(10, 20));
        }
        //动态子列表
        RecyclerViewNeedImageAdapter recyclerViewNeedImageAdapter = new RecyclerViewNeedImageAdapter(context, dataBeanList.get(position).getFiles(), dataBeanList.get(position).getId());
        // A new child adapter is built on every bind from this item's files and id, so a recycled
        // holder never shows the previous item's images.
        holder.recyclerView_floor.setAdapter(recyclerViewNeedImageAdapter);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The demand detail page gets a fixed title, the ApiUrls.neesInfo address and the
                // item id converted to a string.
                UIHelper.showWebViewActivity(context, "需求详情", ApiUrls.neesInfo, "", true, true, "getToken", String.valueOf(dataBeanList.get(position).getId()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nickname, tv_recommend_status, tv_price, tv_note;
        ImageView iv_avatar_url;
        RecyclerView recyclerView_floor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_recommend_status = itemView.findViewById(R.id.tv_recommend_status);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_note = itemView.findViewById(R.id.tv_note);
            recyclerView_floor = itemView.findViewById(R.id.recyclerView_floor);

        }
    }

    public void add(List<DemandListBean.DataBean> dataBeanList) {
        // The insertion point is the size before appending. For example, with 10 rows and 5 new
        // items, the items go in at index 10 and rows 10 to 14 are announced. The stored list must
        // be mutable.
        int position = this.dataBeanList.size();
        this.dataBeanList.addAll(position, dataBeanList);
        notifyItemRangeInserted(position, dataBeanList.size());
    }
}
