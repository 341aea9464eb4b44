/*
 * Binds GoodsBean.DataBean items into a goods card through BaseQuickAdapter's single layout. The
 * show flag first picks a set of action buttons, then the item's verify status may override the up
 * button's visibility. Each action button sends the item id to GoodsUtils.operation with its own
 * code, and tapping the card opens the goods detail web page. setShow only stores the flag, so it
 * affects rows bound after it.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.pm.user.goods.GoodsUtils;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.UIHelper;

/**
 * 商品列表
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean, BaseViewHolder> {

    /**
     * "1" shows the down and delete buttons. Any other value shows up, edit and delete instead.
     */
    private String show = "1";

    public GoodsAdapter() {
        super(R.layout.goods_item_layout);
    }

    public void setShow(String show) {
        this.show = show;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean.DataBean item) {
        // A null item returns early and leaves the holder showing its previous content.
        if (item == null) return;

        // The thumbnail is loaded only when present. Otherwise the image view keeps whatever the
        // recycled holder last displayed.
        if (item.getGoods_thumb() != null) {
            GlideDefaultUtils.show((ImageView) holder.getView(R.id.iv_goods_avatar), item.getGoods_thumb(), 5);
        }
        holder.setText(R.id.tv_goods_name, item.getName());
        holder.setText(R.id.tv_goods_content, item.getDescription());
        // Price and rating both pass through StringUtils.removeSurplusZero. The rating then gets a
        // "%" suffix.
        holder.setText(R.id.tv_goods_price, StringUtils.removeSurplusZero(item.getCurrent_price()));
        holder.setText(R.id.tv_goods_unit, item.getUnit());
        holder.setText(R.id.tv_goods_sales, "销量：" + item.getSales());
        holder.setText(R.id.tv_goods_rate, "好评率：" + StringUtils.removeSurplusZero(item.getGoods_rate()) + "%");
        holder.setText(R.id.tv_door_time, item.getDoor_time() + " 小时");
        //商品状态
        if (show.equals("1")) {
            holder.getView(R.id.btn_goods_up).setVisibility(View.GONE);
            holder.getView(R.id.btn_goods_edit).setVisibility(View.GONE);
            holder.getView(R.id.btn_goods_down).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_goods_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.btn_goods_down).setVisibility(View.GONE);
            holder.getView(R.id.btn_goods_up).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_goods_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_goods_delete).setVisibility(View.VISIBLE);
        }
        //审核状态 0 审核中 1 审核通过 -1 审核失败
        String status = item.getStatus();
        if (status.equals("0")) {
            holder.setText(R.id.tv_verify_status, "审核中");
            holder.setImageResource(R.id.iv_verify_status, R.mipmap.goods_verify_process);
            holder.setVisible(R.id.btn_goods_up,false);

        } else if (status.equals("1")) {
            holder.setText(R.id.tv_verify_status, "审核通过");
            holder.setImageResource(R.id.iv_verify_status, R.mipmap.goods_verify_success);
            if (!show.equals("1")) {
                holder.setVisible(R.id.btn_goods_up, true);
            } else {
                holder.setVisible(R.id.btn_goods_up, false);
            }
        } else if (status.equals("-1")) {
            holder.setText(R.id.tv_verify_status, "审核失败");
            holder.setImageResource(R.id.iv_verify_status, R.mipmap.goods_verify_failed);
            holder.setVisible(R.id.btn_goods_up,false);
        }

        //商品上架
        holder.setOnClickListener(R.id.btn_goods_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsUtils.operation(mContext, 0, item.getId());
            }
        });
        //商品下架
        holder.setOnClickListener(R.id.btn_goods_down, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsUtils.operation(mContext, 1, item.getId());
            }
        });
        //删除商品
        holder.setOnClickListener(R.id.btn_goods_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsUtils.operation(mContext, 2, item.getId());
            }
        });
        //编辑商品
        holder.setOnClickListener(R.id.btn_goods_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsUtils.operation(mContext, 3, item.getId());

            }
        });

        //商品详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is the context held by BaseQuickAdapter. The detail page receives the
                // item id as its final argument.
                UIHelper.showWebViewActivity(mContext, "商品详情", ApiUrls.goodsDetailsWeb, true, "getToken", item.getId());
            }
        });
    }
}
