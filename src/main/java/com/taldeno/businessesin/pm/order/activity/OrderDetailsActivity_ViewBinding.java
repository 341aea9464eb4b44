package com.taldeno.businessesin.pm.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OrderDetailsActivity's views to its fields, and routes nine views' clicks to
 * target.onClick. A missing id or wrong view type throws IllegalStateException when the binding is
 * built.
 */
public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private OrderDetailsActivity target;
    /**
     * These references exist only so unbind can remove each listener.
     */
    private View view_tv_add_ercode;
    private View view_ll_order_tracking;
    private View view_order_item_ll_phone;
    private View view_tv_shop_name;
    private View view_rl_invoice;
    private View view_ll_add_service;
    private View view_ll_service_details_history;
    private View view_tv_copy;
    private View view_img_details_sense;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // With no root given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        // The base activity's bindings are made before this class's own.
        super(target, source);
        this.target = target;

        View view;
        // The quoted text only names the field in the error thrown for a missing or mistyped view.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNo'", TextView.class);
        target.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvServiceStatus'", TextView.class);
        target.mImgServiceStatus = Utils.findRequiredViewAsType(source, R.id.img_service_status, "field 'mImgServiceStatus'", ImageView.class);
        target.mOperationRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_operation_recyclerview, "field 'mOperationRecyclerView'", RecyclerView.class);
        target.mTvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_details_history_num, "field 'mTvHistoryNum'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.details_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_goods_recyclerview, "field 'mGoodsRecyclerView'", RecyclerView.class);
        target.mProgressRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_progress_recyclerview, "field 'mProgressRecyclerView'", RecyclerView.class);
        target.mTvDoorMoney = Utils.findRequiredViewAsType(source, R.id.tv_details_goserver_money, "field 'mTvDoorMoney'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_details_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.order_details_customer_name, "field 'mTvCustomerName'", TextView.class);
        target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.details_tv_address, "field 'mTvAdress'", TextView.class);
        target.mTvPlantTime = Utils.findRequiredViewAsType(source, R.id.details_plant_time, "field 'mTvPlantTime'", TextView.class);
        target.ll_orderdetails_fee = Utils.findRequiredViewAsType(source, R.id.ll_orderdetails_fee, "field 'll_orderdetails_fee'", LinearLayout.class);
        target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.details_coupon_type, "field 'mTvCouponType'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.details_coupon_text, "field 'mTvCoupon'", TextView.class);
        target.mTvUserNote = Utils.findRequiredViewAsType(source, R.id.tv_details_user_note, "field 'mTvUserNote'", TextView.class);
        target.mllDetailsMedia = Utils.findRequiredViewAsType(source, R.id.ll_details_media, "field 'mllDetailsMedia'", LinearLayout.class);
        target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerview_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
        target.mllDetailsPorgress = Utils.findRequiredViewAsType(source, R.id.ll_details_progress, "field 'mllDetailsPorgress'", LinearLayout.class);
        target.mllCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mllCoupon'", LinearLayout.class);
        target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
        target.miv_invoice_more = Utils.findRequiredViewAsType(source, R.id.iv_invoice_more, "field 'miv_invoice_more'", ImageView.class);
        target.mtv_add_service_money = Utils.findRequiredViewAsType(source, R.id.tv_add_service_money, "field 'mtv_add_service_money'", TextView.class);
        target.miv_add_service_more = Utils.findRequiredViewAsType(source, R.id.iv_add_service_more, "field 'miv_add_service_more'", ImageView.class);
        target.mOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mOrderSn'", TextView.class);
        // Click-bound views that are also fields are found once and then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.tv_add_ercode, "field 'mTvAddErCode' and method 'onClick'");
        target.mTvAddErCode = Utils.castView(view, R.id.tv_add_ercode, "field 'mTvAddErCode'", TextView.class);
        view_tv_add_ercode = view;
        // The debounced listener ignores repeat clicks that arrive before the first has been
        // handled, across all bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_tracking, "field 'll_order_tracking' and method 'onClick'");
        target.ll_order_tracking = Utils.castView(view, R.id.ll_order_tracking, "field 'll_order_tracking'", LinearLayout.class);
        view_ll_order_tracking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for its click only; the activity has no field for the phone row.
        view = Utils.findRequiredView(source, R.id.order_item_ll_phone, "method 'onClick'");
        view_order_item_ll_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onClick'");
        target.mTvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        view_tv_shop_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'mRlInvoice' and method 'onClick'");
        target.mRlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
        view_rl_invoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_service, "field 'mll_add_service' and method 'onClick'");
        target.mll_add_service = Utils.castView(view, R.id.ll_add_service, "field 'mll_add_service'", LinearLayout.class);
        view_ll_add_service = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike in the customer service binding, the history row here is also a field.
        view = Utils.findRequiredView(source, R.id.ll_service_details_history, "field 'll_service_details_history' and method 'onClick'");
        target.ll_service_details_history = Utils.castView(view, R.id.ll_service_details_history, "field 'll_service_details_history'", LinearLayout.class);
        view_ll_service_details_history = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
        target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        view_tv_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_details_sense, "method 'onClick'");
        view_img_details_sense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call is caught by the check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderNo = null;
        target.mTvServiceStatus = null;
        target.mImgServiceStatus = null;
        target.mOperationRecyclerView = null;
        // The order in which the fields are cleared does not matter; each is only set to null.
        target.ll_service_details_history = null;
        target.mTvHistoryNum = null;
        target.mTvUserPhone = null;
        target.mGoodsRecyclerView = null;
        target.mProgressRecyclerView = null;
        target.mTvDoorMoney = null;
        target.mTvTotalMoney = null;
        target.mTvCustomerName = null;
        target.mTvAdress = null;
        target.mTvPlantTime = null;
        target.ll_orderdetails_fee = null;
        target.mTvCouponType = null;
        target.mTvCoupon = null;
        target.mTvUserNote = null;
        target.mllDetailsMedia = null;
        target.mRecyclerViewMedia = null;
        target.mllDetailsPorgress = null;
        target.mllCoupon = null;
        target.mTvShopName = null;
        target.mRlInvoice = null;
        target.mTvInvoiceType = null;
        target.miv_invoice_more = null;
        target.mTvAddErCode = null;
        target.mll_add_service = null;
        target.mtv_add_service_money = null;
        target.miv_add_service_more = null;
        target.mOrderSn = null;
        target.mTvCopy = null;
        target.ll_order_tracking = null;

        // Detaching the listeners stops the views from keeping the activity reachable through
        // target.onClick.
        view_tv_add_ercode.setOnClickListener(null);
        view_tv_add_ercode = null;
        view_ll_order_tracking.setOnClickListener(null);
        view_ll_order_tracking = null;
        view_order_item_ll_phone.setOnClickListener(null);
        view_order_item_ll_phone = null;
        view_tv_shop_name.setOnClickListener(null);
        view_tv_shop_name = null;
        view_rl_invoice.setOnClickListener(null);
        view_rl_invoice = null;
        view_ll_add_service.setOnClickListener(null);
        view_ll_add_service = null;
        view_ll_service_details_history.setOnClickListener(null);
        view_ll_service_details_history = null;
        view_tv_copy.setOnClickListener(null);
        view_tv_copy = null;
        view_img_details_sense.setOnClickListener(null);
        view_img_details_sense = null;

        // The base class's bindings are released after this class's own.
        super.unbind();
    }
}
