/*
 * Lets a seller view and edit their shop profile. On start it reads the saved login token and
 * posts it to the editprofile endpoint with update=0, then fills the form from the reply. Name,
 * intro and notes are typed in place. Phone fields and the address go through input dialogs, and
 * the service time comes from a child screen. The logo is taken from the gallery or camera,
 * cropped, and held as a bitmap. The finish button checks that every field is filled, then posts
 * the same endpoint with update=1; a successful save, like the back button or back key, returns
 * result code 3 to the caller.
 */
package com.taldeno.businessesin.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.DianPuSettingGetdatas;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.UploadHeadportrait.BaseActivity;
import com.taldeno.businessesin.UploadHeadportrait.PhotoUtils;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.Notification;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch handles every click on this screen, including the popup's camera, album and
 * cancel rows. The dismiss callback only restores the window's brightness.
 */
public class DianPuSettingActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Shared in both directions: onActivityResult replaces it with the extras a child screen
     * returns, and the back and save paths add "set" to it and hand it back to the caller. Any
     * extras left over from the last child result therefore go back to the caller as well.
     */
    private Bundle bundles = new Bundle();
    private RelativeLayout back;
    private RelativeLayout rl_gudingquhao;
    private RelativeLayout rl_gudingdianhua;
    private RelativeLayout rl_shoujihaoma;
    private RelativeLayout rl_xiangxidizhi;
    private RelativeLayout rl_fuwushijian;
    private RelativeLayout rl_gif_view;
    private TextView tv_gudingquhao;
    private TextView tv_gudingdianhua;
    private TextView tv_shoujihaoma;
    private TextView tv_xiangxidizhi;
    private TextView tv_fuwushijian;
    private TextView tv_finish_edite;
    private EditText et_shop_name;
    private EditText et_intro;
    private ImageView iv_shop_logo;
    private PopupWindow popupWindow;
    private EditText et_explain;
    /**
     * Read once in onCreate and sent with both the load and the save request; it is an empty
     * string when no token has been saved.
     */
    private String token;
    /**
     * Stays null until the first load reply has code "1"; the service-time case checks for null
     * before reading it.
     */
    private DianPuSettingGetdatas getdatas;
    /**
     * Holds the most recently cropped logo and is null until a crop decodes. Only the save request
     * reads it, so no new logo is sent unless a crop succeeded.
     */
    private Bitmap bitmap;
    /*从SDCard获取本地图片*/
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /*拍照*/
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /*裁剪结果*/
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /*调用照相机拍摄图片存放的路径*/
    private Uri imageUri;
    /**
     * Target of every crop; both the gallery and camera paths point it at fileCropUri, and the
     * CODE_RESULT_REQUEST case decodes from it.
     */
    private Uri cropImageUri;
    /**
     * Fixed paths at the root of external storage, so each new photo or crop writes over the
     * previous file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private int navigationHeight;//底栏虚拟导航栏高度
    /**
     * Passed unchanged as the last argument of every Notification.show call on this screen.
     */
    private int notifactionType = 0;//通知类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_pu_setting);
        SharedPreferences sharedPreferences = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        // An empty default means a missing login still sends a blank token instead of failing
        // here.
        token = sharedPreferences.getString("token", "");
        // This assigns a static field of the dialog library, so the setting also applies to
        // dialogs opened later on other screens.
        DialogSettings.type = 1;
        initView();
        // Runs after initView, because the reply handler writes into the views that initView looks
        // up.
        RequestDatas();
    }

    private void RequestDatas() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        // update=0 asks this endpoint for the current profile; the save path posts the same URL
        // with update=1 and the edited fields.
        stringMap.put("update", "0");
        OkGo.<String>post("https://app.shop-backend.example/index/seller/editprofile")
                .params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //注意这里是在主线程
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(body);
                            String code = object.getString("code");
                            // The raw JSON is checked before Gson mapping, so a failed reply is
                            // reported from its "msg" field without being mapped into the profile
                            // class.
                            if (code.equals("1")) {
                                getdatas = new Gson().fromJson(body, DianPuSettingGetdatas.class);
                                if (getdatas.getCode().equals("1")){
                                    et_shop_name.setText(getdatas.getData().getShop_name());
                                    // Each setSelection uses the length of the text just set,
                                    // which puts the cursor at the end; for a name of length 6 the
                                    // cursor goes to 6.
                                    et_shop_name.setSelection(getdatas.getData().getShop_name().length());//光标移动到末尾
                                    et_intro.setText(getdatas.getData().getIntro());
                                    et_intro.setSelection(getdatas.getData().getIntro().length());//光标移动到末尾
                                    tv_xiangxidizhi.setText(getdatas.getData().getComplete_address());
                                    tv_fuwushijian.setText(getdatas.getData().getService_time());
                                    tv_gudingdianhua.setText(getdatas.getData().getPhone());
                                    tv_gudingquhao.setText(getdatas.getData().getPhone_quhao());
                                    tv_shoujihaoma.setText(getdatas.getData().getMobile());
                                    tv_gudingdianhua.setText(getdatas.getData().getPhone());
                                    et_explain.setText(getdatas.getData().getExplain());
                                    // An empty logo string shows the bundled placeholder image;
                                    // any other value is handed to Picasso as the image address.
                                    if (getdatas.getData().getLogo().isEmpty()){
                                        Picasso.get().load(R.mipmap.zhanweituzfx).into(iv_shop_logo);
                                    }else {
                                        Picasso.get().load(getdatas.getData().getLogo()).into(iv_shop_logo);
                                    }
                                }else {
                                    Toast.makeText(DianPuSettingActivity.this,getdatas.getMsg(),Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                Toast.makeText(DianPuSettingActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the overlay before the request is sent; onSuccess and onError both
                        // hide it again.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_gif_view.setVisibility(View.GONE);
                        Toast.makeText(DianPuSettingActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_gif_view = findViewById(R.id.rl_gif_view);
        rl_gudingquhao = findViewById(R.id.rl_gudingquhao);
        rl_gudingquhao.setOnClickListener(this);
        tv_gudingquhao = findViewById(R.id.tv_gudingquhao);
        rl_gudingdianhua = findViewById(R.id.rl_gudingdianhua);
        rl_gudingdianhua.setOnClickListener(this);
        tv_gudingdianhua = findViewById(R.id.tv_gudingdianhua);
        rl_shoujihaoma = findViewById(R.id.rl_shoujihaoma);
        rl_shoujihaoma.setOnClickListener(this);
        tv_shoujihaoma = findViewById(R.id.tv_shoujihaoma);
        rl_xiangxidizhi = findViewById(R.id.rl_xiangxidizhi);
        rl_xiangxidizhi.setOnClickListener(this);
        tv_xiangxidizhi = findViewById(R.id.tv_xiangxidizhi);
        rl_fuwushijian = findViewById(R.id.rl_fuwushijian);
        rl_fuwushijian.setOnClickListener(this);
        tv_fuwushijian = findViewById(R.id.tv_fuwushijian);
        et_shop_name = findViewById(R.id.et_shop_name);
        et_intro = findViewById(R.id.et_intro);
        iv_shop_logo = findViewById(R.id.iv_shop_logo);
        iv_shop_logo.setOnClickListener(this);
        et_explain = findViewById(R.id.et_explain);
        tv_finish_edite = findViewById(R.id.tv_finish_edite);
        tv_finish_edite.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Loaded on every click, but only the finish-button case plays it.
        Animation animation = AnimationUtils.loadAnimation(DianPuSettingActivity.this, R.anim.alpha);//定义动画
        switch (view.getId()) {
            case R.id.back:
                getIntent();
                bundles.putString("set", "s");
                // Result code 3 with "set"="s" is the same reply the save path and the back key
                // send.
                setResult(3, getIntent().putExtras(bundles));
                finish();
                break;
            case R.id.rl_xiangxidizhi:
                InputDialog.show(DianPuSettingActivity.this, "江湖工匠", "请输入详细地址：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        // The address is taken as typed, without the digits-only check that the
                        // phone dialogs apply.
                        tv_xiangxidizhi.setText(inputText);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_fuwushijian:
                Intent intent = new Intent(DianPuSettingActivity.this, YYDYtimeActivity.class);
                // Prefers the service time from the loaded profile and falls back to the label
                // text only when nothing has loaded yet. After one edit the picker therefore still
                // receives the loaded value, not the edited one.
                intent.putExtra("fuwushijian", getdatas != null && getdatas.getData() != null ? getdatas.getData().getService_time() : tv_fuwushijian.getText().toString());
                // Request code 1 is matched in onActivityResult, which reads "yy_fuwushijian" from
                // the returned extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_shoujihaoma:
                InputDialog.show(DianPuSettingActivity.this, "江湖工匠", "请输入手机联系电话：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        // The dialog stays open while input fails the digits check; the
                        // notification's click only repeats the message as a toast.
                        if (checkAccountMark(inputText)) {
                            tv_shoujihaoma.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification.show(DianPuSettingActivity.this, 2, R.mipmap.ic_launcher_round, "江湖工匠", "请输入正确格式手机号码", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int which) {
                                    Toast.makeText(DianPuSettingActivity.this, "请输入正确格式手机号码", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_gudingdianhua:
                InputDialog.show(DianPuSettingActivity.this, "江湖工匠", "请输入客服固定电话：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        // Uses the same digits-only rule as the mobile number, so separators such
                        // as "-" or spaces are rejected.
                        if (checkAccountMark(inputText)) {
                            tv_gudingdianhua.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification.show(DianPuSettingActivity.this, 2, R.mipmap.ic_launcher_round, "江湖工匠", "请输入正确格式客服固定电话", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int which) {
                                    Toast.makeText(DianPuSettingActivity.this, "请输入正确格式客服固定电话", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_gudingquhao:
                InputDialog.show(DianPuSettingActivity.this, "江湖工匠", "请输入服务区域区号（如：0371）：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        // A leading zero passes: "0371" matches, and "+0371" does not.
                        if (checkAccountMark(inputText)) {
                            tv_gudingquhao.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification.show(DianPuSettingActivity.this, 2, R.mipmap.ic_launcher_round, "江湖工匠", "请输入正确格式服务区域区号", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int which) {
                                    Toast.makeText(DianPuSettingActivity.this, "请输入正确格式服务区域区号", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.iv_shop_logo:
                openPopupWindow(view);
                break;
            // The popup's rows exist only after openPopupWindow has built popupWindow, so the
            // field is set whenever these cases run.
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.rl_album:
                String[] permissionsAlbum = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // The BaseActivity helper calls granted() or denied(); only granted() opens the
                // gallery with CODE_GALLERY_REQUEST.
                requestPermissions(DianPuSettingActivity.this, permissionsAlbum, new BaseActivity.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        PhotoUtils.openPic(DianPuSettingActivity.this, CODE_GALLERY_REQUEST);
                    }

                    @Override
                    public void denied() {
                        Toast.makeText(DianPuSettingActivity.this,"部分权限获取失败，正常功能受到影响",Toast.LENGTH_LONG).show();
                    }
                });
                // Runs right after the permission request is made, whichever callback follows.
                popupWindow.dismiss();
                break;
            case R.id.rl_cameras:
                String[] permissionsCamera = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(DianPuSettingActivity.this, permissionsCamera, new BaseActivity.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        // The camera writes to the Uri it is given. From API 24 this becomes a
                        // content Uri from the package's ".provider" FileProvider. imageUri is
                        // kept in a field because the CODE_CAMERA_REQUEST result crops the same
                        // file.
                        if (DianPuSettingActivity.hasSdcard()) {
                            imageUri = Uri.fromFile(fileUri);
                            //通过FileProvider创建一个content类型的Uri
                            if (Build.VERSION.SDK_INT >= 24)
                                imageUri = FileProvider.getUriForFile(DianPuSettingActivity.this, getPackageName() + ".provider", fileUri);
                            PhotoUtils.takePicture(DianPuSettingActivity.this, imageUri, CODE_CAMERA_REQUEST);
                        } else {
                            Toast.makeText(DianPuSettingActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                            Log.e("asd", "设备没有SD卡");
                        }
                    }

                    @Override
                    public void denied() {
                        Toast.makeText(DianPuSettingActivity.this,"部分权限获取失败，正常功能受到影响",Toast.LENGTH_LONG).show();
                    }
                });
                popupWindow.dismiss();
                break;
            case R.id.tv_finish_edite:
                // Each else-if branch shows one toast and breaks out of the switch, so only the
                // first empty field is reported and no request is sent. With a name filled and an
                // empty intro, just the intro message appears.
                tv_finish_edite.startAnimation(animation);
                if (et_shop_name.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入店铺名称，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (et_intro.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入店铺简介，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (et_explain.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入店铺购买须知，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_gudingquhao.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入固定电话区号，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_gudingdianhua.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入固定电话号，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_shoujihaoma.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入联系手机号，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_xiangxidizhi.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请输入店铺地址，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_fuwushijian.getText().toString().isEmpty()) {
                    Toast.makeText(DianPuSettingActivity.this, "请选择营业时间，不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // The keys mirror the getters used to fill the form, so every loaded field is
                    // sent back even if unchanged.
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("token", token);
                    stringMap.put("shop_name", et_shop_name.getText().toString());
                    stringMap.put("intro", et_intro.getText().toString());
                    stringMap.put("explain", et_explain.getText().toString());
                    stringMap.put("phone_quhao", tv_gudingquhao.getText().toString());
                    stringMap.put("phone", tv_gudingdianhua.getText().toString());
                    stringMap.put("mobile", tv_shoujihaoma.getText().toString());
                    stringMap.put("complete_address", tv_xiangxidizhi.getText().toString());
                    stringMap.put("service_time", tv_fuwushijian.getText().toString());
                    // The logo key is present only when a crop produced a bitmap. Base64.DEFAULT
                    // inserts line breaks into the encoded text.
                    if (bitmap!=null){
                        stringMap.put("logo", "data:image/png;base64," + bitmapToBase64(bitmap));
                    }
                    stringMap.put("update", "1");
                    OkGo.<String>post("https://app.shop-backend.example/index/seller/editprofile")
                            .params(stringMap)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    //注意这里是在主线程
                                    rl_gif_view.setVisibility(View.GONE);
                                    try {
                                        JSONObject object = new JSONObject(body);
                                        String code = object.getString("code");
                                        // On success the screen sends result 3 and closes, like
                                        // the back button; on a failure code it shows the message
                                        // and stays open.
                                        if (code.equals("1")) {
                                            AppPublicGson gson = new Gson().fromJson(body, AppPublicGson.class);
                                            if (gson.getCode().equals("1")){
                                                Toast.makeText(DianPuSettingActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                getIntent();
                                                bundles.putString("set", "s");
                                                setResult(3, getIntent().putExtras(bundles));
                                                finish();
                                            }else {
                                                Toast.makeText(DianPuSettingActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(DianPuSettingActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    // Hidden again only in onSuccess; this callback has no onError
                                    // override.
                                    rl_gif_view.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }
                            });
                }
                break;
        }
    }

    /**
     * 打开PopupWindow
     *
     * @param view 弹窗显示所依附的视图
     */
    private void openPopupWindow(View view) {
        // Keeps a second tap on the logo from stacking another popup over the visible one.
        if (popupWindow != null && popupWindow.isShowing()) {
            // A new PopupWindow and view are inflated on every open, and the row listeners are
            // bound to that view.
            return;
        }
        //1.找到布局文件
        View popupView = LayoutInflater.from(DianPuSettingActivity.this).inflate(R.layout.view_popupwindow, null);
        //2.创建PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//底部的话，就MATCH_PARENT铺满一行即可
        //3.设置空白区域透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //4.可获取焦点，点击外部可关闭
        popupWindow.setFocusable(true);
        // A non-null background together with focus and outside touch lets taps outside the popup
        // or the back key close it, and that fires onDismiss.
        popupWindow.setOutsideTouchable(true);
        //5.设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        //6.显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        // Registered after showing; onDismiss undoes the 0.5 dimming set below.
        popupWindow.setOnDismissListener(this);
        //7.选择框的点击监听
        setOnPopupViewClick(popupView);
        //8.设置屏幕透明度
        setBackgroundAlpha(0.5f);
    }

    /**
     * 选择框的点击监听
     */
    private void setOnPopupViewClick(View popupView) {
        // These rows send their clicks to this activity's onClick, where the tv_cancel, rl_album
        // and rl_cameras cases handle them.
        RelativeLayout rl_cameras = (RelativeLayout) popupView.findViewById(R.id.rl_cameras);
        RelativeLayout rl_album = (RelativeLayout) popupView.findViewById(R.id.rl_album);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        rl_cameras.setOnClickListener(this);
        rl_album.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha 透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not only the area behind the popup; 0.5
        // dims it by half and 1 restores it.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = alpha;//0.0 - 1.0
        this.getWindow().setAttributes(layoutParams);
    }

    //判断是否符合要求的格式
    public static boolean checkAccountMark(String username) {
        // One or more ASCII digits with nothing else: "13800000000" and "0371" match, while "",
        // "010-1234" and " 123" do not.
        String pwdRegex = "^[0-9]+$";//数字作为账号（区号以0开头）
        Pattern.compile(pwdRegex);
        return Pattern.matches(pwdRegex, username);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs for both child screens and the gallery, camera and crop intents, told apart by
        // requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        //拍照或取消选择时可能没有返回数据
        if (data != null && data.getExtras() != null) {
            // When a result has no extras, bundles keeps its earlier contents, and the
            // service-time branch then reads whatever it held.
            bundles = data.getExtras();
        }
        // The time picker returns resultCode 0, which is Activity.RESULT_CANCELED, so this branch
        // does not depend on RESULT_OK. An absent key sets the label to null.
        if (requestCode == 1 && resultCode == 0) {
            String s = bundles.getString("yy_fuwushijian");
            tv_fuwushijian.setText(s);
        }
        // Photo steps go on only on RESULT_OK; a cancelled gallery, camera or crop leaves bitmap
        // and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /*打开相册选择*/
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // The picked content is resolved to a file path by PhotoUtils.getPath and
                        // parsed into a Uri. From API 24 it is wrapped again as a FileProvider
                        // content Uri before being handed to the crop step.
                        cropImageUri = Uri.fromFile(fileCropUri);
                        //裁剪照片的尺寸保存到cropImageUri所在的目录中
                        Uri newUri = Uri.parse(PhotoUtils.getPath(DianPuSettingActivity.this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(DianPuSettingActivity.this, getPackageName() + ".provider", new File(newUri.getPath()));
                        }
                        // 162 is the decimal value of CODE_RESULT_REQUEST (0xa2), the case that
                        // later decodes cropImageUri.
                        PhotoUtils.cropImageUri(DianPuSettingActivity.this, newUri, cropImageUri, 1, 1, 480, 480, 162);
                    } else {
                        Toast.makeText(DianPuSettingActivity.this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                /*相机拍照*/
                case CODE_CAMERA_REQUEST:
                    //调用剪裁功能
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // Crops the photo the camera wrote to imageUri, into the same fixed crop file
                    // used by the gallery path.
                    PhotoUtils.cropImageUri(DianPuSettingActivity.this, imageUri, cropImageUri, 1, 1, 480, 480, 162);
                    break;
                // The field is overwritten even when decoding gives null, so a failed decode drops
                // any earlier cropped logo from the next save while the old preview stays on
                // screen.
                case CODE_RESULT_REQUEST:
                    /*/获取uri图片*/
                    bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, DianPuSettingActivity.this);
                    /*获取到图片后判断一下是否为空*/
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDismiss() {
        // Restores full window brightness however the popup closed: cancel, a chosen row, an
        // outside tap or the back key.
        setBackgroundAlpha(1f);
    }

    /*显示图片*/
    private void showImages(Bitmap bitmap) {
        // Only updates the preview; the bitmap field assigned in onActivityResult is what gets
        // uploaded.
        iv_shop_logo.setImageBitmap(bitmap);
    }


    /**
     * Check if the storage is prepared.
     *
     * @return True if it is prepared, false otherwise.
     */
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED, meaning storage that can be read and written; read-only or
        // missing storage gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * bitmap转为base64
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        // Returns null when bitmap is null; the only caller checks for null first, so that path is
        // not reached from this class.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes at JPEG quality 100 into memory, then Base64-encodes the bytes. For a
                // 480x480 crop the string is about four thirds the size of the JPEG bytes, plus
                // line breaks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the full data after close().
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing a second time here does not change the bytes already copied
            // into bitmapBytes.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        /**这里的+后退按键添加事件*/
        getIntent();
        // Sends the same result code 3 and "set" extra as the back button and a successful save
        // before closing.
        bundles.putString("set", "s");
        setResult(3, getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
