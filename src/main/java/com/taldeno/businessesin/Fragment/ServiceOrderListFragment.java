/*
 * Shared base for the order tabs: each subclass supplies its status list and tab number, and this
 * class does the paging, the empty view and the opening of orders. onCreateView builds the list,
 * points every card button except the reason one at the details page, and loads page 1. Load-more,
 * the tab becoming visible again and a matching result from the details page all feed back into
 * requestDatas. The same request carries any keywords argument, which is how the search screen
 * narrows OrderAllFragment.
 */
package com.taldeno.businessesin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.taldeno.businessesin.Activity.RefundReasonActivity;
import com.taldeno.businessesin.Activity.ServiceOrderDetailsActivity;
import com.taldeno.businessesin.Adapter.ServiceOrderAdapter;
import com.taldeno.businessesin.Gson.ServiceOrder;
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
 * One order tab of OrderActivity: the orders whose status is in orderStatus(), paged. Every button
 * of a card opens the order's details (where accepting, refusing and visiting are done); "查看原因"
 * opens the after-sale reason. The details page answers with result code typeSxsj(), which reloads
 * the list. A "keywords" argument narrows the list to the orders that match it (order search).
 */
public abstract class ServiceOrderListFragment extends Fragment {
    /**
     * Every tab posts to this one endpoint and differs only in the order_status and keywords it
     * sends.
     */
    private static final String URL = "https://app.merchant-service.example/index/seller_order/orderlist";
    private View v;
    private SmartRefreshLayout refreshLayout;
    private ServiceOrderAdapter adapter;
    private List<ServiceOrder.DataBean> dataBeans = new ArrayList<>();
    private String token;
    /**
     * Last page that returned orders; load-more requests page + 1, and this moves only on a
     * non-empty page, so an empty page 4 leaves it at 3.
     */
    private int page = 1;
    /**
     * Keeps setUserVisibleHint from requesting before onCreateView has set v and refreshLayout.
     */
    private boolean isCreated;

    /**
     * Comma-separated order statuses of this tab.
     */
    protected abstract String orderStatus();

    /**
     * The tab's number (1-5) handed to the details page as type_sxsj.
     */
    protected abstract String typeSxsj();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_jin_xing_zhong, container, false);
        token = getActivity().getSharedPreferences("loginpreferences", Context.MODE_PRIVATE).getString("token", "");
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);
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
        adapter = new ServiceOrderAdapter(dataBeans, getActivity(), typeSxsj());
        // One handler serves six buttons through method references. It passes the order id, the
        // status as a string and the tab number, and it uses the tab number as the request code,
        // so TuiKuanShouHouFragment starts details with request code 4.
        ServiceOrderAdapter.ButtonJumpDetailsOnClickListener details = new ServiceOrderAdapter.ButtonJumpDetailsOnClickListener() {
            @Override
            public void ButtonJumpDetailsOnClick(int i) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailsActivity.class);
                intent.putExtra("order_id", dataBeans.get(i).getOrder_id());
                intent.putExtra("order_status", String.valueOf(dataBeans.get(i).getOrder_status()));
                intent.putExtra("type_sxsj", typeSxsj());
                // Integer.parseInt requires typeSxsj to be all digits; a non-numeric tab number
                // would throw here when a button is tapped.
                startActivityForResult(intent, Integer.parseInt(typeSxsj()));
            }
        };
        adapter.setButtonJumpDetailsOnOnClickListener(details);
        adapter.setButtonRefuseOrderOnClickListener(details::ButtonJumpDetailsOnClick);
        adapter.setButtonImmediateOrderOnClickListener(details::ButtonJumpDetailsOnClick);
        adapter.setButtonConfirmDoorOnClickListener(details::ButtonJumpDetailsOnClick);
        adapter.setButtonAgreeAftersaleOnClickListener(details::ButtonJumpDetailsOnClick);
        adapter.setButtonRefuseAftersaleOnClickListener(details::ButtonJumpDetailsOnClick);
        // The reason screen is started without a result, so coming back from it never reloads the
        // list.
        adapter.setButtonReasonAftersaleOnClickListener(new ServiceOrderAdapter.ButtonReasonAftersaleOnClickListener() {
            @Override
            public void ButtonReasonAftersaleOnClick(int i) {
                Intent intent = new Intent(getActivity(), RefundReasonActivity.class);
                intent.putExtra("order_id", dataBeans.get(i).getOrder_id());
                startActivity(intent);
            }
        });
        recylerView.setAdapter(adapter);
        // The first load happens here because a pager may deliver the visibility hint before the
        // view exists.
        requestDatas(1);
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once created, each time the tab becomes visible it reloads from page 1 and drops later
        // pages already loaded.
        if (isCreated && isVisibleToUser) {
            requestDatas(1);
        }
    }

    /**
     * Posts token, statuses and page, plus keywords when arguments exist. E.g. a search for "138"
     * from the search screen posts statuses 0 to 9 with keywords=138.
     */
    private void requestDatas(final int p) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_status", orderStatus());
        map.put("page", String.valueOf(p));
        // Tabs created without arguments send no keywords at all; arguments that lack the key send
        // an empty string.
        if (getArguments() != null) {
            map.put("keywords", getArguments().getString("keywords", ""));
        }
        OkGo.<String>post(URL).params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // Only first-page loads show the full-screen loading view; later pages use the
                // refresh footer.
                if (p == 1) {
                    v.findViewById(R.id.rl_gif_view).setVisibility(View.VISIBLE);
                }
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                v.findViewById(R.id.rl_gif_view).setVisibility(View.GONE);
                // A failed request leaves page unchanged, so the next load-more asks for the same
                // page again.
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                v.findViewById(R.id.rl_gif_view).setVisibility(View.GONE);
                // The footer is stopped before parsing so it ends even on a non-"1" code or
                // malformed JSON.
                refreshLayout.finishLoadmore(true);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (!jsonObject.getString("code").equals("1")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ServiceOrder service = new Gson().fromJson(body, ServiceOrder.class);
                    if (p == 1) {
                        dataBeans.clear();
                        adapter.notifyDataSetChanged();
                        // Load-more is turned back on because an earlier empty later page may have
                        // disabled it.
                        refreshLayout.setEnableLoadmore(true);
                        boolean empty = service.getData().isEmpty();
                        v.findViewById(R.id.ll_all_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
                        // With no orders, the empty view replaces the refresh layout entirely.
                        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }
                    if (service.getData().isEmpty()) {
                        // The end-of-list notice and load-more cut-off apply only to later pages;
                        // an empty first page shows just the empty view.
                        if (p > 1) {
                            Toast.makeText(getActivity(), "没有更多可查看的订单了！", Toast.LENGTH_SHORT).show();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        page = p;
                        adapter.add(service.getData());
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
        // Both codes must equal the tab number: details opened from tab "4" that return 4 reload
        // the list, while a return of 1, or a cancel with 0, does not.
        if (requestCode == resultCode && String.valueOf(resultCode).equals(typeSxsj())) {
            requestDatas(1);
        }
    }
}
