/*
 * Renders a list of payment methods, each row showing a name, an icon and a selection mark, and
 * greys out rows that cannot be chosen. The mode string given to the constructor decides whether
 * an unbound method also counts as unavailable. Taps on a row are passed to the listener set
 * through setOnItemClickListener, which has to be set before the first tap.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.bean.PayBean;

public class PayAdapter extends BaseQuickAdapter<PayBean,BaseViewHolder> {
    /**
     * Only the value "cash" changes behaviour: in that mode, a method whose isBind() is false is
     * shown as unbound and disabled.
     */
    public String type_operation = "";
    public PayAdapter(String type_operation) {
        super(R.layout.pay_item_layout);
        this.type_operation = type_operation;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PayBean item) {
        holder.setText(R.id.tv_pay_name,item.getName());
        holder.setImageResource(R.id.iv_pay_icon,item.getIcon());
        if(item.isSelect()){
            holder.setImageResource(R.id.iv_pay_select,R.mipmap.select_ok);
        }else{
            holder.setImageResource(R.id.iv_pay_select,R.mipmap.select_default);
        }
        if(!item.isCanUse()){
            holder.setText(R.id.tv_pay_depict,"（暂停使用）");
        }
        if(type_operation.equals("cash") && !item.isBind()){
            holder.setText(R.id.tv_pay_depict,"（未绑定）");
        }

        // A row is disabled when the method is unusable, or when it is unbound in cash mode; if
        // both hold, the unbound note set above replaces the suspended note. The enabled branch
        // hides the note again, so a recycled row does not keep it.
        if(!item.isCanUse() || (type_operation.equals("cash") && !item.isBind())){
            holder.itemView.setEnabled(false);
            holder.getView(R.id.tv_pay_depict).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_pay_name,mContext.getResources().getColor(R.color.text_font_89grey));
            holder.setImageResource(R.id.iv_pay_select,R.mipmap.select_white);
            holder.setImageResource(R.id.iv_pay_icon,item.getDefaultIcon());
        }else{
            holder.itemView.setEnabled(true);
            holder.getView(R.id.tv_pay_depict).setVisibility(View.GONE);
            holder.setTextColor(R.id.tv_pay_name,mContext.getResources().getColor(R.color.text_font_black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(item);
            }
        });
    }
    public interface OnItemClickListener{
        public void onItemClickListener(PayBean payBean);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
