package com.taldeno.businessesin.pm.order;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.kongzu.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order actions of the list rows and the detail screens. Each asks or confirms in a dialog,
 * sends the request for the user's type (shop or staff) and tells successCall on success.
 */
public class OrderUtil {

    /**
     * The staff assigned to each order, by order id, as the last load or assignment gave them.
     */
    private static Map<String, List<StaffListBean.DataBean>> appiontStaffMap = new HashMap<>();

    /**
     * Any user type other than exactly "staff" counts as a shop user and gets the shop URLs.
     */
    private static boolean isStaff(Context context) {
        return UserUtil.getUserType(context).equals("staff");
    }

    /**
     * Every order request carries the login token and the order id. Each call builds a new map, so
     * callers can add their own keys without touching other requests.
     */
    private static Map<String, String> getParams(Context context, String oid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("oid", oid);
        return params;
    }

    /**
     * 确认接单
     */
    public static void confirmReceipt(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getCommitDialog(context, "确认接单", "您确认接单吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                // Staff and shop accept through different URLs, but both pass
                // Contans.shopAcceptOrder as the api name.
                String url = isStaff(context) ? ApiUrls.staffAcceptOrder : ApiUrls.shopAcceptOrder;
                commit(context, url, Contans.shopAcceptOrder, getParams(context, oid), "接单成功", successCall);
            }
        });
    }

    /**
     * 拒绝接单
     */
    public static void refuseReceipt(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getCommitDialog(context, "拒绝接单", "您确认拒绝接单吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                String url = isStaff(context) ? ApiUrls.staffRefuseOrder : ApiUrls.shopRefuseOrder;
                commit(context, url, Contans.shopRefuseOrder, getParams(context, oid), "已拒绝接单", successCall);
            }
        });
    }

    /**
     * 确认完工: the customer's 6-digit confirmation code is sent as "code".
     */
    public static void confirmOrder(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getServeredDialog(context, new DialogHelper.ServerConfirmCall() {
            @Override
            public void onConfirm(final Dialog dialog, String pwd) {
                // The code typed in the dialog goes to the server as "code".
                Map<String, String> params = getParams(context, oid);
                params.put("code", pwd);
                RequestUtils.confirmServer(context, params, new SuccessCall() {
                    @Override
                    public void onSuccess() {
                        // The code dialog closes only after the server accepts the code, so a
                        // rejected code leaves it open for another try.
                        dialog.dismiss();
                        successCall.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 上门服务
     */
    public static void goOrderServer(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getGoServiceDialog(context, new DialogHelper.GoServiceCall() {
            @Override
            public void goService(final MaterialDialog dialog) {
                RequestUtils.goOrderServer(context, getParams(context, oid), new SuccessCall() {
                    @Override
                    public void onSuccess() {
                        // The dialog closes only on success, so a failed request can be retried
                        // from the same dialog.
                        dialog.dismiss();
                        successCall.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 取消订单: the reason dialog sends the request itself.
     */
    public static void getCancelOrder(Context context, String oid, SuccessCall successCall) {
        DialogHelper.getCancleOrderDialog(context, oid, successCall);
    }

    /**
     * 同意售后
     */
    public static void allowAfter(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getCommitDialog(context, "同意售后", "您确认同意售后吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                // There is no staff branch here: the shop URL is always used.
                commit(context, ApiUrls.shopAllowAfter, Contans.shopAllowAfter, getParams(context, oid), "已同意售后", successCall);
            }
        });
    }

    /**
     * 拒绝售后: the picked or typed reason is sent as "reason".
     */
    public static void refuseAfter(final Context context, final String oid, final SuccessCall successCall) {
        DialogHelper.getReasonDialog(context, new DialogHelper.ReasonCall() {
            @Override
            public void onCommit(final MaterialDialog dialog, String reson) {
                Map<String, String> params = getParams(context, oid);
                params.put("reason", reson);
                commit(context, ApiUrls.shopRefuseAfter, Contans.shopRefuseAfter, params, "已拒绝售后", new SuccessCall() {
                    @Override
                    public void onSuccess() {
                        // The reason dialog stays open until the refusal succeeds. The other
                        // confirm dialogs are closed by DialogHelper, not here.
                        dialog.dismiss();
                        successCall.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * The toast is shown before successCall runs, so it still appears if the caller closes the
     * screen in its callback.
     */
    private static void commit(Context context, String url, String api_name, Map<String, String> params, final String toast,
                               final SuccessCall successCall) {
        RequestUtils.commitOrder(context, url, api_name, params, new SuccessCall() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast(toast);
                successCall.onSuccess();
            }
        });
    }

    /**
     * 指派员工: the staff that may take the order come from the server, the ones already assigned
     * from what saveAppiontStaff kept; the bottom sheet then assigns the picked ones.
     */
    public static void appiontStaff(final Context context, final String order_id, String addr_id,
                                    final DialogHelper.AppointStaffCall appointStaffCall) {
        // The wait dialog is dismissed only in after(), never in onSuccess.
        WaitDialog.show(context, "请稍后...");
        RequestUtils.getAppiontStaff(context, order_id, new SuccessCall() {
            @Override
            public void onSuccess(Object obj) {
                // Unchecked cast: getAppiontStaff must deliver a List of StaffListBean.DataBean
                // here.
                List<StaffListBean.DataBean> list = (List<StaffListBean.DataBean>) obj;
                // This is null for an order with no saved assignment yet.
                DialogHelper.appointStaff(context, order_id, appiontStaffMap.get(order_id), list, new DialogHelper.AppointStaffCall() {
                    @Override
                    public void onClick(List<StaffListBean.DataBean> staffs) {
                        // Only the beans marked appointed are remembered for this order;
                        // appointStaffCall still gets the whole list.
                        List<StaffListBean.DataBean> appointed = new ArrayList<>();
                        for (StaffListBean.DataBean bean : staffs) {
                            if (bean.isAppointed()) {
                                appointed.add(bean);
                            }
                        }
                        saveAppiontStaff(order_id, appointed);
                        appointStaffCall.onClick(staffs);
                    }
                });
            }

            @Override
            public void after() {
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the staff assigned to an order, marked appointed and locked, and returns them.
     */
    public static List<StaffListBean.DataBean> saveAppiontStaff(String order_id, List<StaffListBean.DataBean> staffs) {
        // The passed beans themselves are changed, so the caller's objects also become appointed
        // and uneditable. A null list stores an empty one, so later lookups get an empty list, not
        // null.
        List<StaffListBean.DataBean> list = new ArrayList<>();
        if (staffs != null) {
            for (StaffListBean.DataBean bean : staffs) {
                bean.setAppointed(true);
                bean.setUnEdit(true);
                list.add(bean);
            }
        }
        // This replaces any earlier entry for the order. The map is static and is never cleared
        // here, so entries last as long as the process.
        appiontStaffMap.put(order_id, list);
        return list;
    }

    /**
     * One row per discount of the order, name on the left and the money taken off on the right;
     * rows of an earlier load are removed first.
     */
    public static void addDiscountFee(Context context, LinearLayout layout, List<OrderDetailsBean.ActivityBean> activity) {
        // Views are cleared before the null check, so a null list also removes the rows of an
        // earlier load.
        layout.removeAllViews();
        if (activity == null) {
            return;
        }
        for (OrderDetailsBean.ActivityBean bean : activity) {
            View view = LayoutInflater.from(context).inflate(R.layout.bill_details_item, layout, false);
            ((TextView) view.findViewById(R.id.tv_left)).setText(bean.getName());
            ((TextView) view.findViewById(R.id.tv_right)).setText("-" + StringUtils.removeSurplusZero(bean.getMoney()) + "元");
            // Discount rows hide the arrow that the shared row layout shows.
            view.findViewById(R.id.img_item_more).setVisibility(View.GONE);
            layout.addView(view);
        }
    }

    /**
     * Callback of the requests and dialogs; each caller overrides what it needs.
     */
    public static class SuccessCall {
        /**
         * Every method is an empty default, so callers override only the ones their request or
         * dialog calls.
         */
        public void onSuccess() {
        }

        public void onSuccess(Object obj) {
        }

        public void onFaild() {
        }

        public void after() {
        }
    }
}
