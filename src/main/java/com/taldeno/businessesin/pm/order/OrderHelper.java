/*
 * Turns the status codes of an order or an after-sale request into a status label, an optional
 * status icon and a horizontal row of action buttons, then runs the matching request, dialog or
 * screen when a button is tapped. Buttons are integer codes whose order matches the labels in
 * operationArray, and operationBtn maps each code to its action. Most actions report back through
 * the shared successCall, which posts three refresh events. The public wrappers pick list ("lb")
 * or details ("xq") rendering and an adapter, then delegate to getOpreationButton or
 * setServiceOperation.
 */
package com.taldeno.businessesin.pm.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.adapter.DetailsOpreationAdapter;
import com.taldeno.businessesin.pm.order.adapter.OperationItemAdapter;
import com.taldeno.businessesin.pm.order.bean.OperaStatusBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderHelper {
    /**
     * Labels indexed by button code, so code 0 is "确认接单" and code 9 is "指派员工", matching the cases
     * in operationBtn.
     */
    public static String[] operationArray = new String[]{"确认接单", "拒绝接单", "确认完工", "上门服务", "取消订单", "同意售后", "拒绝售后", "售后详情", "售后操作", "指派员工"};
    /**
     * Status icons by position: 0 waiting, 1 waiting for the visit, 2 dealing, 3 finished, 4
     * refused, 5 cancelled, 6 the starting default, 7 closed.
     */
    private static int[] imgOrderStatusArry = new int[]{R.mipmap.icon_order_normal_wait, R.mipmap.icon_order_normal_waitdoor, R.mipmap
            .icon_order_normal_dealing,
            R.mipmap.icon_order_normal_finished, R.mipmap.icon_order_normal_refuse, R.mipmap.icon_order_normal_cancel, R.mipmap
            .icon_order_normal_cs, R.mipmap.icon_order_normal_close};

    /**
     * Static and shared, so each successful action sends the same three events whichever screen
     * started it; only listeners keyed on those codes react to them.
     */
    public static OrderUtil.SuccessCall successCall = new OrderUtil.SuccessCall() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            // notify the order and after-sale lists to refresh
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(10001));
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(11000));
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(12000));
        }
    };

    public static void getOpreationButton(Context context, OperaStatusBean operaStatusBean, RecyclerView mRecyclerView, TextView tv_status,
                                          String order_id,
                                          String addr_id) {
        // List variant: "lb" rendering with no icon and order_status 0, so the status text gets no
        // prefix and the assign-staff button comes before the visit or finish button.
        getOpreationButton(context, operaStatusBean, mRecyclerView, "lb", tv_status, null, order_id, 0, addr_id);
    }

    public static void getDetailsOpreationButton(Context context, OperaStatusBean operaStatusBean, RecyclerView mRecyclerView,
                                                 TextView tv_status,
                                                 ImageView img_status, String order_id, String addr_id) {
        // Details variant: "xq" rendering with an icon and order_status 1, which prefixes "订单" to
        // the text and moves the assign-staff button to the end.
        getOpreationButton(context, operaStatusBean, mRecyclerView, "xq", tv_status, img_status, order_id, 1, addr_id);
    }

    public static void getServiceOperationButton(Context context, String status, String closed_id, RecyclerView mRecyclerView, TextView
            tv_status,
                                                 String order_id) {
        // After-sale list variant with no icon and no "售后" prefix; the adapter is given 2.
        setServiceOperation(context, status, closed_id, mRecyclerView, new OperationItemAdapter(2), tv_status, null, order_id, 0);
    }

    public static void getServiceOperationButton(Context context, String status, String closed_id, RecyclerView mRecyclerView, TextView
            tv_status, ImageView img_status,
                                                 String order_id) {
        setServiceOperation(context, status, closed_id, mRecyclerView, new DetailsOpreationAdapter(), tv_status, img_status, order_id, 1);
    }

    public static void getOpreationButton(final Context context, OperaStatusBean operaStatusBean, RecyclerView mRecyclerView, String type,
                                          TextView tv_status,
                                          ImageView img_status, final String order_id, int order_status, final String addr_id) {
        // btnArray is final because the click listener reads it later to turn a tapped position
        // back into a button code.
        final List<Integer> btnArray = new ArrayList();
        String main_status;
        String cancel_status;
        String status = "";
        // Icon 6 remains only if main_status matches none of the cases, and the status text then
        // stays empty apart from any "订单" prefix.
        int img = imgOrderStatusArry[6];

        main_status = operaStatusBean.getMain_status();
        cancel_status = operaStatusBean.getCancel_status();
        // The checks run closed first, then cancelled, then main status, so a closed order shows
        // as closed even when cancel_status is also set, and it gets no buttons.
        if (operaStatusBean.getClosed_at().equals("1")) {
            //订单已关闭
            status = "已关闭";
            img = imgOrderStatusArry[7];
            tv_status.setTextColor(Color.parseColor("#FF3C3C"));
        } else if (!cancel_status.equals("0")) {
            status = "已取消";
            img = imgOrderStatusArry[5];
            tv_status.setTextColor(Color.parseColor("#FF3C3C"));
        } else {
            switch (main_status) {
                case "0":
                    btnArray.add(1);//拒绝
                    btnArray.add(0);
                    status = "待确认";
                    img = imgOrderStatusArry[0];
                    tv_status.setTextColor(Color.parseColor("#FF3C3C"));
                    //待接单
                    break;
                // Example: main_status "1" gives buttons [4, 9, 3] (cancel, assign, visit) in the
                // list and [4, 3, 9] in details.
                case "1":
                    btnArray.add(4);//取消订单
                    if (order_status == 0) {
                        btnArray.add(9);
                    }
                    btnArray.add(3);
                    if (order_status == 1) {
                        btnArray.add(9);
                    }
                    status = "待处理";
                    img = imgOrderStatusArry[1];
                    tv_status.setTextColor(Color.parseColor("#FF3C3C"));
                    break;
                // Same layout as "1", but the finish button (2) takes the place of the visit
                // button and the label is blue.
                case "2":
                    btnArray.add(4);//取消订单
                    if (order_status == 0) {
                        btnArray.add(9);
                    }
                    btnArray.add(2);
                    if (order_status == 1) {
                        btnArray.add(9);
                    }
                    status = "处理中";
                    img = imgOrderStatusArry[2];
                    tv_status.setTextColor(Color.parseColor("#327BE9"));
                    break;
                // Finished and refused orders get no buttons, so the row is empty.
                case "3":
                    status = "已完成";
                    img = imgOrderStatusArry[3];
                    tv_status.setTextColor(Color.parseColor("#00B32E"));

                    break;
                case "4":
                    status = "已拒绝";
                    img = imgOrderStatusArry[4];
                    tv_status.setTextColor(Color.parseColor("#FF3C3C"));
                    break;
                default:
                    break;
            }
        }
        // A type other than "lb" or "xq" leaves the RecyclerView unchanged but still sets the
        // label and icon.
        if (type.equals("lb")) {
            final OperationItemAdapter itemAdapter = new OperationItemAdapter(btnArray.size());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setNewData(btnArray);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes btnArray, the same list handed to setNewData, so the
                    // order shown and the action run agree.
                    operationBtn(context, btnArray.get(position), order_id, addr_id, view);

                }
            });
        } else if (type.equals("xq")) {
            final DetailsOpreationAdapter detailsOpreationAdapter = new DetailsOpreationAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(detailsOpreationAdapter);
            detailsOpreationAdapter.setNewData(btnArray);
            detailsOpreationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    operationBtn(context, btnArray.get(position), order_id, addr_id, view);
                }
            });
        }
        // Example: in details a waiting order reads "订单待确认" instead of "待确认".
        if (order_status == 1) {
            status = "订单" + status;
        }
        tv_status.setText(status);
        if (img_status != null) {
            img_status.setImageResource(img);
        }
    }

    /**
     * Same flow for after-sale requests, but the caller supplies the adapter and the status codes
     * have their own table: only status "0" gets buttons, refuse (6) then agree (5).
     */
    public static void setServiceOperation(final Context context, String status, String closed_at, RecyclerView mRecyclerView, BaseQuickAdapter
            itemAdapter, TextView tv_status, ImageView img_status, final String order_id, int order_status) {
        final List<Integer> btnArray = new ArrayList();
        String cancel_status = "";
        String status_text = "";
        int img = imgOrderStatusArry[6];

        // A closed request gets no buttons and icon 7; an unmatched status keeps icon 6 and an
        // empty text apart from any "售后" prefix.
        if (closed_at.equals("1")) {
            cancel_status = "已关闭";
            img = imgOrderStatusArry[7];
        } else {
            switch (status) {
                case "0":
                    btnArray.add(6);
                    btnArray.add(5);
                    cancel_status = "待处理";
                    img = imgOrderStatusArry[1];
                    break;
                case "1":
                    cancel_status = "处理中";
                    img = imgOrderStatusArry[2];

                    break;
                case "2":
                    cancel_status = "已处理";
                    img = imgOrderStatusArry[3];
                    break;
                case "3":
                    cancel_status = "已拒绝";
                    img = imgOrderStatusArry[4];
                    break;
                case "4":
                    cancel_status = "已取消";
                    img = imgOrderStatusArry[5];
                    break;
            }


        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setNewData(btnArray);

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the overload without addr_id, which passes an empty string on.
                operationBtn(context, btnArray.get(position), order_id, view);

            }
        });
        // Example: in details status "1" reads "售后处理中".
        if (order_status == 1) {
            cancel_status = "售后" + cancel_status;
        }
        String tv_status_text = cancel_status;

        // For a closed request the prefixed text is replaced by "订单已关闭", so the "售后" prefix never
        // shows for closed requests.
        if (closed_at.equals("1")) {
            status_text = "订单已关闭";
        } else {
            status_text = tv_status_text;
        }

        tv_status.setText(status_text);
        if (img_status != null) {
            img_status.setImageResource(img);
        }

    }

    /**
     * Used by the after-sale buttons, which have no address; the overload below handles codes 0 to
     * 9.
     */
    private static void operationBtn(Context context, Integer integer, String order_id, View view) {
        operationBtn(context, integer, order_id, "", view);
    }

    private static void operationBtn(final Context context, Integer integer, final String order_id, final String addr_id, final View
            view) {
        // Codes outside 0 to 9 fall to default and do nothing.
        switch (integer) {
            case 0:
                OrderUtil.confirmReceipt(context, order_id, successCall);
                //确认接单

                break;
            case 1:
                //拒绝接单
                OrderUtil.refuseReceipt(context, order_id, successCall);
                break;
            case 2:
                //完成订单
                OrderUtil.confirmOrder(context, order_id, successCall);
                break;
            case 3:
                //去上门服务
                OrderUtil.goOrderServer(context, order_id, successCall);
                break;
            case 4:
                // Cancelling goes through a dialog, which receives successCall, instead of sending
                // a request directly.
                DialogHelper.showContextBreakDialog(context, order_id, successCall);

                //取消订单
                break;
            case 5:
                //同意售后
                OrderUtil.allowAfter(context, order_id, successCall);
                break;
            case 6:
                //拒绝售后
                OrderUtil.refuseAfter(context, order_id, successCall);
                break;
            case 7:
                //售后详情

                UIHelper.showCustomerServiceDetailsActivity(context, order_id);
                break;
            case 8:
                //售后操作
                final List<String> operations = new ArrayList<>();
                operations.add(operationArray[5]);
                operations.add(operationArray[6]);
                DialogHelper.getListDialog(context, operations, view, new DialogHelper.ListDialogItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0)
                            operationBtn(context, 5, order_id, view);
                        else {
                            operationBtn(context, 6, order_id, view);
                        }
                    }
                });

                break;
            case 9:
                // Staff assignment has its own callback, which ignores the chosen staff list and
                // just fires successCall so that the same refresh events go out.
                OrderUtil.appiontStaff(context, order_id, addr_id, new DialogHelper.AppointStaffCall() {
                    @Override
                    public void onClick(List<StaffListBean.DataBean> list) {
                        successCall.onSuccess();
                    }
                });
                //指派员工
                break;
            default:
                break;

        }
    }
}
