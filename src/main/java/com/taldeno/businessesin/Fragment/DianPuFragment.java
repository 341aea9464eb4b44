/*
 * Shows a seller's shop dashboard. On creation it reads the saved login token, binds the counter
 * text views and the tappable tiles, and posts the token to the shop data endpoint, filling the
 * counters from the reply. The same fetch runs again when the page becomes visible after creation,
 * and when a screen started for result returns request code 1 with result code 3. Tapping an order
 * or service tile opens the order or service management screen, passing a state string in the
 * extra "state_order_number". A reply code of -1 opens the login screen instead of filling
 * counters.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Activity.AddServiceActivity;
import com.taldeno.businessesin.Activity.OrderActivity;
import com.taldeno.businessesin.Activity.ServiceManagementActivity;
import com.taldeno.businessesin.Gson.DianPuRequestDatas;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DianPuFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only after onCreateView has bound the views and fired the first fetch.
     * setUserVisibleHint checks it because the hint can arrive before any view exists, and the
     * fetch callback writes straight into the text view fields.
     */
    protected boolean isCreated = false;
    //待处理 进行中 已完成
    private TextView tv_all_order;
    private TextView tv_shop_name;
    private TextView tv_day_price;
    private TextView tv_order_day;
    private TextView tv_order_meet;
    private TextView tv_order_con;
    private TextView tv_not_handle;
    private TextView tv_conduct;
    private TextView tv_complete;
    private TextView tv_chushouzhong;
    private TextView tv_yixiajia;
    //订单跳转的按钮
    private RelativeLayout rl_jump_order;
    //订单的四个模块
    private LinearLayout ll_daichuli;
    private LinearLayout ll_jinxingzhong;
    private LinearLayout ll_yiwancheng;
    private LinearLayout ll_all;
    //服务跳转的按钮
    private LinearLayout ll_add_service;
    private RelativeLayout rl_jump_service;
    private LinearLayout ll_chushouzhong;
    private LinearLayout ll_yixiajia;
    private LinearLayout ll_caogaoxiang;
    private View v;

    /**
     * Read once in onCreateView and reused by every later fetch. It is an empty string when no
     * token was saved.
     */
    private String token;
    /**
     * The last state string sent. Each click branch overwrites it just before putting it into the
     * intent, so its earlier value never matters.
     */
    private String state_order_number;
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_dian_pu, container, false);

        // Reads key "token" from the "loginpreferences" store, falling back to "" when missing.
        token = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE).getString("token", "");
        // initView must run before RequestDatas, because the reply handler sets text on fields
        // that initView assigns.
        initView();
        RequestDatas();
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes before onCreateView are ignored; the first fetch is made by
        // onCreateView itself.
        if (!isCreated)
            return;

        if (isVisibleToUser){
            // Refetches every time the page is shown, so counters changed on other screens are
            // current again.
            RequestDatas();
        }
    }

    /**
     * Binds every counter and registers this fragment as click listener on each tile. All clicks
     * are then routed through onClick by view id.
     */
    private void initView() {
        //初始化控件
        tv_shop_name = (TextView) v.findViewById(R.id.tv_shop_name);
        tv_day_price = (TextView) v.findViewById(R.id.tv_day_price);
        tv_order_day = (TextView) v.findViewById(R.id.tv_order_day);
        tv_order_meet = (TextView) v.findViewById(R.id.tv_order_meet);
        tv_order_con = (TextView) v.findViewById(R.id.tv_order_con);
        tv_not_handle = (TextView) v.findViewById(R.id.tv_not_handle);
        tv_conduct = (TextView) v.findViewById(R.id.tv_conduct);
        tv_complete = (TextView) v.findViewById(R.id.tv_complete);

        //订单
        rl_jump_order = (RelativeLayout) v.findViewById(R.id.rl_jump_order);
        rl_jump_order.setOnClickListener(this);
        ll_daichuli = (LinearLayout) v.findViewById(R.id.ll_daichuli);
        ll_daichuli.setOnClickListener(this);
        ll_jinxingzhong = (LinearLayout) v.findViewById(R.id.ll_jinxingzhong);
        ll_jinxingzhong.setOnClickListener(this);
        ll_yiwancheng = (LinearLayout) v.findViewById(R.id.ll_yiwancheng);
        ll_yiwancheng.setOnClickListener(this);
        ll_all = (LinearLayout) v.findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);

        //服务
        ll_add_service = (LinearLayout) v.findViewById(R.id.ll_add_service);
        ll_add_service.setOnClickListener(this);
        rl_jump_service = (RelativeLayout) v.findViewById(R.id.rl_jump_service);
        rl_jump_service.setOnClickListener(this);
        ll_chushouzhong = (LinearLayout) v.findViewById(R.id.ll_chushouzhong);
        ll_chushouzhong.setOnClickListener(this);
        ll_yixiajia = (LinearLayout) v.findViewById(R.id.ll_yixiajia);
        ll_yixiajia.setOnClickListener(this);
        ll_caogaoxiang = (LinearLayout) v.findViewById(R.id.ll_caogaoxiang);
        ll_caogaoxiang.setOnClickListener(this);
        tv_chushouzhong = (TextView) v.findViewById(R.id.tv_chushouzhong);
        tv_yixiajia = (TextView) v.findViewById(R.id.tv_yixiajia);
        //全部
        tv_all_order = (TextView) v.findViewById(R.id.tv_all_order);

    }
    /**
     * 网络请求，获取店铺接口
     */
     private void RequestDatas(){
         // The token is the only form parameter; the server answers with a JSON body carrying
         // "code", and either "msg" or the dashboard data.
         Map<String,String> map = new HashMap<>();
         map.put("token",token);
         String baseUrl = "https://shop-api.example/index/seller/shopData";
         OkGo.<String>post(baseUrl).params(map).execute(new StringCallback() {
             @Override
             public void onSuccess(String s, Call call, Response response) {
                 // The reply can come after the page has left its screen.
                 if (getActivity() == null) {
                     return;
                 }
                 try {
                     JSONObject jsonObject = new JSONObject(s);
                     // Android's JSONObject.getString also coerces a numeric code, so both 1 and
                     // "1" match below. A reply without "code" throws and ends in the catch,
                     // leaving the counters unchanged.
                     String code = jsonObject.getString("code");
                     //判断请求是否成功
                     if (code.equals("1")){
                         //转化接口,获取对象集合
                        DianPuRequestDatas dianPuRequestDatas = new Gson().fromJson(s,DianPuRequestDatas.class);
                        String code1 = dianPuRequestDatas.getCode();
                         //判断状态码
                         if (code1.equals("1")){
                             tv_shop_name.setText(dianPuRequestDatas.getData().getShop_info().getShop_name());
                             tv_day_price.setText(String.valueOf(dianPuRequestDatas.getData().getDay_price()));
                             tv_order_day.setText(String.valueOf(dianPuRequestDatas.getData().getOrder_day()));
                             tv_order_meet.setText(String.valueOf(dianPuRequestDatas.getData().getOrder_meet()));
                             tv_order_con.setText(String.valueOf(dianPuRequestDatas.getData().getOrder_con()));
                             tv_all_order.setText(String.valueOf(dianPuRequestDatas.getData().getOrder_con()));
                             tv_not_handle.setText(String.valueOf(dianPuRequestDatas.getData().getNot_handle()));
                             tv_conduct.setText(String.valueOf(dianPuRequestDatas.getData().getConduct()));
                             tv_complete.setText(String.valueOf(dianPuRequestDatas.getData().getComplete()));

                             // is_show fills the on-sale counter and not_show fills the delisted
                             // counter.
                             tv_chushouzhong.setText(String.valueOf(dianPuRequestDatas.getData().getIs_show()));
                             tv_yixiajia.setText(String.valueOf(dianPuRequestDatas.getData().getNot_show()));
                         }
                     }else if (code.equals("-1")){
                         //token过期，重新登录再次获取
                         Intent intent = new Intent(getActivity(), LoginActivity.class);
                         // The login screen opens on top while this fragment stays behind it. The
                         // server's message is shown as a toast.
                         startActivity(intent);
                         Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                     }else {
                         //请求失败
                         Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                     }

                 } catch (JSONException e) {
                     // Malformed JSON, or a missing "code" or "msg" key, lands here. No toast is
                     // shown and the views keep their previous values.
                     e.printStackTrace();
                 }
             }

             @Override
             public void onBefore(BaseRequest request) {
                 super.onBefore(request);

             }
         });
    }
    /**
     * Stores the title under "ARGS"; nothing in this class reads it back.
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", title);
        DianPuFragment fragment = new DianPuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onClick(View v) {
        // State strings sent per tile: orders use "0" pending (also the order header), "1" in
        // progress, "2" completed and "4" all; services use "0" on sale (also the service header)
        // and "1" delisted. Those screens are started with request code 1, so their result can
        // trigger a refresh. The add-service screen is started without a result, so returning from
        // it does not.
        switch (v.getId()){
            /**
             * 添加服务的模块
             */
            //添加新服务
            case R.id.ll_add_service:
                Intent intent = new Intent(getActivity(),AddServiceActivity.class);
                startActivity(intent);
                break;
            //出售中
            case R.id.ll_chushouzhong:
                Intent ii = new Intent(new Intent(getActivity(),ServiceManagementActivity.class));
                state_order_number = "0";
                ii.putExtra("state_order_number",state_order_number);
                startActivityForResult(ii,1);
                break;
            //已下架
            case R.id.ll_yixiajia:
                Intent iii = new Intent(new Intent(getActivity(),ServiceManagementActivity.class));
                state_order_number = "1";
                iii.putExtra("state_order_number",state_order_number);
                startActivityForResult(iii,1);
                break;
            //草稿箱
            case R.id.ll_caogaoxiang:

                // The draft box tile is registered for clicks but does nothing.
                break;
            //服务的跳转
            case R.id.rl_jump_service:
                Intent i = new Intent(new Intent(getActivity(),ServiceManagementActivity.class));
                state_order_number = "0";
                i.putExtra("state_order_number",state_order_number);
                startActivityForResult(i,1);
                break;

                /***
                 * 订单页
                 */
                //全部的点击事件
            case R.id.ll_all:
                Intent iiii = new Intent(new Intent(getActivity(),OrderActivity.class));
                state_order_number = "4";
                iiii.putExtra("state_order_number",state_order_number);
                startActivityForResult(iiii,1);
                break;
            //订单模块
            case R.id.rl_jump_order:
                Intent intent1 = new Intent(new Intent(getActivity(),OrderActivity.class));
                state_order_number = "0";
                intent1.putExtra("state_order_number",state_order_number);
                startActivityForResult(intent1,1);
                break;
            //待处理
            case R.id.ll_daichuli:
                Intent intent2 = new Intent(new Intent(getActivity(),OrderActivity.class));
                state_order_number = "0";
                intent2.putExtra("state_order_number",state_order_number);
                startActivityForResult(intent2,1);
                break;
            //进行中
            case R.id.ll_jinxingzhong:
                Intent intent3 = new Intent(new Intent(getActivity(),OrderActivity.class));
                state_order_number = "1";
                intent3.putExtra("state_order_number",state_order_number);
                startActivityForResult(intent3,1);
                break;
            //已完成
            case R.id.ll_yiwancheng:
                Intent intent4 = new Intent(new Intent(getActivity(),OrderActivity.class));
                state_order_number = "2";
                intent4.putExtra("state_order_number",state_order_number);
                startActivityForResult(intent4,1);
                break;
        }
    }
    /**
     * 为了让他强制刷新数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the launched screen finishes without setting a result intent, so the
        // extras are read null-safely.
        Bundle b = data == null ? null : data.getExtras(); //data为B中回传的Intent
        /**
         * 判断是否需要去刷新界面的数据
         */
        if (requestCode == 1 && resultCode == 3){
            String key = b == null ? null : b.getString("dianpu"); //key即为回传的值
            //执行刷新操作
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    RequestDatas();
                }
            });
        }
    }
}
