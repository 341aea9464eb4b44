/*
 * Lists bill records in item_xiaoshouru rows. Each row gets a channel icon, a "pay_type - channel"
 * label, the time, the amount, and a sign chosen by pay type. add appends a further batch and
 * notifies only the inserted range. An optional listener receives the row position on click and
 * long click.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.CurrentBill;
import com.taldeno.businessesin.R;

import java.util.List;

public class CurrentBillAdapter extends RecyclerView.Adapter<CurrentBillAdapter.ViewHolder> {
    /**
     * Held by reference, so add grows the same list the caller passed to the constructor.
     */
    List<CurrentBill.DataBean> dataBeans;

    public CurrentBillAdapter(List<CurrentBill.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    private Context context;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiaoshouru, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Channels other than these two show the layout's own icon.
        if(dataBeans.get(position).getChannel().equals("支付宝")){
            holder.iv_payIcon.setImageResource(R.mipmap.bd_alipay);

        }else if(dataBeans.get(position).getChannel().equals("微信")){
            holder.iv_payIcon.setImageResource(R.mipmap.bd_wechat);

        }else {
            // Any other channel also gets the Alipay icon, exactly like the first branch, so the
            // icon never keeps the layout's default.
            holder.iv_payIcon.setImageResource(R.mipmap.bd_alipay);
        }

        // For example, pay_type "余额提现" and channel "微信" display as "余额提现 - 微信".
        holder.tv_payType.setText(dataBeans.get(position).getPay_type() + " - " +dataBeans.get(position).getChannel());

        holder.tv_payTime.setText(dataBeans.get(position).getPay_time());

        holder.tv_money.setText(dataBeans.get(position).getMoney());

        String pay_type = dataBeans.get(position).getPay_type();
        // Only top-up gets "+" and withdrawal "-"; other types show no sign. A null pay_type
        // throws here.
        if(pay_type.equals("余额充值")){
            holder.tv_jiajian.setText("+");
        }else if (pay_type.equals("余额提现")){
            holder.tv_jiajian.setText("-");
        }else {
            holder.tv_jiajian.setText("");
        }



        //判断是否设置了监听器
        if(mOnItemClickListener != null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. Since add only appends, rows already
                    // bound keep valid positions.
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void add(List<CurrentBill.DataBean> data) {
        // New items go after the existing ones. For example, with 10 rows and a batch of 5,
        // positionStart is 10 and rows 10 to 14 are announced as inserted, so rows 0 to 9 are not
        // rebound.
        int positionStart = dataBeans.size();
        dataBeans.addAll(positionStart, data);
        notifyItemRangeInserted(positionStart, data.size());

    }

    //define interface
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);

    }

    /**
     * Null until setOnItemClickListener is called. Rows bound before that get no click handlers
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Looks up a row's five views once when the row is created, so onBindViewHolder only sets
     * their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private  ImageView iv_payIcon;
        private TextView tv_payType;
        private TextView tv_payTime;
        private TextView tv_money;
        private TextView tv_jiajian;

        //convertView  就是当前 item的布局
        public ViewHolder(@NonNull View convertView) {
            super(convertView);

            iv_payIcon = (ImageView) convertView.findViewById(R.id.iv_payIcon);
            tv_payType = (TextView) convertView.findViewById(R.id.tv_payType);
            tv_payTime = (TextView) convertView.findViewById(R.id.tv_payTime);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_jiajian = (TextView) convertView.findViewById(R.id.tv_jiajian);

        }
    }
}
