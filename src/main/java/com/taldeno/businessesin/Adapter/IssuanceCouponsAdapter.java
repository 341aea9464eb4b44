/*
 * Shows the coupons a shop has issued as cards: amount, usable range, minimum order amount, expiry
 * date and claimed count. A background and a badge are picked from two status strings. The
 * end-time status decides first: the fixed expired value shows the status image, while an empty
 * value leaves the choice to the claim status, which picks either the sold-out or the in-progress
 * badge. An optional listener receives taps and long presses together with the row position.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.IssuanceCoupons;
import com.taldeno.businessesin.R;

public class IssuanceCouponsAdapter extends RecyclerView.Adapter<IssuanceCouponsAdapter.ViewHolder> {
    private IssuanceCoupons issuanceCoupons;
    private String todayTime;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public IssuanceCouponsAdapter(IssuanceCoupons issuanceCoupons,String todayTime,Context context) {
        this.issuanceCoupons = issuanceCoupons;
        this.todayTime = todayTime;
        this.context = context;
    }

    @NonNull
    @Override
    public IssuanceCouponsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issuancecoupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssuanceCouponsAdapter.ViewHolder holder, final int position) {
        holder.tv_use_money.setText(String.valueOf(issuanceCoupons.getData().get(position).getUse_money()));
        holder.tv_usable_range_name.setText(issuanceCoupons.getData().get(position).getUsable_range_name());
        // The minimum order amount sits inside fixed Chinese text, so a money_off of 100 shows as
        // that text with 100 in the middle.
        holder.tv_money_off.setText("订单满"+String.valueOf(issuanceCoupons.getData().get(position).getMoney_off())+"元可用");
        holder.tv_end_time.setText("有效期至"+issuanceCoupons.getData().get(position).getEnd_time());
        holder.tv_get_number.setText("已领取量："+String.valueOf(issuanceCoupons.getData().get(position).getGet_number()));
        // All three status markers are hidden on every bind and only the matching branch shows
        // one, so a recycled card never keeps another coupon's badge.
        holder.iv_get_status.setVisibility(View.GONE);
        holder.tv_yilingwan.setVisibility(View.GONE);
        holder.tv_lingquzhong.setVisibility(View.GONE);
        // An end-time status that is neither the fixed expired value nor empty matches no branch,
        // so no badge is shown.
        if (issuanceCoupons.getData().get(position).getEnd_time_status().equals("领取时间过期")){
            // Backgrounds are only ever set, never reset, so a recycled holder can keep the
            // background of an earlier coupon.
            holder.iv_get_status.setVisibility(View.VISIBLE);
            holder.rl_yhqt_background.setBackgroundResource(R.mipmap.isschuisehuoqi);
        }
        else if (issuanceCoupons.getData().get(position).getEnd_time_status().isEmpty()){
            // A claim status other than the two fixed values shows no badge and sets no
            // background.
            if (issuanceCoupons.getData().get(position).getGet_status().equals("已领完")){
                holder.rl_yhqt_background.setBackgroundResource(R.mipmap.isscyiguoqi);
                holder.tv_yilingwan.setVisibility(View.VISIBLE);
            }else if (issuanceCoupons.getData().get(position).getGet_status().equals("未领完")){
                holder.rl_yhqt_background.setBackgroundResource(R.mipmap.isscweiguoqi);
                holder.tv_lingquzhong.setVisibility(View.VISIBLE);
            }
        }

        // The handlers are attached only when a listener is already set at bind time, so setting
        // one later affects only rows bound after that.
        if (mOnItemClickListener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false marks the long press as not consumed, so Android also
                    // delivers a normal click on release and onClick fires after onLongClick.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the data list of the held response object.
        return issuanceCoupons.getData().size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_use_money,tv_usable_range_name,tv_money_off,tv_end_time,tv_get_number,tv_lingquzhong,tv_yilingwan;
        private ImageView iv_get_status;
        private RelativeLayout rl_yhqt_background;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_use_money =itemView.findViewById(R.id.tv_use_money);
            tv_usable_range_name =itemView.findViewById(R.id.tv_usable_range_name);
            tv_money_off =itemView.findViewById(R.id.tv_money_off);
            tv_end_time =itemView.findViewById(R.id.tv_end_time);
            tv_get_number=itemView.findViewById(R.id.tv_get_number);
            tv_lingquzhong =itemView.findViewById(R.id.tv_lingquzhong);
            tv_yilingwan=itemView.findViewById(R.id.tv_yilingwan);
            iv_get_status=itemView.findViewById(R.id.iv_get_status);
            rl_yhqt_background=itemView.findViewById(R.id.rl_yhqt_background);
        }
    }
    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }

}
