/*
 * Lets the user set a service range by typing it into an input dialog opened from tv_input_number.
 * The text is accepted only if checkAccountMark passes, in which case it is shown and the dialog
 * closes. Otherwise a notification appears, tapping it shows a toast, and the dialog stays open
 * for another try.
 */
package com.taldeno.businessesin.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.R;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.Notification;

import java.util.regex.Pattern;

public class FuWuRangeActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout back;
    private TextView tv_input_number;

    //定义通知的样式
    private int notifactionType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_range);
        // DialogSettings.type is static, so this choice holds for every later dialog of that
        // library in the process.
        DialogSettings.type = 2;
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(FuWuRangeActivity.this);
        tv_input_number = (TextView) findViewById(R.id.tv_input_number);
        tv_input_number.setOnClickListener(FuWuRangeActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_input_number:
                InputDialog.show(FuWuRangeActivity.this, "服务范围", "请输入正确格式的距离：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String number) {
                        // Validation runs in the dialog's OK handler on the raw typed text.
                        if (checkAccountMark(number)){
                            tv_input_number.setText(number);
                            dialog.dismiss();
                        } else{
                            // The dialog is not dismissed here, so the user can correct the input.
                            Notification.show(FuWuRangeActivity.this, 2, R.mipmap.ic_launcher_round, "示例商家", "请输入正确格式的距离", 1, notifactionType)
                                    .setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int notifictionCode) {
                                    Toast.makeText(FuWuRangeActivity.this,"请输入正确格式的距离",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
    /** 验证非负整数格式 */
    public static boolean checkAccountMark(String accountMark) {
        // Accepts "0" or digits with no leading zero: "15" passes, while "015", "1.5", "-3" and ""
        // fail.
        Pattern pattern = Pattern.compile("^(0|[1-9][0-9]*)$");
        return pattern.matches("^(0|[1-9][0-9]*)$", accountMark);
    }
}
