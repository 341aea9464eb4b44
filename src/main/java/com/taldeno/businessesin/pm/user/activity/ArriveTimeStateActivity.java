/*
 * Shows the review state and goods details of one timely-delivery item handed over by the list
 * screen, with no network request. initData reads the item from the intent and fills the status
 * icon and text, the server's note and the goods card.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.user.bean.TimelyGoodsBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

/**
 * State of one timely-delivery goods item (extra "dataBean"): status "1" published, "-1" refused,
 * anything else in review; result is the server's note.
 */
public class ArriveTimeStateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrive_time_state;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("及时达商品");
        // This button only closes the screen and sends nothing back to the list.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        TimelyGoodsBean.DataBeanX.DataBean dataBean = (TimelyGoodsBean.DataBeanX.DataBean) getIntent().getSerializableExtra("dataBean");
        // Without the extra, the layout keeps its default content.
        if (dataBean == null) {
            return;
        }
        ImageView ivState = findViewById(R.id.iv_state);
        TextView tvState = findViewById(R.id.tv_state);
        // A null status is treated as empty, which falls into the in-review branch, e.g. null
        // shows "审核中".
        String status = dataBean.getStatus() == null ? "" : dataBean.getStatus();
        if (status.equals("1")) {
            ivState.setImageResource(R.mipmap.goods_verify_success);
            tvState.setText("已上架及时达");
        } else if (status.equals("-1")) {
            ivState.setImageResource(R.mipmap.goods_verify_failed);
            tvState.setText("审核失败");
        } else {
            ivState.setImageResource(R.mipmap.goods_verify_process);
            tvState.setText("审核中");
        }
        ((TextView) findViewById(R.id.tv_result)).setText(dataBean.getResult());
        TimelyGoodsBean.DataBeanX.DataBean.GoodsBean goods = dataBean.getGoods();
        // The goods card is filled only when the item carries goods, with the price line built the
        // same way as in the list rows.
        if (goods != null) {
            GlideDefaultUtils.show((ImageView) findViewById(R.id.iv_goods_thumb), goods.getGoods_thumb(), 3);
            ((TextView) findViewById(R.id.tv_name)).setText(goods.getName());
            ((TextView) findViewById(R.id.tv_description)).setText(goods.getDescription());
            ((TextView) findViewById(R.id.tv_current_price)).setText("¥" + goods.getCurrent_price() + " " + goods.getUnit());
        }
    }
}
