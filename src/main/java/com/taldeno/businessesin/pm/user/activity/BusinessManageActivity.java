/*
 * Shows and toggles whether the shop is open. The current state is read from local storage in
 * initView and drawn by showData. The button calls commit, which picks the close or open request
 * from the current state. Once the request succeeds, commit flips the state, saves it, redraws,
 * and posts an event so other screens can refresh.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessManageActivity extends BaseActivity {
    @BindView(R.id.image_business_manage_status)
    ImageView mImageStatus;
    @BindView(R.id.tv_business_manage_status)
    TextView mTvStatus;
    @BindView(R.id.tv_business_manage_depict)
    TextView mTvDepict;
    @BindView(R.id.btn_business_manage)
    Button mBtnManage;
    /**
     * true means open; the default is replaced by the stored value in initView before anything
     * reads it.
     */
    private boolean workType = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_manage;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("营业状态");
        //获取营业状态
        workType = UserUtil.getWrokStatusPress(this);

        showData(workType);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_business_manage)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_business_manage:
                commit();
                break;
        }
    }

    /**
     * Each branch sets every widget, so calling it again after a toggle fully redraws the screen.
     */
    public void showData(boolean type) {
        if (type) {
            mImageStatus.setImageResource(R.mipmap.image_business_open);
            mTvStatus.setText("正常营业中");
            mTvDepict.setText("停止营业后，用户将无法看到您的商品，也无法预约您的服务，请谨慎操作。");
            mBtnManage.setText("停止营业");
            mBtnManage.setBackgroundResource(R.mipmap.btn_bg_large_blue);
        } else {
            mImageStatus.setImageResource(R.mipmap.image_business_stop);
            mTvStatus.setText("已停止营业");
            mTvDepict.setText("恢复营业后，店铺正常运营，用户可以正常下单。");
            mBtnManage.setText("恢复营业");
            mBtnManage.setBackgroundResource(R.mipmap.btn_bg_large_red);
        }
    }

    public void commit() {
        String url = null;
        String tag = null;
        //停止营业
        if (workType == true) {
            // Chosen from the state before the request: an open shop (true) sends the close
            // request, and a closed one sends the open request.
            url = ApiUrls.shopCloseDo;
            tag = Contans.shopCloseDo;
        } else {
            url = ApiUrls.shopOpenDo;
            tag = Contans.shopOpenDo;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        RequestUtils.commitOrder(this, url, tag, map, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess() {
                // The flip, save and redraw happen only in the success callback, so the state
                // changes only after the server accepts the request.
                workType = !workType;
                //保存营业状态
                UserUtil.saveWorkStatusPress(BusinessManageActivity.this, workType);
                showData(workType);
                // Same event code that BusinessDoSetActivity posts after saving hours.
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(14002));

            }
        });
    }
}
