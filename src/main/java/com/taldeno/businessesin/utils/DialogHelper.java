/*
 * Builds, shows and positions the app's dialogs from static helpers, each wiring its views to a
 * caller-supplied callback interface declared near the end of the class. Most helpers start from
 * getDialog, show the dialog, then reshape its window. setDialogBottom pins a dialog to the bottom
 * edge, getConnerBgDialog clears the window background, and getAlertDialog sizes a plain
 * AlertDialog. List-style dialogs hold selection state in bean flags and keep one list object,
 * updated in place, that both the row-click listener and the commit handler read. The only shared
 * state is the static reason string, which the order-cancel and refusal dialogs reset when they
 * open, set as rows are tapped, and read on commit. Network work goes through RequestUtils and
 * HttpServer, and their success callbacks dismiss dialogs or report results.
 */
package com.taldeno.businessesin.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.treasure.Treasure;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.SystemBean;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.cache.sharepreference.DevicePreferences;
import com.taldeno.businessesin.cache.sharepreference.UserPreferences;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.DialogCallBack;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.account.adapter.SelectBusinessAdapter;
import com.taldeno.businessesin.pm.account.bean.SelectBusinessBean;
import com.taldeno.businessesin.pm.bill.adapter.SelectPayAdapter;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.order.adapter.AppointStaffAdapter;
import com.taldeno.businessesin.pm.order.adapter.CallPhoneListAdapter;
import com.taldeno.businessesin.pm.order.adapter.CancleResultListAdapter;
import com.taldeno.businessesin.pm.order.bean.CallPhoneBean;
import com.taldeno.businessesin.pm.order.bean.CancelCheckBreakBean;
import com.taldeno.businessesin.pm.order.bean.SelectBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.widget.PayPwdEditText;
import com.taldeno.businessesin.widget.kongzu.WaitDialog;
import com.taldeno.businessesin.widget.listdialog.ContentAdapter;
import com.taldeno.businessesin.widget.listdialog.ContentItemListener;
import com.taldeno.businessesin.widget.listdialog.ListDialog;
import com.taldeno.businessesin.yunxin.SessionHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹出框工具类
 */

public class DialogHelper {

    /**
     * Holds the reason picked or typed in getCancleOrderDialog or getReasonDialog. Both dialogs
     * write this one static field, so each resets it to "" when it opens, and the value read on
     * commit belongs to whichever dialog was opened last.
     */
    private static String cancelStr = "";

    /**
     * 获取弹窗
     *
     * @param context
     * @return
     */
    public static MaterialDialog.Builder getDialog(Context context) {
        // Each call returns a new builder, so options set by one helper never carry over to
        // another dialog.
        return new MaterialDialog.Builder(context);
    }

    /**
     * 获取弹窗
     *
     * @param context
     * @return
     */
    public static MaterialDialog getCustomDialog(Context context, int customLayoutRid) {
        // The false argument passes wrapInScrollView as false to the library, so the layout is
        // used as given and not placed inside a ScrollView.
        MaterialDialog dialog = getDialog(context).customView(customLayoutRid, false).build();
        // The dialog is shown before it is returned, so callers can read getCustomView and change
        // window attributes right away.
        dialog.show();
        return dialog;
    }

    /**
     * 在底部的弹窗
     *
     * @param context
     */
    public static void setDialogBottom(Context context, MaterialDialog dialog) {
        // Zero for width and height selects the defaults in the four-argument overload: full
        // screen width, and the window's current height.
        setDialogBottom(context, dialog, 0, 0);
    }

    /**
     * 在底部的弹窗
     *
     * @param context
     */
    public static void setDialogBottom(Context context, MaterialDialog dialog, int width, int height) {
        // Callers in this class call this after dialog.show(), so the window already exists when
        // its gravity and attributes are changed here.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // A width of 0 or less falls back to the display width. For example, 600 gives a 600px
        // window, while 0 on a 1080px-wide screen gives 1080px.
        if (width > 0) {
            lp.width = width;
        } else {
            lp.width = dm.widthPixels; // 设置宽度全屏
        }

        // A height of 0 or less leaves lp.height as it was, so the window keeps the height its
        // content gives it.
        if (height > 0) {
            lp.height = height;
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.EnterExitAnimation);// 添加动画
    }

    /**
     * Passes empty button texts and color 0, so the layout's own commit label and background are
     * kept and the cancel button is not made visible.
     */
    public static MaterialDialog getListBottomDialog(Context context, String title,
                                                     BaseQuickAdapter adapter,
                                                     ListBottomCall listBottomCall) {
        return getListBottomDialog(context, title, "", "", 0, adapter, listBottomCall);
    }

