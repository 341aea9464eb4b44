/*
 * Opens LoginActivity as a host screen and then builds the app's general dialogs on it, one kind
 * per test. These are the DialogHelper dialogs and pickers, the share sheet, popups, the
 * picture-source sheet and the speech dialog. Each test finds the newest dialog through
 * TestUi.dialog, acts on it with AppDriver.click and checks what the callbacks received. Callbacks
 * write into one-element arrays because a lambda may capture only effectively final locals but may
 * still change array contents.
 */
package com.taldeno.businessesin.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.config.PictureConfig;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.widget.PayPwdEditText;
import com.taldeno.businessesin.widget.TriangleDrawable;
import com.taldeno.businessesin.widget.pictureselector.PictureSelectorHelper;
import com.zyyoona7.popup.EasyPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.text;
import static com.taldeno.businessesin.utils.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The general dialogs, pickers and popups the screens build through the helpers. */
@RunWith(RobolectricTestRunner.class)
public class DialogBuildersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;

    /**
     * Each test gets a running stub server and a fresh login screen to host its dialogs.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        screen = AppDriver.start(new Intent(app, LoginActivity.class));
    }

    /**
     * Measuring and laying out the list by hand makes it bind rows into a 1000 by 3000 area, so a
     * view holder exists for the position. A position with no bound holder gives null, and reading
     * itemView would then throw a NullPointerException.
     */
    private static View row(View root, int position) {
        RecyclerView list = AppDriver.find(root, RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finds the button with the given label anywhere in the dialog's window, or null.
     */
    private static Button button(Dialog dialog, String label) {
        return find(dialog.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search over the view tree that returns the first Button whose text equals the
     * label exactly, or null when no Button matches.
     */
    private static Button find(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = find(((android.view.ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void payPasswordBoxHandsOnSixDigits() {
        // got[0] stays null until the box holds six digits, so the five-digit entry must not fire
        // the callback.
        String[] got = new String[1];
        DialogHelper.getPayDialog(screen, (dialog, box, str) -> got[0] = str);
        EditText box = AppDriver.find(dialog().getWindow().getDecorView(), PayPwdEditText.class).getEditText();
        box.setText("12345");
        assertEquals(null, got[0]);
        box.setText("123456");
        assertEquals("123456", got[0]);
    }

    @Test
    public void payWayChoiceReportsThePickedRow() {
        int[] picked = {-1};
        // The initial choice is row 0. Tapping row 1 reports position 1 and closes the dialog.
        DialogHelper.getSelectPayDialog(screen, 0, position -> picked[0] = position);
        Dialog choose = dialog();
        AppDriver.click(row(choose.getWindow().getDecorView(), 1));
        assertEquals(1, picked[0]);
        assertFalse(choose.isShowing());
    }

    @Test
    public void confirmDialogRunsTheActionOnlyOnConfirm() {
        int[] confirmed = {0};
        // The callback dismisses its dialog itself and counts confirmations. The negative button
        // must close the dialog without calling it.
        DialogHelper.CommitCall call = new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                confirmed[0]++;
                dialog.dismiss();
            }
        };
        DialogHelper.getCommitDialog(screen, "删除商品", "确认删除吗？", call);
        MaterialDialog first = (MaterialDialog) dialog();
        AppDriver.click(first.getActionButton(DialogAction.NEGATIVE));
        assertEquals(0, confirmed[0]);
        assertFalse(first.isShowing());
        DialogHelper.getCommitDialog(screen, "删除商品", "确认删除吗？", call);
        AppDriver.click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void dropDownListReportsTheTappedItem() {
        int[] picked = {-1};
        // The list is anchored to the login button. Tapping the third row reports index 2.
        DialogHelper.getListDialog(screen, Arrays.asList("编辑", "停用", "删除"), screen.findViewById(R.id.login_btn), p -> picked[0] = p);
        Dialog list = dialog();
        AppDriver.click(row(list.getWindow().getDecorView(), 2));
        assertEquals(2, picked[0]);
        assertFalse(list.isShowing());
    }

    @Test
    public void staffCardShowsTheStaffState() {
        StaffListBean.DataBean staff = new StaffListBean.DataBean();
        staff.setName("赵强");
        staff.setMobile("13900000004");
        // With def_status "1", status "1" shows "已停用" and, as the second half shows, status "0"
        // shows "默认指派". The call icon starts a tel: intent with the mobile number.
        staff.setDef_status("1");
        staff.setStatus("1");
        staff.setDescription("水电维修");
        DialogHelper.getStaffInfoDialog(screen, staff);
        View card = dialog().getWindow().getDecorView();
        assertEquals("赵强", text(card, R.id.tv_name));
        assertEquals("已停用", text(card, R.id.tv_status));
        AppDriver.click(card.findViewById(R.id.iv_call));
        assertEquals("tel:13900000004", shadowOf(app).getNextStartedActivity().getDataString());
        // The same bean is changed and shown again in a new dialog, so only the status differs
        // between the two checks.
        staff.setStatus("0");
        DialogHelper.getStaffInfoDialog(screen, staff);
        assertEquals("默认指派", text(dialog().getWindow().getDecorView(), R.id.tv_status));
    }

    @Test
    public void infoDialogConfirmsAndHidesCancelWhenAsked() {
        int[] confirmed = {0};
        com.taldeno.businessesin.net.DialogCallBack count = new com.taldeno.businessesin.net.DialogCallBack() {
            @Override
            public void Confirm() {
                confirmed[0]++;
            }
        };
        // Passing false hides the cancel text. The longer overload supplies the cancel and confirm
        // labels, and its cancel leaves the confirm count at 1.
        DialogHelper.showContextConnerDialog(screen, "提示", "保存后不可修改", false, count);
        View box = dialog().getWindow().getDecorView();
        assertEquals("保存后不可修改", text(box, R.id.tv_content));
        assertEquals(View.GONE, box.findViewById(R.id.tv_cancel).getVisibility());
        AppDriver.click(box.findViewById(R.id.tv_confirm));
        assertEquals(1, confirmed[0]);
        DialogHelper.showContextConnerDialog(screen, "提示", "确认删除？", true, "再想想", "删除", 0, 0, count);
        View two = dialog().getWindow().getDecorView();
        assertEquals("再想想", text(two, R.id.tv_cancel));
        AppDriver.click(two.findViewById(R.id.tv_cancel));
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void dateAndHalfHourPickersReportThePick() {
        Date[] date = new Date[1];
        // With a null start date, confirming at once returns a date within two days (2 ×
        // 86,400,000 ms) of now.
        DialogHelper.getTimerDialog(screen, DateType.TYPE_YMD, null, d -> date[0] = d);
        AppDriver.click(button(dialog(), "确定"));
        assertNotNull(date[0]);
        assertTrue(Math.abs(date[0].getTime() - System.currentTimeMillis()) < 86400000L * 2);

        String[] time = new String[1];
        // The half-hour picker returns "HH:00" or "HH:30" with an hour from 00 to 23, which is
        // what the regex accepts.
        DialogHelper.getBusinessPickIimeDialog(screen, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object o) {
                time[0] = (String) o;
            }
        });
        AppDriver.click(button(dialog(), "确定"));
        assertTrue(time[0].matches("([01]\\d|2[0-3]):(00|30)"));
    }

    @Test
    public void clearingTheCacheEndsAtZero() {
        // The login business field stands in as the size label, since any TextView will do. The
        // test waits up to 6000 ms for "0.00KB" and then up to 3000 ms for the progress dialog to
        // close.
        TextView size = screen.findViewById(R.id.login_edit_business);
        size.setText("3.2MB");
        DialogHelper.clearCacheDialog(screen, size);
        Dialog progress = dialog();
        assertTrue(AppDriver.idleUntil(() -> "0.00KB".equals(size.getText().toString()), 6000));
        assertTrue(AppDriver.idleUntil(() -> !progress.isShowing(), 3000));
    }

    @Test
    public void bottomListDialogCommitsThroughItsCallback() {
        int[] commits = {0};
        // The adapter is empty. The commit button must reach the callback exactly once.
        MaterialDialog list = DialogHelper.getListBottomDialog(screen, "选择店铺",
                new com.taldeno.businessesin.pm.account.adapter.SelectBusinessAdapter(R.layout.login_select_business, new ArrayList<>()),
                (dialog, view) -> commits[0]++);
        assertEquals("选择店铺", text(list.getWindow().getDecorView(), R.id.tv_title));
        AppDriver.click(list.getWindow().getDecorView().findViewById(R.id.btn_commit));
        assertEquals(1, commits[0]);
    }

    @Test
    public void shareSheetTriesWechatWhichIsNotHere() {
        // No WeChat client is installed in the test environment, so tapping WeChat closes the
        // sheet and shows the "not installed" toast instead of sharing.
        ShareUtil.getInstance(screen).getShareDialog("pages/shop/index", "老王家政服务", R.mipmap.log, "名片", "pages/shop/index?id=101");
        Dialog sheet = dialog();
        AppDriver.click(sheet.getWindow().getDecorView().findViewById(R.id.ll_share_wechat));
        assertFalse(sheet.isShowing());
        assertEquals("没有安装微信客户端，无法分享", toast());
    }

    @Test
    public void networkNoticeAndPopupsShow() {
        // getNetWorkDialog shows its dialog. The point popup inflates the given layout and gives
        // its arrow view a TriangleDrawable background.
        MaterialDialog net = NetWorkWindow.getInstance().getNetWorkDialog();
        assertTrue(net.isShowing());
        EasyPopup pop = PopupHelper.getPointPopup(screen, screen.findViewById(R.id.login_btn), R.layout.dialog_staff_select_shop, 2);
        assertTrue(pop.findViewById(R.id.v_arrow).getBackground() instanceof TriangleDrawable);
        assertNotNull(pop.findViewById(R.id.shop_recyclerview));
    }

    @Test
    public void pictureSourceSheetOpensTheSystemPicker() {
        // With a maximum of 3, the album row starts a GET_CONTENT pick for result under
        // CHOOSE_REQUEST, with multiple selection allowed.
        PictureSelectorHelper.getInstance().setMaxSelectNum(3).showPop(screen);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        AppDriver.click(pop.getContentView().findViewById(R.id.rl_album));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void voiceInputAsksForTheMicrophoneFirst() {
        List<String> heard = new ArrayList<>();
        // The microphone permission is granted first, so the recognizer dialog opens without a
        // permission prompt. With no audio fed in, nothing is heard within a second.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Dialog before = dialog();
        new SpeechTransform(screen).listenerToText(heard::add);
        AppDriver.idle();
        Dialog voice = dialog();
        assertTrue(voice != before && voice instanceof com.iflytek.cloud.ui.RecognizerDialog);
        AppDriver.idleFor(1000);
        assertTrue(heard.isEmpty());
    }
}
