package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.OrderDetailsAdapter;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.ServiceOrderDetails;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.TDeviceUtil;
import com.taldeno.businessesin.utils.utils;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//服务订单详情
public class ServiceOrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private Intent intent;
    private String token;
    private String order_id;
    private String order_status;
    private String type_sxsj;
    private String map_address;
    private RelativeLayout rl_see;
    /**
     * The map fields are filled only by the detail request and stay null until it succeeds.
     */
    private String map_lon;
    private String map_lat;
    private String phone_number;


    private TextView tv_order_sn;
    private TextView tv_format_created_at;
    private RecyclerView recyclerView;
    private OrderDetailsAdapter adapter;
    private TextView tv_total_amount;
    private TextView tv_consignee;
    private TextView tv_mobile;
    private TextView tv_address;
    private TextView tv_complete_address;
    private LinearLayout ll_liaotian;//聊天
    private LinearLayout ll_map;//地图
    private LinearLayout ll_phonenumber;//拨打电话
    private TextView tv_immediate_order;//立即接单
    private TextView tv_confirm_door;//确定上门
    private TextView tv_refuse_order;//拒绝此单
    private TextView tv_appointment_time;//预约时间
    private TextView tv_refuse_aftersale;//拒绝售后
    private TextView tv_agree_aftersale;//同意售后
    private TextView tv_dai_fkorder;//待付款
    private TextView tv_finish_aftersale;//已完成售后
    private TextView tv_finish_refuseaftersale;//已完成--拒绝售后
    private TextView tv_have_cancle;//已取消
    private TextView tv_evaluation;
    private TextView tv_onging_order;//服务单进行中
    private RelativeLayout rl_liaotian_dianhua;//聊天电话的信息
    private RelativeLayout rl_gif_view;
    private RelativeLayout rl_gif_jiazai;
    /**
     * This Bundle is reused on every return, so its extras build up over repeated calls.
     */
    private Bundle bundles=new Bundle();
    private Intent intent_back;
    private BackgroundBlurPopupWindow mPopupWindow;
    private View vs;
    private View view_item;
    private ImageView iv_item_picture;
    private ImageView iv_thumb;
    private ServiceOrderDetails details;
    private String iv_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_details);
        // This is a static setting of the dialog library, so every dialog opened afterwards
        // anywhere in the app uses this style, not only the ones on this screen.
        DialogSettings.type = 2;

        intent = getIntent();
        order_id = intent.getStringExtra("order_id");//服务订单id
        order_status = intent.getStringExtra("order_status");//订单状态
        type_sxsj = intent.getStringExtra("type_sxsj");

        // If no login has saved a token, an empty string is sent to every request on this screen.
        SharedPreferences sharedPreferences3 = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = sharedPreferences3.getString("token", "");

        // This item layout is inflated with no parent and is never added to the screen, so
        // iv_thumb refers to a detached view.
        view_item=getLayoutInflater().inflate(R.layout.item_details_order,null);
        iv_thumb=view_item.findViewById(R.id.iv_thumb);
        // initView has to run before RequestDatas, because the request callbacks use rl_gif_view
        // and the other views it looks up.
        initView();
        RequestDatas();
        // The popup is built after the request is sent. It is only used from an image tap, which
        // cannot happen before onCreate returns.
        BackgroundBlurPopupWindows();
    }

