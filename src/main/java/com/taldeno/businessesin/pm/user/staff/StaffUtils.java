/*
 * Static helpers for the staff screens that open dialogs and popups and send a staff status change
 * to the server. showStaffStatus fills three toggles from a staff record and keeps the user's
 * switch changes in a shared boolean array. On confirm it turns them into "1"/"0" strings for
 * setStaffStatus, which posts them and sends event 14001 on success. showSelectShop lists shops in
 * a popup and reports the tapped one through ShopSelectCall, and showAddShop leads from the
 * current screen to the address screen. Both dialog helpers that cast the context need it to be an
 * Activity.
 */
package com.taldeno.businessesin.pm.user.staff;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.staff.adapter.ShopSelectAdapter;
import com.taldeno.businessesin.pm.user.staff.adapter.StaffStatusAdapter;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.PopupHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工相关的工具类
 */
public class StaffUtils {

    /**
     * 添加对应门店对话框
     */
    public static void showAddShop(final Context context) {
        // The dialog cannot be closed by back or by an outside touch, so the two buttons are the
        // only ways out. Each button finishes the calling Activity, so a context that is not an
        // Activity fails the cast with ClassCastException.
        final MaterialDialog dialog = DialogHelper.getConnerBgDialog(context, R.layout.dialog_staff_add_shop);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View container = dialog.getCustomView();
        View cancelBtn = container.findViewById(R.id.tv_cancel);
        View commitBtn = container.findViewById(R.id.tv_commit);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                // The Activity is finished before the address screen starts, so going back from
                // that screen does not return here.
                UIHelper.showAddressActivity(context,false,null);
            }
        });
    }

    /**
     * 设置员工状态
     */
    public static void showStaffStatus(final Context context, final StaffListBean.DataBean dataBean) {
        final StaffStatusAdapter adapter = new StaffStatusAdapter();
        List<StaffStatusBean> list = new ArrayList<>();
        String b1 = dataBean.getDef_status();
        // The indexes follow the list order below: 0 is default, 1 is rest (suspend) and 2 is
        // leave (status). The array is final so the anonymous listeners can write to it, and the
        // confirm callback reads the same array. A flag is true only for the exact string "1", and
        // a null field throws NullPointerException here.
        final boolean[] isCheck = {false, false, false};
        if (b1.equals("1")) {
            isCheck[0] = true;
        }
        if (dataBean.getStatus().equals("1")) {
            isCheck[2] = true;
        }
        if (dataBean.getSuspend().equals("1")) {
            isCheck[1] = true;
        }
        list.add(new StaffStatusBean("default", R.mipmap.icon_staff_default, "是否默认", "系统直接默认指派该员工去进行服务，不用再手动操作指派。", isCheck[0]));
        list.add(new StaffStatusBean("rest", R.mipmap.icon_staff_rest, "是否休息", "设置该员工为休息状态，不能再指派订单给他。", isCheck[1]));
        list.add(new StaffStatusBean("leave", R.mipmap.icon_staff_leave, "是否离职", "设置员工离职，他将无法再登录系统。", isCheck[2]));
        adapter.setNewData(list);
        adapter.setOnSwitchClickListener(new StaffStatusAdapter.OnSwitchClickListener() {
            @Override
            public void onClick(int position, boolean selected) {
                // Position runs from 0 to 2, matching the three rows. A switch change only updates
                // the array, and nothing is sent until confirm.
                isCheck[position] = selected;
            }
        });
        DialogHelper.getListBottomDialog(context, "员工状态设置", "取消", "确定", R.color.text_font_blue, adapter, new DialogHelper.ListBottomCall() {
            @Override
            public void onCommit(MaterialDialog dialog, View v) {
                dialog.dismiss();
                // Booleans become "1"/"0" again. For example, default on, rest off and leave on
                // gives setStaffStatus(context, "1", "0", "1", id).
                setStaffStatus(context, isCheck[0] ? "1" : "0", isCheck[1] ? "1" : "0", isCheck[2] ? "1" : "0", dataBean.getId());
            }
        });
    }


    /**
     * 选择自己绑定的门店
     */
    public static void showSelectShop(Context context, View anchorView, List<AddressListBean.DataBean> list, int id, final ShopSelectCall shopSelectCall) {
        // The id passed to setSelectId decides which shop row shows as selected.
        final EasyPopup popup = PopupHelper.getPointPopup(context, anchorView, R.layout.dialog_staff_select_shop,2);
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.shop_recyclerview);
        final ShopSelectAdapter adapter = new ShopSelectAdapter();
        adapter.setSelectId(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickLinstener(new ShopSelectAdapter.onItemClickLinstener() {
            @Override
            public void onClick(int positon, AddressListBean.DataBean data) {
                // The popup is dismissed before the callback runs, so the caller can open other UI
                // without the popup still on top.
                popup.dismiss();
                shopSelectCall.onSelect(positon, data);
            }
        });
    }


    /**
     * 设置员工状态
     */
    public static void setStaffStatus(final Context context, String def, String suspend, String status, String id) {
        // The keys are the server's field names, with "sid" carrying the staff id and the token
        // taken from the logged-in account.
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("default", def);
        params.put("suspend", suspend);
        params.put("status", status);
        params.put("sid", id);
        HttpServer.request(context, ApiUrls.staffStatusUpdate, "", params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object datas, String totalPage, String msg) {
                ToastUtil.showToast("设置成功");
                // AddStaffActivity sends the same event code after a save, so a listener sees both
                // kinds of change the same way.
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14001));
            }

            @Override
            public void failed(String errorMsg, String code) {
                // On failure the server message is shown as a toast, and nothing is retried or
                // changed locally.
                ToastUtil.showToast(errorMsg);
            }
        });
    }


    /**
     * Callback for showSelectShop that receives the tapped row's position and shop data.
     */
    public interface ShopSelectCall {
        void onSelect(int position, AddressListBean.DataBean data);
    }
}
