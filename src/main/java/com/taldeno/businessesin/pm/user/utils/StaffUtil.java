/*
 * Builds the staff row's action menu and the confirm-then-request flow behind each action.
 * moreOperation picks the menu labels by staff state and fills the static statusList in step, so a
 * tapped position maps back to an action code. staffSetDialog asks for confirmation, sends the
 * change and, on success, posts event 14001, which makes StaffFragment reload. The menu state
 * lives in static fields, so a tap reads the list from the latest moreOperation call.
 */
package com.taldeno.businessesin.pm.user.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class StaffUtil {

    /**
     * Labels indexed by action code. statusList holds these indices, and the click switch below
     * uses the same numbers.
     */
    private static String[] staffArray = {"编辑", "是否默认", "暂停员工", "停用员工", "复职员工"};

    public static boolean isDefault = false;

    private static List<Integer> statusList = new ArrayList<>();

    public static void moreOperation(Context context, String sType, boolean is_default, View parent, String sid) {
        isDefault = is_default;
        List<String> operationList = new ArrayList<>();
        statusList.clear();
        // sType must not be null, because switching on a null String throws. Any value other than
        // 0, 1 or 2 leaves both lists empty. Example: 2 gives the labels at indices 0, 1 and 3,
        // with statusList 0, 1, 3, so tapping position 2 runs code 3, the stop request.
        switch (sType) {
            case "0":
                operationList.add(staffArray[0]);
                operationList.add(staffArray[1]);
                operationList.add(staffArray[2]);
                operationList.add(staffArray[3]);

                statusList.add(0);
                statusList.add(1);
                statusList.add(2);
                statusList.add(3);
                break;
            case "1":
                operationList.add(staffArray[0]);
                operationList.add(staffArray[4]);

                statusList.add(0);
                statusList.add(4);
                break;
            case "2":
                operationList.add(staffArray[0]);
                operationList.add(staffArray[1]);
                operationList.add(staffArray[3]);

                statusList.add(0);
                statusList.add(1);
                statusList.add(3);
                break;
        }
        DialogHelper.getListDialog(context, operationList, parent, new DialogHelper.ListDialogItemClick() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes statusList, not staffArray, because each state shows
                // a different subset of the labels.
                switch (statusList.get(position)) {
                    case 0:
                        UIHelper.showAddStaffActivity(context, false, sid, "");
                        break;
                    case 1:
                        // isDefault was set from the row's flag when the menu opened, and it
                        // chooses between the set-default and cancel-default requests.
                        if (!isDefault) {
                            staffSetDialog(context, sid, ApiUrls.staffDefault, Contans.staffDefault, "设置默认", "您确认设置默认该员工吗？");
                        } else {
                            staffSetDialog(context, sid, ApiUrls.defaultCancle, Contans.defaultCancle, "取消默认", "您确认取消默认该员工吗？");
                        }
                        break;
                    case 2:
                        staffSetDialog(context, sid, ApiUrls.staffSuspend, Contans.staffSuspend, "暂停员工", "您确认暂停该员工吗？");
                        break;
                    case 3:
                        staffSetDialog(context, sid, ApiUrls.staffStop, Contans.staffStop, "停用员工", "您确认停用该员工吗？");
                        break;
                    case 4:
                        staffSetDialog(context, sid, ApiUrls.shopStaffOpen, Contans.shopStaffOpen, "复职员工", "您确认复职该员工吗？");
                        break;

                }
            }
        });
    }

    public static void staffSetDialog(Context context, String sid, final String url, final String contrller, String title, String content) {
        DialogHelper.getCommitDialog(context, title, content, new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                // The request runs only after the user confirms. The dialog stays open until the
                // request succeeds.
                RequestUtils.staffSet(context, sid, url, contrller, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        // Sent with only the code. StaffFragment reacts to 14001 by reloading its
                        // list.
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14001));
                    }
                });
            }
        });
    }
}
