/*
 * Read-only profile screen for the logged-in staff member, filled from staff info stored through
 * UserUtil rather than from a network call. initData copies the stored fields into the views and
 * sets the shop rating when one is present. It also labels the pay password row as change or set,
 * depending on the stored pay flag. Tapping that row opens the pay password screen in both cases.
 */
package com.taldeno.businessesin.pm.user.staff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.StarBarView;

public class StaffInfoActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_staff_no)
    TextView tv_staff_no;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.starbar_shop_rate)
    StarBarView starbar_shop_rate;
    @BindView(R.id.et_staff_description)
    TextView et_staff_description;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_week)
    TextView tv_service_week;
    @BindView(R.id.tv_pass_word_title)
    TextView tv_pass_word_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_info;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initData() {
        UserInfoBean.StaffUserInfoBean staffUserInfoBean = UserUtil.getStaffInfo(this);
        // If no staff info is stored, every view keeps its layout default.
        if(staffUserInfoBean != null){
            tv_name.setText(staffUserInfoBean.getName());
            tv_staff_no.setText(staffUserInfoBean.getNo());
            et_staff_description.setText(staffUserInfoBean.getDescription());
            //设置门店logo
            GlideDefaultUtils.show(iv_logo,staffUserInfoBean.getShop_logo(),5);

            tv_shop_name.setText(staffUserInfoBean.getShop_name());
            tv_service_time.setText(staffUserInfoBean.getService_time());
            tv_service_week.setText(staffUserInfoBean.getService_weeks());
            // An empty rating leaves the stars as they are, and a non-numeric string makes
            // parseFloat throw NumberFormatException.
            if (!TextUtils.isEmpty(staffUserInfoBean.getShop_rate())){
                starbar_shop_rate.setStarRating(Float.parseFloat(staffUserInfoBean.getShop_rate()));
            }
            // The row reads "change" when UserUtil reports a pay password and "set" otherwise.
            if (UserUtil.getIsPay(this)){
                tv_pass_word_title.setText("修改支付密码");
            }else {
                tv_pass_word_title.setText("设置支付密码");
            }
        }

    }

    @OnClick({R.id.rl_pay_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_password:
                // The same pay password screen opens whether the row offers to set or to change.
                UIHelper.showPayPasswordActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        // The header title is fixed here instead of being read from the intent.
        setHeaderTitle("个人资料");

    }
}
