/*
 * Shows one order's details, loaded from the server by the order id passed in the launching
 * intent. initView reads that id and wires the refresh layout and the goods, progress and media
 * lists. initData starts an automatic refresh, which reaches getData through onRefresh. getData
 * picks the endpoints by user type and hands a successful result to showData, which fills the
 * views and stores orderdata and main_status. The click handlers read those two fields, so every
 * action except the after-sales history one does nothing until a load has succeeded. An event bus
 * message with code 11000 runs the refresh again.
 */
package com.taldeno.businessesin.pm.order.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderHelper;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.order.adapter.GoodsAdapter;
import com.taldeno.businessesin.pm.order.adapter.MediaAdapter;
import com.taldeno.businessesin.pm.order.adapter.OrderProgressAdapter;
import com.taldeno.businessesin.pm.order.bean.AddedServiceBean;
import com.taldeno.businessesin.pm.order.bean.OperaStatusBean;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.pm.user.addservice.newActivity.OfflineCollectionActivity;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.PhoneUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.ScrollerLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Order id from the intent extra Contans.OID. It is sent as the "oid" request parameter and
     * also given to the goods adapter, the operation-button helper and the history screen.
     */
    private String oid = "";
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_order_no)
    TextView mOrderNo;
    @BindView(R.id.tv_order_status)
    TextView mTvServiceStatus;
    @BindView(R.id.img_service_status)
    ImageView mImgServiceStatus;
    @BindView(R.id.details_operation_recyclerview)
    RecyclerView mOperationRecyclerView;
    @BindView(R.id.ll_service_details_history)
    LinearLayout ll_service_details_history;
    @BindView(R.id.tv_details_history_num)
    TextView mTvHistoryNum;
    @BindView(R.id.details_user_phone)
    TextView mTvUserPhone;
    /**
     * Last order that loaded successfully. It stays null until the first success, which is why the
     * click handlers check it before use.
     */
    private OrderDetailsBean.DataBean orderdata;
    private GoodsAdapter goodsAdapter;
    private OrderProgressAdapter progressAdapter;
    private MediaAdapter mediaAdapter;

    @BindView(R.id.details_goods_recyclerview)
    RecyclerView mGoodsRecyclerView;
    @BindView(R.id.details_progress_recyclerview)
    RecyclerView mProgressRecyclerView;
    @BindView(R.id.tv_details_goserver_money)
    TextView mTvDoorMoney;
    @BindView(R.id.tv_details_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.order_details_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.details_tv_address)
    TextView mTvAdress;
    @BindView(R.id.details_plant_time)
    TextView mTvPlantTime;
    @BindView(R.id.ll_orderdetails_fee)
    LinearLayout ll_orderdetails_fee;
    @BindView(R.id.details_coupon_type)
    TextView mTvCouponType;
    @BindView(R.id.details_coupon_text)
    TextView mTvCoupon;
    @BindView(R.id.tv_details_user_note)
    TextView mTvUserNote;
    @BindView(R.id.ll_details_media)
    LinearLayout mllDetailsMedia;
    @BindView(R.id.recyclerview_media)
    RecyclerView mRecyclerViewMedia;
    @BindView(R.id.ll_details_progress)
    LinearLayout mllDetailsPorgress;
    @BindView(R.id.ll_coupon)
    LinearLayout mllCoupon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.rl_invoice)
    RelativeLayout mRlInvoice;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.iv_invoice_more)
    ImageView miv_invoice_more;
    @BindView(R.id.tv_add_ercode)
    TextView mTvAddErCode;

    @BindView(R.id.ll_add_service)
    LinearLayout mll_add_service;

    @BindView(R.id.tv_add_service_money)
    TextView mtv_add_service_money;

    @BindView(R.id.iv_add_service_more)
    ImageView miv_add_service_more;
    @BindView(R.id.tv_order_sn)
    TextView mOrderSn;

    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.ll_order_tracking)
    LinearLayout ll_order_tracking;

