/*
 * Renders one bill-flow row for each BillListBean.DataBean. The entry type, "1" to "4", selects a
 * category. For each category, JsonUtils parses the JSON string in the item's more field into a
 * category bean that supplies the sub-type, status and failure details, while DataBean supplies
 * the amount, date and number. Account and bond rows share setMoneyShow for the signed amount.
 * Every row gets a click listener that opens the finance details screen with the category's
 * finance type and the entry number.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.bean.BillListBean;
import com.taldeno.businessesin.pm.bill.bean.FinanceIntentBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.JsonUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class BillFlowAdapter extends BaseQuickAdapter<BillListBean.DataBean, BaseViewHolder> {
    public BillFlowAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BillListBean.DataBean item) {
        String money = item.getMoney();
        // The creation time is shown by default. The "4" branch overwrites it with the update time
        // from the parsed bean.
        helper.setText(R.id.tv_bill_date, DateUtil.toDescribeDate(item.getCreated_at()));
        // Stays empty when the type matches no branch, and that empty value is what the click
        // passes on.
        String financeType = "";
        if (item.getType().equals("1")) {//账户
            financeType = "finance_blance";
            helper.setImageResource(R.id.img_bill_avar,R.mipmap.img_balance);
            // The sub-type drives the sign and the title: "0" is a top-up and "1" a withdrawal.
            // Any other value leaves msg empty.
            BillListBean.AccountBean accountBean = (BillListBean.AccountBean) JsonUtils.jsonParser(item.getMore(), BillListBean.AccountBean.class);
            setMoneyShow(accountBean.getType(), money, helper.getView(R.id.tv_bill_money));
            String msg = "";
            if (accountBean.getType().equals("0")) {
                msg = "充值";
            } else if (accountBean.getType().equals("1")) {
                msg = "提现";
            }
            helper.setText(R.id.tv_bill_title, "账户余额" + msg);
            // Content color and the reason row are reset first because row views are recycled.
            // Only status "0" (orange) and status "2" (red, with the reason shown) change them
            // again.
            helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_black));
            helper.getView(R.id.ll_bill_reason).setVisibility(View.GONE);
            // Example: sub-type "1" with status "2" gives the title 账户余额提现, the amount prefixed
            // with a minus in black, the content 提现失败 in red, and the note shown as the reason.
            // Sub-type "0" with status "0" reads 等待支付 in orange.
            if (accountBean.getStatus().equals("0")) {
                if (accountBean.getType().equals("0")) {
                    helper.setText(R.id.tv_bill_content, "等待支付");
                    helper.setTextColor(R.id.tv_bill_content, Color.parseColor("#FF8A00"));
                } else if (accountBean.getType().equals("1")) {
                    helper.setText(R.id.tv_bill_content, "处理中");
                    helper.setTextColor(R.id.tv_bill_content, Color.parseColor("#FF8A00"));
                }
            } else if (accountBean.getStatus().equals("1")) {
                helper.setText(R.id.tv_bill_content, msg + "成功");
            } else if (accountBean.getStatus().equals("2")) {
                helper.setText(R.id.tv_bill_content, msg + "失败");
                helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_F23F01));
                helper.getView(R.id.ll_bill_reason).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_bill_reason, accountBean.getNote());
            }
        } else if (item.getType().equals("2")) {//保证金
            financeType = "finance_bond";
            helper.setImageResource(R.id.img_bill_avar,R.mipmap.img_bond);
            // Follows the same rules as the account branch, except that the failure text comes
            // from the bond bean's reason instead of a note.
            BillListBean.BondBean bondBean = (BillListBean.BondBean) JsonUtils.jsonParser(item.getMore(), BillListBean.BondBean.class);
            setMoneyShow(bondBean.getType(), money, helper.getView(R.id.tv_bill_money));
            String msg = "";
            if (bondBean.getType().equals("0")) {
                msg = "充值";
            } else if (bondBean.getType().equals("1")) {
                msg = "提现";
            }
            helper.setText(R.id.tv_bill_title, "保证金" + msg);
            helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_black));
            helper.getView(R.id.ll_bill_reason).setVisibility(View.GONE);
            if (bondBean.getStatus().equals("0")) {
                if (bondBean.getType().equals("0")) {
                    helper.setText(R.id.tv_bill_content, "等待支付");
                    helper.setTextColor(R.id.tv_bill_content, Color.parseColor("#FF8A00"));
                } else if (bondBean.getType().equals("1")) {
                    helper.setText(R.id.tv_bill_content, "处理中");
                    helper.setTextColor(R.id.tv_bill_content, Color.parseColor("#FF8A00"));
                }
            } else if (bondBean.getStatus().equals("1")) {
                helper.setText(R.id.tv_bill_content, msg + "成功");
            } else if (bondBean.getStatus().equals("2")) {
                helper.setText(R.id.tv_bill_content, msg + "失败");
                helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_F23F01));
                helper.getView(R.id.ll_bill_reason).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_bill_reason, bondBean.getReason());
            }
        } else if (item.getType().equals("3")) {//订单
            financeType = "finance_order";
            helper.setImageResource(R.id.img_bill_avar,R.mipmap.img_order);
            BillListBean.OrderBean orderBean = (BillListBean.OrderBean) JsonUtils.jsonParser(item.getMore(), BillListBean.OrderBean.class);
            String msg = "";
            // Defaults to a plus sign. An order sub-type outside 1 to 5 keeps it, leaves the title
            // empty and leaves the amount color unchanged.
            String sign = "+";
            // Sub-types 1, 3 and 5 are shown in blue with a plus sign; sub-types 2 and 4 are shown
            // in black with a minus sign.
            if (orderBean.getType().equals("1")) {//工单完成
                sign = "+";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_3380FF));
                msg = "订单已完工结算";
            } else if (orderBean.getType().equals("2")) {//工单违约罚金
                sign = "-";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_black));
                msg = "订单违约罚金";
            } else if (orderBean.getType().equals("3")) {//工单违约赔偿
                sign = "+";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_3380FF));
                msg = "订单违约补偿";
            } else if (orderBean.getType().equals("4")) {//工单用户售后退款
                sign = "-";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_black));
                msg = "同意用户售后退款";
            } else if (orderBean.getType().equals("5")) {//补收订单
                sign = "+";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_3380FF));
                msg = "补收订单增值服务";
            }
            helper.setText(R.id.tv_bill_title, msg);
            helper.setText(R.id.tv_bill_money, sign + money);
            // Order rows have no pending or failed state in this branch, so the content always
            // reads 已完成 in black.
            helper.setText(R.id.tv_bill_content, "已完成");
            helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_black));
            helper.getView(R.id.ll_bill_reason).setVisibility(View.GONE);
        } else if (item.getType().equals("4")) {//其他
            financeType = "finance_other";
            // Other entries have no failure reason, so the reason row is hidden.
            helper.getView(R.id.ll_bill_reason).setVisibility(View.GONE);
            helper.setText(R.id.tv_bill_title, "其它");
            helper.setImageResource(R.id.img_bill_avar,R.mipmap.image_other);
            BillListBean.OtherBean otherBean = (BillListBean.OtherBean) JsonUtils.jsonParser(item.getMore(), BillListBean.OtherBean.class);
            // A type_change of 1 adds a plus sign and 0 a minus sign. Any other value shows the
            // amount without a sign and keeps the previous color.
            String sign = "";
            if (otherBean.getType_change() == 1) {
                sign = "+";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_3380FF));
            } else if (otherBean.getType_change() == 0) {
                sign = "-";
                helper.setTextColor(R.id.tv_bill_money, mContext.getResources().getColor(R.color.text_font_black));
            }
            helper.setText(R.id.tv_bill_money, sign + money);
            // Status is an int here, unlike the string codes of the other categories. 0 shows as
            // in progress in orange, and 1 as done in black.
            if (otherBean.getStatus() == 0) {
                helper.setText(R.id.tv_bill_content, "处理中");
                helper.setTextColor(R.id.tv_bill_content, Color.parseColor("#FF8A00"));
            } else if (otherBean.getStatus() == 1) {
                helper.setText(R.id.tv_bill_content, "已完成");
                helper.setTextColor(R.id.tv_bill_content, mContext.getResources().getColor(R.color.text_font_black));
            }
            String updated_at = otherBean.getUpdated_at();
            helper.setText(R.id.tv_bill_date, DateUtil.toDescribeDate(updated_at));
        }
        // Copied to an effectively final local so that the anonymous click listener can capture
        // it.
        String finalFinanceType = financeType;
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showFinanceDetailsActivity(mContext, new FinanceIntentBean(finalFinanceType, item.getNo()));
            }
        });

    }


    //账户余额、保证金金额
    public void setMoneyShow(String type, String money, TextView view) {
        // Type "0" gives a plus sign in blue and type "1" a minus sign in black; for example,
        // ("1", "50.00") shows -50.00. Any other type keeps the plus sign and leaves the color as
        // it was.
        String sign = "+";
        if (type.equals("0")) {
            sign = "+";
            view.setTextColor(mContext.getResources().getColor(R.color.text_font_3380FF));
        } else if (type.equals("1")) {
            sign = "-";
            view.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
        }
        view.setText(sign + money);
    }
}
