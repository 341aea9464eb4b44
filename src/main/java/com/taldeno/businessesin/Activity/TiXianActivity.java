/*
 * Runs a withdrawal screen. On start it reads the login token, the bind and payment-password flags
 * from UserUtil, and the withdrawable amount passed in the intent. The user picks a payout
 * channel, Alipay by default (pay_type "2") or WeChat ("1"), and enters an amount. Confirming
 * checks that the chosen channel is bound; if it is not, a bind dialog opens the account screen,
 * and if it is, PayDialog collects the password. The password posts a request with type "4", and
 * only if that request returns code "1" and the amount is within the limit does a second request
 * with type "3" follow.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.AlipayTX;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.BaseDialog;
import com.taldeno.businessesin.widget.CashierInputFilter;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.widget.PayPwdEditText;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 提现界面
 * */
public class TiXianActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back, rl_qbtx, rl_alipay, rl_wechat, rl_gif_view;
    private TextView tv_queding_tixian, tv_ketixian;
    private EditText et_tixianjine;
    private InputFilter[] inputFilter;
    private ImageView iv_select_alipay, iv_select_wechat;
    /**
     * pay_type starts at "2", so Alipay is preselected. The three is_set_* flags hold "1" or "0"
     * strings that initTokeView derives from UserUtil booleans, and onClick compares them as
     * strings.
     */
    private String tx_jine, pay_type = "2", is_set_pay_num, is_set_wx_open_id, is_set_ali_open_id, token;
    private Intent intent;
    private Bundle bundles = new Bundle();
    /**
     * Holds the most recent PayDialog. The network callbacks and the retry dialog dismiss and
     * re-show it through this field, so it must be assigned before the password can be entered.
     */
    private PayDialog payDialog;
    /**
     * Inflated once in onCreate and reused by the bind dialogs each time they are shown.
     */
    private View customView_WeChat, customView_AliPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        // DialogSettings.type is a static setting of the dialog library, so it must be set before
        // any SelectDialog in this screen is shown.
        DialogSettings.type = 2;        //创建样式
        // Must run before initView, which reads tx_jine for the label and applies the inputFilter
        // array built here.
        initTokeView();
        initView();
        customView_WeChat = LayoutInflater.from(this)
                .inflate(R.layout.layout_custom_wechat, null);
        customView_AliPay = LayoutInflater.from(this)
                .inflate(R.layout.layout_custom_alipay, null);

    }

    /**
     * Also called again by ReshDatas after returning from the Alipay bind screen, so the confirm
     * button sees the new bind flag. The token falls back to an empty string when none is stored.
     * Callers must pass the tx_jine extra, because later code calls length() on it and builds a
     * BigDecimal from it.
     */
    private void initTokeView() {
        SharedPreferences shareds = getSharedPreferences("loginpreferences", MODE_PRIVATE);
        token = shareds.getString("token", "");
        is_set_pay_num = UserUtil.getIsPay(this) ? "1" : "0";
        is_set_wx_open_id = UserUtil.getIsBindWechat(this) ? "1" : "0";
        is_set_ali_open_id = UserUtil.getIsBindAli(this) ? "1" : "0";
        tx_jine = getIntent().getStringExtra("tx_jine");
        inputFilter = new InputFilter[]{new CashierInputFilter()};
    }

    private void initView() {
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        rl_alipay.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        iv_select_alipay = (ImageView) findViewById(R.id.iv_select_alipay);
        iv_select_wechat = (ImageView) findViewById(R.id.iv_select_wechat);
        tv_ketixian = (TextView) findViewById(R.id.tv_ketixian);
        tv_ketixian.setText("可提现金额为" + tx_jine + "元(最高提现金额为10000元)");
        rl_qbtx = (RelativeLayout) findViewById(R.id.rl_qbtx);
        rl_qbtx.setOnClickListener(this);
        et_tixianjine = (EditText) findViewById(R.id.et_tixianjine);
        // setFilters replaces any filters already on the field, so CashierInputFilter alone
        // controls what can be typed.
        et_tixianjine.setFilters(inputFilter);
        tv_queding_tixian = (TextView) findViewById(R.id.tv_queding_tixian);
        tv_queding_tixian.setOnClickListener(this);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);

    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        switch (view.getId()) {
            case R.id.rl_qbtx:
                // Fills the field with the full withdrawable amount and puts the cursor at its
                // end. For example, "52.30" puts the cursor at index 5.
                et_tixianjine.setText(tx_jine);
                et_tixianjine.setSelection(tx_jine.length());
                break;
            case R.id.rl_alipay:
                // Swaps the two check images so that only the chosen channel shows as selected.
                pay_type = "2";
                iv_select_wechat.setBackgroundResource(R.mipmap.unselecteds);
                iv_select_alipay.setBackgroundResource(R.mipmap.selecteds);
                break;
            case R.id.rl_wechat:
                pay_type = "1";
                iv_select_wechat.setBackgroundResource(R.mipmap.selecteds);
                iv_select_alipay.setBackgroundResource(R.mipmap.unselecteds);
                break;
            case R.id.tv_queding_tixian:
                tv_queding_tixian.startAnimation(animation);
                if (et_tixianjine.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pay_type.equals("0")) {
                    Toast.makeText(this, "请选择提现方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On the WeChat path, an unbound account opens the bind dialog. A bound account
                // with the payment password set goes through FinishDialog, which opens the same
                // PayDialog as the Alipay branch.
                if (pay_type.equals("1")) {
                    if (is_set_wx_open_id.equals("0")) {
                        getSelectDialogDelet(TiXianActivity.this, "去绑定", customView_WeChat);
                        return;
                    }
                    if (is_set_wx_open_id.equals("1")) {
                        if (!is_set_pay_num.equals("0")) {
                            if (is_set_pay_num.equals("1")) {
                                FinishDialog();
                            }
                        }
                    }
                } else if (pay_type.equals("2")) {
                    if (is_set_ali_open_id.equals("0")) {
                        getSelectDialogAlipay(TiXianActivity.this, "去绑定", customView_AliPay);
                        return;
                    }
                    if (is_set_ali_open_id.equals("1")) {
                        if (!is_set_pay_num.equals("0")) {
                            if (is_set_pay_num.equals("1")) {
                                // A new dialog is created on each confirm, so the password field
                                // starts empty.
                                payDialog = new PayDialog(this);
                                payDialog.show();
                            }
                        }
                    }
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * An inner class, so it reads the activity's token, amount field, pay_type and overlay at the
     * moment the password is complete.
     */
    class PayDialog extends BaseDialog {

        public PayDialog(Context context) {
            super(context);
        }

        private PayPwdEditText payPwdEditText;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            payPwdEditText.initStyle(R.drawable.edit_num_bg_red,
                    6, 0.33f, R.color.black, R.color.black, 20);
            // onFinish receives the entered password string once the field reports that entry is
            // complete.
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    // Declared final so that the second request can reuse the same map. Only
                    // "type" changes between the two calls.
                    final Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("amount", et_tixianjine.getText().toString());
                    params.put("type", "4");
                    params.put("incom_method", pay_type);
                    params.put("pay_password", str);
                    OkGo.<String>post("https://api.example/index/withdraw/sellerinitiate")
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onBefore(BaseRequest request) {
                                    // Shows the loading overlay while the request runs. Both
                                    // onError and onSuccess hide it again.
                                    rl_gif_view.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    rl_gif_view.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The dialog is dismissed before parsing, so it closes
                                    // whatever code comes back. A retry re-shows it.
                                    payDialog.dismiss();
                                    rl_gif_view.setVisibility(View.GONE);
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        // Code "1" moves on to the balance check and the second
                                        // request. Code "-1" is handled below. Any other code
                                        // shows nothing.
                                        if (object.getString("code").equals("1")) {

                                            // The full decimal amounts are compared. A value
                                            // that is not a valid number throws
                                            // NumberFormatException, which the JSONException catch
                                            // does not handle.
                                            BigDecimal ketixian = new BigDecimal(tx_jine);
                                            BigDecimal qbtixian = new BigDecimal(et_tixianjine.getText().toString());
                                            // compareTo ignores scale, so "100" against "100.00"
                                            // gives 0 and is allowed, while "100.01" gives 1 and
                                            // shows the insufficient-balance toast.
                                            if (qbtixian.compareTo(ketixian) <= 0){
                                                params.remove("z_userid");
                                                // These puts overwrite the earlier entries with the
                                                // same values. Only "type" changes, from "4" to "3".
                                                params.put("token", token);
                                                params.put("amount", et_tixianjine.getText().toString());
                                                params.put("type", "3");
                                                params.put("incom_method", pay_type);
                                                params.put("pay_password", str);
                                                // This request overrides only onSuccess, so no
                                                // loading overlay is shown while it runs.
                                                OkGo.<String>post("https://api.example/index/withdraw/sellerinitiate")
                                                        .params(params)
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(String s, Call call, Response response) {
                                                                JSONObject o = null;
                                                                try {
                                                                    o = new JSONObject(s);
                                                                    // JSONObject.get returns the raw value, so this
                                                                    // matches only when "code" is the string "1". A
                                                                    // numeric 1 would be an Integer and fail equals.
                                                                    if (o.get("code").equals("1")) {
                                                                        Gson gson = new Gson();
                                                                        AlipayTX alipayTX = gson.fromJson(s, AlipayTX.class);
                                                                        if (alipayTX.getCode().equals("1")) {
                                                                            Toast.makeText(TiXianActivity.this, alipayTX.getMsg()+",提现"+et_tixianjine.getText().toString()+"元", Toast.LENGTH_SHORT).show();
                                                                            intent = getIntent();
                                                                            bundles.putString("Tixian", "");
                                                                            // Returns result code 3 with a "Tixian" extra to the
                                                                            // launching activity, then closes this screen.
                                                                            setResult(3, getIntent().putExtras(bundles));
                                                                            TiXianActivity.this.finish();
                                                                        } else {
                                                                            Toast.makeText(TiXianActivity.this, "提现金额不能小于1元", Toast.LENGTH_SHORT).show();
                                                                        }

                                                                    } else if (o.get("code").equals("-1")){
                                                                        Gson gson = new Gson();
                                                                        AlipayTX alipayTX = gson.fromJson(s, AlipayTX.class);
                                                                        if (alipayTX.getCode().equals("-1")){
                                                                            Toast.makeText(TiXianActivity.this, "提现金额不能小于1元", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                            }else {
                                                Toast.makeText(TiXianActivity.this, "提现金额不足", Toast.LENGTH_SHORT).show();
                                            }





                                        } else if (object.getString("code").equals("-1")) {
                                            // Only this exact message opens the retry dialog. Any
                                            // other "-1" message is shown as a toast.
                                            if (object.getString("msg").equals("支付密码不正确")){
                                                SelectDialog.show(TiXianActivity.this, "提示", "支付密码不正确", "重试", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Re-shows the same dialog and clears its digits so
                                                        // that a new entry can trigger onFinish again.
                                                        payDialog.show();
                                                        payPwdEditText.clearText();
                                                    }
                                                }, "取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Cancel closes both the password dialog and the
                                                        // prompt.
                                                        payDialog.dismiss();
                                                        dialogInterface.dismiss();
                                                    }
                                                }).setCanCancel(true);
                                            }else {
                                                Toast.makeText(TiXianActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });

        }
    }

    /*
     * 弹出对话框微信提现对话框
     * */
    private void getSelectDialogDelet(final Context context, final String message, View customView) {
        // Title and message are null, and the inflated view provides the body. This path uses
        // startActivity, so no result comes back and the WeChat flag is not reloaded here.
        SelectDialog.show(context, null, null, "去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(context, TXzhanghuActivity.class));
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setCustomView(customView)
                .setCanCancel(true);

    }

    /*
     * 弹出对话框微支付宝提现对话框
     * */
    private void getSelectDialogAlipay(final Context context, final String message, View customView) {
        SelectDialog.show(context, null, null, "去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(TiXianActivity.this, TXzhanghuActivity.class);
                // Passes type "1" and request code 1. onActivityResult reloads the flags only when
                // the bind screen returns result code 1.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setCustomView(customView)
                .setCanCancel(true);

    }

    //确定是否提现对话框
    private void FinishDialog() {
        payDialog = new PayDialog(this);
        payDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the stored flags unchanged.
        if (requestCode == 1 && resultCode == 1) {
            ReshDatas();
        }

    }

    private void ReshDatas() {
        // The Handler is created on the main thread, so the posted Runnable runs there. Its 100 ms
        // sleep blocks that thread before initTokeView re-reads the flags.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initTokeView();
            }
        });
    }
}