//    弹出的窗口
    private void BackgroundBlurPopupWindows() {
        // This is a full-screen picture viewer that is shown when an item image is tapped. Tapping
        // rl_see closes it.
        vs= getLayoutInflater().inflate(R.layout.item_see_picture, null);
        mPopupWindow = new BackgroundBlurPopupWindow(vs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this, true);
        mPopupWindow.setFocusable(true);
        // A background drawable is set so that the focusable popup can be closed with back or an
        // outside touch on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        iv_item_picture=vs.findViewById(R.id.iv_item_picture);
        rl_see=vs.findViewById(R.id.rl_see);
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * This binds the views and shows only the buttons that match the incoming order_status.
     */
    private void initView() {
        back = findViewById(R.id.back);//返回
        back.setOnClickListener(this);
        rl_gif_view=findViewById(R.id.rl_gif_view);
        tv_order_sn=findViewById(R.id.tv_order_sn);//订单编号
        tv_format_created_at=findViewById(R.id.tv_format_created_at);//下单时间
        recyclerView=findViewById(R.id.recyclerView);
        tv_total_amount=findViewById(R.id.tv_total_amount);//总额
        tv_consignee=findViewById(R.id.tv_consignee);//收货人
        tv_mobile=findViewById(R.id.tv_mobile);//收货人电话
        tv_address=findViewById(R.id.tv_address);//地址
        tv_complete_address=findViewById(R.id.tv_complete_address);//详细地址

        tv_immediate_order=findViewById(R.id.tv_immediate_order);//立即接单
        tv_immediate_order.setOnClickListener(this);
        tv_refuse_order=findViewById(R.id.tv_refuse_order);//拒绝此单
        tv_refuse_order.setOnClickListener(this);
        tv_confirm_door=findViewById(R.id.tv_confirm_door);//确定上门
        tv_confirm_door.setOnClickListener(this);

        tv_onging_order=findViewById(R.id.tv_onging_order);//服务单进行中
        rl_liaotian_dianhua=findViewById(R.id.rl_liaotian_dianhua);
        ll_liaotian=findViewById(R.id.ll_liaotian);//聊天
        ll_liaotian.setOnClickListener(this);
        ll_map=findViewById(R.id.ll_map);//地图
        ll_map.setOnClickListener(this);

        tv_refuse_aftersale=findViewById(R.id.tv_refuse_aftersale);//拒绝售后
        tv_agree_aftersale=findViewById(R.id.tv_agree_aftersale);//同意售后
        tv_dai_fkorder=findViewById(R.id.tv_dai_fkorder);
        tv_have_cancle=findViewById(R.id.tv_have_cancle);//已取消
        tv_finish_aftersale=findViewById(R.id.tv_finish_aftersale);//已完成售后
        tv_finish_refuseaftersale=findViewById(R.id.tv_finish_refuseaftersale);//已完成--拒绝售后
        tv_evaluation=findViewById(R.id.tv_evaluation);
        rl_gif_jiazai=findViewById(R.id.rl_gif_jiazai);
        tv_appointment_time=findViewById(R.id.tv_appointment_time);//预约时间
        ll_phonenumber=findViewById(R.id.ll_phonenumber);//拨打电话
        ll_phonenumber.setOnClickListener(this);


        // order_status comes only from the launch intent and must not be null. The detail request
        // never changes which buttons are shown, and a status outside "0" to "9" leaves every
        // action button hidden.
        if (order_status.equals("0")){
            tv_dai_fkorder.setVisibility(View.VISIBLE);
        }else if (order_status.equals("1")){
            tv_immediate_order.setVisibility(View.VISIBLE);//立即接单
            tv_refuse_order.setVisibility(View.VISIBLE);//拒绝此单

        }else if (order_status.equals("2")){
            tv_confirm_door.setVisibility(View.VISIBLE);//确定上门

        }else if (order_status.equals("3")){
            tv_have_cancle.setVisibility(View.VISIBLE);//已取消

        }else if (order_status.equals("4")){
            rl_liaotian_dianhua.setVisibility(View.VISIBLE);//聊天电话的信息
            tv_onging_order.setVisibility(View.VISIBLE);//服务单进行中

        }else if (order_status.equals("5")){
            tv_evaluation.setVisibility(View.VISIBLE);
            tv_evaluation.setText("待评价");
            tv_evaluation.setBackgroundResource(R.drawable.button_evaluation_blue);
            tv_evaluation.setTextColor(Color.parseColor("#ffffff"));
            rl_liaotian_dianhua.setVisibility(View.VISIBLE);//聊天电话的信息

        }else if (order_status.equals("6")){
            tv_evaluation.setVisibility(View.VISIBLE);
            tv_evaluation.setText("已评价");
            tv_evaluation.setBackgroundResource(R.drawable.button_login_gray);
            tv_evaluation.setTextColor(Color.parseColor("#999999"));
            rl_liaotian_dianhua.setVisibility(View.VISIBLE);//聊天电话的信息

        }else if (order_status.equals("7")){
            tv_refuse_aftersale.setVisibility(View.VISIBLE);//拒绝售后
            tv_agree_aftersale.setVisibility(View.VISIBLE);//同意售后
            rl_liaotian_dianhua.setVisibility(View.VISIBLE);//聊天电话的信息

        }else if (order_status.equals("8")){
            tv_finish_aftersale.setVisibility(View.VISIBLE);//已完成售后

        }else if (order_status.equals("9")){
            tv_finish_refuseaftersale.setVisibility(View.VISIBLE);//已完成--拒绝售后
        }


    }

    /**
     * This loads the order details, fills the text fields and the goods list, and keeps the
     * coordinates, address and phone number for the map and call actions. The loader shows in
     * onBefore and hides only in onSuccess.
     */
    private void RequestDatas() {
        Map<String,String> mHashMap=new HashMap<>();//声明一个map集合
        mHashMap.put("token",token);
        mHashMap.put("order_id",order_id);
        // Only token and order_id are posted. The order status shown on screen is not taken from
        // this response.
        OkGo.<String>post("https://api.example/index/seller_order/orderinfo")
                .params(mHashMap)//post上传的参数
                .execute(new StringCallback() {//网络请求
                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // The response code is checked once on the raw JSON and again after
                            // Gson parsing, and both compare the string "1". A missing "code" or
                            // "msg" key throws a JSONException, which is only printed, so nothing
                            // changes on screen.
                            if (jsonObject.getString("code").equals("1")){
                            details=new Gson().fromJson(s,ServiceOrderDetails.class);
                            if (details.getCode().equals("1")){
                                map_lon=details.getData().getLon();
                                map_lat=details.getData().getLat();
                                map_address=details.getData().getAddress();

                                tv_order_sn.setText(details.getData().getOrder_sn());
                                tv_format_created_at.setText(details.getData().getFormat_created_at());
                                tv_total_amount.setText("实付："+details.getData().getTotal_amount()+"元");
                                // appointment_time must be a whole-number string that fits in an
                                // int. A non-numeric value throws NumberFormatException, which the
                                // JSONException catch does not handle.
                                tv_appointment_time.setText("预约："+ utils.transForDate2(Integer.valueOf(details.getData().getAppointment_time())));
                                tv_consignee.setText(details.getData().getConsignee());
                                phone_number=details.getData().getMobile();
                                tv_mobile.setText(phone_number);
                                tv_address.setText(map_address);
                                tv_complete_address.setText(details.getData().getComplete_address());

                                // The adapter is created again on each successful load and takes
                                // the whole details object, not just the goods list.
                                adapter=new OrderDetailsAdapter(details);
                                LinearLayoutManager layoutManager=new LinearLayoutManager(ServiceOrderDetailsActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setAdapter(adapter);

                                adapter.setIvimageSeeOnClickListener(new OrderDetailsAdapter.IvimageSeeOnClickListener() {
                                    @Override
                                    public void IvimageSeeOnClick(int data) {
                                        // The blur and dark overlay are set again on every tap,
                                        // before the popup is shown over the list.
                                        mPopupWindow.setBlurRadius(10);
                                        mPopupWindow.setDownScaleFactor(1.2f);
                                        mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                                        mPopupWindow.resetDarkPosition();
                                        mPopupWindow.darkFillScreen();
                                        mPopupWindow.showAtLocation(recyclerView, Gravity.CENTER,0, 0);

                                        // data is the position in goods_list. An empty thumb URL
                                        // shows the placeholder image, and the popup is already
                                        // visible while Picasso loads the picture in the
                                        // background.
                                        iv_url=details.getData().getGoods_list().get(data).getThumb();
                                        if ( iv_url.isEmpty()){
                                            Picasso.get().load(R.mipmap.zhanweituzfx).into(iv_item_picture);
                                        }else {
                                            Picasso.get().load(iv_url).into(iv_item_picture);
                                        }
                                    }
                                });
                            }else {
                                Toast.makeText(ServiceOrderDetailsActivity.this,details.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                            }else {
                                Toast.makeText(ServiceOrderDetailsActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The action buttons are shown according to order_status in initView. Each action asks for
     * confirmation first, and a successful server response closes the screen with a result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Back in the title bar returns the same result as the system back key.
                ClassTypeReQuest();
                break;

            case R.id.ll_liaotian://聊天
                // details stays null until the detail request succeeds, so a chat tap before that
                // does nothing. getUser_info() is not checked here.
                if (details == null || details.getData() == null) {
                    break;
                }
                NimUIKit.startP2PSession(this, details.getData().getUser_info().getYunxin_accid());
                break;
            case R.id.ll_map:
                // Only map apps that are installed are offered. If none are installed, the menu
                // opens with no entries.
                List<String> mapstrings = new ArrayList<>();
                if (TDeviceUtil.isAvilible(ServiceOrderDetailsActivity.this,"com.baidu.BaiduMap"))
                    mapstrings.add("百度地图");

                if (TDeviceUtil.isAvilible(ServiceOrderDetailsActivity.this,"com.autonavi.minimap"))
                    mapstrings.add("高德地图");

                if (TDeviceUtil.isAvilible(ServiceOrderDetailsActivity.this,"com.tencent.map"))
                    mapstrings.add("腾讯地图");


                BottomMenu.show(ServiceOrderDetailsActivity.this, mapstrings, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Items are matched by their label text, so these strings must stay the
                        // same as the ones added to mapstrings above.
                        if (text.equals("高德地图")){
                            openGaodeMap();
                        }else if (text.equals("百度地图")){
                            openBaiduMap();
                        }else if (text.equals("腾讯地图")){
                            openTencentMap();
                        }

                    }
                }, true).setTitle("请选择您要导航使用的地图");
                break;

            case R.id.ll_phonenumber://拨打电话
                SelectDialog.show(ServiceOrderDetailsActivity.this, "您确定拨打会员的电话么？", "您点击“确定”之后，将会拨打会员的电话", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // phone_number is filled in by the detail request. Before that it is null,
                        // and the dial URI becomes "tel:null".
                        call(phone_number);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;

            case R.id.tv_confirm_door://确定上门
                SelectDialog.show(ServiceOrderDetailsActivity.this, "您确定进行上门么？", "您点击“确定”之后，我们将会通知会员您的上门的信息", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Like the other order actions, this sends the same token and order_id
                        // pair. It uses the rl_gif_jiazai loader instead of the rl_gif_view loader
                        // used for the first load.
                        Map<String,String> mHashMap=new HashMap<>();//声明一个map集合
                        mHashMap.put("token",token);
                        mHashMap.put("order_id",order_id);
                        OkGo.<String>post("https://api.example/index/seller_order/confirmdoor")
                                .params(mHashMap)//post上传的参数
                                .execute(new StringCallback() {//网络请求
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        rl_gif_jiazai.setVisibility(View.GONE);
                                        try {
                                            JSONObject jsonObject=new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")){
                                                AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                                if (gson.getCode().equals("1")){
                                                    // On success the screen sets its result and finishes
                                                    // before the toast is shown. The toast still appears
                                                    // because it is not tied to this window.
                                                    ClassTypeReQuest();//列表是否请求刷新
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }else {
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }

                                            }else {
                                                Toast.makeText(ServiceOrderDetailsActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }, "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;

            case R.id.tv_immediate_order://立即接单
                SelectDialog.show(ServiceOrderDetailsActivity.this, "您确定立即接此订单么？", "您点击“确定”之后，我们将会通知会员您的上门状态信息", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String,String> mHashMap=new HashMap<>();//声明一个map集合
                        mHashMap.put("token",token);
                        mHashMap.put("order_id",order_id);
                        OkGo.<String>post("https://api.example/index/seller_order/confirmorder")
                                .params(mHashMap)//post上传的参数
                                .execute(new StringCallback() {//网络请求
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        rl_gif_jiazai.setVisibility(View.GONE);
                                        try {
                                            JSONObject jsonObject=new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")){
                                                AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                                if (gson.getCode().equals("1")){
                                                    ClassTypeReQuest();//列表是否请求刷新
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }else {
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }

                                            }else {
                                                Toast.makeText(ServiceOrderDetailsActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;

            case R.id.tv_refuse_order://拒绝此单
                SelectDialog.show(ServiceOrderDetailsActivity.this, "您确定拒绝此订单么？", "您点击“确定”之后，我们将会通知会员您的拒绝信息", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String,String> mHashMap=new HashMap<>();//声明一个map集合
                        mHashMap.put("token",token);
                        mHashMap.put("order_id",order_id);
                        // Refusing an order posts to order/shop_cancel, not to the seller_order
                        // path used by the other actions.
                        OkGo.<String>post("https://api.example/index/order/shop_cancel")
                                .params(mHashMap)//post上传的参数
                                .execute(new StringCallback() {//网络请求
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        rl_gif_jiazai.setVisibility(View.GONE);
                                        try {
                                            JSONObject jsonObject=new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")){
                                                AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                                if (gson.getCode().equals("1")){
                                                    ClassTypeReQuest();//列表是否请求刷新
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }else {
                                                    Toast.makeText(ServiceOrderDetailsActivity.this,gson.getMsg(),Toast.LENGTH_SHORT).show();
                                                }

                                            }else {
                                                Toast.makeText(ServiceOrderDetailsActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }, "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;

        }

    }
    /**
     * This opens Tencent Maps for a driving route to the order address.
     */
    private void openTencentMap() {

        // This overwrites the launch intent kept in the intent field; ClassTypeReQuest reads
        // getIntent() instead, so the result still goes back on the original intent.
        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //将功能Scheme以URI的方式传入data
        Uri uri = Uri.parse("qqmap://map/routeplan"+
                "?type=drive" +"&to="+map_address+"&tocoord="+map_lat+","+map_lon);//终点纬度,终点经度
        intent.setData(uri);
        //跳转
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri1 = Uri.parse("market://details?id=" + "com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }
    }

    /**
     * This opens Baidu Maps for a driving route, or sends the user to the store page if it is not
     * installed.
     */
    private void openBaiduMap() {
        // Unlike the Tencent route, this checks the installed package instead of calling
        // resolveActivity.
        if (TDeviceUtil.isAvilible(this,"com.baidu.BaiduMap")) {
            try {
                // This parses an intent: URI that names the package and the bdapp scheme. latlng
                // is latitude then longitude. A parse failure is only logged and nothing opens.
                intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + map_lat + "," + map_lon + "|name:" + map_address +        //终点
                        "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                this.startActivity(intent); //启动调用

            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }
    }

    /**
     * This opens Gaode Maps for a route to the order coordinates, or sends the user to the store
     * page if it is not installed.
     */
    private void openGaodeMap() {
        // Installation is checked by package name. The installed app must accept the amapuri
        // scheme, or startActivity throws.
        if (TDeviceUtil.isAvilible(this,"com.autonavi.minimap")) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // dlat and dlon are the destination latitude and longitude taken from the order
            // details.
            Uri uri = Uri.parse("amapuri://route/plan/?did=BGVIS2&dlat="+ map_lat+"&dlon="+ map_lon+"&dname="+ map_address+"&dev=0&t=0");
            intent.setData(uri);
            this.startActivity(intent);
        } else {
            Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

    }


    @Override
    public void onBackPressed() {
        // ClassTypeReQuest already sets the result and calls finish; the result has to be set
        // before the activity finishes for the caller to receive it.
        ClassTypeReQuest();
        super.onBackPressed();
    }

    // 按来源列表类型返回结果并关闭页面
    private void ClassTypeReQuest() {
        intent_back=getIntent();
        // The empty "serviceorderdetails" extra is merged into the launch intent, which goes back
        // as result data together with its original extras.
        bundles.putString("serviceorderdetails","");
        // type_sxsj must be present in the launch intent, because equals on null throws. Values
        // "1" to "5" become the result code, so "3" returns code 3. Any other value skips
        // setResult, and the caller then gets the default cancelled result.
        if (type_sxsj.equals("1")){
            setResult(1,getIntent().putExtras( bundles));
        }else if (type_sxsj.equals("2")){
            setResult(2,getIntent().putExtras( bundles));
        }else if (type_sxsj.equals("3")){
            setResult(3,getIntent().putExtras( bundles));
        }else if (type_sxsj.equals("4")){
            setResult(4,getIntent().putExtras( bundles));
        }else if (type_sxsj.equals("5")){
            setResult(5,getIntent().putExtras( bundles));
        }
        finish();
    }




    private void call(String phone_number) {
        // ACTION_DIAL only fills in the number in the dialer, and the user still has to place the
        // call, so the call permission is not needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_number));
        // The new-task flag makes the dialer start in its own task instead of on top of this
        // screen's task.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }
}
