/*
 * Lists service orders fetched from the server with order_status "5,6" in a paged RecyclerView.
 * onCreateView reads the saved token, finds the widgets, sets up the pull-up footer and loads page
 * 1. Each further page comes from the load-more listener. Page 1 is reloaded when the tab becomes
 * visible or when the details screen returns result code 3. Both requests share one parameter map
 * and the page counter p, so loading page 1 resets p to 2 and turns load-more back on. Tapping a
 * row's button opens the details activity for that order.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.lzy.okgo.request.PostRequest;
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

public class YiWanChengFragment extends Fragment {
    /**
     * Set only at the end of onCreateView. setUserVisibleHint ignores visibility changes until
     * then, because RequestDatas needs refreshLayout and the other views to exist.
     */
    protected boolean isCreated = false;
    private View rootView;
    private RecyclerView recylerView;
    private ServiceOrder service;
    private ServiceOrderAdapter adapter;
    private String token,order_status;
    private LinearLayout ll_all_empty;
    private RelativeLayout rl_gif_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * Number of the next page that load-more will fetch. Page 1 comes from RequestDatas, which
     * resets this to 2.
     */
    private int p=2;
    /**
     * Reused by both requests, so keys carry over between them: order_status "5,6" from
     * RequestDatas is also sent with load-more, and is_show "1" stays in later page-1 requests.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yi_wan_cheng, container, false);
        DialogSettings.type=DialogSettings.TYPE_IOS;
        //获取token
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("loginpreferences",Context.MODE_PRIVATE);
        // Falls back to an empty string when no token was saved, and that value is sent as is.
        token=sharedPreferences.getString("token","");
        // Must be found before RequestDatas runs, because RequestDatas calls setEnableLoadmore on
        // it.
        refreshLayout =rootView.findViewById(R.id.refreshLayouts);
        // initView has to come before the request, since the request callbacks use rl_gif_view and
        // ll_all_empty.
        initView();
        RequestDatas();
        //加载时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        //开启纯滑动式 Header
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-down refresh is off. Data is fetched only by pull-up paging, by becoming visible,
        // or by a returned result.
        refreshLayout.setEnableRefresh(false);
        //内容不满一页时关闭上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LoadmoreRequestDatas();
            }
        });
        isCreated = true;
        return rootView;
    }
    private void LoadmoreRequestDatas() {
        map.put("token",token);
        map.put("is_show", "1");
        // Sends the current page and then advances the counter. For example, after a page-1 load p
        // is 2, so this sends "2" and leaves p at 3. Every failure path below decrements p, so a
        // retry asks for the same page again.
        map.put("page",""+p++);
        PostRequest request = OkGo.post("https://app.merchant-service.example/index/seller_order/orderlist");
        request.params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    // The code is checked on the raw JSON first, so the server message can be
                    // shown without mapping it through Gson.
                    if (jsonObject.getString("code").equals("1")){
                        AppPublicGson gson = new Gson().fromJson(body, AppPublicGson.class);
                        if (gson.getCode().equals("1")){
                            if (gson.getData().size()>0){
                                // The body is parsed a second time, as ServiceOrder, to get typed
                                // rows for the adapter.
                                adapter.add(new Gson().fromJson(body, ServiceOrder.class).getData());
                                refreshLayout.finishLoadmore(true);
                            }else{
                                Toast.makeText(getActivity(),"没有更多可查看的订单了！",Toast.LENGTH_SHORT).show();
                                // An empty page stops paging until RequestDatas turns load-more
                                // back on.
                                refreshLayout.setEnableLoadmore(false);
                                refreshLayout.finishLoadmore(true);
                            }
                        }else{
                            Toast.makeText(getActivity(),gson.getMsg(),Toast.LENGTH_SHORT).show();
                            p--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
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
                p--;
                refreshLayout.finishLoadmore(false);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has run, while the views are still null.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            RequestDatas();
        }
    }
    //初始化控件
    private void initView() {
        //加载框
        rl_gif_view = rootView.findViewById(R.id.rl_gif_view);
        //当数据为空的时候显示的布局
        ll_all_empty =rootView.findViewById(R.id.ll_all_empty);
    }
    //获取数据并填充到当前布局
    private void RequestDatas() {
        map.put("token",token);
        map.put("order_status","5,6");
        // Always starts over at page 1, so the next load-more asks for page 2.
        map.put("page", "1");
        p = 2;
        refreshLayout.setEnableLoadmore(true);

        PostRequest request = OkGo.post("https://app.merchant-service.example/index/seller_order/orderlist");
        request.params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The loading view is hidden on any successful response, before the body is
                // parsed.
                rl_gif_view.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    if (jsonObject.getString("code").equals("1")){
                        service = new Gson().fromJson(body, ServiceOrder.class);
                        if (service.getCode().equals("1")) {
                            // An empty list swaps the refresh layout for the empty-state layout. A
                            // non-empty list swaps them back, so a reload after an empty result
                            // shows the list again.
                            if (service.getData().isEmpty()) {
                                ll_all_empty.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }else {
                                ll_all_empty.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                SendDatas(service.getData());
                            }
                        }else {
                            Toast.makeText(getActivity(),service.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onBefore(BaseRequest request) {
                //请求开始前显示加载框
                rl_gif_view.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }
            //获取到数据之后，刷新数据列表
            private void SendDatas(final List<ServiceOrder.DataBean> dataBeans) {
                // Builds a new adapter on every page-1 load, so a reload replaces the rows instead
                // of appending to them.
                recylerView = rootView.findViewById(R.id.recylerView);
                //new 一个适配器，传过去一个获取数据布局类；一个上下文对象；这个fragment的下标
                adapter = new ServiceOrderAdapter(dataBeans, getActivity(), "3");
                //创建布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                //设置布局横向还是纵向放置   LinearLayoutManager.VERTICAL 纵向显示
                recylerView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                recylerView.setAdapter(adapter);
                adapter.setButtonJumpDetailsOnOnClickListener(new ServiceOrderAdapter.ButtonJumpDetailsOnClickListener() {
                    @Override
                    public void ButtonJumpDetailsOnClick(int position) {
                        // position indexes the list given to this adapter. The order id and status
                        // are sent to the details screen as strings.
                        order_status = String.valueOf(dataBeans.get(position).getOrder_status());
                        Intent intent = new Intent(getActivity(), ServiceOrderDetailsActivity.class);
                        intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getOrder_id()));
                        intent.putExtra("order_status",order_status);
                        intent.putExtra("type_sxsj", "3");
                        // Request code 3 matches the check in onActivityResult.
                        startActivityForResult(intent, 3);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 3 triggers a reload. Any other result leaves the list
        // unchanged.
        if (requestCode==3&&resultCode==3){
            ReshDatas();
        }
    }
    //返回数据之后刷新数据列表
    private void ReshDatas() {
        // The Handler is bound to the calling thread's looper. The runnable runs on that thread
        // after the current message, sleeps there for 100 ms, then reloads page 1.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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
