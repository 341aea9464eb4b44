/*
 * Drives the add-service screens. It opens bottom dialogs for adding a goods item and for picking
 * an order from a paged list. It also wraps the requests that add, list, delete and reorder
 * collection reasons. Results go back either through callbacks or as EventBus events with codes
 * 16001 and 16002. One lazily created instance keeps the order selection and page counter between
 * calls until onDestory drops it.
 */
package com.taldeno.businessesin.pm.user.addservice;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.net.DialogCallBack;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.addservice.adapter.OrderAdapter;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceAddBean;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceListBean;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceOrderbean;
import com.taldeno.businessesin.pm.user.addservice.bean.ReasonListBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddServiceHelper {
    /**
     * Created by getInstance and cleared by onDestory, so its fields live as long as that cycle.
     */
    private static AddServiceHelper addServiceHelper;
    /**
     * The order chosen in the select dialog: set from the argument on open, replaced on each item
     * tap, and handed to the callback on confirm.
     */
    private AddServiceOrderbean.DataBean dataBean;
    /**
     * Id of the chosen order, with -1 meaning none. Confirm treats any value at or below 0 as no
     * selection.
     */
    private int selectedId = -1;
    /**
     * Page of the order list already loaded. It is reset to 1 on refresh and incremented only
     * after a load-more succeeds.
     */
    private int page = 1;

    /**
     * Returns the same instance until onDestory clears it, so state left by one dialog is still
     * there when the next one opens.
     */
    public static AddServiceHelper getInstance() {
        if (addServiceHelper == null) {
            addServiceHelper = new AddServiceHelper();
        }
        return addServiceHelper;
    }

    /**
     * 唤起添加商品面板
     *
     * @param context
     */
    public void addGoodsDialog(final Context context) {
        final MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.add_service_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View view = dialog.getCustomView();
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final EditText met_goods_name = view.findViewById(R.id.et_goods_name);
        final EditText met_goods_price = view.findViewById(R.id.et_goods_price);
        MoneyUtils.setEditFilter(met_goods_price);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = EditUtil.getEditText(met_goods_name);
                final String price = EditUtil.getEditText(met_goods_price);
                // The name is checked before the price, so with both fields empty only the name
                // prompt appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入商品名称");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast("请输入商品价格");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", LoginUtil.getToken(context));
                params.put("name", name);
                params.put("price", price);
                RequestUtils.addServiceAdd(context, params, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object data) {
                        dialog.dismiss();
                        EditUtil.hideDialogInput(context, dialog);
                        AddServiceAddBean.DataBean dataBean = (AddServiceAddBean.DataBean) data;
                        AddServiceListBean.DataBean addBean = new AddServiceListBean.DataBean();
                        // If the response carries no data, the item is still posted with the typed
                        // name and price but without an id set from the server.
                        if (dataBean != null) {
                            addBean.setId(dataBean.getId());
                        }
                        addBean.setName(name);
                        addBean.setPrice(price);
                        // A newly added item starts with zero sales.
                        addBean.setSales(0);
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(16001, addBean));
                    }
                });
            }
        });
        // Every dismissal toggles the soft keyboard with HIDE_NOT_ALWAYS, whether it came from
        // cancel, a successful confirm or any other close.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 选择订单面板
     *
     * @param context
     * @param dataBean 已选中的信息
     */
    public void selectOrderDialog(final Context context, AddServiceOrderbean.DataBean dataBean, final OrderUtil.SuccessCall successCall) {
        this.dataBean = dataBean;
        // Selection is reset on every open. With a null argument the dialog starts with id -1, so
        // nothing is highlighted.
        if (dataBean != null) {
            selectedId = this.dataBean.getId();
        } else {
            selectedId = -1;
        }
        final MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.select_order_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View view = dialog.getCustomView();
        final SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refresh_layout);
        RefreshUtils.setStyle(context, mRefreshLayout);
        // The refresh started here is what fills the list, through the onRefresh listener
        // registered below, which requests page 1.
        mRefreshLayout.autoRefresh();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_add_service_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final OrderAdapter adapter = new OrderAdapter();
        // The adapter is given the preselected id so that order appears selected when its row
        // loads.
        adapter.setSelectedId(selectedId);
        adapter.setEmptyView(EmptyView.getView(recyclerView, "暂无订单", 0));
        recyclerView.setAdapter(adapter);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        // Accumulates every loaded page and is handed to the adapter after each successful
        // request, so rows from earlier pages stay visible.
        final List<AddServiceOrderbean.DataBean> helpList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the list straight away, so
                // stale rows are not shown while page 1 loads.
                page = 1;
                helpList.clear();
                adapter.notifyDataSetChanged();
                RequestUtils.addServiceOrder(context, page, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object data) {
                        List<AddServiceOrderbean.DataBean> dataBeanList = (List<AddServiceOrderbean.DataBean>) data;
                        // A null or empty page marks the list as having no more data and leaves
                        // the rows already shown in place.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            helpList.addAll(dataBeanList);
                            adapter.setNewData(helpList);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void after() {
                        // Both indicators are stopped because the same callback shape serves
                        // refresh and load-more, and either gesture may have started the request.
                        super.after();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested, and the page number is advanced only once the
                // request succeeds.
                RequestUtils.addServiceOrder(context, page + 1, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object data) {
                        // For example, with page 1 loaded the request asks for page 2 and page
                        // becomes 2 here. If the request fails, page stays 1 and the next
                        // load-more asks for page 2 again.
                        page++;
                        List<AddServiceOrderbean.DataBean> dataBeanList = (List<AddServiceOrderbean.DataBean>) data;
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            helpList.addAll(dataBeanList);
                            adapter.setNewData(helpList);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void after() {
                        super.after();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
            }
        });
        // A tap only records the choice; the dialog stays open until confirm or cancel.
        adapter.setOnItemClickLinstener(new OrderAdapter.OnItemClickLinstener() {
            @Override
            public void onItemClick(int id, AddServiceOrderbean.DataBean dataBean) {
                AddServiceHelper.this.dataBean = dataBean;
                selectedId = id;
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: opening with null sets selectedId to -1, and pressing confirm without
                // tapping a row passes null to successCall.
                if (selectedId <= 0) {
                    AddServiceHelper.this.dataBean = null;
                }
                dialog.dismiss();
                successCall.onSuccess(AddServiceHelper.this.dataBean);
            }
        });
    }

    /**
     * 添加服务收款原因
     *
     * @param context
     * @param reason
     */
    public void saveReason(Context context, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("reason", reason);
        HttpServer.request(context, ApiUrls.collectionReasonAdd, "", params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String massage, String code) {
                ToastUtil.showToast("添加成功");
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(16001));
            }

            @Override
            public void failed(String massage, String code) {
                ToastUtil.showToast(massage);
            }
        });
    }

    /**
     * 获取收款原因列表
     *
     * @param context
     * @param reasonListCall
     */
    public void getReasonList(Context context, final ReasonListCall reasonListCall) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        HttpServer.request(context, ApiUrls.collectionResonList, "", params, ReasonListBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String massage, String code) {
                ReasonListBean reasonListBean = (ReasonListBean) data;
                // A null response body skips the callback entirely rather than passing an empty
                // list.
                if (reasonListBean != null) {
                    reasonListCall.onList(reasonListBean.getData());
                }
            }

            @Override
            public void failed(String massage, String code) {
                ToastUtil.showToast(massage);
            }
        });
    }

    /**
     * Asks for confirmation first, using a red confirm button. Only the confirm choice goes on to
     * send the delete request for ids.
     */
    public void reasonDel(final Context context, final String ids) {
        DialogHelper.showContextConnerDialog(context, "删除收款原因", "数据删除后不可恢复，您确定要继续删除此项收款原因吗？", true, "我再想想", "确认删除", 0, Color.parseColor("#FF3F36"), new DialogCallBack() {
            @Override
            public void Confirm() {
                delReasonRequest(context, ids);
            }
        });
    }

    /**
     * 删除收款原因
     *
     * @param context
     * @param ids
     */
    public void delReasonRequest(Context context, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("ids", ids);
        HttpServer.request(context, ApiUrls.collectionReasonDel, "", params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String massage, String code) {
                ToastUtil.showToast("删除成功");
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(16002));
            }

            @Override
            public void failed(String massage, String code) {
                ToastUtil.showToast(massage);
            }
        });
    }

    /**
     * 收款原因列表排序
     *
     * @param context
     * @param ids
     * @param reasonListCall
     */
    public void sortReasonList(Context context, String ids, final ReasonListCall reasonListCall) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("ids", ids);
        HttpServer.request(context, ApiUrls.collectionReasonSwap, "", params, ReasonListBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String massage, String code) {
                ReasonListBean reasonListBean = (ReasonListBean) data;
                if (reasonListBean != null) {
                    reasonListCall.onList(reasonListBean.getData());
                }
            }

            @Override
            public void failed(String massage, String code) {

            }
        });
    }

    /**
     * Only the static reference is dropped. The next getInstance builds a fresh instance with
     * selectedId -1 and page 1, while callers still holding the old instance keep its state.
     */
    public void onDestory() {
        addServiceHelper = null;
    }

    /**
     * Receives the data list of a reason-list response, from both getReasonList and
     * sortReasonList.
     */
    public interface ReasonListCall {
        void onList(List<ReasonListBean.DataBean> dataBeans);
    }
}
