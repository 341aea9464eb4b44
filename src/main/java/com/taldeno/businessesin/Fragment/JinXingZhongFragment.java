/*
 * Shows the seller's service orders that have order_status 4, one page at a time, in a list that
 * can be pulled up to load more. RequestDatas fetches page 1, resets the page counter and rebuilds
 * the adapter. LoadmoreRequestDatas fetches the next page and appends it. Both post the same
 * shared parameter map to the same order-list endpoint. Page 1 is fetched again when the fragment
 * becomes visible after its view exists, and when the details screen returns result code 2.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Activity.ServiceOrderDetailsActivity;
import com.taldeno.businessesin.Adapter.ServiceOrderAdapter;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.ServiceOrder;
import com.taldeno.businessesin.R;
import com.kongzue.dialog.v2.DialogSettings;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists in-progress seller service orders: the first page loads on creation and on each return to
 * visibility, and later pages load on pull-up.
 */
public class JinXingZhongFragment extends Fragment{
    /**
     * Root of the inflated layout; initView and SendDatas look up their child views from it, so it
     * must be set before either runs.
     */
    private View v;
    private RecyclerView recylerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_all_empty;
    /**
     * Next page for load-more; back to 2 whenever RequestDatas fetches page 1.
     */
    private int p=2;
    private ServiceOrderAdapter adapter;
    private RelativeLayout rl_gif_view,rl_gif_jiazai;
    private String token;
    //创建一个Map,把请求的参数放入map中
    private Map<String, String> map = new HashMap<>();
    private String order_status;
    /**
     * Holds the most recently parsed page-1 response.
     */
    private ServiceOrder service;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v= inflater.inflate (R.layout.fragment_jin_xing_zhong,container,false);
        DialogSettings.type = 2;
        // Read from the "loginpreferences" store, with an empty string when no token is saved. It
        // is sent with every request this fragment makes.
        token= getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE).getString("token", "");
        refreshLayout= (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);
        initView();
        // Runs after refreshLayout is assigned because RequestDatas calls setEnableLoadmore on it.
        RequestDatas();
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Pull-down refresh is turned off. Page 1 is reloaded only when the fragment becomes
        // visible again or when the details screen returns its result.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
