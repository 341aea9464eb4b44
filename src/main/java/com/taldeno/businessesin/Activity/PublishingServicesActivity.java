/*
 * Collects the fields of a new service listing, checks them, and posts them as a form to a shop
 * endpoint. onCreate reads the login token and the category names passed in, then initView binds
 * the rows and initGridView sets up the photo grid. A row tap either opens a child activity with
 * startActivityForResult, whose reply onActivityResult stores in fields and shows in that row's
 * TextView, or opens an input dialog that writes straight to the row. Chosen photos are kept
 * twice: as paths in mPicList for the grid, and as Base64 data strings appended to sb, which the
 * publish tap sends as images.
 */
package com.taldeno.businessesin.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.AddLoadPicAdapter;
import com.taldeno.businessesin.Gson.FBservideGson;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.UploadHeadportrait.PhotoUtils;
import com.taldeno.businessesin.UploadPictures.GridViewAdapter;
import com.taldeno.businessesin.UploadPictures.PictureSelectorConfig;
import com.taldeno.businessesin.UploadPictures.PlusImageActivity;
import com.taldeno.businessesin.utils.MyGridView;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布服务页面
 */
public class PublishingServicesActivity extends AppCompatActivity implements View.OnClickListener {

    //发布商品

    private RelativeLayout rl_fuwumiaoshu;//服务描述
    private RelativeLayout rl_fuwujiage;
    private RelativeLayout rl_moren;//默认值
    private RelativeLayout rl_shaixuan;//筛选
    private RelativeLayout rl_shangmenfwf;//上门服务费
    private RelativeLayout rl_shangpinpx;//商品排序
    private RelativeLayout rl_zuikuaismsj;//最快上门时间
    private RelativeLayout rl_guanjianci;//商品关键词
    private RelativeLayout rl_kucun;//商品库存量
    private TextView tv_fabu;//商品发布

    private TextView tv_fuwumiaoshu;//服务描述
    private TextView tv_moren;//默认值，文字显示判断是否编辑
    private TextView tv_shaixuan;//筛选
    private TextView tv_shangmenfwf;//上门服务费
    private TextView tv_shangpinpx;//商品排序
    private TextView tv_zuikuaismsj;//最快上门时间
    private TextView tv_fuwujiage;//服务价格，服务价格文字显示
    private TextView tv_guanjianci;//商品关键词
    private TextView tv_kucun;//商品库存量


    private EditText et_title;//商品标题
    private RelativeLayout back;
    private RelativeLayout rl_see;
    private RelativeLayout rl_gif_view;//进度加载
    /**
     * Reused by every branch of onActivityResult; it holds only the extras of the latest reply.
     */
    private Bundle bundles;//拿取的数据
    //二级栏目的名字跟id
    private String item_names;
    /**
     * Second-level category id from the launching Intent; sent as category_two and handed to
     * ScreeningActivity as ps_item_ids.
     */
    private String item_ids;
    //一级的名字
    private String names;

    /**
     * The four price fields are filled only from the price page's reply, and are passed back to
     * that page on the next open so it can show the previous entry.
     */
    private String ServicePrice_yuan;//原价
    private String ServicePrice_xian;//现价
    private String ServicePrice_name;//单位（元/次）
    private String ServicePrice_id;//ID

    /**
     * Raw hour value from the fast-time reply; the form sends this value, not the row's label.
     */
    private String Fast_time;//最快上门时间 back
    private String pb_fuwumiaoshu;//服务描述 back

    /**
     * Pb_moren, is_pro, max_amount and mix_amount all come from the default-value reply; is_pro,
     * mix_amount and max_amount are sent as is_pro, min_num and max_num.
     */
    private String Pb_moren;//默认值  back
    private String is_pro;//是否参与促销活动 1-是 0-否 back
    private String max_amount;//最大购买量 back
    private String mix_amount;//最小购买量 back

    private String Screenings;//筛选
    //二级栏目名字的显示
    private TextView tv_select_service;

