/*
 * Plain RecyclerView adapter that shows one thumbnail per goods entry of an after-service record,
 * inflating image_item_layout for each row and loading the thumb through GlideDefaultUtils. It
 * keeps the constructor's list by reference, so the caller owns that list and must notify the
 * adapter after changing it.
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
import com.taldeno.businessesin.pm.order.bean.AfterServiceBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

import java.util.List;

public class OrderAfterDetailsImageAdapter  extends  RecyclerView.Adapter<OrderAfterDetailsImageAdapter.ViewHolder>{

   private Context context;
   List<AfterServiceBean.DataBean.GoodsBean> goodsBeans;

   public OrderAfterDetailsImageAdapter(Context context,List<AfterServiceBean.DataBean.GoodsBean> goodsBeans){
       this.context=context;
       this.goodsBeans=goodsBeans;
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params while RecyclerView adds it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.image_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position always falls below getItemCount, which reads the same list, so get cannot
        // go out of range during a normal bind.
        GlideDefaultUtils.show(holder.iv_picture,goodsBeans.get(position).getThumb(),2);
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    /**
     * Looks up the image view once per holder, so binds reuse it instead of searching the layout
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_picture;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_picture=itemView.findViewById(R.id.iv_picture);
        }
    }
}
