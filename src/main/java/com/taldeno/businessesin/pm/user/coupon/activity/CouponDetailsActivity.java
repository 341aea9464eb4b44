/*
 * Shows one coupon's details, read from the intent under "coupon_info", and lets the user stop
 * issuing it or delete it. initView reads the coupon and prepares the goods list. initData then
 * maps the coupon's type codes to a status label, to colours and to which action button appears,
 * and fills in the counts, ranges, dates and usable goods. onClick sends the delete or stop
 * request for the id kept in cid; on success it hides the action bar and posts an event through
 * sendMessage.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.coupon.CouponUtils;
import com.taldeno.businessesin.pm.user.coupon.adapter.CouponGoodsAdapter;
import com.taldeno.businessesin.pm.user.coupon.bean.CouponListBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.taldeno.businessesin.widget.ScrollerLinearLayoutManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerview_goods)
    RecyclerView mGoodsRecyclerView;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_coupon_satisfy)
    TextView mTvCouponSatisfy;
    @BindView(R.id.tv_coupon_status)
    TextView mTvCouponStatus;
    @BindView(R.id.tv_release_count)
    TextView mTvReleaseCount;
    @BindView(R.id.tv_receive_count)
    TextView mTvReceiveCount;
    @BindView(R.id.tv_used_count)
    TextView mTvUsedCount;
    @BindView(R.id.tv_details_status)
    TextView mTvDetailsStatus;
    @BindView(R.id.tv_use_range)
    TextView mTvUseRange;
    @BindView(R.id.tv_use_off)
    TextView mTvUseOff;
    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;
    @BindView(R.id.ll_coupon_details_canuse)
    LinearLayout mllCouponDetailsCanuse;
    @BindView(R.id.ll_coupon_details_explain)
    LinearLayout mllCouponDetailsExplain;
    @BindView(R.id.rl_coupon_info)
    RelativeLayout mrlCouponInfo;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_coupon_unit)
    TextView mTvCouponUnit;
    @BindView(R.id.ll_operation)
    LinearLayout mllOperation;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    /**
     * Coupon shown on this screen. It stays null when the intent carries no "coupon_info", and
     * then initData leaves every view untouched.
     */
    private CouponListBean.DataBean couponBean;
    private CouponGoodsAdapter cgAdapter;
    /**
     * Defaults apply when the coupon's codes match no case. range_str stays "全部商品" unless
     * usable_range is "0" or "1", and status_str keeps "正在发放中" when type or coupon_type matches no
     * branch. cid stays empty until initData copies the coupon id, and the click handlers send
     * whatever it holds.
     */
    String range_str= "全部商品";
    String status_str= "正在发放中";
    String cid= "";
    /**
     * 设置界面布局资源。
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    /**
     * 设置是否显示返回按钮。
     */
    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("优惠券详情");
        // Must run before initData, which reads couponBean and fills the cgAdapter created below.
        couponBean = (CouponListBean.DataBean) getIntent().getSerializableExtra("coupon_info");
        mGoodsRecyclerView.addItemDecoration(new RecycleViewDivider(this,0, DensityUtil.dp2px(10f), Color.parseColor("#ffffff"),102));
        ScrollerLinearLayoutManager linearLayoutManager = new ScrollerLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnabled(false);
        mGoodsRecyclerView.setLayoutManager(linearLayoutManager);
        cgAdapter = new CouponGoodsAdapter(R.layout.coupon_details_goods_item);
        mGoodsRecyclerView.setAdapter(cgAdapter);
    }

    @Override
    protected void initData() {
        if (couponBean==null) return;
        cid = couponBean.getId();
        mTvCouponMoney.setText(couponBean.getUse_money());
        String type = couponBean.getType();//获取优惠券状态类型
        String coupon_type = couponBean.getCoupon_type();//获取优惠券发放状态类型
        String usable_range = couponBean.getUsable_range();//获取优惠券可使用商品范围
        // The status comes from type first and, only when type is "2", from coupon_type. For
        // example, type "2" with coupon_type "0" gives "发放中" and reveals the stop button and the
        // operation bar. Type "3" gives "已过期", greys the header and reveals the delete button.
        // Type "1" only sets "未发放". These two branches are the only places here that make an
        // action visible.
        switch (type){
            case "1":
                status_str = "未发放";
                break;
            case "2":
                switch (coupon_type){
                    case "0":
                        status_str = "发放中";
                        mTvStop.setVisibility(View.VISIBLE);
                        mllOperation.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        status_str = "停止发放";
                        break;
                    case "2":
                        status_str = "已领完";
                        break;
                }
                break;
            case "3":
                status_str = "已过期";
                // An expired coupon gets the grey header background, and every header text is set
                // to the same grey.
                mrlCouponInfo.setBackgroundResource(R.mipmap.coupon_details_grey_bg);
                mTvCouponTitle.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                mTvCouponMoney.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                mTvCouponUnit.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                mTvCouponStatus.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                mTvCouponSatisfy.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                mTvDelete.setVisibility(View.VISIBLE);
                mllOperation.setVisibility(View.VISIBLE);
                break;
        }
        // Example: usable_range "1" gives "部分商品". If getMoney_off returns "100", the satisfy line
        // reads "部分商品满100可用" and the range line reads "店铺部分商品".
        if (usable_range.equals("0"))
        {
            range_str= "全部商品";
        }else if (usable_range.equals("1"))
        {
            range_str= "部分商品";
        }
        mTvCouponSatisfy.setText(range_str + "满"+couponBean.getMoney_off()+"可用");
        mTvCouponStatus.setText(status_str);
        mTvReleaseCount.setText(couponBean.getCoupons_count());
        mTvReceiveCount.setText(couponBean.getReceive_count());
        mTvUsedCount.setText(couponBean.getUse_count());
        mTvDetailsStatus.setText(status_str);
        mTvUseRange.setText("店铺"+range_str);
        mTvUseOff.setText("满"+couponBean.getMoney_off()+"可用");
        // Each window is two dates formatted by DateUtil.toDescribeDateDay and joined with " 至 ".
        // The receive window uses start_time and end_time; the use window uses use_start_time and
        // use_end_time.
        mTvReceiveTime.setText(DateUtil.toDescribeDateDay(couponBean.getStart_time())+" 至 "+DateUtil.toDescribeDateDay(couponBean.getEnd_time()));
        mTvUseTime.setText(DateUtil.toDescribeDateDay(couponBean.getUse_start_time())+" 至 "+DateUtil.toDescribeDateDay(couponBean.getUse_end_time()));
        // The goods section is shown for a partial-range coupon even when its goods list is null
        // or empty.
        if (usable_range.equals("1"))
        {//可使用的商品，只有当商品范围为部分商品优惠券时才显示
            List<CouponListBean.UsableGoodsBean> usable_goods = couponBean.getUsable_goods();
            if (usable_goods!=null&&usable_goods.size()>0)
            {
                // For a null or empty list the adapter gets no data and stays as created in
                // initView.
                cgAdapter.setNewData(usable_goods);
            }
            mllCouponDetailsCanuse.setVisibility(View.VISIBLE);
        }else {
            mllCouponDetailsCanuse.setVisibility(View.GONE);
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.tv_delete, R.id.tv_stop})
    public void onClick(View view) {
        // Both branches act on cid and share the same success steps. They show a toast, hide the
        // whole operation bar so neither action can be sent again from this screen, and post the
        // event from sendMessage. Views here change only inside onSuccess, so on any other outcome
        // the screen stays as it was.
        switch (view.getId()) {
            case R.id.tv_delete://删除
                CouponUtils.deleteCoupon(this, cid, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtil.showToast("删除成功");
                        mllOperation.setVisibility(View.GONE);
                        sendMessage();
                    }
                });
                break;
            case R.id.tv_stop://停止发放
                CouponUtils.stopReceive(this, cid, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtil.showToast("已停止发放");
                        mllOperation.setVisibility(View.GONE);
                        sendMessage();
                    }
                });
                break;
        }
    }

    /**
     * 发送事件通知
     */
    public void sendMessage() {
        // Posts a MessageEvent that carries only the code 14005. Within this class it is called
        // only after a successful delete or stop.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14005));
    }
}
