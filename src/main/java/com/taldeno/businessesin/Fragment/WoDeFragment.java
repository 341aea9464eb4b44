/*
 * Shows the merchant's own shop page. On creation it reads the saved login token, binds the layout
 * rows and posts the token to a shop-info endpoint, then fills in the name, service time, score,
 * shop id and logo from the reply. The page fetches again whenever it becomes visible after
 * creation, and when the shop settings screen returns with result code 3. Clicks on the rows open
 * other screens or dialogs. The logout dialog posts the same token to a logout endpoint and, on
 * success, clears the stored preferences and opens the login screen.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Activity.DianPuSettingActivity;
import com.taldeno.businessesin.Activity.IssuanceCouponsActivity;
import com.taldeno.businessesin.Activity.PersonalCenterActivity;
import com.taldeno.businessesin.Activity.PublishingServicesActivity;
import com.taldeno.businessesin.Activity.YingYeStateActivity;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.WoDeRequestDatas;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.activity.SetActivity;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.utils.DataCleanManager;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WoDeFragment extends Fragment implements View.OnClickListener
{
    /**
     * Set true only at the end of onCreateView. Until then setUserVisibleHint skips fetching,
     * because the views that the fetch callback writes to are not bound yet.
     */
    protected boolean isCreated = false;
    private View rootView;
    private TextView tv_shop_name,tv_login_out,tv_service_time,tv_score_number,tv_huancun;
    private ImageView iv_shop_logo;
    /**
     * Login token read once from the loginpreferences store. It is empty text when none is saved,
     * and is posted as it is in that case.
     */
    private String token;
    /**
     * Shop id from the last successful fetch. It stays 0 until one arrives, so a profile click
     * before that passes "0".
     */
    private int id;
    private RelativeLayout rl_dianpushezhi,rl_business_status,rl_KeFuPhoneNumber,rl_servicetime,rl_zhanghuanquan,rl_shanghuxieyi,rl_fabuyouhuiquan,rl_neicunhuanchu;
    private LinearLayout ll_name_time;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wo_de, container, false);
        //获取token
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // Sets the dialog library's static style field, so SelectDialog dialogs shown after this
        // use the iOS look.
        DialogSettings.type=DialogSettings.TYPE_IOS;
        // Views must be bound before the request is sent, because its callback writes straight
        // into them.
        initView();
        RequestDatas();
        isCreated = true;
        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before onCreateView, when no views exist yet; the first fetch then
        // comes from onCreateView instead.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            // Fetches again each time the page comes back into view, so edits made in other
            // screens appear.
            RequestDatas();
        }
    }

    //初始化控件
    private void initView() {
        //店铺logo
        iv_shop_logo = rootView.findViewById(R.id.iv_shop_logo);
        // Every clickable row shares this fragment as its listener, and onClick tells them apart
        // by view id.
        iv_shop_logo.setOnClickListener(this);
        //店铺名称
        tv_shop_name = rootView.findViewById(R.id.tv_shop_name);
        //服务时间
        tv_service_time = rootView.findViewById(R.id.tv_service_time);
        //服务评分
        tv_score_number = rootView.findViewById(R.id.tv_score_number);
        //店铺设置
        rl_dianpushezhi = rootView.findViewById(R.id.rl_dianpushezhi);
        rl_dianpushezhi.setOnClickListener(this);
        //营业状态
        rl_business_status = rootView.findViewById(R.id.rl_business_status);
        rl_business_status.setOnClickListener(this);
        //联系客服电话
        rl_KeFuPhoneNumber = rootView.findViewById(R.id.rl_KeFuPhoneNumber);
        rl_KeFuPhoneNumber.setOnClickListener(this);
        //店铺名字点击
        ll_name_time = rootView.findViewById(R.id.ll_name_time);
        ll_name_time.setOnClickListener(this);
        //服务时间发布
        rl_servicetime = rootView.findViewById(R.id.rl_servicetime);
        rl_servicetime.setOnClickListener(this);
        //帐户安全设置
        rl_zhanghuanquan = rootView.findViewById(R.id.rl_zhanghuanquan);
        rl_zhanghuanquan.setOnClickListener(this);
        //商户协议
        rl_shanghuxieyi = rootView.findViewById(R.id.rl_shanghuxieyi);
        rl_shanghuxieyi.setOnClickListener(this);
        //退出登录
        tv_login_out = rootView.findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(this);
        //发布优惠劵
        rl_fabuyouhuiquan = rootView.findViewById(R.id.rl_fabuyouhuiquan);
        rl_fabuyouhuiquan.setOnClickListener(this);
        //清理内存缓存
        rl_neicunhuanchu = rootView.findViewById(R.id.rl_neicunhuanchu);
        rl_neicunhuanchu.setOnClickListener(this);
        //显示缓存大小
        tv_huancun = rootView.findViewById(R.id.tv_huancun);
        // If measuring the cache fails, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tv_huancun.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取数据并填充到当前布局
    private void RequestDatas() {
        Map<String, String> map = new HashMap<>();
        // The token is the only parameter. An empty token is still posted, and the reply code
        // decides what happens next.
        map.put("token", token);
        PostRequest request = OkGo.post("https://app.merchant-service.example/index/seller/shopInfo");
        request.params(map);
        // The request is asynchronous, so this method returns at once and the views change later
        // in onSuccess.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The reply can come after the page has left its screen.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Android's getString gives the code as text even when the server sends a
                    // number, so 1 and "1" both take this branch. A reply without a code field
                    // throws JSONException, which is only printed.
                    if (jsonObject.getString("code").equals("1")) {
                        // The body is parsed a second time into the typed model, and its code is
                        // checked again before any view is touched.
                        WoDeRequestDatas woDeRequestDatas = new Gson().fromJson(body, WoDeRequestDatas.class);
                        if (woDeRequestDatas.getCode().equals("1")) {
                            //店铺名字
                            if (woDeRequestDatas.getData().getShop_name() == null) {
                                // A fixed placeholder name is shown when the reply has no shop
                                // name.
                                tv_shop_name.setText("jh_123");
                            }else {
                                tv_shop_name.setText(String.valueOf(woDeRequestDatas.getData().getShop_name()));
                            }
                            //服务时间
                            tv_service_time.setText("服务时间 " + woDeRequestDatas.getData().getService_time());
                            //服务评分
                            tv_score_number.setText(woDeRequestDatas.getData().getScore());
                            //店铺的id
                            id = woDeRequestDatas.getData().getShop_id();
                            //店铺的头像(如果为空，显示的默认的图片)
                            String logo = woDeRequestDatas.getData().getLogo();
                            // An empty logo URL falls back to the bundled placeholder image.
                            // Otherwise Picasso loads the URL into the view asynchronously.
                            if (logo.isEmpty()) {
                                Picasso.get().load(R.mipmap.zwtivshop).into(iv_shop_logo);
                            }else {
                                Picasso.get().load(logo).into(iv_shop_logo);
                            }
                        }
                    } else if (jsonObject.getString("code").equals("-1")) {
                        // Code -1 opens the login screen and shows the server message. The stored
                        // token is not removed here.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code only shows the server message and leaves the views
                        // unchanged.
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onBefore(BaseRequest request) {
                // Only calls through to the parent; nothing is prepared before the request.
                super.onBefore(request);
            }
        });
    }

    public static Fragment newInstance(String s) {
        // Puts the given text in the arguments under the key ARGS before returning the new
        // fragment.
        Bundle args = new Bundle();
        args.putString("ARGS", s);
        WoDeFragment fragment = new WoDeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // Loaded on every click but played only on the logout button.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
        switch (v.getId()) {
            case R.id.iv_shop_logo://个人资料的点击跳转
                Intent intent_shop_logo = new Intent(getActivity(),PersonalCenterActivity.class);
                // The id is sent as text. The logo and the name block both open the same profile
                // screen with it.
                intent_shop_logo.putExtra("id", String.valueOf(id));
                startActivity(intent_shop_logo);
                break;
            case R.id.ll_name_time://店铺名字个人资料的点击跳转
                Intent intent_ll_nametime = new Intent(getActivity(),PersonalCenterActivity.class);
                intent_ll_nametime.putExtra("id", String.valueOf(id));
                startActivity(intent_ll_nametime);
                break;
            case R.id.rl_dianpushezhi:
                Intent intent = new Intent(getActivity(), DianPuSettingActivity.class);
                // Request code 1 is the value onActivityResult matches in order to fetch again
                // after shop settings close.
                startActivityForResult(intent,1);
                break;
            case R.id.rl_business_status:
                Intent intent1 = new Intent(getActivity(), YingYeStateActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_KeFuPhoneNumber://客服电话的跳转
                // Confirming hands the shown number to call(), which opens the dialer. Cancelling
                // does nothing.
                SelectDialog.show(getActivity(),"联系客服电话", "0000-00000000", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call("0000-00000000");
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCanCancel(true);
                break;
            case R.id.rl_servicetime://店铺服务时间
                Intent intent_servicetime = new Intent(getActivity(), PublishingServicesActivity.class);
                startActivity(intent_servicetime);
                break;
            case R.id.rl_zhanghuanquan://账户安全
                Intent intent_zhanghuanquan = new Intent(getActivity(), SetActivity.class);
                startActivity(intent_zhanghuanquan);
                break;
            case R.id.rl_shanghuxieyi://商户协议
                // Opens an in-app web page, titled with the agreement name, at the address held in
                // ApiUrls.shopAgreen.
                UIHelper.showWebViewActivity(getActivity(), "商户协议", ApiUrls.shopAgreen);
                break;
            case R.id.rl_fabuyouhuiquan://发布优惠劵
                Intent intent_fabuyouhuiquan = new Intent(getActivity(), IssuanceCouponsActivity.class);
                startActivity(intent_fabuyouhuiquan);
                break;
            case R.id.rl_neicunhuanchu://内存缓存数据
                SelectDialog.show(getActivity(),"商家助手提示", "你确定要要清理内存么？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After clearing, the label is set to 0KB instead of measuring the cache
                        // again.
                        DataCleanManager.clearAllCache(getActivity());
                        tv_huancun.setText("0KB");
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCanCancel(true);
                break;
            case R.id.tv_login_out:
                // The animation plays before the confirm dialog appears. The logout request is
                // sent only if the user confirms.
                tv_login_out.startAnimation(animation);
                SelectDialog.show(getActivity(),"商家助手提示", "你确定要退出商家助手app？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        // Logout posts the same token that the info request used.
                        PostRequest request = OkGo.post("https://app.merchant-service.example/index/login/sellerloginout");
                        //创建登出请求
                        request.params(map);
                        //获取请求回来的数据
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    if (jsonObject.getString("code").equals("1")) {
                                        AppPublicGson appPublicGson = new Gson().fromJson(body, AppPublicGson.class);
                                        if (appPublicGson.getCode().equals("1")) {
                                            //去除存取的token的值
                                            SharedPreferences preferences = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = preferences.edit();
                                            // clear() removes every entry in loginpreferences, not
                                            // just the token. commit() writes synchronously before
                                            // the login screen opens.
                                            edit.clear();
                                            edit.commit();
                                            //跳转到登录页面并提示用户
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                            Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // A failed logout leaves the stored preferences in
                                            // place, so the saved token remains.
                                            Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
        }
    }

    //跳转系统的拨号页面
    private void call(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started screen finishes without a result intent, and extras is
        // then null too.
        Bundle extras = data != null ? data.getExtras() : null;
        // Only the shop settings screen returning result code 3 triggers a new fetch; any other
        // result is ignored.
        if (requestCode == 1&&resultCode==3){
            String set = extras.getString("set");
            // A Handler created with no arguments binds to the current thread's looper, so the
            // runnable runs there once the current message is done.
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable waits 100 ms on that thread before fetching, and the fetch
                    // itself still completes asynchronously.
                    try {
                        //延时100毫秒后重新请求数据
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