//        确保底部在任何时候都适用类经典--经典蜻蜓划水效果
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LoadmoreRequestDatas();
            }
        });
        // Set last, so setUserVisibleHint reloads only once the views exist. Before onCreateView,
        // refreshLayout is still null, and calling RequestDatas would fail on it.
        isCreated = true;
        return v;
    }
    //true表示fragment可见，false表示不可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view is created, so it returns early until
        // isCreated is true.
        if(!isCreated){
            return ;
        }
        if (isVisibleToUser){
            //可以在此处加载数据，或再执行刷新相关功能
            RequestDatas();
        }
    }
    protected boolean isCreated = false;//判断视图是否初始化完成
    /**
     * Sends the current page number and then advances it. Every failure path undoes that step, so
     * the next pull-up asks for the same page again.
     */
    private void LoadmoreRequestDatas() {
        map.put("token",token);
        map.put("is_show","1");
        // This is p++ followed by string concatenation, so the value before the increment is sent.
        // After a page-1 load p is 2, so the first pull-up sends "2" and leaves p at 3.
        map.put("page",p+++"");
        OkGo.<String>post("https://app.example/index/seller_order/orderlist")       // 请求方式和请求url
                .params(map)// 请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        JSONObject jsonObject= null;  //先获取code
                        try {
                            jsonObject = new JSONObject(body);
                            // The code is checked twice. First the raw JSON is checked, then the
                            // Gson model of the same body.
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                AppPublicGson appPublicGson = gson.fromJson(body, AppPublicGson.class);
                                if (appPublicGson.getCode().equals("1")) {
                                    // AppPublicGson is used only to count the items. The same body
                                    // is parsed again as ServiceOrder to get the typed orders that
                                    // are appended to the adapter.
                                    if (appPublicGson.getData().size() > 0) {//如果查询到数据的话
                                        //将数据追加到适配器中
                                        adapter.add(gson.fromJson(body, ServiceOrder.class).getData());
                                        refreshLayout.finishLoadmore(true);
                                    } else {
                                        Toast.makeText(getActivity(), "没有更多可查看的订单了！", Toast.LENGTH_SHORT).show();
                                        // Once an empty page is seen, load-more stays off until
                                        // page 1 is reloaded.
                                        refreshLayout.setEnableLoadmore(false);//禁止上拉加载更多
//                                        告诉srl进行关闭加载,true表示加载成功
                                        refreshLayout.finishLoadmore(true); //false为加载失败
                                    }
                                } else {
                                    Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                    // Undoes the increment from the request, so after a rejected
                                    // page p goes back from 3 to 2.
                                    p--;
                                    refreshLayout.finishLoadmore(false);
                                }
                            } else {
                                Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                p--;
                                refreshLayout.finishLoadmore(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            p--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network and HTTP failures also roll the page back and end the footer
                        // animation as failed.
                        p--;
                        refreshLayout.finishLoadmore(false);
                    }
                });

    }

    private void initView() {
        rl_gif_view= (RelativeLayout) v.findViewById(R.id.rl_gif_view);
        ll_all_empty= (LinearLayout) v.findViewById(R.id.ll_all_empty);
        rl_gif_jiazai= (RelativeLayout) v.findViewById(R.id.rl_gif_jiazai);
    }

    /**
     * Fetches page 1 and puts the page counter and load-more back into their starting state.
     * Load-more may have been switched off after an earlier empty page.
     */
    private void RequestDatas() {
        map.put("token",token);
        map.put("order_status","4");
        map.put("page","1");
        // The next pull-up after this must ask for page 2.
        p = 2;
        refreshLayout.setEnableLoadmore(true);
        OkGo.<String>post("https://app.example/index/seller_order/orderlist")       // 请求方式和请求url
                .params(map)       // 请求参数
                .execute(new StringCallback() {
                             @Override
                             public void onBefore(BaseRequest request) {
                                 // Shows the loading view before the request is sent. Only
                                 // onSuccess hides it again.
                                 rl_gif_view.setVisibility(View.VISIBLE);
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String body, Call call, Response response) {
                                 rl_gif_view.setVisibility(View.GONE);
                                 JSONObject jsonObject= null;  //先获取code
                                 try {
                                     jsonObject = new JSONObject(body);
                                     if (jsonObject.getString("code").equals("1")) {
                                         Gson gson = new Gson();
                                         service =  gson.fromJson(body, ServiceOrder.class);
                                         if (service.getCode().equals("1")) {
                                             // An empty first page hides the whole list area,
                                             // including its footer, and shows the empty-state
                                             // layout instead.
                                             if (service.getData().isEmpty()) {
                                                 ll_all_empty.setVisibility(View.VISIBLE);
                                                 refreshLayout.setVisibility(View.GONE);
                                             } else {
                                                 ll_all_empty.setVisibility(View.GONE);
                                                 refreshLayout.setVisibility(View.VISIBLE);
                                                 // Only a non-empty first page builds the list, so
                                                 // adapter stays null until one arrives.
                                                 SendDatas(service.getData());
                                             }
                                         } else {
                                             Toast.makeText(getActivity(), service.getMsg(), Toast.LENGTH_SHORT).show();
                                         }
                                     } else {
                                         Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }

                             // Finds the list view, builds a new adapter holding only page 1, and
                             // sets it on the list. Any pages appended before are dropped on each
                             // reload.
                             private void SendDatas(final List<ServiceOrder.DataBean> dataBeans) {
                                 recylerView= (RecyclerView) v.findViewById(R.id.recylerView);
                                 adapter=new ServiceOrderAdapter(dataBeans,getActivity(),"2");
                                 LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                                 recylerView.setLayoutManager(linearLayoutManager);
                                 linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
                                 recylerView.setAdapter(adapter);
                                 adapter.setButtonJumpDetailsOnOnClickListener(new ServiceOrderAdapter.ButtonJumpDetailsOnClickListener() {
                                     @Override
                                     public void ButtonJumpDetailsOnClick(int i) {
                                         // Reads from the page-1 list captured by this listener,
                                         // using the position i that the adapter reports.
                                         order_status=String.valueOf(dataBeans.get(i).getOrder_status());
                                         Intent intent=new Intent(getActivity(), ServiceOrderDetailsActivity.class);
                                         intent.putExtra("order_id",String.valueOf(dataBeans.get(i).getOrder_id()));
                                         intent.putExtra("order_status",order_status);
                                         intent.putExtra("type_sxsj","2");
                                         // The request code 2 used here is the one
                                         // onActivityResult checks for.
                                         startActivityForResult(intent, 2);// 2 请求码
                                     }
                                 });
                             }
                         }

                );

    }
    // 接收详情页回传的结果，并进行相关操作
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code and the result code must both be 2. Any other result leaves the list as
        // it is.
        if (requestCode == 2 && resultCode == 2) {
            ReshDatas();
        }
    }

    private void ReshDatas() {
        // Posts to the Handler of the thread that created it. The posted task pauses that thread
        // for 100 ms and then fetches page 1 again.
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
