/*
 * Shows the shop profile from the cached business info, and when a review record exists, the state
 * of that review with actions for it. initData reads the cache once and fills the view either from
 * the review record or from the live business fields. The verify_status and verifyId it saves then
 * drive the button handling in onClick. Cancelling or giving up a review both send the token and
 * the review id to the server. On success, each clears the review record from the cache, posts two
 * events and closes the screen.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewShopInformationActivity extends BaseActivity{

    @BindView(R.id.iv_image_status)
    ImageView mImgStatus;

    @BindView(R.id.iv_title_status)
    TextView mTvTitleStatus;

    @BindView(R.id.tv_verify_note)
    TextView mTvVerifyNote;

    @BindView(R.id.iv_logo)
    ImageView mImgLogo;

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;


    @BindView(R.id.tv_shop_phone)
    TextView mTvShopPhone;

    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;

    @BindView(R.id.tv_commit_again)
    TextView mTvCommitAgain;

    @BindView(R.id.tv_give_up_editing)
    TextView mTvGiveUpEditing;

    /**
     * Status string of the review record: "0" selects the pending layout and "-1" the failure
     * layout. It stays null when there is no review record.
     */
    private String verify_status;
    /**
     * Cached business info, changed and written back through UserUtil after a cancel or give-up
     * succeeds.
     */
    private BusinessInfoBean.DataBean businessInfo;
    /**
     * Review record id as text, sent as "id" in both requests; it is null when initData found no
     * review record.
     */
    private String verifyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shop_information;
    }

    @Override
    protected void initView() {
        setHeaderTitle("店铺资料");
    }

    @Override
    protected void initData() {
        // When this is null nothing is filled in and the layout keeps its defaults.
        businessInfo = UserUtil.getBusinessInfo(this);
        if (businessInfo != null){
            // A non-null shop_examine means a submission is on file, so its values are shown
            // instead of the live business fields.
            BusinessInfoBean.ShopExamineBean shopExamineBean = businessInfo.getShop_examine();
            if (shopExamineBean!=null){
                verify_status = shopExamineBean.getStatus();
                verifyId = String.valueOf(shopExamineBean.getId());
                // equals is called on the status itself, so a review record is expected to carry a
                // non-null status.
                if (verify_status.equals("0")){
                    showInfo(shopExamineBean.getLogo_key(), shopExamineBean.getLogo(), shopExamineBean.getShop_name(), shopExamineBean.getShop_phone(), shopExamineBean.getContent(), shopExamineBean.getService_range());
                    mImgStatus.setImageResource(R.mipmap.newauditongoing);
                    mTvTitleStatus.setText("资料审核中");
                    mTvTitleStatus.setTextColor(Color.parseColor("#091E42"));
                    mTvVerifyNote.setText("我们将会在1-3个工作日内进行资料审核，审核 通过后立即生效，请您耐心等待。");
                    // In the pending state the commit button becomes a cancel action, and onClick
                    // routes it to cancelVerify because verify_status is "0". Give-up is hidden.
                    mTvCommitAgain.setText("取消审核");
                    mTvGiveUpEditing.setVisibility(View.GONE);
                }else if(verify_status.equals("1")){
                }else if(verify_status.equals("-1")){
                    // Failed review: the reviewer's note is shown and both buttons stay visible.
                    // Commit-again then posts event 19001 and give-up discards the record.
                    showInfo(shopExamineBean.getLogo_key(), shopExamineBean.getLogo(), shopExamineBean.getShop_name(), shopExamineBean.getShop_phone(), shopExamineBean.getContent(), shopExamineBean.getService_range());
                    mImgStatus.setImageResource(R.mipmap.newauditfailed);
                    mTvTitleStatus.setText("对不起，审核失败了");
                    mTvTitleStatus.setTextColor(Color.parseColor("#ff0000"));
                    mTvVerifyNote.setText(shopExamineBean.getVerify_note());
                }
            }else {
                // No review record: the live business fields are shown, and since verify_status
                // stays null, commit-again takes the event branch.
                showInfo(businessInfo.getLogo_key(), businessInfo.getShop_logo(), businessInfo.getShop_name(), businessInfo.getShop_phone(), businessInfo.getContent(), businessInfo.getService_range());
            }
        }
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @OnClick({R.id.tv_commit_again,R.id.tv_give_up_editing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_again:
                // Putting the constant first lets a null verify_status fall through to the else
                // branch instead of throwing.
                if ("0".equals(verify_status)) {
                    cancelVerify();
                } else {
                    // Every state other than pending posts event 19001 and closes the screen.
                    EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(19001));
                    finish();
                }
                break;
            case R.id.tv_give_up_editing:
                giveUpEditing();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all three cases in initData so that the pending, failed and no-review views render
     * the same fields.
     */
    public void showInfo(String logo_key, String logo, String shop_name, String shop_phone, String content, String range){
        GlideDefaultUtils.show(mImgLogo, logo,5);
        mTvShopName.setText(shop_name);
        mTvShopPhone.setText(shop_phone);
        mTvIntroduce.setText(content);
    }

    /**
     * Asks the server to drop the review record identified by verifyId. On success it clears the
     * cache, posts events and finishes the same way cancelVerifyInfo does. On failure only the
     * code is toasted and the screen stays open.
     */
    public void giveUpEditing(){
        Map<String,String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("id", verifyId);
        HttpServer.request(this, ApiUrls.giveUpShopVerify, "", map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object o, String code, String message) {
                // With shop_examine cleared and saved, the next initData takes the live business
                // data branch.
                businessInfo.setShop_examine(null);
                UserUtil.setBusinessInfo(NewShopInformationActivity.this, businessInfo);
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14002));
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(19002));
                finish();
            }

            @Override
            public void failed(String code, String message) {
                ToastUtil.showToast(code);
            }
        });
    }

    public void cancelVerify(){
        // verifyId is null when initData found no review record, so this stops before any request
        // is sent.
        if (TextUtils.isEmpty(verifyId)){
            ToastUtil.showToast("审核信息有误");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("id", verifyId);
        HttpServer.request(this, ApiUrls.cancelShopVerify, "", map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object o, String code, String message) {
                ToastUtil.showToast("已取消审核");
                // Only the success path clears local state; a failure leaves the cache and the
                // screen unchanged.
                cancelVerifyInfo();
            }

            @Override
            public void failed(String code, String message) {
                ToastUtil.showToast(code);
            }
        });
    }

    /**
     * The cache is saved before the events are posted, so any receiver that reads UserUtil already
     * sees the record removed.
     */
    public void cancelVerifyInfo(){
        businessInfo.setShop_examine(null);
        UserUtil.setBusinessInfo(NewShopInformationActivity.this, businessInfo);
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14002));
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(19002));
        finish();

    }

}