    /**
     * Shows a bottom sheet that lists the adapter's rows under a title. The commit button does not
     * dismiss the dialog; it hands the dialog to listBottomCall, which decides whether to close
     * it.
     */
    public static MaterialDialog getListBottomDialog(Context context, String title,
                                                     String cancelStr,
                                                     String commitStr,
                                                     int color,
                                                     BaseQuickAdapter adapter,
                                                     ListBottomCall listBottomCall) {
        MaterialDialog dialog = getDialog(context).customView(R.layout.dialog_list_bottom, false).build();
        dialog.show();
        setDialogBottom(context, dialog);
        View mView = dialog.getCustomView();
        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        TextView mTitle = (TextView) mView.findViewById(R.id.tv_title);
        Button commit = (Button) mView.findViewById(R.id.btn_commit);
        Button cancel = (Button) mView.findViewById(R.id.btn_cancel);


        // The cancel button is only made visible when a label is given; otherwise it keeps the
        // visibility set in dialog_list_bottom.
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelStr);
        }

        if (!TextUtils.isEmpty(commitStr)) {
            commit.setText(commitStr);
        }

        // color is a drawable or color resource id passed to setBackgroundResource, not a color
        // value; 0 or less keeps the layout's background.
        if (color > 0) {
            commit.setBackgroundResource(color);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mTitle.setText(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listBottomCall.onCommit(dialog, view);
            }
        });
        return dialog;
    }

    /**
     * A null list shows nothing. Otherwise the list is single-select by shop_id, and the caller's
     * beans list is updated in place so its isSelect flags match the taps.
     */
    public static void getSelectDialog(Context context, String title, List<SelectBusinessBean> beans,
                                       SelectCallBack selectCallBack) {
        if (beans == null) {
            return;
        }
        SelectBusinessAdapter adapter = new SelectBusinessAdapter(R.layout.login_select_business, beans);
        getListBottomDialog(context, title, adapter, new ListBottomCall() {
            @Override
            public void onCommit(MaterialDialog dialog, View view) {
                // When no row is selected the callback gets a new, empty bean. When several are
                // flagged, the loop keeps the last one.
                SelectBusinessBean bean = new SelectBusinessBean();
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isSelect()) {
                        bean = beans.get(i);
                    }
                }
                selectCallBack.onSelect(bean, beans);
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListner(new SelectBusinessAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(BaseViewHolder helper, SelectBusinessBean item) {
                List<SelectBusinessBean> strs = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    SelectBusinessBean bean = beans.get(i);
                    // Compares by shop_id, so a tap selects that row and clears every other row.
                    // For example, tapping the second of three shops leaves flags false, true,
                    // false.
                    if (item.getShop_id().equals(bean.getShop_id())) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                    strs.add(bean);
                }
                // beans is cleared and refilled from strs and not replaced, so the caller's list
                // and the commit handler's captured reference both see the new flags.
                beans.clear();
                beans.addAll(strs);
                adapter.setNewData(strs);
            }
        });
    }

    /**
     * 获取已服务弹窗
     * @param context
     * @return
     */
    public static AlertDialog getServeredDialog(Context context, ServerConfirmCall serverConfirmCall) {
        // The dialog is 50dp narrower than the screen. For example, a 1080px-wide screen at
        // density 3 gives 1080 - 150 = 930px. Height 0 lets getAlertDialog use WRAP_CONTENT.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;
        int windowHegiht = dm.heightPixels;

        return getAlertDialog(context, R.layout.dialog_servered, windowWidth - DensityUtil.dp2px(50), 0, new AlertDialogCustomView() {
            @Override
            public void onView(AlertDialog dialog, View view) {
                Button mSubmit = view.findViewById(R.id.order_server_submit);
                PayPwdEditText payPwdEditText = view.findViewById(R.id.pay_edit_text);
                // Sets up a 6-cell code input. The remaining arguments are style resources and
                // sizes that the shown code passes through unchanged.
                payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 1f
                        , R.color.text_font_d8d8d8
                        , R.color.text_font_black, 30);
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = payPwdEditText.getPwdText();
                        // A code is accepted only when it has at least 6 characters. Anything
                        // shorter shows a toast and leaves the dialog open; onConfirm receives the
                        // dialog and is responsible for closing it.
                        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                            serverConfirmCall.onConfirm(dialog, pwd);
                        } else {
                            ToastUtil.showToast("请输入确认码");
                        }
                    }
                });
            }
        });
    }

    /**
     * 上门服务
     *
     * @param context
     */
    public static void getGoServiceDialog(Context context, GoServiceCall goServiceCall) {
        // A plain confirm dialog. Only the positive button reaches goServiceCall, which receives
        // the dialog.
        getDialog(context).title("上门服务")
                .content("您确认上门服务吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        goServiceCall.goService(dialog);
                    }
                }).build().show();
    }

    public static void getCancleOrderDialog(Context context, String order_id, OrderUtil.SuccessCall successCall) {
        // Clears any reason left by an earlier cancel or refusal dialog, because the shared field
        // is read again on commit.
        cancelStr = "";
        MaterialDialog dialog = getDialog(context).customView(R.layout.dialog_cancle_order, false).build();
        dialog.show();
        setDialogBottom(context, dialog);
        List<SelectBean> listStr = new ArrayList<>();
        listStr.add(new SelectBean("计划改变，但不能修改预约时间", false));
        listStr.add(new SelectBean("客户预约地址填错，找不到位置", false));
        listStr.add(new SelectBean("未能成功联系上客户，不能服务", false));
        listStr.add(new SelectBean("用户有不合理的要求，拒绝服务", false));
        CancleResultListAdapter adapter = new CancleResultListAdapter(R.layout.cancle_list_item, listStr);
        View view = dialog.getCustomView();
        RecyclerView itemRecyclerView = view.findViewById(R.id.cancle_recyclerview);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        itemRecyclerView.setAdapter(adapter);
        // Single-select with toggle. Tapping an unselected reason selects it and stores its text,
        // and tapping the selected reason again deselects it and clears cancelStr. Rows are
        // matched by text, so the four reason strings must stay distinct.
        adapter.setOnItemClickListner(new CancleResultListAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(BaseViewHolder helper, SelectBean item) {
                cancelStr = item.getStr();

                List<SelectBean> strs = new ArrayList<>();
                for (int i = 0; i < listStr.size(); i++) {
                    SelectBean bean = listStr.get(i);
                    if (item.getStr().equals(bean.getStr())) {
                        // item is the tapped bean from listStr, so isSelcet here still returns its
                        // state before this tap.
                        if (item.isSelcet()) {
                            bean.setSelcet(false);
                            cancelStr = "";
                        } else {
                            bean.setSelcet(true);
                        }
                    } else {
                        bean.setSelcet(false);
                    }
                    strs.add(bean);
                }
                adapter.setNewData(strs);
            }
        });

        EditText mEdit = view.findViewById(R.id.cancel_edit_other);
        Button mCommit = view.findViewById(R.id.cancel_btn);
        Button mCancel = view.findViewById(R.id.cancel_btn_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEdit.getText().toString().trim();
                // Requires either a chosen reason or typed text. When both are present, the typed
                // text wins: picking the first reason and typing "late" sends "late".
                if (TextUtils.isEmpty(cancelStr) && TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请选择取消原因");
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    cancelStr = content;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", LoginUtil.getToken(context));
                params.put("oid", order_id);
                params.put("reason", cancelStr);
                // The dialog stays open until the cancel request succeeds. On success it closes
                // and successCall.onSuccess() is called; the shown code does nothing here on
                // failure.
                RequestUtils.cancelOrder(context, params, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        successCall.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * Offers two rows: row 0 dials a number fetched from the server for this user and order, and
     * row 1 opens a chat session with yx_account.
     */
    public static void getCallPhone(Context context, String user_id, String order_id,String yx_account) {
        MaterialDialog.Builder builder = getDialog(context);
        List<CallPhoneBean> listBeans = new ArrayList<>();
        listBeans.add(new CallPhoneBean("拨打电话", R.mipmap.icon_phone));
        listBeans.add(new CallPhoneBean("即时通讯", R.mipmap.icon_message));
        CallPhoneListAdapter adapter = new CallPhoneListAdapter(R.layout.call_list_item, listBeans);
        MaterialDialog dialog = builder.adapter(adapter, null)
                .dividerColorRes(R.color.list_divider).backgroundColorRes(R.color.white).build();
        dialog.show();
        setDialogBottom(context, dialog);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed at the end of every tap, even while the number request
                // is still in flight. The call is placed later, from the request callback.
                if (position == 0) {
                    RequestUtils.getVirtualNumber(context, user_id, order_id, new OrderUtil.SuccessCall() {
                        @Override
                        public void onSuccess(Object content) {
                            String phone = (String) content;
                            if (!TextUtils.isEmpty(phone)) {
                                PhoneUtil.callPhone(phone);
                            }
                        }
                    });
                } else if (position == 1) {
                    // With no chat account the dialog shows a toast and closes, and no session is
                    // started.
                    if (TextUtils.isEmpty(yx_account)) {
                        ToastUtil.showToast("暂时不能通讯，请稍候");
                        dialog.dismiss();
                        return;
                    }
                    SessionHelper.startP2PSession(context,yx_account);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Lists only the map apps found installed by package name, in a fixed order. With none
     * installed, the method returns and no dialog appears.
     */
    public static void getPlantPath(Context context, double lat, double lon, String location) {
        List<String> strs = new ArrayList<>();
        if (TDeviceUtil.isAvilible(context, "com.baidu.BaiduMap")) {
            strs.add("百度地图");
        }
        if (TDeviceUtil.isAvilible(context, "com.autonavi.minimap")) {
            strs.add("高德地图");
        }
        if (TDeviceUtil.isAvilible(context, "com.tencent.map")) {
            strs.add("腾讯地图");
        }
        if (strs.size() <= 0) {
            return;
        }

        MaterialDialog dialog = getDialog(context).items(strs.toArray(new String[strs.size()])).itemsGravity(GravityEnum.CENTER).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Dispatch depends on the visible label text, so these strings must match the ones
                // added above exactly.
                if (text.equals("百度地图")) {
                    PlantPathUtil.openBaiduMap(context, lat, lon, location);
                } else if (text.equals("高德地图")) {
                    PlantPathUtil.openGaodeMap(context, lat, lon, location);
                } else if (text.equals("腾讯地图")) {
                    PlantPathUtil.openTencentMap(context, lat, lon, location);
                }
            }
        }).build();

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // After showing, the window width is set to 250dp converted to pixels. The height is not
        // changed.
        lp.width = DensityUtils.dp2px(context, 250); // 宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows a progress dialog that cannot be cancelled, clears the file cache on a worker thread,
     * and then updates the dialog and the size label through a Handler.
     */
    public static void clearCacheDialog(Context context, TextView mText) {
        MaterialDialog dialog = getDialog(context).title("清除缓存").content("清除中...").progress(true, 100).cancelable(false).build();
        dialog.show();
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread; that is what lets handleMessage touch
        // views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The two message codes order the steps: the first marks completion and resets the
                // size label, and the second closes the dialog.
                if (msg.what == 10011) {
                    dialog.setContent("清除完成");
                    mText.setText("0.00KB");
                } else if (msg.what == 10012) {
                    dialog.dismiss();
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCleanManager.cleanAllFileCache(context);
                    // The pauses keep the progress visible for 2 seconds, then keep the completion
                    // text visible for another half second before dismissal.
                    Thread.sleep(2000);

                    handler.sendEmptyMessage(10011);
                    Thread.sleep(500);

                    handler.sendEmptyMessage(10012);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * mList carries the selection state from an earlier round and list is the fresh staff list. An
     * empty or null list just closes the wait dialog and shows nothing.
     */
    public static void appointStaff(Context context, String order_id, List<StaffListBean.DataBean> mList
            , List<StaffListBean.DataBean> list, final AppointStaffCall appointStaffCall) {
        if (list == null || list.size() <= 0) {
            WaitDialog.dismiss();
            return;
        }

        List<StaffListBean.DataBean> newList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            // Keeps only staff whose status is "0" and copies the appointed and unEdit flags from
            // the earlier entry with the same id. For example, id 5 appointed earlier stays
            // appointed here.
            for (int i = 0; i < list.size(); i++) {
                StaffListBean.DataBean bean = list.get(i);
                if (bean.getStatus().equals("0")) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (bean.getId().equals(mList.get(j).getId())) {
                            bean.setAppointed(mList.get(j).isAppointed());
                            bean.setUnEdit(mList.get(j).isUnEdit());
                        }
                    }
                    newList.add(bean);
                }
            }
        } else {
            newList.addAll(list);
        }
        // The wait dialog is closed on every path that reaches this point, including the early
        // return just below.
        WaitDialog.dismiss();

        if (newList.size() <= 0) {
            return;
        }

        // The adapter shows newList, the same list that selection and submit work on. If mList is
        // non-empty, newList holds only the entries whose status is "0".
        AppointStaffAdapter adapter = new AppointStaffAdapter(R.layout.appoint_staff_item, newList);
        getListBottomDialog(context, "指派员工", "取消", "确认指派", 0, adapter, new ListBottomCall() {
            @Override
            public void onCommit(MaterialDialog dialog, View view) {
                String ids = "";
                // Joins the ids of appointed staff with commas. For example, ids 3 and 7 give
                // "3,7". With none appointed, the method returns and the dialog stays open.
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i).isAppointed()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids += newList.get(i).getId();
                        } else {
                            ids = ids + "," + newList.get(i).getId();
                        }
                    }
                }

                if (TextUtils.isEmpty(ids)) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("token", LoginUtil.getToken(context));
                params.put("oid", order_id);

                // Shop users send the list as "ids" to the shop endpoint, and other users send it
                // as "staffs" to the staff endpoint.
                if (UserUtil.getUserType(context).equals("shop")) {
                    params.put("ids", ids);
                } else {
                    params.put("staffs", ids);
                }

                String url = UserUtil.getUserType(context).equals("shop") ?
                        ApiUrls.shopAssignStaff : ApiUrls.staffAAssignStaff;

                RequestUtils.commitOrder(context, url,
                        Contans.shopAssignStaff, params, new OrderUtil.SuccessCall() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast("指派成功");
                                dialog.dismiss();
                                // After success, each appointed entry is marked unEdit so later
                                // taps cannot unassign it. newList is handed back, and the caller
                                // can pass it in as mList next time.
                                for (int i = 0; i < newList.size(); i++) {
                                    StaffListBean.DataBean bean = newList.get(i);
                                    if (bean.isAppointed()) {
                                        bean.setUnEdit(true);
                                        newList.set(i, bean);
                                    }
                                }
                                appointStaffCall.onClick(newList);
                            }
                        });
            }
        });

        adapter.setOnItemClickListener(new AppointStaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StaffListBean.DataBean dataBean) {
                // Rows marked unEdit ignore taps, which locks staff already assigned.
                if (dataBean.isUnEdit()) {
                    return;
                }

                // This local list is a fresh copy and not the method's mList parameter. Matching
                // by id toggles only the tapped row's appointed flag, so several rows may be
                // appointed at once.
                List<StaffListBean.DataBean> mList = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    StaffListBean.DataBean bean = newList.get(i);
                    if (dataBean.getId().equals(bean.getId())) {
                        if (dataBean.isAppointed()) {
                            bean.setAppointed(false);
                        } else {
                            bean.setAppointed(true);
                        }
                    }
                    mList.add(bean);
                }

                // newList is refilled in place because the commit handler above holds this same
                // list object.
                newList.clear();
                newList.addAll(mList);
                adapter.setNewData(mList);
            }
        });


    }

    /**
     * The dialog cannot be closed by the back key or an outside touch, so it closes only through
     * the buttons. The negative button dismisses it before calling onCancel.
     */
    public static void getCommitDialog(Context context, String title, String content, final CommitCall commitCall) {
        MaterialDialog dialog = getDialog(context).title(title).content(content).positiveText("确认").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                commitCall.onClick(dialog);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                commitCall.onCancel(dialog);
            }
        }).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void getReasonDialog(Context context, ReasonCall reasonCall) {
        // Resets the shared reason for the same reason as getCancleOrderDialog. This dialog reuses
        // that layout, but with a different title, different button labels and its own four
        // reasons.
        cancelStr = "";
        MaterialDialog dialog = getDialog(context).customView(R.layout.dialog_cancle_order, false).build();
        dialog.show();
        setDialogBottom(context, dialog);
        List<SelectBean> listStr = new ArrayList<>();
        listStr.add(new SelectBean("服务已完成，无任何操作不当，拒绝售后", false));
        listStr.add(new SelectBean("用户自己操作失误导致，拒绝售后", false));
        listStr.add(new SelectBean("已联系用户沟通解决了，不用售后了", false));
        listStr.add(new SelectBean("已经过了售后时间了，拒绝售后", false));
        CancleResultListAdapter adapter = new CancleResultListAdapter(R.layout.cancle_list_item, listStr);
        View view = dialog.getCustomView();
        TextView mTitle = view.findViewById(R.id.cancle_tv_title);
        mTitle.setText("拒绝原因");
        RecyclerView itemRecyclerView = view.findViewById(R.id.cancle_recyclerview);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        itemRecyclerView.setAdapter(adapter);
        // Uses the same toggle-by-text selection as the cancel dialog, writing the chosen text
        // into the shared cancelStr.
        adapter.setOnItemClickListner(new CancleResultListAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(BaseViewHolder helper, SelectBean item) {
                cancelStr = item.getStr();

                List<SelectBean> strs = new ArrayList<>();
                for (int i = 0; i < listStr.size(); i++) {
                    SelectBean bean = listStr.get(i);
                    if (item.getStr().equals(bean.getStr())) {
                        if (item.isSelcet()) {
                            bean.setSelcet(false);
                            cancelStr = "";
                        } else {
                            bean.setSelcet(true);
                        }
                    } else {
                        bean.setSelcet(false);
                    }
                    strs.add(bean);
                }
                adapter.setNewData(strs);
            }
        });

        EditText mEdit = view.findViewById(R.id.cancel_edit_other);
        Button mCommit = view.findViewById(R.id.cancel_btn);
        Button mCancel = view.findViewById(R.id.cancel_btn_cancel);
        mCommit.setText("确认拒绝");
        mCancel.setText("暂不拒绝");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEdit.getText().toString().trim();
                // As in the cancel dialog, typed text overrides a picked reason. The dialog is not
                // dismissed here; reasonCall receives it along with the reason.
                if (TextUtils.isEmpty(cancelStr) && TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请选择拒绝原因");
                    return;
                }

                if (!TextUtils.isEmpty(content)) {
                    cancelStr = content;
                }
                reasonCall.onCommit(dialog, cancelStr);
            }
        });
    }


    /**
     * Lists two entries, 0 and 1, and passes position to the adapter as the current choice. The
     * listener's own position parameter hides the method's, so onPay receives the tapped row
     * index.
     */
    public static void getSelectPayDialog(Context context, int position, PayCall payCall) {
        MaterialDialog.Builder builder = getDialog(context);
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        SelectPayAdapter adapter = new SelectPayAdapter(R.layout.select_pay_item, list, position);
        MaterialDialog dialog = builder.adapter(adapter, null).build();
        dialog.show();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                payCall.onPay(position);
            }
        });
    }

    /**
     * 密码输入框
     *
     * @param context
     */
    public static void getPayDialog(Context context, PayDialogCall payDialogCall) {
        final MaterialDialog dialog = DialogHelper.getDialog(context).customView(R.layout.input_dialog_lyaout, false).show();
        dialog.show();

        View view = dialog.getCustomView();
        PayPwdEditText payPwdEditText = view.findViewById(R.id.ppet);
        // Uses the same 6-cell input style as getServeredDialog.
        payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 1f
                , R.color.text_font_d8d8d8
                , R.color.text_font_black, 30);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // When all cells are filled, the soft keyboard is toggled before the callback
                // runs; toggleSoftInput hides the keyboard if it is showing. The dialog and input
                // are passed on so the caller can close or clear them.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                payDialogCall.onEdit(dialog, payPwdEditText, str);
            }
        });
    }

    /**
     * 获取时间
     *
     * @param context
     */
    public static void getTimerDialog(Context context, OnChangeLisener changeLisener
            , OnSureLisener sureLisener) {
        getTimerDialog(context, DateType.TYPE_YMD, changeLisener, sureLisener);
    }

    /**
     * Shows a date picker limited by setYearLimt(5) and titled with a time prompt. Its message
     * format follows the type: year-month-day for TYPE_YMD, hour:minute for TYPE_HM, and
     * year-month-day for any other type.
     */
    public static void getTimerDialog(Context context, DateType dateType, OnChangeLisener changeLisener
            , OnSureLisener sureLisener) {
        DatePickDialog datePickDialog = new DatePickDialog(context);
        datePickDialog.setYearLimt(5);
        datePickDialog.setTitle("选择时间");
        datePickDialog.setType(dateType);
        String format = "yyyy-MM-dd";
        //设置显示的格式
        if (dateType == DateType.TYPE_YMD) {
            format = "yyyy-MM-dd";
        } else if (dateType == DateType.TYPE_HM) {
            format = "HH:mm";
        }
        datePickDialog.setMessageFormat(format);
        //设置选择回调
        datePickDialog.setOnChangeLisener(changeLisener);
        //设置点击确定按钮回调
        datePickDialog.setOnSureLisener(sureLisener);
        datePickDialog.show();
    }

    /**
     * 获取显示列表
     *
     * @param context
     */
    public static void getListDialog(Context context, List<String> items, View view, ListDialogItemClick listDialogItemClick) {
        // A null or empty list shows nothing. A tapped row closes the dialog and reports only its
        // index.
        if (items == null || items.size() <= 0) {
            return;
        }
        ListDialog dialog = new ListDialog(context);
        dialog.setAdapter(new ContentAdapter(context, items, new ContentItemListener() {
            @Override
            public void onItemClick(View v, int pos, String name) {
                dialog.dismiss();
                listDialogItemClick.onItemClick(pos);
            }
        }));

        Window window = dialog.getWindow();
        // With gravity TOP|RIGHT, params.x counts from the right edge of the screen and params.y
        // from the top.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A dim amount of 1 fully darkens the content behind the dialog.
        params.dimAmount = 1f;
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        // Both calls write into the same array, so the screen coordinates from the second call are
        // the ones used below.
        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // Lines the dialog's right edge up with the anchor view's right edge. For example, on a
        // 1080px screen a view at x=900 with width 120 gives x = 1080 - 900 - 120 = 60.
        params.x = screenWidth - location[0] - view.getWidth();
        // Places the dialog's top level with the anchor view's top on screen.
        params.y = location[1];
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(params);

        dialog.show();
    }

    /**
     * 员工信息
     *
     * @param context
     */
    public static void getStaffInfoDialog(Context context, final StaffListBean.DataBean bean) {
        // Shows a bottom sheet with one staff member's name, round-cropped avatar, phone number,
        // status, description and contact buttons.
        MaterialDialog dialog = getDialog(context).customView(R.layout.dialog_staff_info, false).build();
        dialog.show();
        setDialogBottom(context, dialog);
        View view = dialog.getCustomView();

        TextView mName = view.findViewById(R.id.tv_name);
        mName.setText(bean.getName());
        ImageView mAvatar = view.findViewById(R.id.iv_avatar);
        Glide.with(context).load(bean.getAvatar_url()).apply(RequestOptions.circleCropTransform()).into(mAvatar);
        final String phone = bean.getMobile();
        TextView mPhone = view.findViewById(R.id.tv_phone);
        mPhone.setText(phone);
        TextView mStatus = view.findViewById(R.id.tv_status);
        // The default-assignment label applies only when def_status is "1". A status of "1" or "2"
        // then overrides it. For example, status "2" with def_status "1" shows the paused label.
        if (!TextUtils.isEmpty(bean.getDef_status()) && bean.getDef_status().equals("1")) {
            mStatus.setText("默认指派");
        } else {
            mStatus.setText("正常");
        }

        if (!TextUtils.isEmpty(bean.getStatus())) {
            if (bean.getStatus().equals("1")) {
                mStatus.setText("已停用");
            } else if (bean.getStatus().equals("2")) {
                mStatus.setText("已暂停");
            }
        }

        ImageView iv_message = view.findViewById(R.id.iv_message);
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both contact buttons leave the dialog open; only the close button dismisses it.
                SessionHelper.startP2PSession(context,bean.getYunxin_accid());
            }
        });

        ImageView iv_call = view.findViewById(R.id.iv_call);
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.callPhone(phone);
            }
        });
        TextView mContent = view.findViewById(R.id.tv_content);
        mContent.setText(bean.getDescription());
        Button mConfirm = view.findViewById(R.id.btn_close);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 联系客服
     *
     * @param context
     */
    public static void contactCustomService(Context context) {
        MaterialDialog dialog = getDialog(context).customView(R.layout.dialog_custom_service_layout, false).build();
        dialog.show();
        setDialogBottom(context, dialog);
        // The service contact details are read from stored config and may be null. In that case
        // the time text keeps the layout's default, and the contact rows do nothing when tapped.
        SystemBean.KfBean bean = Treasure.get(context, ConfigPreferences.class).getSystemKf();
        View view = dialog.getCustomView();

        if (bean != null) {
            TextView timerText = view.findViewById(R.id.tv_service_time);
            timerText.setText("客户服务时间：" + bean.getKf_time());
        }

        LinearLayout mailLayout = view.findViewById(R.id.ll_contact_mail);
        LinearLayout phoneLayout = view.findViewById(R.id.ll_contact_phone);
        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row closes the dialog only when contact data exists, so with null data a tap
                // leaves it open.
                if (bean != null) {
                    dialog.dismiss();
                    SessionHelper.startP2PSession(context, bean.getYunxin_accid());
                }
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    dialog.dismiss();
                    PhoneUtil.callPhone(bean.getKf_mobile());
                }
            }
        });

        Button mCancleBtn = view.findViewById(R.id.btn_cancel);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 绑定微信服务号弹窗
     *
     * @param context
     */
    public static void bindWechatFwhDialog(Context context) {
        // Applies only to user type "shop". For other users the method returns at once and leaves
        // the home notice untouched.
        if (!UserUtil.getUserType(context).equals("shop")) {
            return;
        }
        boolean isBindOfficial = Treasure.get(context, UserPreferences.class).getIsBindOfficial();
        // Once binding is recorded, the home notice for it is cleared and no dialog is shown.
        if (isBindOfficial) {
            //已绑定
            HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_BIND_WECHAT);
            return;
        }
        //未绑定
        DevicePreferences preferences = Treasure.get(context, DevicePreferences.class);
        String time = preferences.getTimeBindOfficial();
        // The prompt appears at most once for each distinct value of DateUtil.getCurrentTime().
        // When the stored value matches, the notice is cleared and the method returns.
        if (!TextUtils.isEmpty(time) && time.equals(DateUtil.getCurrentTime())) {
            HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_BIND_WECHAT);
            return;
        }

        // The time is saved before the dialog is shown, so the prompt counts as shown even if the
        // user leaves without pressing either button.
        preferences.setTimeBindOfficial(DateUtil.getCurrentTime());
        MaterialDialog dialog = getCustomDialog(context, R.layout.dialog_bind_wechat_fwh);
        // Only the two buttons can close this dialog, and each clears the home notice first.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setDialogBottom(context, dialog);
        View view = dialog.getCustomView();
        Button mCancle = view.findViewById(R.id.btn_cancle);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_BIND_WECHAT);
                dialog.dismiss();
            }
        });

        Button mBind = view.findViewById(R.id.btn_save);
        mBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_BIND_WECHAT);
                // Opens the binding flow in a web view before dismissing. The remaining arguments
                // are passed through as the shown call requires.
                UIHelper.showWebViewActivity(context, "绑定流程", ApiUrls.bindOfficial, "bind_official", true, "getToken");
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog and makes its window background transparent, so the custom layout's own
     * background, such as rounded corners, is the only one visible.
     */
    public static MaterialDialog getConnerBgDialog(Context context, int customLayoutRid) {
        MaterialDialog dialog = getDialog(context).customView(customLayoutRid, false).build();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Applies params, which were read from the window above and are not changed here.
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 显示圆角内容弹窗
     *
     * @param context
     */
    public static void showContextConnerDialog(Context context, String title, String content) {
        // A single-button notice that cannot be cancelled. An empty title or content keeps the
        // text defined in the layout.
        MaterialDialog dialog = getConnerBgDialog(context, R.layout.dialog_content_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = dialog.getCustomView();

        TextView mTitle = view.findViewById(R.id.tv_title);
        TextView mContent = view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }

        TextView mConfirm = view.findViewById(R.id.tv_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消订单前检查是否违约，违约时显示违约金弹窗
     *
     * @param context
     */
    public static void showContextBreakDialog(Context context, String order_id, OrderUtil.SuccessCall successCall) {
        // Asks the server whether cancelling this order now incurs a penalty, sending "type" as
        // "2" with the order id.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("order_id", order_id);

        HttpServer.request(context, ApiUrls.cancelCheckBreak, "cancelCheckBreak", params, CancelCheckBreakBean.class, new HttpCallBack() {
            @Override
            public void success(Object obj, String url, String message) {
                CancelCheckBreakBean bean = (CancelCheckBreakBean) obj;
                // is_break 1 shows the penalty confirmation before cancelling, and 0 cancels
                // straight away. Any other value, or a failed request, does nothing.
                if (bean.getData().getIs_break() == 1) {
                    MaterialDialog dialog = getConnerBgDialog(context, R.layout.dialog_violate_breach);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    View view = dialog.getCustomView();
                    TextView mTitleBreakmoeny = view.findViewById(R.id.tv_title_breakmoeny);
                    mTitleBreakmoeny.setText("违约金" + bean.getData().getBreak_money() + "元");
                    TextView mMoneyDetails = view.findViewById(R.id.tv_money_details);
                    // Html.fromHtml renders the font tag, so the penalty amount appears in the
                    // given color inside the warning sentence.
                    mMoneyDetails.setText(Html.fromHtml("注意，现在取消订单已属于违约行为，系统将会从您的钱包余额中扣除" +
                            " <font color='#1A78FE'>" + bean.getData().getBreak_money() + " </font>" +
                            "元违约金补偿给用户，您是否要继续取消订单？"));

                    view.findViewById(R.id.tv_break_rules).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showWebViewActivity(context, "取消、退款、赔付规则", ApiUrls.purchaseNoteWeb, "help_center");
                        }
                    });

                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancellation runs only after the user confirms, through the same
                            // OrderUtil.getCancelOrder path used when there is no penalty.
                            OrderUtil.getCancelOrder(context, order_id, successCall);
                            dialog.dismiss();
                        }
                    });
                } else if (bean.getData().getIs_break() == 0) {
                    OrderUtil.getCancelOrder(context, order_id, successCall);
                }
            }

            @Override
            public void failed(String url, String message) {

            }
        });
    }

    /**
     * 显示圆角内容弹窗
     *
     * @param context
     */
    public static void showContextConnerDialog(Context context, String title, String content, boolean showDialog, final DialogCallBack callBack) {
        // Passes empty labels and zero colors, so the layout's default button text and colors are
        // kept. showDialog decides whether the cancel button is shown.
        showContextConnerDialog(context, title, content, showDialog, "", "", 0, 0, callBack);
    }

    /**
     * 显示圆角内容弹窗
     *
     * @param context
     */
    public static void showContextConnerDialog(Context context, String title, String content, boolean isQXR
            , String qxText, String qrText, int qxColor, int qrColor, final DialogCallBack callBack) {
        final MaterialDialog dialog = getConnerBgDialog(context, R.layout.dialog_content_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = dialog.getCustomView();

        TextView mTitle = view.findViewById(R.id.tv_title);
        TextView mContent = view.findViewById(R.id.tv_content);
        TextView mConfirm = view.findViewById(R.id.tv_confirm);
        TextView mCancle = view.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }

        if (!TextUtils.isEmpty(qxText)) {
            mCancle.setText(qxText);
        }

        if (!TextUtils.isEmpty(qrText)) {
            mConfirm.setText(qrText);
        }

        // qxColor and qrColor are color values passed to setTextColor, not resource ids. 0 means
        // keep the layout's color.
        if (qxColor != 0) {
            mCancle.setTextColor(qxColor);
        }

        if (qrColor != 0) {
            mConfirm.setTextColor(qrColor);
        }

        // Confirm closes the dialog before calling callBack.Confirm(). Cancel only closes it and
        // never reaches the callback.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.Confirm();
            }
        });

        View mLine = view.findViewById(R.id.view_line);
        // When isQXR is false, both the cancel button and its divider line are hidden, leaving a
        // single confirm button.
        if (isQXR) {
            mCancle.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mCancle.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public static AlertDialog getAlertDialog(Context context, int layout, int width, int height, AlertDialogCustomView dialogCustomView) {
        // The dialog is shown before its window is changed, so getWindow() returns the live window
        // that these settings apply to.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_edit_theme).create();
        View view = LayoutInflater.from(context).inflate(layout, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets an input field inside the dialog bring up the soft
        // keyboard, and the next line asks for the keyboard to be visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A width or height of 0 or less falls back to MATCH_PARENT for width and WRAP_CONTENT for
        // height.
        dialog.getWindow().setLayout(width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT, height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
        // onView runs after the dialog is shown, so the caller binds views and listeners on a
        // dialog that is already on screen.
        dialogCustomView.onView(dialog, view);
        return dialog;
    }

    /**
     * An abstract class rather than an interface, so onCancel can default to doing nothing.
     * Because onCancel is package-private, subclasses in other packages cannot override it.
     */
    public abstract static class CommitCall {
        public abstract void onClick(MaterialDialog dialog);

        void onCancel(MaterialDialog dialog){}
    }

    public interface ListBottomCall {
        void onCommit(MaterialDialog dialog, View view);
    }

    public interface AlertDialogCustomView {
        void onView(AlertDialog dialog, View view);
    }

    public interface SelectCallBack {
        void onSelect(SelectBusinessBean bean, List<SelectBusinessBean> beans);
    }

    public interface ServerConfirmCall {
        void onConfirm(Dialog dialog, String pwd);
    }

    public interface GoServiceCall {
        void goService(MaterialDialog dialog);
    }

    public interface ReasonCall {
        void onCommit(MaterialDialog dialog, String reson);
    }

    public interface PayCall {
        void onPay(int position);
    }

    public interface PayDialogCall {
        void onEdit(MaterialDialog dialog, PayPwdEditText payPwdEditText, String str);
    }

    public interface ListDialogItemClick {
        void onItemClick(int position);
    }

    public interface AppointStaffCall {
        void onClick(List<StaffListBean.DataBean> list);
    }

    /**
     * Picks a time in half-hour steps, with hours "00" to "23" and minutes "00" or "30". The
     * result is a string like "09:30" for hour index 9 and minute index 1, passed to
     * successCall.onSuccess.
     */
    public static void getBusinessPickIimeDialog(Context context,OrderUtil.SuccessCall successCall){
        List<String>hours = new ArrayList<>();
        for (int i = 0; i < 24;i++){
            hours.add(String.format("%02d", i));
        }
        List<String>harfs = new ArrayList<>();
        harfs.add("00");
        harfs.add("30");
        OptionsPickerView mTime = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String commit = hours.get(options1) + ":" + harfs.get(option2);
                successCall.onSuccess(commit);
            }
        }).build();
        // The null third list leaves the picker with two columns, hours and minutes.
        mTime.setNPicker(hours,harfs,null);
        mTime.show();
    }
}
