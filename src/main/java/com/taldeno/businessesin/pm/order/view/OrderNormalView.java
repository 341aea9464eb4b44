/*
 * Binds a normal order row: it runs the shared OrderItemView binding, then adds service time,
 * note, attachment icons, operation buttons from OrderHelper, a status icon and the
 * staff-assignment row. The assignment row's visibility and whether it can be tapped come from the
 * main, cancel and closed_at statuses. A tap on it opens OrderUtil's staff picker, and a tap on
 * the row opens the order details.
 */
package com.taldeno.businessesin.pm.order.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.OrderHelper;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.order.bean.OperaStatusBean;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 普通订单视图
 */

public class OrderNormalView extends OrderItemView {

    /**
     * tabStatus is accepted but not read in this method.
     */
    public void convert(final Context context, final BaseViewHolder helper, final OrderDataBean item, final String tabStatus) {
        super.convert(context, helper, item);

        helper.setText(R.id.order_item_plant_time, DateUtil.toDescribeDate(item.getService_time()));
        // An empty or null note is shown as "无".
        helper.setText(R.id.order_item_tv_mark, TextUtils.isEmpty(item.getUser_note()) ? "无" : item.getUser_note());
        // 附件标志
        switch (item.getAnnex_flag()) {
            // Every case sets both icons, because the holder may still show icons from an earlier
            // order; "3" shows both, and unknown values hide both.
            case "1":
                helper.getView(R.id.iv_picture).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
                break;
            case "2":
                helper.getView(R.id.iv_picture).setVisibility(View.GONE);
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                break;
            case "3":
                helper.getView(R.id.iv_picture).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.iv_picture).setVisibility(View.GONE);
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
                break;
        }

        // 操作按钮
        String status = item.getMain_status();
        // The five status fields are bundled so OrderHelper can fill the button list and the
        // server text for this order.
        OperaStatusBean operaStatusBean = new OperaStatusBean
                (item.getMain_status(), item.getCancel_status(), item.getPay_status()
                        , item.getAfter_status(), item.getClosed_at());
        OrderHelper.getOpreationButton(context, operaStatusBean
                , (RecyclerView) helper.getView(R.id.order_item_business_recyclerview)
                , (TextView) helper.getView(R.id.order_item_tv_server), item.getOrder_id(), item.getAddr_id());

        // 订单状态
        if (status.equals("3")) {
            ((ImageView) helper.getView(R.id.order_item_img_status)).setImageResource(R.mipmap.icon_radio_blue);
        } else {
            ((ImageView) helper.getView(R.id.order_item_img_status)).setImageResource(R.mipmap.icon_radio_grey);
        }

        // 人员指定 针对服务中订单
        boolean isService = Arrays.asList(new String[]{"1", "2"}).contains(status);
        // The assignment row is hidden for main status "0" or cancel status "1"; otherwise it
        // shows, but the arrow and tapping are enabled only for status "1" or "2".
        if (!status.equals("0") && !item.getCancel_status().equals("1")) {
            helper.getView(R.id.ll_order_shop_appoint).setVisibility(View.VISIBLE);
            if (isService) {
                helper.getView(R.id.image_shop_appoint_more).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_order_shop_appoint).setEnabled(true);
            } else {
                helper.getView(R.id.image_shop_appoint_more).setVisibility(View.GONE);
                helper.getView(R.id.ll_order_shop_appoint).setEnabled(false);
            }
        } else {
            helper.getView(R.id.ll_order_shop_appoint).setVisibility(View.GONE);
        }

        // closed_at 为 1 时不可重新指定人员
        if (item.getClosed_at().equals("1")) {
            helper.getView(R.id.image_shop_appoint_more).setVisibility(View.GONE);
            helper.getView(R.id.ll_order_shop_appoint).setEnabled(false);
        }

        // 人员指定名字显示
        List<StaffListBean.DataBean> dataBeans = new ArrayList<>();
        List<StaffListBean.DataBean> staffs = item.getStaffs();
        if (staffs != null && staffs.size() > 0) {
            // Names come from the list returned by OrderUtil.saveAppiontStaff, and all of them are
            // shown, not only the appointed ones.
            List<StaffListBean.DataBean> dataBeanList = OrderUtil.saveAppiontStaff(item.getOrder_id(), staffs);
            helper.setText(R.id.tv_shop_appoint_name, getStaffStr(dataBeanList, true));
        } else { // 没有
            helper.setText(R.id.tv_shop_appoint_name, "请选择");
        }

        // 重新指定人员
        helper.getView(R.id.ll_order_shop_appoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderUtil.appiontStaff(context, item.getOrder_id(), item.getAddr_id(), new DialogHelper.AppointStaffCall() {
                    @Override
                    public void onClick(List<StaffListBean.DataBean> appointStaff) {
                        // The picker's result is filtered, so only staff marked as appointed are
                        // named.
                        helper.setText(R.id.tv_shop_appoint_name, getStaffStr(appointStaff, false));
                    }
                });
            }
        });


        // 点击跳转详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showOrderDetailsActivity(context, item);
            }
        });
    }


    /**
     * Joins names with a leading space before each one; for example A and B give " A B", and a
     * null or empty list gives "". With isAll false, staff not marked as appointed are skipped.
     */
    private String getStaffStr(List<StaffListBean.DataBean> appointStaff, boolean isAll) {
        String appiontStaff = "";
        if (appointStaff != null && appointStaff.size() > 0) {
            for (int i = 0; i < appointStaff.size(); i++) {
                if (isAll) {
                    appiontStaff = appiontStaff + " " + appointStaff.get(i).getName();
                } else {
                    if (appointStaff.get(i).isAppointed()) {
                        appiontStaff = appiontStaff + " " + appointStaff.get(i).getName();
                    }
                }
            }
        }
        return appiontStaff;
    }
}
