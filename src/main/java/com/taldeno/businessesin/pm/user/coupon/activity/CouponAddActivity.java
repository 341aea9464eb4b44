/*
 * Screen for creating a coupon. Four fields pick dates, one row picks the goods range through the
 * shared CouponUtils dialogs, and the release button validates every input before posting. Each
 * date callback cuts the chosen time to its first ten digits and passes it through DateUtil,
 * keeping that value for the request and a readable form in its field. The range callback records
 * the type and, for individual goods, a comma-joined id list. A successful post shows a toast,
 * closes the screen and sends event 14005; onDestroy tears down the shared CouponUtils.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.OnSureLisener;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.pm.user.coupon.CouponUtils;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增优惠券
 */
public class CouponAddActivity extends BaseActivity {


    @BindView(R.id.et_deduct_from_money)
    EditText mEtDeductFromMoney;
    @BindView(R.id.et_use_off_money)
    EditText mEtUseOffMoney;
    @BindView(R.id.et_give_out_num)
    EditText mEtGiveOutNum;
    @BindView(R.id.tv_goods_range)
    TextView mTvGoodsRange;
    @BindView(R.id.et_receive_start_time)
    EditText mEtReceiveStartTime;
    @BindView(R.id.et_receive_end_time)
    EditText mEtReceiveEndTime;
    @BindView(R.id.et_use_start_time)
    EditText mEtUseStartTime;
    @BindView(R.id.et_use_end_time)
    EditText mEtUseEndTime;