//  工单补差价需要的参数

    private String main_status;
    /**
     * Defaults to "shop" and is replaced in initView from UserUtil. showData uses it only to
     * decide whether the after-sales history row may appear.
     */
    private String userType = "shop";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, so this can replace the empty
        // default with null.
        oid = getIntent().getStringExtra(Contans.OID);
        setHeaderTitle(getResources().getString(R.string.order_details));
        // Passes the empty icon array and the no-op listener declared below, so no header actions
        // are added by this screen.
        setRightImage(rightImageArr, onItemClickListener);
        RefreshUtils.setLayoutStyle(this, mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        userType = UserUtil.getUserType(this);

        mGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The goods adapter gets the order id up front, before any data arrives.
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setOid(oid);
        mGoodsRecyclerView.setAdapter(goodsAdapter);

        // Scrolling is turned off on this manager, so the progress list does not scroll on its own
        // inside the page.
        ScrollerLinearLayoutManager manager = new ScrollerLinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        mProgressRecyclerView.setLayoutManager(manager);
        progressAdapter = new OrderProgressAdapter();
        mProgressRecyclerView.setAdapter(progressAdapter);

        // Customer attachments are laid out in a single horizontal row.
        mRecyclerViewMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mediaAdapter = new MediaAdapter();
        mRecyclerViewMedia.setAdapter(mediaAdapter);
    }

    private int[] rightImageArr = {};
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };
    List<StaffListBean.DataBean> mStaffList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * A null payload is ignored, leaving whatever an earlier load showed. The goods, media and
     * progress lists are only replaced when the new list is non-empty, so a refresh that returns
     * an empty list keeps the earlier rows.
     */
    public void showData(OrderDetailsBean.DataBean data) {
        if (data == null) {
            return;
        }
        orderdata = data;

        // The header shows the bare order number; the line below shows it again with a label,
        // beside the copy button.
        mOrderNo.setText(data.getOrder_sn());
        mOrderSn.setText("订单编号：   " + data.getOrder_sn());
        List<OrderDataBean.Goods> goodsList = data.getGoods();
        if (goodsList != null && goodsList.size() > 0) {
            goodsAdapter.setNewData(goodsList);
        }
        String door_price = data.getDoor_price();
        // An empty price or one that parses to zero shows as "0元". For example, "0.00" parses to 0
        // and takes that branch; any other value is passed through StringUtils.removeSurplusZero
        // before the unit is appended.
        mTvDoorMoney.setText((TextUtils.isEmpty(door_price) || Float.parseFloat(door_price) == 0) ? 0 + "元" : StringUtils.removeSurplusZero(door_price) + "元");
        mTvTotalMoney.setText(data.getPay_money());
        mTvCustomerName.setText(data.getConsignee());
        mTvAdress.setText(data.getAddress());
        mTvPlantTime.setText(DateUtil.toDescribeDate(data.getService_time()));
        mTvUserNote.setText(TextUtils.isEmpty(data.getUser_note()) ? "无" : data.getUser_note());
        mTvShopName.setText(data.getShop_name());
        // Kept in a field because the supplementary-payment click handler decides on it after this
        // method returns.
        main_status = data.getMain_status();
        // Only status "0" shows the mobile number masked through PhoneUtil.hidePhoneStr; every
        // other status shows it in full.
        if (main_status.equals("0")) {
            mTvUserPhone.setText(PhoneUtil.hidePhoneStr(data.getMobile()));
        } else {
            mTvUserPhone.setText(data.getMobile());
        }
        // The supplementary-payment button is made visible for status "1" or "2", and for "3" only
        // when tail_at is "0". Other statuses never touch its visibility, so it keeps its layout
        // default or the state from an earlier load.
        switch (main_status) {
            case "1":
                mTvAddErCode.setVisibility(View.VISIBLE);
                break;
            case "2":
                mTvAddErCode.setVisibility(View.VISIBLE);
                break;
            case "3":
                if (data.getTail_at().equals("0")) {
                    mTvAddErCode.setVisibility(View.VISIBLE);
                } else {
                    mTvAddErCode.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Five status fields are bundled for OrderHelper, which fills the operation buttons and
        // the status text and icon. The white text color is set after that call so it overrides
        // any color the helper applies.
        OperaStatusBean operaStatusBean = new OperaStatusBean(data.getMain_status(), data.getCancel_status(), data.getPay_status(), data.getAfter_status(), data.getClosed_at());
        OrderHelper.getDetailsOpreationButton(this, operaStatusBean, mOperationRecyclerView, mTvServiceStatus, mImgServiceStatus, oid, data.getAddr_id());
        mTvServiceStatus.setTextColor(Color.parseColor("#ffffff"));

        // The history row appears only for shop users whose after_log_num is a positive integer.
        // For example, "3" shows "(3)", while "0" or an empty value hides the row.
        if (userType.equals("shop")) {
            if (!TextUtils.isEmpty(data.getAfter_log_num()) && Integer.parseInt(data.getAfter_log_num()) > 0) {
                mTvHistoryNum.setText("(" + data.getAfter_log_num() + ")");
                ll_service_details_history.setVisibility(View.VISIBLE);
            } else {
                ll_service_details_history.setVisibility(View.GONE);
            }
        } else {
            ll_service_details_history.setVisibility(View.GONE);
        }
        //发票信息
        if (data.getInvoice() != null) {
            // Invoice title "1" is shown as a personal invoice and any other title as a company
            // invoice, in red with the detail arrow. A null invoice shows the no-invoice text in
            // grey and hides the arrow.
            if (data.getInvoice().getTitle().equals("1")) {
                mTvInvoiceType.setText("个人发票");
            } else {
                mTvInvoiceType.setText("企业发票");
            }
            mTvInvoiceType.setTextColor(Color.parseColor("#FF0000"));
            miv_invoice_more.setVisibility(View.VISIBLE);
        } else {
            mTvInvoiceType.setText("不要发票");
            miv_invoice_more.setVisibility(View.GONE);
            mTvInvoiceType.setTextColor(Color.parseColor("#8992A0"));
        }

        // The media section is made visible here but never hidden again, so an order without
        // attachments keeps the layout's default visibility.
        if (data.getUser_annex() != null && data.getUser_annex().size() > 0) {
            mllDetailsMedia.setVisibility(View.VISIBLE);
            List<OrderDetailsBean.UserAnnexBean> medialist = data.getUser_annex();
            mediaAdapter.setNewData(medialist);
        }
        // The progress rows are loaded into the adapter even though their container is set to
        // GONE; the full list is reached through the order-tracking screen instead.
        if (data.getOrder_process() != null && data.getOrder_process().size() > 0) {
            mllDetailsPorgress.setVisibility(View.GONE);
            progressAdapter.setNewData(data.getOrder_process());
        }
        // The order's staff list is stored through OrderUtil under the order id, for use outside
        // this screen.
        OrderUtil.saveAppiontStaff(data.getOrder_id(), data.getStaffs());
        //追加服务
        AddedServiceBean addedServiceBean = data.getAdded_service();
        // A null added-service object leaves the row as it was. Otherwise total_price is parsed:
        // above zero shows the amount and the row, and zero or below hides it.
        if (addedServiceBean != null) {
            Float total_price = Float.valueOf(addedServiceBean.getTotal_price());
            if (total_price > 0) {
                mtv_add_service_money.setText(addedServiceBean.getTotal_price() + "元");
                mll_add_service.setVisibility(View.VISIBLE);
                List<AddedServiceBean.AddedBean> added = addedServiceBean.getAdded();
                if (added != null && added.size() > 0) {
                    // The arrow appears only when there are added items, which is the same
                    // condition the click handler needs before it opens the list.
                    miv_add_service_more.setVisibility(View.VISIBLE);
                }
            } else {
                mll_add_service.setVisibility(View.GONE);
            }
        }

//        订单优惠信息
        List<OrderDetailsBean.ActivityBean> activity = data.getActivity();
        // OrderUtil adds the discount rows into the fee container from the activity list.
        OrderUtil.addDiscountFee(this, ll_orderdetails_fee, activity);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }


    @Override
    protected void initData() {
        // The first load goes through the refresh layout, so the loading indicator and
        // finishRefresh in getData cover it too.
        mRefreshLayout.autoRefresh();
    }


    public void getData() {
        // The request carries the login token and the order id.
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("oid", oid);
        // The staff endpoint pair is the default, and the two URLs are swapped together for shop
        // users. HttpServer.request receives both URLs of the chosen pair.
        String staffUrl = ApiUrls.staffOrderDetails;
        String shopUrl = Contans.orderDetails;
        String type = UserUtil.getUserType(this);
        if (type.equals("shop")) {
            staffUrl = ApiUrls.shopOrderDetails;
            shopUrl = Contans.shopOrderDetails;
        }
        HttpServer.request(this, staffUrl, shopUrl, map, OrderDetailsBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                OrderDetailsBean bean = (OrderDetailsBean) data;
                // The response is cast to OrderDetailsBean and its data goes to showData, which
                // itself ignores a null payload.
                showData(bean.getData());
            }

            @Override
            public void failed(String msg, String code) {

            }

            @Override
            public void after() {
                super.after();
                // Ends the refresh animation once the request is done.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        // Any event with code 11000 reloads the order through the refresh layout.
        if (messageEvent.getCode() == 11000) {
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.tv_add_ercode, R.id.ll_order_tracking, R.id.order_item_ll_phone, R.id.tv_shop_name, R.id.rl_invoice, R.id.ll_add_service, R.id.ll_service_details_history, R.id.tv_copy, R.id.img_details_sense})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_details_sense:
                if (orderdata != null) {
                    // Latitude and longitude arrive as strings and are parsed as doubles, then
                    // passed with the address to the route dialog.
                    DialogHelper.getPlantPath(this, Double.parseDouble(orderdata.getLat()), Double.parseDouble(orderdata.getLon()), orderdata.getAddress());
                }
                break;
            case R.id.order_item_ll_phone:
                if (orderdata != null) {
                    // The call dialog gets the customer id, the order id and the user_yunxin value
                    // from the loaded order.
                    DialogHelper.getCallPhone(this, orderdata.getUser_id(), orderdata.getOrder_id(), orderdata.getUser_yunxin());
                }
                break;
            case R.id.tv_shop_name:
                if (orderdata != null) {
                    // Opens the shop detail web page with the "getToken" argument and three
                    // values: the shop id, the status bar height and "shop".
                    UIHelper.showWebViewActivity(this, "", ApiUrls.shopDetailsWeb, "", true, "getToken", new String[]{orderdata.getShop_id(), String.valueOf(ImmersionBar.getStatusBarHeight(this)), "shop"});
                }
                break;

            case R.id.rl_invoice://查看发票
                // Needs both a loaded order and an invoice. The order number and the invoice
                // object go in the bundle under "order_sn" and "invoice_details".
                if (orderdata != null && orderdata.getInvoice() != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("order_sn", orderdata.getOrder_sn());
                    bundle3.putSerializable("invoice_details", orderdata.getInvoice());
                    UIHelper.showInvoiceDetailsActivity(this, bundle3);
                }
                break;
            case R.id.ll_add_service:
                if (orderdata != null && orderdata.getAdded_service() != null) {
                    List<AddedServiceBean.AddedBean> added = orderdata.getAdded_service().getAdded();
                    // Opens the added-service list only when it has items, matching the condition
                    // that shows the arrow in showData.
                    if (added != null && added.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_server", orderdata.getAdded_service());
                        UIHelper.showCommonBundleActivity(this, bundle, OrderAddServiceActivity.class);
                    }
                }
                break;
            case R.id.tv_copy:
                if (orderdata != null) {
                    // Copies the order number to the system clipboard, then shows a toast.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(orderdata.getOrder_sn());
                    ToastUtil.showToast("内容已复制，长按输入框可粘贴");
                }
                break;

            case R.id.ll_service_details_history:
                // Uses oid instead of orderdata, so this works even before any load succeeds.
                UIHelper.showCustomerServiceHistoryActivity(this, oid);
                break;
            case R.id.tv_add_ercode://补差价
                if (orderdata == null) {
                    break;
                }
                // Statuses "1" and "2" only get a toast asking for completion first. Any other
                // status opens OfflineCollectionActivity, passing the loaded order_id rather than
                // the intent's oid.
                if (main_status.equals("1") || main_status.equals("2")) {
                    ToastUtil.showToast("确认完工后才能补差价");
                } else {
                    Intent intent = new Intent(this, OfflineCollectionActivity.class);
                    intent.putExtra("oid", orderdata.getOrder_id());
                    startActivity(intent);
                }
                break;

            case R.id.ll_order_tracking://订单跟踪
                // Hands the full order_process list to the tracking screen.
                if (orderdata != null && orderdata.getOrder_process() != null) {
                    UIHelper.showOrderTrackingActivity(this, orderdata.getOrder_process());
                }
                break;
            default:
                break;
        }
    }

}
