/*
 * Shows the list of goods whose is_show flag is 1 in a paged RecyclerView, lets the user take one
 * off sale after a confirmation dialog, and opens a detail screen when a row is tapped.
 * onCreateView inflates the layout, reads the stored login token and requests page 1; pulling up
 * at the bottom requests the following pages through the counter p. The field map carries the
 * token, flag and page number for both list requests. Page 1 is reloaded when the fragment becomes
 * visible, after a successful take-down, and when the detail screen returns result code 1.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.taldeno.businessesin.Activity.CommodityDetailsActivity;
import com.taldeno.businessesin.Adapter.ForSaleRemovedShelfAdapter;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.ForSaleRemovedShelf;
import com.taldeno.businessesin.R;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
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

public class ForSaleFragment extends Fragment {
    /**
     * Stays false until onCreateView has found the views and refreshLayout, so setUserVisibleHint
     * cannot start a request that touches null views.
     */
    protected boolean isCreated = false;
    private String token;
    private View v;
    private RecyclerView recylerView;
    private SmartRefreshLayout refreshLayout;
    private ForSaleRemovedShelfAdapter adapter;
    private RelativeLayout rl_gif_view;
    private LinearLayout ll_all_empty;
    private RelativeLayout rl_gif_jiazai;
    private ForSaleRemovedShelf forSaleRemovedShelf;
    /**
     * Shared by the first-page and load-more requests; each call overwrites the same three keys,
     * so the page value sent is always the one set just before that request.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Next page to fetch by load-more. RequestDatas already loads page 1, so it resets this to 2.
     */
    private int p = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_for_sale, container, false);
        // Assigns a static field of the dialog library, so the setting reaches dialogs shown
        // anywhere after this point, not only in this fragment.
        DialogSettings.type = 2;
        // Falls back to an empty string when no token has been saved; that value is still sent
        // with every request.
        token = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE).getString("token", "");

        // Must run before RequestDatas, whose onBefore callback shows rl_gif_view and would hit a
        // null view otherwise.
        initView();

        // Looked up before RequestDatas because that method calls setEnableLoadmore on it straight
        // away; the settings below still apply in time because the response arrives
        // asynchronously.
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);

        RequestDatas();
        //加载时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        //启用边界回弹
        refreshLayout.setEnableOverScrollBounce(true);
        //启用越界拖动（仿ios回弹效果）
        refreshLayout.setEnableOverScrollDrag(true);
        //禁用刷新
        refreshLayout.setEnableRefresh(false);
        //内容不满一页时不启用加载更多
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //设置底部上拉加载的控件
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Only the load-more gesture is handled here; pull-to-refresh is disabled above, so page 1
        // is reloaded only by RequestDatas calls.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                LoadmoreRequestDatas();
            }
        });
        // Set last so that visibility changes before this point are ignored.
        isCreated = true;
        return v;
    }

    /**
     * Sends page p and then increments it; every failure branch below decrements it again so the
     * next pull retries the same page. Example: after the first load p is 2, this call sends page
     * 2 and leaves p at 3; if the server code is not 1, p goes back to 2.
     */
    private void LoadmoreRequestDatas() {
        //用于请求上拉加载数据的方法
        map.put("token",token);
        map.put("is_show","1");
        map.put("page",""+p++);
        String url = "https://shop-api.example/index/seller_order/isShow";
        OkGo.<String>post(url).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")){
                        // The body is parsed twice: as AppPublicGson to check the code and count
                        // the items, and below as ForSaleRemovedShelf to get typed rows to append
                        // to the adapter.
                        AppPublicGson appPublicGson = new Gson().fromJson(s,AppPublicGson.class);
                        String code1 = appPublicGson.getCode();
                        if (code1.equals("1")){
                            int size = appPublicGson.getData().size();
                            // An empty page means the list is exhausted: load-more stays off until
                            // RequestDatas turns it back on.
                            if (size>0){
                                adapter.add(new Gson().fromJson(s, ForSaleRemovedShelf.class).getData());
                                refreshLayout.finishLoadmore(true);
                            }else {
                                Toast.makeText(getActivity(), "没有更多上架的商品了！", Toast.LENGTH_SHORT).show();
                                refreshLayout.setEnableLoadmore(false);
                                refreshLayout.finishLoadmore(true);
                            }
                        }else {
                            Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                            // Undo the increment so the failed page is asked for again.
                            p--;
                            refreshLayout.finishLoadmore(false);
                        }

                    }else {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        p--;
                        refreshLayout.finishLoadmore(false);
                    }

                } catch (JSONException e) {
                    // A malformed body is treated like a failed page: p is rolled back and the
                    // footer reports failure.
                    e.printStackTrace();
                    p--;
                    refreshLayout.finishLoadmore(false);


                }
            }
        });

    }

    /**
     * Reloads page 1 each time the fragment becomes visible to the user, for example when its tab
     * is selected, so the list reflects changes made elsewhere.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isCreated)
            return;

        if (isVisibleToUser){
            RequestDatas();
        }
    }

    /**
     * Binds the loading overlay, the empty-list view and the overlay used during take-down
     * requests; all three are used from network callbacks.
     */
    private void initView() {
        //控件初始化
        rl_gif_view = (RelativeLayout) v.findViewById(R.id.rl_gif_view);

        ll_all_empty = (LinearLayout) v.findViewById(R.id.ll_all_empty);

        rl_gif_jiazai = (RelativeLayout) v.findViewById(R.id.rl_gif_jiazai);

    }
    /**
     * 这里用于这的是商品，判断当前商品状态
     * 根据商品状态，判断处理过程
     */
    private void RequestDatas() {
        //用于请求销售中的数据
        map.put("token",token);
        // Resets to page 1 and sets p to 2, and re-enables load-more, which an empty later page
        // may have switched off.
        map.put("is_show","1");
        map.put("page","1");
        p = 2;
        refreshLayout.setEnableLoadmore(true);
        String url = "https://shop-api.example/index/seller_order/isShow";
        OkGo.<String>post(url).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading overlay is hidden as soon as any response body arrives, before its
                // code is checked.
                rl_gif_view.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")){
                        // Kept in a field because the click handlers below look up a row's id by
                        // position in this data.
                        Gson gson = new Gson();
                        //获取数据列表
                        forSaleRemovedShelf = gson.fromJson(s,ForSaleRemovedShelf.class);
                        //获取响应码
                        String code1 = forSaleRemovedShelf.getCode();
                        if (code1.equals("1")){
                            //判断数据集合是否为空
                            if (forSaleRemovedShelf.getData().isEmpty()){
                                //显示没数据的页面
                                ll_all_empty.setVisibility(View.VISIBLE);
                                //隐藏RecylerView页面
                                refreshLayout.setVisibility(View.GONE);
                            }else {
                                //隐藏没数据的页面
                                ll_all_empty.setVisibility(View.GONE);
                                //显示RecyclerView页面
                                refreshLayout.setVisibility(View.VISIBLE);
                                //赋值
                                AssignmentDatas(forSaleRemovedShelf.getData());
                            }
                        }else {
                            Toast.makeText(getActivity(), forSaleRemovedShelf.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else if (code.equals("-1")){
                        ll_all_empty.setVisibility(View.VISIBLE);
                    }else {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Runs before the request is sent, so the overlay is visible for the whole wait.
            @Override
            public void onBefore(BaseRequest request) {
                //在执行网络请求的时候显示动画
                rl_gif_view.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }
            //给RecylerView想要填的参数赋值
            private void AssignmentDatas(List<ForSaleRemovedShelf.DataBean> data) {
                // Builds a new adapter on every page-1 load, replacing the previous one; later
                // load-more pages are appended to this newest adapter.
                recylerView = (RecyclerView) v.findViewById(R.id.recylerView);
                adapter = new ForSaleRemovedShelfAdapter(data, getActivity());
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recylerView.setLayoutManager(manager);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recylerView.setAdapter(adapter);
                //给下架按钮绑定监听事件
                adapter.setButtonOffShelfOnClickListener(new ForSaleRemovedShelfAdapter.ButtonOffShelfOnClickListener() {
                    @Override
                    public void ButtonOffShelfOnClick(int i) {
                        //获取点击拿已下架的按钮就下架在集合中向对应的ID
                        final int goods_id = forSaleRemovedShelf.getData().get(i).getId();
                        //提示用户是否要去下架？
                        SelectDialog.show(getActivity(), "您确定要下架此商品？", "您点击“确定”之后，我们将下架该商品所有信息",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //获取接口，用于将服务商上架的商品下截
                                        Map<String,String> map = new HashMap<>();
                                        map.put("token",token);
                                        map.put("goods_id",String.valueOf(goods_id));
                                        // Sent as status 0 to set_status; the confirmation dialog
                                        // presents this as taking the good off sale.
                                        map.put("status","0");
                                        //网络请求接口
                                        String baseServiceOffShelf = "https://shop-api.example/index/shop_goods/set_status";
                                        OkGo.<String>post(baseServiceOffShelf).params(map).execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                // Hides the take-down overlay shown in onBefore,
                                                // whatever the response code.
                                                rl_gif_jiazai.setVisibility(View.GONE);
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    String code = jsonObject.getString("code");
                                                    if (code.equals("1")){
                                                        Gson gson = new Gson();
                                                        AppPublicGson appPublicGson = gson.fromJson(s,AppPublicGson.class);
                                                        String code1 = appPublicGson.getCode();
                                                        if (code1.equals("1")){
                                                            //请求数据，先刷新一把数据
                                                            Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                                            // The runnable is posted to the current thread's
                                                            // looper, so the 100 ms sleep blocks that thread
                                                            // before the reload starts.
                                                            new Handler().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        Thread.sleep(100);
                                                                    } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    // Reloading page 1 drops the removed good from the
                                                                    // list and resets paging.
                                                                    RequestDatas();
                                                                }
                                                            });
                                                        }else {
                                                            Toast.makeText(getActivity(), appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }else {
                                                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onBefore(BaseRequest request) {
                                                // Shows a separate overlay from the list's loading
                                                // view while the take-down request is pending.
                                                rl_gif_jiazai.setVisibility(View.VISIBLE);
                                                super.onBefore(request);
                                            }
                                        });
                                    }
                                }, "再想想", new DialogInterface.OnClickListener() {
                                    // The second button does nothing itself; it only closes the
                                    // dialog.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setCanCancel(true);
                    }
                });
                //给Item添加点击事件
                adapter.setOnItemClickListener(new ForSaleRemovedShelfAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                        // The id is passed as a string, together with the flag type_sxj set to
                        // "1".
                        intent.putExtra("id",String.valueOf(forSaleRemovedShelf.getData().get(i).getId()));
                        intent.putExtra("type_sxj","1");
                        // Request code 1 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent,1);
                    }

                    @Override
                    public void onLongClick(int i) {

                    }
                });
            }
        });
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
        // data can be null when the detail screen finishes without setting a result, so the extras
        // are read only when it exists.
        Bundle b = data == null ? null : data.getExtras(); //data为B中回传的Intent
        /**
         * 判断是否需要去刷新界面的数据
         */
        if (requestCode == 1 && resultCode == 1){
            String key = b == null ? null : b.getString("servicemanag"); //key即为回传的值
            //执行刷新操作
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Like the take-down path, this sleeps 100 ms on the posting thread before
                        // RequestDatas reloads page 1.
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
