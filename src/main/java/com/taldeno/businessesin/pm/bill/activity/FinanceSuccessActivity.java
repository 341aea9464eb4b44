/*
 * Shows the result screen after a recharge or cash-out, restyling one success layout from a
 * FinanceIntentBean passed in the launching intent. initView chooses the header color, status
 * image, titles and button labels from the bean's finance type and operation type. onClick reads
 * the same two strings to route each button. For a bond cash-out the two buttons swap roles
 * compared with the other cases, so labels and routing must change together.
 */
package com.taldeno.businessesin.pm.bill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountBaseActivity;
import com.taldeno.businessesin.pm.bill.bean.FinanceIntentBean;
import com.taldeno.businessesin.utils.UIHelper;

public class FinanceSuccessActivity extends AccountBaseActivity {
    @BindView(R.id.iv_status_img)
    ImageView mImgStatus;

    @BindView(R.id.tv_operation_status)
    TextView mTvStatus;

    @BindView(R.id.bt_operation_details)
    Button mBtnDetails;

    @BindView(R.id.bt_blance_info)
    Button mBtnBalanceInfo;

    @BindView(R.id.tv_success_notice)
    TextView mtv_success_notice;


    @BindView(R.id.iv_chance)
    ImageView iv_chance;

    @BindView(R.id.ll_success_notice)
    LinearLayout ll_success_notice;

    /**
     * Kept so onClick can forward the same bean to the details screen.
     */
    private FinanceIntentBean intentBean;
    private String typeFinance;
    private String typeOperation;


    @Override
    protected void initView() {
        super.initView();
        // Precondition: the intent holds a FinanceIntentBean under "finance_intent" with non-null
        // type strings, since equals is called on them directly.
        intentBean = (FinanceIntentBean) getIntent().getSerializableExtra("finance_intent");
        typeFinance = intentBean.getType_finance();
        typeOperation = intentBean.getType_operation();

        // Runs after super.initView, so the bond color replaces the header color that
        // AccountBaseActivity set.
        if (typeFinance.equals("finance_bond")) {
            rlHeader.setBackgroundColor(getResources().getColor(R.color.text_font_bond));
            mImgStatus.setImageResource(R.mipmap.finance_success_orange);

        }

        if (typeOperation.equals("recharge")) {
            setHeaderTitle("充值成功");
            mTvStatus.setText("充值成功");
            mBtnDetails.setText("充值详情");

        } else if (typeOperation.equals("cash")) {

            if (typeFinance.equals("finance_bond")) {
                setHeaderTitle("提交成功");
                mTvStatus.setText("提交成功");
                mBtnDetails.setText("返回主页");
                mBtnBalanceInfo.setText("查看详情");

            } else {  // finance 正常的情况提现的布局
                setHeaderTitle("提现成功");
                mTvStatus.setText("提现成功");
                mBtnDetails.setText("提现详情");


                // A negative count hides the notice row. 0, 1 and 2 each pick an image, and a
                // larger value shows the row with whatever image the layout already gives
                // iv_chance.
                int chanceNum = intentBean.getChanceNum();
                if (chanceNum >= 0) {

                    ll_success_notice.setVisibility(View.VISIBLE);
                    switch (chanceNum) {
                        case 0:
                            iv_chance.setImageResource(R.mipmap.cash_chance_zero);
                            break;
                        case  1:
                            iv_chance.setImageResource(R.mipmap.cash_chance_one);

                            break;
                        case 2:
                            iv_chance.setImageResource(R.mipmap.cash_chance_two);

                            break;

                    }
                } else {
                    ll_success_notice.setVisibility(View.GONE);

                }


            }

        }


    }


    /**
     * For a bond cash-out, bt_blance_info opens details and bt_operation_details goes back,
     * matching the labels set in initView; every other case does the reverse. Calling finish()
     * after opening details takes this screen off the back stack.
     */
    @OnClick({R.id.bt_blance_info, R.id.bt_operation_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_blance_info: // finance_bond 提现时是“查看详情”，跳转到详情界面
                if (typeOperation.equals("cash") && typeFinance.equals("finance_bond")) {
                    UIHelper.showFinanceDetailsActivity(this, intentBean);
                    finish();
                } else {
                    onBackPressed();
                }


                break;

            case R.id.bt_operation_details://充值成功和 提现成功 跳转到对应的详情页面
                if (typeOperation.equals("cash") && typeFinance.equals("finance_bond")) {
                    onBackPressed();
                } else {
                    UIHelper.showFinanceDetailsActivity(this, intentBean);
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_finance_success;
    }
}
