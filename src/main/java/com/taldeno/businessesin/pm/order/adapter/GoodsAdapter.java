/*
 * Binds the goods rows of one order, showing thumbnail, name, trimmed unit price, unit, quantity
 * and a line total, and opens a goods snapshot web page when a row is tapped. The order id stored
 * by setOid is shared by all rows and is an empty string until it is set.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class GoodsAdapter extends BaseQuickAdapter<OrderDataBean.Goods, BaseViewHolder> {

    private String oid = "";

    public GoodsAdapter() {
        super(R.layout.details_goods_item);
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDataBean.Goods item) {
        GlideDefaultUtils.show((ImageView) helper.getView(R.id.img_goods_avatar), item.getThumb(), 2);
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_unitprice, StringUtils.removeSurplusZero(item.getCurrent_price()));
        helper.setText(R.id.tv_goods_unit, item.getUnit());
        helper.setText(R.id.tv_goods_number, item.getNum());
        // The line total is the float price times the integer quantity, turned into a string and
        // then passed to removeSurplusZero. For example, price "12.5" and num "3" give 37.5f,
        // whose string form is "37.5". A price or num that is not numeric throws
        // NumberFormatException during binding.
        helper.setText(R.id.tv_goods_money, "¥ " + StringUtils.removeSurplusZero(String.valueOf(Float.parseFloat(item.getCurrent_price()) * Integer.parseInt(item.getNum()))));
        helper.getView(R.id.ll_goods_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page arguments go in the order order id first, then goods id; the oid used
                // is whatever value is stored at the moment of the tap.
                UIHelper.showWebViewActivity(mContext, "商品详情", ApiUrls.goodsSnapshotWeb, true, "getToken", new String[]{oid, item.getId()});
            }
        });
    }
}
