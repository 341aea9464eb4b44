/*
 * RecyclerView adapter that shows the goods thumbnails of one after-sale list entry, inflating
 * image_item_layout for each row and loading each thumb through GlideDefaultUtils. Both the row
 * count and the bound data read the list passed to the constructor directly, so the caller keeps
 * ownership and has to notify the adapter after changing that list.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.AfterSaleBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

import java.util.List;

public class OrderAfterListImageAdapter  extends  RecyclerView.Adapter<OrderAfterListImageAdapter.ViewHolder>{

   private Context context;
   private List<AfterSaleBean.DataBean.GoodsBean> goodsBeans;

   public OrderAfterListImageAdapter(Context context,List<AfterSaleBean.DataBean.GoodsBean> goodsBeans){
       this.context=context;
       this.goodsBeans=goodsBeans;
   }

    @NonNull
    @Override
    public OrderAfterListImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only so the row's layout params resolve.
        View view= LayoutInflater.from(context).inflate(R.layout.image_item_layout,parent,false);
        return new OrderAfterListImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAfterListImageAdapter.ViewHolder holder, int position) {

        // RecyclerView only binds positions below getItemCount, which reads the same list, so this
        // index is always in range.
        GlideDefaultUtils.show(holder.iv_picture,goodsBeans.get(position).getThumb(),2);
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    /**
     * Holds the image view found once at creation, so each bind sets the picture without another
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_picture;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_picture=itemView.findViewById(R.id.iv_picture);
        }
    }
}
