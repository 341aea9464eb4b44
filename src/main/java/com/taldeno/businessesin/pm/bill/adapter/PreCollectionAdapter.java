/*
 * Binds one pre-collection record per row: a thumbnail, the goods name and price, a formatted
 * settle time, the address, and labelled total and service prices. Tapping the row opens the order
 * detail screen for that record.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.bean.PreCollectionBean;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class PreCollectionAdapter extends BaseQuickAdapter<PreCollectionBean.DataBean,BaseViewHolder> {
    public PreCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PreCollectionBean.DataBean item) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        GlideDefaultUtils.show(iv_avatar,item.getGood_thumb(),6);

        holder.setText(R.id.tv_name,item.getGood_name());

        holder.setText(R.id.tv_money,item.getPrice());
        holder.setText(R.id.tv_settle_time,"结算时间："+ DateUtil.toDescribeDate(item.getSettle_time()));
        holder.setText(R.id.tv_address,"地址："+item.getAddr());
        // Total and service prices are shown as received, followed by the yuan unit; no rounding
        // or formatting is applied here.
        holder.setText(R.id.tv_title_price,"总价："+item.getTotal_price()+"元");
        holder.setText(R.id.tv_service_price,"服务费："+item.getService_price()+"元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id from this row is wrapped in a new OrderDataBean and handed to
                // UIHelper.
                UIHelper.showOrderDetailsActivity(mContext,new OrderDataBean(item.getOrder_id()));
            }
        });
    }
}
