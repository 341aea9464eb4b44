/*
 * Shows the network-check layout in two ways: as a dialog on the current foreground Activity, or
 * as a long toast near the top of the screen. One shared instance is handed out by getInstance.
 */
package com.taldeno.businessesin.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.AppApplication;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class NetWorkWindow {

    private MaterialDialog dialog;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static NetWorkWindow netWorkPopup;

    public static NetWorkWindow getInstance(){
        if (netWorkPopup == null){
            netWorkPopup = new NetWorkWindow();
        }
        return netWorkPopup;
    }

    /**
     * 创建Dialog
     */
    public MaterialDialog getNetWorkDialog(){
        // Each call builds a new dialog on whichever Activity ActivityManager reports as current;
        // nothing is cached in the dialog field.
        return DialogHelper.getCustomDialog(ActivityManager.getAppManager().currentActivity(),R.layout.dialog_network_check);
    }

    public void getToastShow(){
        // The toast uses the application context and inflates the same layout with no parent, so
        // it can be shown without an Activity at hand.
        Toast toast = new Toast(AppApplication.getContext());
        toast.setView(LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.dialog_network_check,null));
        //设置toast显示时间
        toast.setDuration(Toast.LENGTH_LONG);
        //设置toast的显示位置
        toast.setGravity(Gravity.TOP, 0, DensityUtil.dp2px(50));
        // With zero margins, only the TOP gravity and the 50dp y-offset set the position.
        toast.setMargin(0, 0);
        toast.show();
    }
}
