/*
 * Lists goods whose is_show is "0" one page at a time and lets the seller put one back on sale.
 * onCreateView wires the list and its two tap handlers, then loads page 1; scrolling to the end
 * loads the next page. A successful re-shelf, a result 2 from the details screen, or the tab
 * becoming visible again each reload from page 1. requestDatas and onShelf share the token read
 * once from login preferences and the view v, whose loading overlays they show and hide.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.taldeno.businessesin.Activity.CommodityDetailsActivity;
import com.taldeno.businessesin.Adapter.ForSaleRemovedShelfAdapter;
import com.taldeno.businessesin.Gson.ForSaleRemovedShelf;
import com.taldeno.businessesin.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Goods taken off the shelf (is_show 0), paged; each can be put back on sale or opened for its
 * details (type_sxj "2", which answers with result 2 and reloads the list).
 */
public class RemovedShelfFragment extends Fragment {
    /**
     * Base for both endpoints used here: seller_order/isShow for the list and
     * shop_goods/set_status for re-shelving.
     */
    private static final String HOST = "https://shop-api.example/index/";
    private View v;
    private SmartRefreshLayout refreshLayout;
    private ForSaleRemovedShelfAdapter adapter;
    /**
     * The adapter is built on this list; page-1 results clear it in place, and the tap handlers
     * look up items in it by position.
     */
    private List<ForSaleRemovedShelf.DataBean> dataBeans = new ArrayList<>();
    private String token;
    /**
     * Last page that returned goods; load-more asks for page + 1, and this advances only when a
     * page comes back non-empty. E.g. after pages 1 and 2 load, load-more requests 3; if 3 is
     * empty, page stays 2.
     */
    private int page = 1;
    /**
     * Set at the end of onCreateView so that setUserVisibleHint, which a pager may call before the
     * view exists, never requests into a missing v or refreshLayout.
     */
    private boolean isCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_for_sale, container, false);
        // Falls back to an empty string when no login token is stored; requests are still sent
        // with it.
        token = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE).getString("token", "");
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);
        // Pull-to-refresh is off, so page 1 is fetched only by code, and load-more does not fire
        // while the goods fit on one screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestDatas(page + 1);
            }
        });
        RecyclerView recylerView = (RecyclerView) v.findViewById(R.id.recylerView);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ForSaleRemovedShelfAdapter(dataBeans, getActivity());
        adapter.setButtonOnShelfOnClickListener(new ForSaleRemovedShelfAdapter.ButtonOnShelfOnClickListener() {
            @Override
            public void ButtonOnShelfOnClick(int i) {
                // The id is captured before the dialog opens, so confirming shelves the goods that
                // was tapped even if a reload reorders dataBeans meanwhile.
                final int goods_id = dataBeans.get(i).getId();
                SelectDialog.show(getActivity(), "您确定要上架此商品？", "您点击“确定”之后，该商品将重新出售",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onShelf(goods_id);
                            }
                        }, "再想想", new DialogInterface.OnClickListener() {
                            // The second button's handler is empty, so choosing it changes
                            // nothing.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCanCancel(true);
            }
        });
        adapter.setOnItemClickListener(new ForSaleRemovedShelfAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The goods id goes as a string with type_sxj "2"; request code 2 pairs with the
                // check in onActivityResult.
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                intent.putExtra("id", String.valueOf(dataBeans.get(i).getId()));
                intent.putExtra("type_sxj", "2");
                startActivityForResult(intent, 2);
            }

            // Long press is ignored.
            @Override
            public void onLongClick(int i) {
            }
        });
        recylerView.setAdapter(adapter);
        // The first load happens here because the visibility hint may arrive before the view is
        // created.
        requestDatas(1);
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once created, the tab reloads page 1 each time it becomes visible, dropping any later
        // pages already loaded.
        if (isCreated && isVisibleToUser) {
            requestDatas(1);
        }
    }

    /**
     * Fetches page p of the off-shelf goods. A p of 1 resets the list, the empty view and
     * load-more; a higher p appends, and an empty later page ends paging with a notice. When the
     * code is not "1", the server's msg is shown and the list is left unchanged.
     */
    private void requestDatas(final int p) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("is_show", "0");
        map.put("page", String.valueOf(p));
        OkGo.<String>post(HOST + "seller_order/isShow").params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // The full-screen loading view covers only first-page loads; load-more relies on
                // the refresh footer.
                if (p == 1) {
                    v.findViewById(R.id.rl_gif_view).setVisibility(View.VISIBLE);
                }
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                v.findViewById(R.id.rl_gif_view).setVisibility(View.GONE);
                // The footer ends as failed, and page is unchanged, so the next load-more retries
                // the same page number.
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                v.findViewById(R.id.rl_gif_view).setVisibility(View.GONE);
                // The footer is stopped before parsing so it ends even when the code is not "1" or
                // the JSON is malformed.
                refreshLayout.finishLoadmore(true);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getString("code").equals("1")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The body is parsed into the typed model only after the code check passes.
                    ForSaleRemovedShelf shelf = new Gson().fromJson(s, ForSaleRemovedShelf.class);
                    if (p == 1) {
                        dataBeans.clear();
                        adapter.notifyDataSetChanged();
                        // Load-more is re-enabled here because an earlier empty later page may
                        // have turned it off.
                        refreshLayout.setEnableLoadmore(true);
                        boolean empty = shelf.getData().isEmpty();
                        v.findViewById(R.id.ll_all_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
                        // With no goods, the empty view replaces the whole refresh layout, which
                        // hides the load-more footer too.
                        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }
                    if (shelf.getData().isEmpty()) {
                        // An empty first page is shown by the empty view alone, so the notice and
                        // the load-more cut-off apply only to later pages.
                        if (p > 1) {
                            Toast.makeText(getActivity(), "没有更多下架的商品了！", Toast.LENGTH_SHORT).show();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        page = p;
                        adapter.add(shelf.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to set the goods' status to "1" behind the rl_gif_jiazai overlay. It always
     * shows the returned msg, and on code "1" it reloads from page 1.
     */
    private void onShelf(int goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("goods_id", String.valueOf(goods_id));
        map.put("status", "1");
        OkGo.<String>post(HOST + "shop_goods/set_status").params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                v.findViewById(R.id.rl_gif_jiazai).setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                v.findViewById(R.id.rl_gif_jiazai).setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                v.findViewById(R.id.rl_gif_jiazai).setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("code").equals("1")) {
                        requestDatas(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's details launch (request 2) answered with result 2 reloads; a
        // cancelled result of 0 leaves the list as it is.
        if (requestCode == 2 && resultCode == 2) {
            requestDatas(1);
        }
    }
}
