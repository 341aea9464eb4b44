/*
 * Lets a logged-in user change the payment password, using the login password as proof of
 * identity. The inputs are validated on the client, then the login password, the new pay password
 * and its repeat are posted with the stored token, and the screen closes only on a successful
 * reply. onCreate loads the token and wires the views before any click is handled. The loading
 * overlay covers the time between onBefore and either onSuccess or onError.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.MyActivityManager;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.Notification;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModificationPayPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private MyActivityManager mam;

    private RelativeLayout back;

    private EditText et_oldpassword;
    private EditText et_newpassword;
    private EditText et_again_newpassword;

    private TextView tv_modification;

    private RelativeLayout rl_gif_view;
    /**
     * Token taken once from the "loginpreferences" file in onCreate; when absent, the empty
     * default is posted unchanged.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Pushed onto the shared MyActivityManager singleton before the layout is set.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_modification_pay_password);

        SharedPreferences sharedPref = this.getSharedPreferences(
                "loginpreferences", Context.MODE_PRIVATE);
        token = sharedPref.getString("token","");

        // This is a library-wide static, so it also applies to dialogs shown by other screens
        // after this one.
        DialogSettings.type = 2;

        // Has to follow setContentView, because the lookups inside need the inflated layout.
        initView();

    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_modification = findViewById(R.id.tv_modification);
        tv_modification.setOnClickListener(this);

        // This field holds the current login password, not an old pay password; it is sent as
        // "login_password".
        et_oldpassword = findViewById(R.id.et_oldpassword);
        et_newpassword = findViewById(R.id.et_newpassword);
        et_again_newpassword = findViewById(R.id.et_again_newpassword);

        rl_gif_view = findViewById(R.id.rl_gif_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_modification:

                // First failing check wins. The login password only needs to be non-empty, each
                // new pay password needs at least six characters, and the equality check comes
                // last. Example: "123456" and "654321" both pass the length checks and then hit
                // the mismatch message.
                if(et_oldpassword.getText().toString().isEmpty()){
                    Notification.show(ModificationPayPasswordActivity.this, 0,"提示：请输入至少6位格式的数字或数组");

                }else if(et_newpassword.getText().toString().length() < 6){
                    Notification.show(ModificationPayPasswordActivity.this, 0,"提示：请输入至少6位格式的数字或数组");

                }else if(et_again_newpassword.getText().toString().length() < 6){
                    Notification.show(ModificationPayPasswordActivity.this, 0,"提示：请输入至少6位格式的数字或数组");

                }else if(!et_newpassword.getText().toString().equals(et_again_newpassword.getText().toString())){
                    Notification.show(ModificationPayPasswordActivity.this, 0,"提示：输入的两次新支付密码不一致，请重新输入");

                }else{
                    Map<String, String> params = new HashMap<String, String>();
                    // Unlike the login-password screen, no "type" field is sent here.
                    params.put("token", token);
                    params.put("login_password", et_oldpassword.getText().toString());
                    params.put("pay_password", et_newpassword.getText().toString());
                    params.put("pay_password_repeat", et_again_newpassword.getText().toString());
                    OkGo.post("https://api.example/index/password/modifypaypassword")     // 请求方式和请求url
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    rl_gif_view.setVisibility(View.GONE);
                                    try {
                                        // A JSONException, from a body that is not JSON or has no
                                        // "code" or "msg", is only printed; the overlay is already
                                        // hidden and no message reaches the user.
                                        JSONObject jsonObject = new JSONObject(s);
                                        if(jsonObject.getString("code").equals("1")){
                                            // On code "1" the body is parsed a second time with
                                            // Gson, and AppPublicGson's own code is checked again
                                            // before the success toast and closing.
                                            AppPublicGson beans = new Gson().fromJson(s, AppPublicGson.class);
                                            if(beans.getCode().equals("1")){
                                                Toast.makeText(ModificationPayPasswordActivity.this,"支付密码修改完成",Toast.LENGTH_SHORT).show();
                                                finish();
                                            }else{
                                                Toast.makeText(ModificationPayPasswordActivity.this,beans.getMsg(),Toast.LENGTH_SHORT).show();

                                            }
                                        }else{
                                            // Other codes surface the server's "msg". For example,
                                            // {"code":"2","msg":"y"} shows "提示：y" and leaves the
                                            // form open.
                                            Notification.show(ModificationPayPasswordActivity.this, 0,"提示："+jsonObject.getString("msg"));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    rl_gif_view.setVisibility(View.GONE);
                                    // On a network failure the screen stays open with its input
                                    // intact, so the user can tap submit again.
                                    Notification.show(ModificationPayPasswordActivity.this, 0,"提示：网络请求失败，请稍后重试");
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    // Made visible before the request leaves; the success and
                                    // error callbacks both set it back to GONE.
                                    rl_gif_view.setVisibility(View.VISIBLE);

                                    super.onBefore(request);
                                }
                            });
                }
                break;
        }
    }
}