    /**
     * Timestamp strings from the pickers after DateUtil conversion; they stay null until picked,
     * which onRelease rejects.
     */
    private String receive_start_time;
    private String receive_end_time;
    private String use_start_time;
    private String use_end_time;
    /**
     * Last confirmed range, 0 or 1. It is passed back into the range dialog so it opens on the
     * same row, and sent as usable_range.
     */
    private int goods_type = 0;
    /**
     * Comma-joined ids of the ticked goods; sent only when goods_type is 1.
     */
    private String goods_ids = "";


    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_add;
    }

    @Override
    protected void initView() {
        setHeaderTitle("新增优惠券");
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all six bound views; each case either opens a picker or runs release.
     */
    @OnClick({R.id.btn_release, R.id.et_receive_end_time, R.id.et_receive_start_time, R.id.et_use_end_time, R.id.et_use_start_time, R.id.ll_select_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_release:
                //发布优惠券
                onRelease();

                break;
            case R.id.et_receive_end_time:
                //优惠券领取结束时间
                DialogHelper.getTimerDialog(this, null, new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Milliseconds as text, cut to the first ten characters: a 13-digit value
                        // loses its last three digits, giving seconds. End times then go through
                        // timeStampToLast.
                        String s = "" + date.getTime();
                        receive_end_time = s.substring(0, 10);
                        receive_end_time = DateUtil.timeStampToLast(receive_end_time);
                        mEtReceiveEndTime.setText(DateUtil.toDescribeDateDay(receive_end_time));
                    }
                });
                break;
            case R.id.et_receive_start_time:
                //优惠券领取开始时间
                DialogHelper.getTimerDialog(this, null, new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Same cut as above; start times go through timeStampToZero instead.
                        String s = "" + date.getTime();
                        receive_start_time = s.substring(0, 10);
                        receive_start_time = DateUtil.timeStampToZero(receive_start_time);
                        mEtReceiveStartTime.setText(DateUtil.toDescribeDateDay(receive_start_time));
                    }
                });
                break;
            case R.id.et_use_end_time:
                //优惠券使用结束时间
                DialogHelper.getTimerDialog(this, null, new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        String s = "" + date.getTime();
                        use_end_time = s.substring(0, 10);
                        use_end_time = DateUtil.timeStampToLast(use_end_time);
                        mEtUseEndTime.setText(DateUtil.toDescribeDateDay(use_end_time));
                    }
                });
                break;
            case R.id.et_use_start_time:
                //优惠券使用开始时间
                DialogHelper.getTimerDialog(this, null, new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        String s = "" + date.getTime();
                        use_start_time = s.substring(0, 10);
                        use_start_time = DateUtil.timeStampToZero(use_start_time);
                        mEtUseStartTime.setText(DateUtil.toDescribeDateDay(use_start_time));
                    }
                });
                break;
            case R.id.ll_select_goods:
                //商品使用范围
                //全部商品、部分商品（其中一个）
                CouponUtils.getInstance(this).showSelectRangeDialog(goods_type, new CouponUtils.SelecedCall() {
                    @Override
                    public void onSeleced(int goods_rangess, Object data) {
                        goods_type = goods_rangess;
                        if (goods_rangess == 0) {
                            mTvGoodsRange.setText("全部商品");
                        } else if (goods_rangess == 1) {
                            // Counts ticked items and joins their ids: ticked ids 3 and 7 give
                            // goods_ids "3,7" and the label 已选2件.
                            int count = 0;
                            // Reset first so a later confirm does not append to the old ids.
                            goods_ids = "";
                            if (data != null) {
                                List<GoodsBean.DataBean> goodsList = (List<GoodsBean.DataBean>) data;
                                for (int i = 0; i < goodsList.size(); i++) {
                                    GoodsBean.DataBean dataBean = goodsList.get(i);
                                    if (dataBean.isClick()) {
                                        count++;
                                        if (TextUtils.isEmpty(goods_ids)) {
                                            goods_ids = dataBean.getId();
                                        } else {
                                            goods_ids += "," + dataBean.getId();
                                        }
                                    }

                                }
                            }

                            if (count > 0) {
                                mTvGoodsRange.setText("已选" + count + "件");
                            } else {
                                mTvGoodsRange.setText("");
                            }

                        }
                    }
                });
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Deduction, minimum spend and
     * quantity must be above zero, a range label must show, both receive times and both use times
     * must be picked, and deduction must be below minimum spend.
     */
    public void onRelease() {
        String use_money = EditUtil.getEditText(mEtDeductFromMoney);
        String money_off = EditUtil.getEditText(mEtUseOffMoney);
        String coupons_count = EditUtil.getEditText(mEtGiveOutNum);
        // Range is judged by the label, which is empty until all goods, or at least one ticked
        // item, is confirmed.
        String useable_range = mTvGoodsRange.getText().toString().trim();

        if (TextUtils.isEmpty(use_money) || Float.parseFloat(use_money) <= 0) {
            ToastUtil.showToast("请输入抵扣金额");
            return;
        }

        if (TextUtils.isEmpty(money_off) || Float.parseFloat(money_off) <= 0) {
            ToastUtil.showToast("请输入消费金额");
            return;
        }

        if (TextUtils.isEmpty(coupons_count) || Float.parseFloat(coupons_count) <= 0) {
            ToastUtil.showToast("请输入发放数量");
            return;
        }

        if (TextUtils.isEmpty(useable_range)) {
            ToastUtil.showToast("请选择商品范围");
            return;
        }

        if (TextUtils.isEmpty(receive_start_time) || TextUtils.isEmpty(receive_end_time)) {
            ToastUtil.showToast("请选择领取时间");
            return;
        }

        if (TextUtils.isEmpty(use_start_time) || TextUtils.isEmpty(use_end_time)) {
            ToastUtil.showToast("请选择使用时间");
            return;
        }

        // Strict comparison: a deduction of 10 against a minimum spend of 10 is rejected, while 10
        // against 50 passes.
        if (Double.valueOf(use_money) >= Double.valueOf(money_off)) {
            ToastUtil.showToast("最低消费金额必须大于抵扣金额");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", LoginUtil.getToken(this));
        params.put("use_money", use_money);
        params.put("money_off", money_off);
        params.put("usable_range", String.valueOf(goods_type));
        // For all goods the usable_goods key is left out entirely.
        if (goods_type == 1) {
            params.put("usable_goods", goods_ids);
        }
        params.put("coupons_count", coupons_count);
        params.put("start_time", receive_start_time);
        params.put("end_time", receive_end_time);
        params.put("use_start_time", use_start_time);
        params.put("use_end_time", use_end_time);

        // Failure shows the server message and leaves the form as filled.
        HttpServer.request(this, ApiUrls.couponAdd, Contans.couponAdd, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                ToastUtil.showToast("发布成功");
                // The event below is still posted after finish() returns.
                finish();
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14005));
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // If no instance exists, getInstance makes one here. Either way mInstance ends null, any
        // showing dialogs are dismissed and stop and delete requests are cancelled.
        CouponUtils.getInstance(this).onDestory();
    }
}
