/*
 * Lists the claim records of one issued coupon, one row per entry in the data list of an
 * IssuCouponsDetails response. Each row shows the claiming user's nickname, the formatted creation
 * time and the formatted status. The response is kept by reference, and its data list supplies
 * both the row count and the bound values.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.IssuCouponsDetails;
import com.taldeno.businessesin.R;

public class IssuCouponsDetailsAdater extends RecyclerView.Adapter<IssuCouponsDetailsAdater.ViewHolder> {
    private IssuCouponsDetails details;
    private Context context;
    public IssuCouponsDetailsAdater(IssuCouponsDetails details,Context context) {
        this.details = details;
        this.context = context;
    }

    @NonNull
    @Override
    public IssuCouponsDetailsAdater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issudetails, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssuCouponsDetailsAdater.ViewHolder holder, final int position) {
        // The position indexes details.getData(), and each entry's nested user_info object
        // supplies the nickname.
        holder.tv_nickname.setText(details.getData().get(position).getUser_info().getNickname());
        holder.tv_create_time.setText(details.getData().get(position).getFormat_create_time());
        holder.tv_format_status.setText(details.getData().get(position).getFormat_status());
    }

    @Override
    public int getItemCount() {
        // The row count follows the data list at the moment RecyclerView asks for it.
        return details.getData().size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_nickname,tv_create_time,tv_format_status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_nickname =itemView.findViewById(R.id.tv_nickname);
            tv_create_time=itemView.findViewById(R.id.tv_create_time);
            tv_format_status=itemView.findViewById(R.id.tv_format_status);

        }
    }


}
