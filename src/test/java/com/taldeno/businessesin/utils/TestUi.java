package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers of the core tests: toasts, the dialog on top, typing into a screen. */
public final class TestUi {
    private TestUi() {
    }

    /**
     * Logs a staff member in through the login screen, picking the shop at this row of the picker;
     * returns the main screen. (Waits for the picker itself, not for any dialog.)
     */
    public static Activity loginStaff(String phone, int shopRow) {
        Activity login = AppDriver.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.taldeno.businessesin.pm.account.LoginActivity.class));
        click(login, com.taldeno.businessesin.R.id.login_ll_staff);
        type(login, com.taldeno.businessesin.R.id.login_edit_phone, phone);
        click(login, com.taldeno.businessesin.R.id.btn_login_sendcode);
        AppDriver.idleUntil(() -> stubserver.StubServer.smsCode(phone) != null, 5000);
        click(login, com.taldeno.businessesin.R.id.login_select_rl_business);
        AppDriver.idleUntil(() -> dialog() != null && AppDriver.find(dialog().getWindow().getDecorView(), RecyclerView.class) != null, 5000);
        View picker = dialog().getWindow().getDecorView();
        RecyclerView shops = AppDriver.find(picker, RecyclerView.class);
        shops.measure(0, 0);
        shops.layout(0, 0, 1000, 1000);
        AppDriver.click(shops.findViewHolderForAdapterPosition(shopRow).itemView.findViewById(com.taldeno.businessesin.R.id.rl_login_select_business));
        AppDriver.click(picker.findViewById(com.taldeno.businessesin.R.id.btn_commit));
        type(login, com.taldeno.businessesin.R.id.et_verify_code, stubserver.StubServer.smsCode(phone));
        click(login, com.taldeno.businessesin.R.id.login_btn);
        AppDriver.idleUntil(login::isFinishing, 5000);
        return AppDriver.next();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (server answers come on other threads). */
    public static boolean waitToast(String text) {
        return AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the dialog on top. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inDialog(int id) {
        return (T) dialog().getWindow().getDecorView().findViewById(id);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        AppDriver.click(screen.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