    /**
     * Read once in onCreate; it is the empty string when no login token was stored.
     */
    private String token;
    private static final String TAG = "MainActivity";
    private Context mContext;//上下文

    private static final int REQUEST_LIST_CODE = 0;


    private MyGridView gridView;//GridView布局
    private ImageView iv_item_picture;
    /**
     * Paths of chosen photos in grid order. The adapter reads this same list, so it must be
     * changed in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//图片集合
    private GridViewAdapter mGridViewAddImgAdapter;//适配器
    /**
     * Scratch value, overwritten for each photo while it is being encoded.
     */
    private Bitmap bitmap;//拿取图片的路径并转换为bitmap
    /**
     * Data strings of all photos appended back to back with no separator, in the same order as
     * mPicList; the whole text is sent as images.
     */
    private StringBuilder sb = new StringBuilder();//转换之后的base64
    private String s;
    /**
     * Path of the most recently added photo; publish treats null or empty here as no photo chosen.
     */
    private String compressPath;//压缩也之后的图片路径


    private AddLoadPicAdapter adapter;
    /**
     * show类型通知(默认)
     */
    private int notifactionType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishing_services);

        // The token read here is sent with the publish request.
        SharedPreferences sp1 = getSharedPreferences("loginpreferences", MODE_PRIVATE);
        token = sp1.getString("token", "");

        // Set before any dialog from that library is shown, so every later dialog on this page
        // uses this style.
        DialogSettings.type = 2;
        //接受传递过来的数据
        Intent intent = getIntent();
        names = intent.getStringExtra("names");
        item_names = intent.getStringExtra("item_names");
        item_ids = intent.getStringExtra("item_ids");
        //显示二级栏目的名字
        tv_select_service = (TextView) findViewById(R.id.tv_select_service);
        // Shows the first-level and second-level category names; a missing extra shows as the text
        // null through string concatenation.
        tv_select_service.setText(names + ">>" + item_names);
        // Must run before any click or result arrives, since onClick and onActivityResult use the
        // views it finds.
        initView();


        // 4.2 提供的活动组件都要用到上下文
        mContext = this;
        // mContext is assigned above because initGridView builds the adapter with it; calling
        // initGridView earlier would hand the adapter null.
        gridView = (MyGridView) findViewById(R.id.gridView);
        // 4.3 设置数据支持
        initGridView();


    }


    /**
     * Finds each row and text view and makes this activity the click listener for the rows, the
     * back button and the publish button; the text views only display values.
     */
    private void initView() {
        //服务描述
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_fuwumiaoshu = (RelativeLayout) findViewById(R.id.rl_fuwumiaoshu);
        rl_fuwumiaoshu.setOnClickListener(this);
        //服务价格
        rl_fuwujiage = (RelativeLayout) findViewById(R.id.rl_fuwujiage);
        rl_fuwujiage.setOnClickListener(this);
        //默认值
        rl_moren = (RelativeLayout) findViewById(R.id.rl_moren);
        rl_moren.setOnClickListener(this);
        //筛选
        rl_shaixuan = (RelativeLayout) findViewById(R.id.rl_shaixuan);
        rl_shaixuan.setOnClickListener(this);
        //上门服务费
        rl_shangmenfwf = (RelativeLayout) findViewById(R.id.rl_shangmenfwf);
        rl_shangmenfwf.setOnClickListener(this);
        tv_shangmenfwf = (TextView) findViewById(R.id.tv_shangmenfwf);
        //商品排序
        rl_shangpinpx = (RelativeLayout) findViewById(R.id.rl_shangpinpx);
        rl_shangpinpx.setOnClickListener(this);
        tv_shangpinpx = (TextView) findViewById(R.id.tv_shangpinpx);
        //最快上门时间
        rl_zuikuaismsj = (RelativeLayout) findViewById(R.id.rl_zuikuaismsj);
        rl_zuikuaismsj.setOnClickListener(this);
        tv_zuikuaismsj = (TextView) findViewById(R.id.tv_zuikuaismsj);
        tv_fuwujiage = (TextView) findViewById(R.id.tv_fuwujiage);
        //商品关键词
        rl_guanjianci = (RelativeLayout) findViewById(R.id.rl_guanjianci);
        rl_guanjianci.setOnClickListener(this);
        tv_guanjianci = (TextView) findViewById(R.id.tv_guanjianci);
        //商品库存量
        rl_kucun = (RelativeLayout) findViewById(R.id.rl_kucun);
        rl_kucun.setOnClickListener(this);
        tv_kucun = (TextView) findViewById(R.id.tv_kucun);
        //商品发布
        tv_fabu = (TextView) findViewById(R.id.tv_fabu);
        tv_fabu.setOnClickListener(this);

        et_title = (EditText) findViewById(R.id.et_title);//商品标题
        tv_fuwumiaoshu = (TextView) findViewById(R.id.tv_fuwumiaoshu);//服务描述
        tv_moren = (TextView) findViewById(R.id.tv_moren);//默认值，文字显示判断是否编辑
        tv_shaixuan = (TextView) findViewById(R.id.tv_shaixuan);//筛选

        // Loading overlay, shown by onBefore and hidden again by onSuccess or onError of the
        // publish request.
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);//进度

    }

    @Override
    public void onClick(View v) {
        // Shared by the branches that open a child page. Each child is started with its own
        // request code (1 price, 2 fast time, 3 description, 4 default value, 5 screening), and
        // onActivityResult expects the same number back as the result code.
        Intent getPbPackage = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_fuwumiaoshu://服务描述
                getPbPackage = new Intent(this, AddServiceEditeActivity.class);
                // The description page is opened with the current description, or the placeholder
                // text before one is written.
                getPbPackage.putExtra("pb_fuwumiaoshu", pb_fuwumiaoshu == null ? "未编辑" : pb_fuwumiaoshu);
                startActivityForResult(getPbPackage, 3);
                break;
            case R.id.rl_fuwujiage://服务价格
                getPbPackage = new Intent(this, ServicePriceActivity.class);
                getPbPackage.putExtra("pb_ServicePrice_yuan", ServicePrice_yuan);
                getPbPackage.putExtra("pb_ServicePrice_xian", ServicePrice_xian);
                getPbPackage.putExtra("pb_ServicePrice_name", ServicePrice_name);
                getPbPackage.putExtra("pb_ServicePrice_id", ServicePrice_id);
                startActivityForResult(getPbPackage, 1);
                break;
            case R.id.rl_moren://默认值
                getPbPackage = new Intent(this, DefaultValueActivity.class);
                getPbPackage.putExtra("pb_moren", "未编辑");
                startActivityForResult(getPbPackage, 4);
                break;
            case R.id.rl_shaixuan://筛选
                Intent intent = new Intent(new Intent(this, ScreeningActivity.class));
                intent.putExtra("ps_item_ids", item_ids);
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_shangmenfwf://上门服务费
                // The fee is kept only when checkAccountMark passes; otherwise the dialog stays
                // open and a notification asks for digits, so 12 is shown while 12.5 or an empty
                // entry is refused.
                InputDialog.show(PublishingServicesActivity.this, "上门服务费", "请输入上门服务费：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        if (checkAccountMark(inputText)) {
                            tv_shangmenfwf.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification notification = Notification.show(PublishingServicesActivity.this, 2, R.mipmap.ic_launcher_round, "百事通服务", "请输入数字形式", 1, notifactionType);
                            notification.setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int clickId) {
                                    Toast.makeText(PublishingServicesActivity.this, "请输入数字形式", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_shangpinpx://商品排序
                // Same digit rule as the fee, e.g. 5 is shown and -1 brings up the notification.
                InputDialog.show(PublishingServicesActivity.this, "商品排序", "输入0-50 数字越小商品越靠前：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        if (checkAccountMark(inputText)) {
                            tv_shangpinpx.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification notification = Notification.show(PublishingServicesActivity.this, 2, R.mipmap.ic_launcher_round, "百事通服务", "请输入数字形式", 1, notifactionType);
                            notification.setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int clickId) {
                                    Toast.makeText(PublishingServicesActivity.this, "请输入数字形式", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_zuikuaismsj://最快上门时间
                getPbPackage = new Intent(this, FastestDoorTimeActivity.class);
                getPbPackage.putExtra("pb_Fast_time", Fast_time);
                startActivityForResult(getPbPackage, 2);
                break;
            case R.id.rl_guanjianci://商品关键词
                // Keywords are taken as typed with no check, so an empty entry blanks the row
                // text.
                InputDialog.show(PublishingServicesActivity.this, "商品关键词", "请输入商品关键词：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        tv_guanjianci.setText(inputText);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_kucun://商品库存量
                // Stock uses the same non-negative integer rule as the fee and sort rows.
                InputDialog.show(PublishingServicesActivity.this, "商品库存量", "请输入商品库存量：", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        if (checkAccountMark(inputText)) {
                            tv_kucun.setText(inputText);
                            dialog.dismiss();
                        } else {
                            Notification notification = Notification.show(PublishingServicesActivity.this, 2, R.mipmap.ic_launcher_round, "百事通服务", "请输入数字形式", 1, notifactionType);
                            notification.setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int clickId) {
                                    Toast.makeText(PublishingServicesActivity.this, "请输入数字形式", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tv_fabu://发布
                // Each check compares a row's text with the fixed text the row shows before it is
                // filled, so a row counts as filled once its text differs. The first unfilled row
                // shows a toast and returns before any form is built.
                if (et_title.getText().toString().isEmpty()){
                    Toast.makeText(PublishingServicesActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                    return;
                }else if (compressPath == null || compressPath.isEmpty()){
                    Toast.makeText(PublishingServicesActivity.this,"请上传1-5张图片",Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_fuwumiaoshu.getText().toString().equals("未编辑")){
                    Toast.makeText(PublishingServicesActivity.this, "请输入服务描述内容", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_fuwujiage.getText().toString().equals("未编辑")){
                    Toast.makeText(PublishingServicesActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_shaixuan.getText().toString().equals("未编辑")){
                    Toast.makeText(PublishingServicesActivity.this, "请选择筛选条件", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_shangpinpx.getText().toString().equals("请输入0-50 数字越小商品越靠前")){
                    Toast.makeText(PublishingServicesActivity.this,"请输入0-50 数字越小商品越靠前",Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_shangmenfwf.getText().toString().equals("请输入上门服务费")){
                    Toast.makeText(PublishingServicesActivity.this, "请输入上门服务费", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_zuikuaismsj.getText().toString().equals("未设置(单位：小时)")){
                    Toast.makeText(PublishingServicesActivity.this, "请选择最快上门时间", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_moren.getText().toString().equals("未编辑")){
                    Toast.makeText(PublishingServicesActivity.this, "请选择默认条件", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_guanjianci.getText().toString().equals("请输入商品关键词")){
                    Toast.makeText(PublishingServicesActivity.this, "请输入商品关键词", Toast.LENGTH_SHORT).show();
                    return;
                }else if (tv_kucun.getText().toString().equals("请输入商品库存量")){
                    Toast.makeText(PublishingServicesActivity.this, "请输入商品库存量", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Builds the form from the stored fields and the row texts. description and
                // content both carry the description row's text, and attribute is a fixed value.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("category_two", item_ids);
                params.put("name", et_title.getText().toString());
                // One text holding every photo's data string, built by refreshAdapter or by the
                // viewer branch of onActivityResult.
                params.put("images", sb.toString());
                params.put("description", tv_fuwumiaoshu.getText().toString());
                params.put("content", tv_fuwumiaoshu.getText().toString());
                params.put("original_price", ServicePrice_yuan);
                params.put("current_price", ServicePrice_xian);
                params.put("unit", ServicePrice_name);
                params.put("attribute", "9,10");
                params.put("sort", tv_shangpinpx.getText().toString());
                params.put("door_price", tv_shangmenfwf.getText().toString());
                params.put("door_time", Fast_time);
                params.put("is_pro", is_pro);
                params.put("min_num", mix_amount);
                params.put("max_num", max_amount);
                params.put("keywords", tv_guanjianci.getText().toString());
                params.put("stock", tv_kucun.getText().toString());

                // onBefore shows the overlay before the request is sent, and both onSuccess and
                // onError hide it, so the overlay never outlives the request.
                OkGo.<String>post("https://app.shop.example/index/shop_goods/addgoods")
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                rl_gif_view.setVisibility(View.GONE);
                                try {
                                    // The reply is read as JSON with a string code; a code other
                                    // than 1 shows the reply's msg. A body that is not JSON or
                                    // lacks code or msg is only logged, which leaves no toast and
                                    // the overlay already hidden.
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("1")) {
                                        Gson gson = new Gson();
                                        // When code is 1 the body is parsed again into
                                        // FBservideGson, and its msg is shown on either of its
                                        // branches.
                                        FBservideGson fBservideGson = gson.fromJson(s, FBservideGson.class);
                                        if (fBservideGson.getCode().equals("1")) {
                                            Toast.makeText(PublishingServicesActivity.this, fBservideGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(PublishingServicesActivity.this, fBservideGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(PublishingServicesActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                rl_gif_view.setVisibility(View.VISIBLE);
                                super.onBefore(request);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A network or HTTP failure hides the overlay and shows a generic
                                // retry message; the entered fields are kept, so publish can be
                                // tapped again.
                                super.onError(call, response, e);
                                rl_gif_view.setVisibility(View.GONE);
                                Toast.makeText(PublishingServicesActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as a child page closed without saving, match none of the inner
        // checks and leave the fields untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                // A missing value among the four makes the row show 未编辑, which blocks publishing.
                // For example, yuan 100, xian 80 and name 元/次 show 原价：100元/次 — 现价：80元/次.
                bundles = data.getExtras();
                ServicePrice_name = bundles.getString("ServicePrice_name");
                ServicePrice_id = bundles.getString("ServicePrice_id");
                ServicePrice_xian = bundles.getString("ServicePrice_xian");
                ServicePrice_yuan = bundles.getString("ServicePrice_yuan");
                if (ServicePrice_yuan == null) {
                    tv_fuwujiage.setText("未编辑");
                } else if (ServicePrice_xian == null) {
                    tv_fuwujiage.setText("未编辑");
                } else if (ServicePrice_name == null) {
                    tv_fuwujiage.setText("未编辑");
                } else if (ServicePrice_id == null) {
                    tv_fuwujiage.setText("未编辑");
                } else {
                    tv_fuwujiage.setText("原价：" + ServicePrice_yuan + ServicePrice_name + " — 现价：" + ServicePrice_xian + ServicePrice_name);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == 2) {
                bundles = data.getExtras();
                // For example, a Fast_time of 2 shows 2小时 in the row.
                Fast_time = bundles.getString("Fast_time");
                if (Fast_time == null) {
                    tv_zuikuaismsj.setText("未设置(单位：小时)");
                } else {
                    tv_zuikuaismsj.setText(Fast_time + "小时");
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == 3) {
                bundles = data.getExtras();
                // The description is both stored and shown, and publish sends the row's text; the
                // stored value is what the description page receives on its next open.
                pb_fuwumiaoshu = bundles.getString("pb_fuwumiaoshu");
                tv_fuwumiaoshu.setText(pb_fuwumiaoshu);
            }
        } else if (requestCode == 4){
            if (resultCode == 4){
                bundles = data.getExtras();
                Pb_moren = bundles.getString("pb_moren");
                is_pro = bundles.getString("is_pro");
                max_amount = bundles.getString("max_amount");
                mix_amount = bundles.getString("mix_amount");
                // A non-empty pb_moren is shown as it is. An empty one shows a summary, e.g. max
                // 10, min 1 and is_pro 1 give 最大购买量：10,最小购买量：1, 促销; an is_pro other than 1 or 0
                // leaves the row text unchanged.
                if (Pb_moren.isEmpty()){
                    if (is_pro.equals("1")) {
                        tv_moren.setText("最大购买量：" + max_amount + ",最小购买量：" + mix_amount + ", 促销");
                    }else if (is_pro.equals("0")){
                        tv_moren.setText("最大购买量：" + max_amount + ",最小购买量：" + mix_amount + ", 不促销");
                    }
                }else {
                    tv_moren.setText(Pb_moren);
                }
            }
        } else if (requestCode == 5){
            if (resultCode == 5){
                bundles = data.getExtras();
                // The reply key is Screening; the text only updates the row, and publish checks
                // that row's text.
                Screenings = bundles.getString("Screening");
                tv_shaixuan.setText(Screenings);
            }
        }

        // PictureSelectorConfig opens the selector with PictureConfig.CHOOSE_REQUEST. Only RESULT_OK
        // is handled here; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 4.7 获取选中图片的路径
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Picked photos are added after the ones already held rather than replacing them.
            refreshAdapter(selectList);
        }
        // The viewer returns result 11 with the edited list, which may now be shorter. The grid is
        // replaced with that list, and the Base64 string in sb and compressPath are rebuilt from it.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            // sb is emptied first so a removed photo leaves nothing in images. compressPath ends
            // as the last path in the list, or stays null when the list is empty.
            sb.setLength(0);
            compressPath = null;
            for (String path : mPicList) {
                compressPath = path;
                // Each path is decoded again here, since only paths are kept between results, not
                // bitmaps.
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(path)), this);
                sb.append("data:image/png;base64," + bitmapToBase64(bitmap));
            }

        }
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // The adapter is given mPicList itself, so later changes to that list appear after
        // notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While fewer than 5 photos are held, the last child is taken to be the add cell
                // and asks for the free slots; with 5 it is the fifth photo and opens the viewer.
                // For example, with 3 photos a tap on the last cell asks for at most 2 more.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 5) {
                        viewPluImg(position);
                    } else {
                        selectPic(5 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPluImg(int position) {
        // The viewer receives the list and the tapped position and is started with request code
        // 10, which onActivityResult pairs with result 11.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     *
     * @param sum
     */
    private void selectPic(int sum) {
        // sum is the number of free slots, 5 minus the photos already held.
        PictureSelectorConfig.initMultiConfig(PublishingServicesActivity.this, sum);
    }

    /**
     * 根据图片选择结果刷新列表
     *
     * @param datas
     */
    private void refreshAdapter(List<LocalMedia> datas) {// 通过图片路径显示图片
        // Each picked item adds its compressed path to the grid list and its data string to sb,
        // which keeps mPicList and sb in the same order; compressPath ends as the last item's
        // path.
        for (LocalMedia image : datas) {
            compressPath = image.getCompressPath();
            mPicList.add(compressPath);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)),this);

            sb.append("data:image/png;base64,"+bitmapToBase64(bitmap));
        }
    }

    /**
     * 类型正则判断，是否为非负整数
     *
     * @param account
     */
    public static boolean checkAccountMark(String account) {
        //正则表达式
        String pattern = "^(0|[1-9][0-9]*)$";
        Pattern.compile(pattern);
        // Accepts 0 or digits without a leading zero: 0 and 25 match, while 05, an empty string,
        // -3 and 1.5 do not. There is no upper bound, so a very long string of digits also
        // matches.
        return Pattern.matches(pattern, account);
    }

    /**
     * 将bitmap编码成base64
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        // Stays null and is returned as null when the bitmap is null.
        String result = null;

        ByteArrayOutputStream baos = null;

        try {

            if (bitmap != null) {

                baos = new ByteArrayOutputStream();

                // Encodes as JPEG at quality 100, so the bytes sent are this re-encoding, not the
                // picked file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns the written bytes.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();

                // Base64.DEFAULT breaks the output into lines, so each encoded photo contains
                // newline characters.
                result = Base64.encodeToString(bitmapBytes,Base64.DEFAULT);
            }

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {

                // Repeats the flush and close on the same stream; when the bitmap was null no
                // stream was made, and nothing happens here.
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

}
