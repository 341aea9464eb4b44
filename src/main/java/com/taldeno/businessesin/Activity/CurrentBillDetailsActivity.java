/*
 * Shows one bill record passed from the list screen. onCreate reads the DataBean extra and looks
 * up the views, then HouQuDatas copies each field into its TextView and picks a channel icon. The
 * back control finishes the screen.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.CurrentBill;
import com.taldeno.businessesin.R;

public class CurrentBillDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private Intent intent;
    private CurrentBill.DataBean dataBean;
    private ImageView iv_payIcon;
    private TextView tv_pay_type;
    private TextView tv_channel;
    private TextView tv_status_name;
    private TextView tv_create_time;
    private TextView tv_pay_time;
    private TextView tv_order_no;
    private TextView tv_money;
    private TextView tv_moneyjine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bill_details);
        intent = getIntent();
        // Read from the Serializable extra under the key dataBean. HouQuDatas needs this entry and
        // its channel to be non-null.
        dataBean = (CurrentBill.DataBean) intent.getSerializableExtra("dataBean");
        initView();
        HouQuDatas();
    }

    //数据获取
    private void HouQuDatas() {
        // Only the Alipay and WeChat channel labels set an icon. Any other channel keeps whatever
        // image the layout gives iv_payIcon.
        if(dataBean.getChannel().equals("支付宝")){
            iv_payIcon.setImageResource(R.mipmap.bd_alipay);
        }else if (dataBean.getChannel().equals("微信")){
            iv_payIcon.setImageResource(R.mipmap.bd_wechat);
        }
        tv_pay_type.setText(dataBean.getPay_type());
        tv_channel.setText(dataBean.getChannel());
        tv_status_name.setText(dataBean.getStatus_name());
        tv_create_time.setText(dataBean.getCreate_time());
        tv_pay_time.setText(dataBean.getPay_time());
        tv_order_no.setText(dataBean.getOrder_no());
        // Both money views show the same raw value from the entry, with no formatting.
        tv_money.setText(dataBean.getMoney());
        tv_moneyjine.setText(dataBean.getMoney());
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_payIcon = (ImageView) findViewById(R.id.iv_payIcon);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        tv_status_name = (TextView) findViewById(R.id.tv_status_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_moneyjine = (TextView) findViewById(R.id.tv_moneyjine);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                    break;
        }
    }
}
