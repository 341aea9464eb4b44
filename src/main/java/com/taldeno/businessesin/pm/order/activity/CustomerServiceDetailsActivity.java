/*
 * Loads and shows one after-sales request, identified by the oid passed in the launching intent.
 * initView sets up the views, and initData calls autoRefresh, which leads to onRefresh and then
 * getData. getData posts the login token and oid to the service-details endpoint, and a successful
 * reply with data is handed to freshUI. freshUI fills every section and stores the bean, address
 * and coordinates, which the click handlers read later for calling, copying and navigation. An
 * event-bus message with code 12000 runs the same refresh again.
 */
package com.taldeno.businessesin.pm.order.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderHelper;
import com.taldeno.businessesin.pm.order.adapter.MediaAdapter;
import com.taldeno.businessesin.pm.order.adapter.OrderAfterDetailsImageAdapter;
import com.taldeno.businessesin.pm.order.bean.AfterServiceBean;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.PhoneUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后详情
 */
public class CustomerServiceDetailsActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView mTvServiceStatus;
    @BindView(R.id.img_service_status)
    ImageView mImgServiceStatus;
    @BindView(R.id.details_operation_recyclerview)
    RecyclerView mOpreationRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.recyclerview_goods_image)
    RecyclerView mRecyclerviewGoodsImage;
    @BindView(R.id.recyclerview_media)
    RecyclerView mRecyclerViewMedia;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAdress;
    @BindView(R.id.tv_order_sn)
    TextView mOrderSn;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    @BindView(R.id.ll_details_type)
    LinearLayout mllDetailsType;
    @BindView(R.id.tv_service_type)
    TextView mServiceType;

    @BindView(R.id.ll_details_media)
    LinearLayout mllDetailsMedia;

    @BindView(R.id.tv_service_apply_time)
    TextView mServiceApplyTime;
    @BindView(R.id.ll_service_money)
    LinearLayout mllServiceMoney;
    @BindView(R.id.tv_service_money)
    TextView mServiceMoney;
    @BindView(R.id.ll_service_refund)
    LinearLayout mllServiceRefundStatus;
    @BindView(R.id.tv_service_refund_status)
    TextView mServiceRefundStatus;
    @BindView(R.id.tv_service_reason)
    TextView mServiceReason;
    @BindView(R.id.ll_service_refunded)
    LinearLayout mllServiceRefunded;
    @BindView(R.id.tv_service_refund_money)
    TextView mServiceRefundMoney;
    @BindView(R.id.tv_service_refunded_info)
    TextView mServiceRefundedInfo;
    @BindView(R.id.ll_service_finish_time)
    LinearLayout mllServiceFinishTime;
    @BindView(R.id.tv_service_finish_time)
    TextView mServiceFinishTime;

    @BindView(R.id.tv_details_history_num)
    TextView mTvHistoryNum;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 售后阶段的小标题（隐藏）
     **/
    @BindView(R.id.rl_layout_one)
    RelativeLayout mRlLayoutOne;
    /**
     * 售后阶段进度（显示）
     **/
    @BindView(R.id.ll_layout_two)
    LinearLayout mLlLayoutTwo;
    /**
     * 属于哪条订单
     **/
    @BindView(R.id.rl_order_details)
    RelativeLayout rl_order_details;

    @BindView(R.id.image_1)
    ImageView image_1;

    @BindView(R.id.image_2)
    ImageView image_2;

    @BindView(R.id.image_3)
    ImageView image_3;

    @BindView(R.id.tv_text_1)
    TextView tv_text_1;

    @BindView(R.id.tv_text_2)
    TextView tv_text_2;

    @BindView(R.id.tv_text_3)
    TextView tv_text_3;

    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    /**
     * Bean from the last successful load, set only by freshUI. It stays null until then, which is
     * why the phone, copy and navigation actions return early.
     */
    private AfterServiceBean.DataBean dataBean;
    private MediaAdapter mediaAdapter;

    /**
     * Read once in initView, before the first request. It is sent in every request and also passed
     * to the order-details screen, the history screen and OrderHelper.
     */
    private String oid = "";
    /**
     * 显示订单拒绝原因
     **/
    @BindView(R.id.tv_deny_reason)
    TextView tv_deny_reason;
    private int[] rightImageArr = new int[]{};

    /**
     * Runs before initData, so the refresh listener is attached before autoRefresh fires. The
     * media list scrolls horizontally. The header row is hidden and the progress row is shown.
     */
    @Override
    protected void initView() {
        setHeaderTitle("售后详情");
        oid = getIntent().getStringExtra(Contans.OID);
        setRightImage(rightImageArr, onItemClickListener);
        mllDetailsType.setBackgroundResource(R.mipmap.details_type_orange_bg);
        RefreshUtils.setLayoutStyle(this, mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerViewMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mediaAdapter = new MediaAdapter();
        mRecyclerViewMedia.setAdapter(mediaAdapter);
        mRlLayoutOne.setVisibility(View.GONE);
        mLlLayoutTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, so the first load and a manual pull go through the same
        // getData path.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_details;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        // Only code 12000 reloads the details. Every other message is handled by the base class
        // alone.
        if (messageEvent.getCode() == 12000) {
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.rl_order_details, R.id.order_item_ll_phone, R.id.tv_copy, R.id.ll_service_details_history, R.id.img_details_sense})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_details:
                //查看售后关联的订单
                UIHelper.showOrderDetailsActivity(this, new OrderDataBean(oid));
                break;
            case R.id.order_item_ll_phone:
                //联系用户
                if (dataBean == null) return;
                DialogHelper.getCallPhone(this, dataBean.getUser_id(), dataBean.getOrder_id(), dataBean.getU_yunxin());

                break;

            case R.id.tv_copy:
                copySn();
                break;
            case R.id.ll_service_details_history:
                UIHelper.showCustomerServiceHistoryActivity(this, oid);
                break;
            case R.id.img_details_sense:
                // lat and lon start as "0" and only change in freshUI. An empty value from the
                // server stops navigation here instead of reaching parseDouble.
                if (dataBean == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) return;
                DialogHelper.getPlantPath(this, Double.parseDouble(lat), Double.parseDouble(lon), address);
                break;
            default:

                break;
        }
    }

    /**
     * 复制售后编号
     */
    private void copySn() {
        // Returns before data exists. Otherwise the after-sales number sn is placed on the system
        // clipboard as plain text, and a paste hint is shown.
        if (dataBean == null) return;
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String orderSn = dataBean.getSn();
        cmb.setText(orderSn);
        ToastUtil.showToast("内容已复制，长按输入框可粘贴");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    /**
     * The request map holds exactly two keys, token and oid. The reply is parsed into
     * AfterServiceBean, and the result is routed through the three callbacks below.
     */
    public void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("oid", oid);
        HttpServer.request(this, ApiUrls.shopServiceDetails, Contans.shopServiceDetails, map, AfterServiceBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String methodName) {
                AfterServiceBean afterServiceBean = (AfterServiceBean) data;
                // A reply without data leaves the screen as it was, including any values from an
                // earlier load.
                if (afterServiceBean.getData() != null) {
                    freshUI(afterServiceBean.getData());
                }
            }

            @Override
            public void failed(String error, String methodName) {
                // The error text is only shown as a toast. The views keep their previous content.
                ToastUtil.showToast(error);
            }

            @Override
            public void after() {
                // Stops the refresh header that autoRefresh or a manual pull started. Without this
                // call the header would stay in its loading state.
                super.after();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * address, lat and lon are written by freshUI and read by the navigation click handler.
     */
    private String address;
    private String lat = "0";
    private String lon = "0";

    /**
     * Rebuilds every section from one bean, and stores it in dataBean first so the click handlers
     * see the same data that is displayed.
     */
    private void freshUI(AfterServiceBean.DataBean data) {
        this.dataBean = data;
        //商品列表
        OrderAfterDetailsImageAdapter imageAdapter = new OrderAfterDetailsImageAdapter(this, data.getGoods());
        mRecyclerviewGoodsImage.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerviewGoodsImage.setAdapter(imageAdapter);
        //让订单详情条目可以点击跳转到订单界面
        mRecyclerviewGoodsImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the goods list are passed to rl_order_details, so tapping a goods row
                // behaves like tapping the order row and opens order details. The returned value
                // tells the list whether the event was used.
                return rl_order_details.onTouchEvent(event);
            }
        });
        //显示订单拒绝原因的位置
        if (!TextUtils.isEmpty(data.getDeny_reason())) {
            tv_deny_reason.setVisibility(View.VISIBLE);
            tv_deny_reason.setText(data.getDeny_reason());
        } else {
            tv_deny_reason.setVisibility(View.GONE);
        }
        mTvOrderNo.setText("请您确认");
        mTvTotalMoney.setText(data.getTotal_price());
        // The count shown is the number of goods entries. For example, a list of three entries
        // reads 共3件商品.
        mTvGoodsNum.setText("共" + data.getGoods().size() + "件商品");
        mOrderSn.setText("售后编号：   " + data.getSn());
        //收货信息

        mTvUserPhone.setText(PhoneUtil.hidePhoneStr(data.getU_mobile()));
        mTvUserName.setText(data.getU_name());
        // The four address parts are joined with no separator between them. The same string is
        // shown here and later passed to the navigation dialog.
        address = data.getU_province() + data.getU_city() + data.getU_district()
                + data.getU_address();
        lat = data.getU_lat();
        lon = data.getU_lon();
        mTvUserAdress.setText(address);


        //售后进度
        switch (data.getStatus()) {
            case "0":
                // For status "0", type "1" shows the same progress as status "1", with step 2
                // current. Type "2" marks only step 1 as current, and any other type changes
                // nothing.
                if (data.getType().equals("1")) {
                    image_1.setImageResource(R.mipmap.new_progress_true);
                    tv_text_1.setTextColor(Color.parseColor("#ffffff"));
                    line_1.setBackgroundColor(Color.parseColor("#ffffff"));
                    image_2.setImageResource(R.mipmap.new_progress_true_big);
                    tv_text_2.setTextColor(Color.parseColor("#ffffff"));

                } else if (data.getType().equals("2")) {
                    image_1.setImageResource(R.mipmap.new_progress_true_big);
                    tv_text_1.setTextColor(Color.parseColor("#ffffff"));

                }

                break;
            case "1":
                image_1.setImageResource(R.mipmap.new_progress_true);
                tv_text_1.setTextColor(Color.parseColor("#ffffff"));
                line_1.setBackgroundColor(Color.parseColor("#ffffff"));
                image_2.setImageResource(R.mipmap.new_progress_true_big);
                tv_text_2.setTextColor(Color.parseColor("#ffffff"));

                break;
            case "2":

                image_1.setImageResource(R.mipmap.new_progress_true);
                tv_text_1.setTextColor(Color.parseColor("#ffffff"));
                line_1.setBackgroundColor(Color.parseColor("#ffffff"));
                image_2.setImageResource(R.mipmap.new_progress_true);
                tv_text_2.setTextColor(Color.parseColor("#ffffff"));
                line_2.setBackgroundColor(Color.parseColor("#ffffff"));
                image_3.setImageResource(R.mipmap.new_progress_true_big);
                tv_text_3.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "4":
                image_1.setImageResource(R.mipmap.new_progress_true);
                tv_text_1.setTextColor(Color.parseColor("#ffffff"));
                line_1.setBackgroundColor(Color.parseColor("#ffffff"));
                image_2.setImageResource(R.mipmap.new_progress_true);
                tv_text_2.setTextColor(Color.parseColor("#ffffff"));
                line_2.setBackgroundColor(Color.parseColor("#ffffff"));
                image_3.setImageResource(R.mipmap.new_progress_cancel_big);
                tv_text_3.setTextColor(Color.parseColor("#ffffff"));
                tv_text_3.setText("已取消");
                break;
            case "3":
                image_1.setImageResource(R.mipmap.new_progress_true);
                tv_text_1.setTextColor(Color.parseColor("#ffffff"));
                line_1.setBackgroundColor(Color.parseColor("#ffffff"));
                image_2.setImageResource(R.mipmap.new_progress_true);
                tv_text_2.setTextColor(Color.parseColor("#ffffff"));
                line_2.setBackgroundColor(Color.parseColor("#ffffff"));
                image_3.setImageResource(R.mipmap.new_progress_false_big);
                tv_text_3.setTextColor(Color.parseColor("#ffffff"));
                tv_text_3.setText("已拒绝");
                break;
        }


        //售后详情
        mServiceType.setText(data.getType().equals("1") ? "申请退款" : "申请维护");
        mServiceApplyTime.setText(DateUtil.toDescribeDate(data.getCreated_at()));
        mServiceReason.setText(data.getReason());
        // The finish time is always filled from updated_at. Whether its row is visible is decided
        // below, by type and status.
        mServiceFinishTime.setText(DateUtil.toDescribeDate(data.getUpdated_at()));

        if (data.getType().equals("1")) {
            mllServiceMoney.setVisibility(View.VISIBLE);
            mllServiceRefundStatus.setVisibility(View.VISIBLE);
            // Shown first for every refund, then hidden again below for statuses 0 and 1. So it
            // stays visible only for statuses 2, 3 and 4.
            mllServiceFinishTime.setVisibility(View.VISIBLE);
            // Turns the status string into an int. A string other than "0" to "4" keeps -1,
            // matches no case below, and leaves the refund status text as it was.
            int status = -1;
            switch (data.getStatus()) {
                case "0":
                    status = 0;
                    break;
                case "1":
                    status = 1;
                    break;
                case "2":
                    status = 2;
                    break;
                case "3":
                    status = 3;
                    break;
                case "4":
                    status = 4;
                    break;
            }
            switch (status) {
                case 0://退款申请中
                    mllServiceRefunded.setVisibility(View.GONE);
                    mServiceRefundStatus.setText("退款申请中");
                    mllServiceFinishTime.setVisibility(View.GONE);
                    break;
                case 1://退款处理中
                    mllServiceRefunded.setVisibility(View.GONE);
                    mServiceRefundStatus.setText("退款处理中");
                    mllServiceFinishTime.setVisibility(View.GONE);
                    break;
                case 2://接受退款
                    // Only an accepted refund shows the refunded-amount block. Every other refund
                    // status hides it.
                    mllServiceRefunded.setVisibility(View.VISIBLE);
                    mServiceRefundStatus.setText("接受退款");
                    break;
                case 3://拒绝退款
                    mllServiceRefunded.setVisibility(View.GONE);
                    mServiceRefundStatus.setText("拒绝退款");
                    break;
                case 4://退款已取消
                    mllServiceRefunded.setVisibility(View.GONE);
                    mServiceRefundStatus.setText("退款已取消");
                    break;
            }
            // The requested amount and the refunded amount both show money. sum_money is the
            // running total refunded on the whole order, shown in brackets.
            mServiceMoney.setText(data.getMoney() + "元");

            mServiceRefundMoney.setText(data.getMoney() + "元");
            mServiceRefundedInfo.setText("(此订单累计已退款" + data.getSum_money() + "元)");
        } else {
            // Requests that are not refunds hide all three money and refund rows. The finish time
            // stays visible only once the status has moved past "0" and "1".
            mllServiceMoney.setVisibility(View.GONE);
            mllServiceRefundStatus.setVisibility(View.GONE);
            mllServiceRefunded.setVisibility(View.GONE);
            if (data.getStatus().equals("0") || data.getStatus().equals("1")) {
                mllServiceFinishTime.setVisibility(View.GONE);
            } else {
                mllServiceFinishTime.setVisibility(View.VISIBLE);
            }
        }
        // Shows the history count in brackets, for example (5条) when after_log_num is 5.
        mTvHistoryNum.setText("(" + data.getAfter_log_num() + "条)");

        //售后进度按钮

        OrderHelper.getServiceOperationButton(this, data.getStatus(), data.getClosed_after_at(), mOpreationRecyclerView, mTvServiceStatus, mImgServiceStatus, oid);

        //媒体文件
        List<OrderDetailsBean.UserAnnexBean> mediaList = data.getImages();
        // The media section is made visible only when there is at least one image. With a null or
        // empty list the section keeps whatever visibility it already had.
        if (mediaList != null && mediaList.size() > 0) {
            mllDetailsMedia.setVisibility(View.VISIBLE);
            mediaAdapter.setNewData(mediaList);
        }

    }

}
