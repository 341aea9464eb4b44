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
 * Binds CustomerServiceDetailsActivity's views to its fields and sends every bound click to
 * target.onClick. Each id must exist in the layout, or findRequiredView throws
 * IllegalStateException naming the field or method.
 */
public class CustomerServiceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private CustomerServiceDetailsActivity target;
    /**
     * The clicked views are kept so unbind can detach their listeners. Some, such as the phone
     * row, the history row and img_details_sense, have no field on the activity.
     */
    private View view_rl_order_details;
    private View view_order_item_ll_phone;
    private View view_tv_copy;
    private View view_ll_service_details_history;
    private View view_img_details_sense;

    @UiThread
    public CustomerServiceDetailsActivity_ViewBinding(CustomerServiceDetailsActivity target) {
        // The decor view is used as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerServiceDetailsActivity_ViewBinding(final CustomerServiceDetailsActivity target, View source) {
        // The base class binds the base activity's views first.
        super(target, source);
        this.target = target;

        // One local variable is reused for each click-bound view in turn.
        View view;
        // The quoted text is used only in the exception message when the id is missing or the view
        // has the wrong type.
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvServiceStatus'", TextView.class);
        target.mImgServiceStatus = Utils.findRequiredViewAsType(source, R.id.img_service_status, "field 'mImgServiceStatus'", ImageView.class);
        target.mOpreationRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_operation_recyclerview, "field 'mOpreationRecyclerView'", RecyclerView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
        target.mRecyclerviewGoodsImage = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods_image, "field 'mRecyclerviewGoodsImage'", RecyclerView.class);
        target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerview_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mTvUserAdress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAdress'", TextView.class);
        target.mOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mOrderSn'", TextView.class);
        target.mllDetailsType = Utils.findRequiredViewAsType(source, R.id.ll_details_type, "field 'mllDetailsType'", LinearLayout.class);
        target.mServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mServiceType'", TextView.class);
        target.mllDetailsMedia = Utils.findRequiredViewAsType(source, R.id.ll_details_media, "field 'mllDetailsMedia'", LinearLayout.class);
        target.mServiceApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_time, "field 'mServiceApplyTime'", TextView.class);
        target.mllServiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_service_money, "field 'mllServiceMoney'", LinearLayout.class);
        target.mServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mServiceMoney'", TextView.class);
        target.mllServiceRefundStatus = Utils.findRequiredViewAsType(source, R.id.ll_service_refund, "field 'mllServiceRefundStatus'", LinearLayout.class);
        target.mServiceRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_refund_status, "field 'mServiceRefundStatus'", TextView.class);
        target.mServiceReason = Utils.findRequiredViewAsType(source, R.id.tv_service_reason, "field 'mServiceReason'", TextView.class);
        target.mllServiceRefunded = Utils.findRequiredViewAsType(source, R.id.ll_service_refunded, "field 'mllServiceRefunded'", LinearLayout.class);
        target.mServiceRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_refund_money, "field 'mServiceRefundMoney'", TextView.class);
        target.mServiceRefundedInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_refunded_info, "field 'mServiceRefundedInfo'", TextView.class);
        target.mllServiceFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_service_finish_time, "field 'mllServiceFinishTime'", LinearLayout.class);
        target.mServiceFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_service_finish_time, "field 'mServiceFinishTime'", TextView.class);
        target.mTvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_details_history_num, "field 'mTvHistoryNum'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlLayoutOne = Utils.findRequiredViewAsType(source, R.id.rl_layout_one, "field 'mRlLayoutOne'", RelativeLayout.class);
        target.mLlLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_layout_two, "field 'mLlLayoutTwo'", LinearLayout.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
        target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
        target.tv_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tv_text_1'", TextView.class);
        target.tv_text_2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tv_text_2'", TextView.class);
        target.tv_text_3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tv_text_3'", TextView.class);
        target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
        target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
        target.tv_deny_reason = Utils.findRequiredViewAsType(source, R.id.tv_deny_reason, "field 'tv_deny_reason'", TextView.class);
        // The view is looked up once and then cast, because it serves both as the field and as the
        // click target.
        view = Utils.findRequiredView(source, R.id.rl_order_details, "field 'rl_order_details' and method 'onClick'");
        target.rl_order_details = Utils.castView(view, R.id.rl_order_details, "field 'rl_order_details'", RelativeLayout.class);
        view_rl_order_details = view;
        // The debouncing listener drops rapid repeat clicks on any bound view until the current
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound for its click only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.order_item_ll_phone, "method 'onClick'");
        view_order_item_ll_phone = view;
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
        view = Utils.findRequiredView(source, R.id.ll_service_details_history, "method 'onClick'");
        view_ll_service_details_history = view;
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
        CustomerServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failed or repeated unbind cannot run twice.
        this.target = null;

        target.mTvOrderNo = null;
        target.mTvServiceStatus = null;
        target.mImgServiceStatus = null;
        target.mOpreationRecyclerView = null;
        target.mTvTotalMoney = null;
        target.mTvGoodsNum = null;
        target.mRecyclerviewGoodsImage = null;
        target.mRecyclerViewMedia = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvUserAdress = null;
        target.mOrderSn = null;
        target.mTvCopy = null;
        target.mllDetailsType = null;
        target.mServiceType = null;
        target.mllDetailsMedia = null;
        target.mServiceApplyTime = null;
        target.mllServiceMoney = null;
        target.mServiceMoney = null;
        target.mllServiceRefundStatus = null;
        target.mServiceRefundStatus = null;
        target.mServiceReason = null;
        target.mllServiceRefunded = null;
        target.mServiceRefundMoney = null;
        target.mServiceRefundedInfo = null;
        target.mllServiceFinishTime = null;
        target.mServiceFinishTime = null;
        target.mTvHistoryNum = null;
        target.mRefreshLayout = null;
        target.mRlLayoutOne = null;
        target.mLlLayoutTwo = null;
        target.rl_order_details = null;
        target.image_1 = null;
        target.image_2 = null;
        target.image_3 = null;
        target.tv_text_1 = null;
        target.tv_text_2 = null;
        target.tv_text_3 = null;
        target.line_1 = null;
        target.line_2 = null;
        target.tv_deny_reason = null;

        // Removing the listeners drops the views' reference back to the activity through
        // target.onClick.
        view_rl_order_details.setOnClickListener(null);
        view_rl_order_details = null;
        view_order_item_ll_phone.setOnClickListener(null);
        view_order_item_ll_phone = null;
        view_tv_copy.setOnClickListener(null);
        view_tv_copy = null;
        view_ll_service_details_history.setOnClickListener(null);
        view_ll_service_details_history = null;
        view_img_details_sense.setOnClickListener(null);
        view_img_details_sense = null;

        // The base class's views are released last, after this class's own.
        super.unbind();
    }
}
