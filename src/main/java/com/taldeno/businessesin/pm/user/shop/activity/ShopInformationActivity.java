/*
 * Screen that shows a shop's profile (logo, name, phone, introduction, service range) and lets the
 * owner edit and submit it. initData reads the cached business record. The presence and status of
 * its examine record then decide which values are shown, whether the verify banner appears, and
 * whether the inputs are enabled through isCanEdit and editAbleChange. Picking a logo starts an
 * upload, and the key it returns goes into uploadKey, which commit sends as the logo field. After
 * a submit the cached record is updated, event 14002 is sent and the screen finishes; events 19001
 * and 19002 received here unlock editing again.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.DialogCallBack;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.ShopInfromationUpdateBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.QiniuUploadUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.pictureselector.PictureSelectorHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopInformationActivity extends BaseActivity {
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_verify_content)
    LinearLayout mll_verify_content;
    @BindView(R.id.iv_verify_image)
    ImageView iv_verify_image;
    @BindView(R.id.tv_verify_title)
    TextView tv_verify_title;
    @BindView(R.id.tv_verify_content)
    TextView tv_verify_content;
    @BindView(R.id.tv_cancel_commit)
    TextView tv_cancel_commit;
    @BindView(R.id.iv_logo)
    ImageView mImgLogo;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_phone)
    EditText mEtShopPhone;
    @BindView(R.id.rl_shop_logo)
    RelativeLayout rl_shop_logo;
    @BindView(R.id.tv_shopname_num)
    TextView mTvShopNameNum;
    @BindView(R.id.tv_shop_name_title_num)
    TextView mTvShopNameTitleNum;
    @BindView(R.id.et_service_range)
    EditText mEtServiceRange;
    @BindView(R.id.et_introduce)
    EditText mEtIntroduce;
    @BindView(R.id.rl_verify)
    RelativeLayout mrl_verify;
    @BindView(R.id.tv_introduce_num)
    TextView mTvIntroduceNum;
    @BindView(R.id.tv_introduce_title_num)
    TextView mTvIntroduceTitleNum;

    /**
     * Media last returned by the picture selector. The long-press preview opens it from index 0
     * and does nothing while it is empty.
     */
    private List<LocalMedia> imagesList = new ArrayList<>();
    /**
     * Logo key sent as the logo field on commit. showInfo sets it from the cached record, and the
     * upload callback replaces it, so a commit made before that callback runs sends the previous
     * key.
     */
    private String uploadKey = "";
    private File imageFile;
    /**
     * Cached business record loaded in initReshData; saveBusinessInfo puts the pending examine
     * record into it and stores it back.
     */
    private BusinessInfoBean.DataBean businessInfo;

    /**
     * Gates both the text inputs (through editAbleChange) and the logo picker in onClick; set
     * false while a submission is pending or after it was rejected.
     */
    private boolean isCanEdit = true;

    /**
     * Id of the current examine record as a string, left empty when the cached record has none.
     */
    private String verifyId = "";

    /**
     * Introduction text last passed to showInfo.
     */
    private String tw_content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_information;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("店铺资料");
        rl_shop_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no picked image there is nothing to preview, so the long press is ignored.
                if (imagesList == null || imagesList.size() <= 0) {
                    return false;
                }
                PictureSelector.create(ShopInformationActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, imagesList);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Watchers are attached before initReshData fills the fields, so the counters already
        // match the loaded text.
        mEtShopName.addTextChangedListener(watcher_shopname);
        mEtIntroduce.addTextChangedListener(watcher_introduce);
        initReshData();
    }

    /**
     * Chooses the display from the cached record. With no examine record the live profile is shown
     * and editable. Status "0" shows the pending banner and locks the inputs. Status "1" shows
     * success and keeps editing allowed. Status "-1" shows the rejected values with the rejection
     * note and locks the inputs.
     */
    private void initReshData() {
        businessInfo = UserUtil.getBusinessInfo(this);
        // With nothing cached the fields stay blank and editAbleChange is not called, so the
        // inputs keep their state from the layout.
        if (businessInfo == null) {
            return;
        }
        BusinessInfoBean.ShopExamineBean shop_examine = businessInfo.getShop_examine();
        if (shop_examine == null) {
            mll_verify_content.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
            mTvHeaderRight.setVisibility(View.GONE);
            showInfo(businessInfo.getLogo_key(), businessInfo.getShop_logo(), businessInfo.getShop_name(), businessInfo.getShop_phone(),
                    businessInfo.getContent(), businessInfo.getService_range());
            isCanEdit = true;
        } else {
            // Appending "" turns the id into a string whatever its numeric type.
            verifyId = shop_examine.getId() + "";
            String status = shop_examine.getStatus();
            // A status other than "0", "1" or "-1" leaves the views and isCanEdit as they were
            // before this call.
            if (status.equals("0")) {
                tv_commit.setVisibility(View.GONE);
                mTvHeaderRight.setVisibility(View.GONE);
                mll_verify_content.setVisibility(View.VISIBLE);
                // Pending: name, phone and texts come from the live record and only the logo key
                // from the examine record, so a later commit resends that key.
                showInfo(shop_examine.getLogo_key(), businessInfo.getShop_logo(), businessInfo.getShop_name(), businessInfo.getShop_phone(),
                        businessInfo.getContent(), businessInfo.getService_range());
                tv_verify_content.setVisibility(View.VISIBLE);
                tv_cancel_commit.setVisibility(View.VISIBLE);
                iv_verify_image.setImageResource(R.mipmap.shop_verify_doing);
                tv_verify_title.setText("审核中");
                tv_verify_title.setTextColor(Color.parseColor("#3082FF"));
                tv_verify_content.setText("预计2个工作日审核完成，请耐心等待");
                mrl_verify.setVisibility(View.VISIBLE);
                isCanEdit = false;
            } else if (status.equals("1")) {
                tv_commit.setVisibility(View.GONE);
                mTvHeaderRight.setVisibility(View.VISIBLE);
                mll_verify_content.setVisibility(View.VISIBLE);
                // Approved: the same mix as the pending case, with the live values and the examine
                // logo key.
                showInfo(shop_examine.getLogo_key(), businessInfo.getShop_logo(), businessInfo.getShop_name(), businessInfo.getShop_phone(),
                        businessInfo.getContent(), businessInfo.getService_range());
                tv_verify_content.setVisibility(View.GONE);
                tv_cancel_commit.setVisibility(View.GONE);
                iv_verify_image.setImageResource(R.mipmap.shop_verify_success);
                isCanEdit = true;
                // tv_commit is hidden at the start of this branch and shown again here, so it ends
                // up visible.
                tv_commit.setVisibility(View.VISIBLE);
            } else if (status.equals("-1")) {
                tv_commit.setVisibility(View.GONE);
                mTvHeaderRight.setVisibility(View.VISIBLE);
                mll_verify_content.setVisibility(View.VISIBLE);
                // Rejected: every value comes from the examine record, so the user sees the
                // submission that was turned down.
                showInfo(shop_examine.getLogo_key(), shop_examine.getLogo(), shop_examine.getShop_name(), shop_examine.getShop_phone(),
                        shop_examine.getContent(), shop_examine.getService_range());
                tv_verify_content.setVisibility(View.VISIBLE);
                tv_cancel_commit.setVisibility(View.GONE);
                iv_verify_image.setImageResource(R.mipmap.shop_verify_failes);
                tv_verify_title.setText("审核失败");
                tv_verify_title.setTextColor(Color.parseColor("#ff0000"));
                tv_verify_content.setText(shop_examine.getVerify_note());
                mrl_verify.setVisibility(View.VISIBLE);
                isCanEdit = false;
            }
        }
        // Applies the isCanEdit chosen above to the four inputs.
        editAbleChange();
    }

    TextWatcher watcher_shopname = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("beforeTextChanged", charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("onTextChanged", charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            // At 20 or more characters the counter turns red and stays at "20", so 25 characters
            // still show 20; 19 characters show 19 in the normal colour.
            if (editable.length() > 19) {
                mTvShopNameNum.setTextColor(Color.parseColor("#FF0000"));
                mTvShopNameTitleNum.setTextColor(Color.parseColor("#FF0000"));
                mTvShopNameNum.setText("20");
            } else {
                mTvShopNameNum.setTextColor(Color.parseColor("#091E42"));
                mTvShopNameTitleNum.setTextColor(Color.parseColor("#091E42"));
                mTvShopNameNum.setText(String.valueOf(editable.length()));
            }
        }
    };

    TextWatcher watcher_introduce = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("beforeTextChanged", charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("onTextChanged", charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            // Only 301 or more characters turn the counter red, pinned at "300"; exactly 300 shows
            // 300 in the normal colour.
            if (editable.length() > 300) {
                mTvIntroduceNum.setTextColor(Color.parseColor("#FF0000"));
                mTvIntroduceTitleNum.setTextColor(Color.parseColor("#FF0000"));
                mTvIntroduceNum.setText("300");
            } else {
                mTvIntroduceNum.setTextColor(Color.parseColor("#091E42"));
                mTvIntroduceTitleNum.setTextColor(Color.parseColor("#091E42"));
                mTvIntroduceNum.setText(String.valueOf(editable.length()));
            }
        }
    };

    /**
     * Fills the logo and the four inputs and records the introduction and logo key. setText on the
     * name and introduction fires their watchers, which updates the counters.
     */
    public void showInfo(String uploadKey, String logoUrl, String shopName, String shopPhone, String tw_content, String serviceRange) {
        GlideDefaultUtils.show(mImgLogo, logoUrl, 5);
        mEtShopName.setText(shopName);
        mEtShopPhone.setText(shopPhone);
        mEtIntroduce.setText(tw_content);
        mEtServiceRange.setText(serviceRange);
        // The parameters shadow the fields, so this. is needed to store them.
        this.tw_content = tw_content;
        this.uploadKey = uploadKey;
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);

        // 19001 only unlocks the inputs and shows commit. 19002 also hides the verify banner and
        // reloads from the cache, and that reload can lock the inputs again if the cached status
        // is "0" or "-1".
        switch (event.getCode()) {
            case 19001:
                isCanEdit = true;
                editAbleChange();
                tv_commit.setVisibility(View.VISIBLE);
                break;
            case 19002:
                isCanEdit = true;
                editAbleChange();
                tv_commit.setVisibility(View.VISIBLE);
                mrl_verify.setVisibility(View.GONE);
                initReshData();
                break;
        }
    }

    @OnClick({R.id.rl_shop_logo, R.id.tv_commit, R.id.tv_cancel_commit, R.id.rl_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_logo:
                // The picker opens only when editing is allowed, with cropping on and at most one
                // image.
                if (isCanEdit) {
                    PictureSelectorHelper.getInstance().setCropWay(true).setMaxSelectNum(1).showPop(this);
                }
                break;
            case R.id.rl_verify:
                UIHelper.showNewShopInformationActivity(this);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_cancel_commit:
                break;
        }
    }

    /**
     * Reads the four inputs, stops with a toast at the first empty one, in the order name, phone,
     * introduction, range, and then posts them with the token and uploadKey.
     */
    private void commit() {
        final String shopName = EditUtil.getEditText(mEtShopName);
        final String shopPhone = EditUtil.getEditText(mEtShopPhone);
        final String introduce = EditUtil.getEditText(mEtIntroduce);
        final String serviceRange = EditUtil.getEditText(mEtServiceRange);
        if (TextUtils.isEmpty(shopName)) {
            ToastUtil.showToast("请填写店铺名称");
            return;
        }
        if (TextUtils.isEmpty(shopPhone)) {
            ToastUtil.showToast("请填写办公电话");
            return;
        }
        if (TextUtils.isEmpty(introduce)) {
            ToastUtil.showToast("请填写店铺简介");
            return;
        }
        if (TextUtils.isEmpty(serviceRange)) {
            ToastUtil.showToast("请填写营业范围");
            return;
        }
        // The callback captures this map and passes it to saveBusinessInfo, so its keys must stay
        // the ones that method reads: range, shop_name, shop_phone, content, logo.
        Map<String, String> map = new HashMap();
        map.put("token", LoginUtil.getToken(this));
        map.put("logo", uploadKey);
        map.put("shop_name", shopName);
        map.put("shop_phone", shopPhone);
        map.put("content", introduce);
        map.put("range", serviceRange);
        HttpServer.request(this, ApiUrls.editShopInfo, Contans.editShopInfo, map, ShopInfromationUpdateBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String detail) {
                ShopInfromationUpdateBean bean = (ShopInfromationUpdateBean) data;
                // Status 0 leads to saving a pending record, opening the other shop screen,
                // sending 14002 and closing this screen. Any other status shows a dialog saying
                // the change already took effect. On confirm, only phone, introduction and service
                // range are written into the cached record.
                if (bean.getData().getStatus() == 0) {
                    ToastUtil.showToast("提交成功");
                    saveBusinessInfo(map, bean.getData());
                    UIHelper.showNewShopInformationActivity(ShopInformationActivity.this);
                    EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<String>(14002));
                    finish();
                } else {
                    DialogHelper.showContextConnerDialog(ShopInformationActivity.this, "温馨提示", "恭喜您的店铺资料修改成功，并已立即生效。", false, new DialogCallBack() {
                        @Override
                        public void Confirm() {
                            BusinessInfoBean.DataBean businessInfo = UserUtil.getBusinessInfo(ShopInformationActivity.this);
                            businessInfo.setService_range(serviceRange);
                            businessInfo.setShop_phone(shopPhone);
                            businessInfo.setContent(introduce);
                            UserUtil.setBusinessInfo(ShopInformationActivity.this, businessInfo);

                            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<String>(14002));
                            finish();
                        }
                    });
                }
            }

            @Override
            public void failed(String message, String detail) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled; a cancelled pick leaves the
        // logo and key unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            imagesList = PictureSelector.obtainMultipleResult(data);
            String path;
            if (imagesList != null && imagesList.size() > 0) {
                LocalMedia media = imagesList.get(0);
                // Cropped but not compressed uses the crop path; any compressed result uses the
                // compressed path; otherwise the original path is used.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                imageFile = new File(path);
                // The local file is shown at once, and uploadKey changes only when the upload
                // reports its key.
                GlideDefaultUtils.show(mImgLogo, imageFile.toString(), 5);
                QiniuUploadUtils.uploadImage(this, imageFile, new QiniuUploadUtils.UploadCall() {
                    @Override
                    public void onGetKey(String key) {
                        uploadKey = key;
                    }
                });
            }
        }
    }

    /**
     * 提交之后会的用户的数据
     */
    public void saveBusinessInfo(Map<String, String> map, ShopInfromationUpdateBean.DataBean dateBean) {
        // Builds the pending examine record from the submitted map, reusing the cached one when
        // present. It marks the record status "0" so that the next initReshData shows the review
        // banner.
        if (businessInfo == null) {
            businessInfo = new BusinessInfoBean.DataBean();
        }
        BusinessInfoBean.ShopExamineBean shopExamineBean = businessInfo.getShop_examine();
        if (shopExamineBean == null) {
            shopExamineBean = new BusinessInfoBean.ShopExamineBean();
        }
        // The id is copied only when the response carries an examine object; otherwise any earlier
        // id stays.
        if (dateBean.getExamine() != null) {
            shopExamineBean.setId(dateBean.getExamine().getId());
        }
        BusinessInfoBean.DataBean cachedInfo = UserUtil.getBusinessInfo(this);
        if (cachedInfo != null) {
            cachedInfo.setService_range(mEtServiceRange.getText().toString());
        }
        shopExamineBean.setService_range(map.get("range"));
        shopExamineBean.setShop_name(map.get("shop_name"));
        shopExamineBean.setShop_phone(map.get("shop_phone"));
        shopExamineBean.setContent(map.get("content"));
        // Stores both the full URL (photo base followed by the key) and the bare key. initReshData
        // reads the full URL only for a rejected record and the key for every status.
        shopExamineBean.setLogo(ApiConfig.getPhotoUrl() + map.get("logo"));
        shopExamineBean.setLogo_key(map.get("logo"));
        shopExamineBean.setStatus("0");
        businessInfo.setShop_examine(shopExamineBean);
        UserUtil.setBusinessInfo(this, businessInfo);
        // The caller's success branch sends 14002 again right after this returns.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14002));
    }

    /**
     * Applies isCanEdit to the four text inputs only; the logo area is guarded separately in
     * onClick.
     */
    public void editAbleChange() {
        if (isCanEdit) {
            mEtShopName.setEnabled(true);
            mEtShopPhone.setEnabled(true);
            mEtIntroduce.setEnabled(true);
            mEtServiceRange.setEnabled(true);
        } else {
            mEtShopName.setEnabled(false);
            mEtShopPhone.setEnabled(false);
            mEtIntroduce.setEnabled(false);
            mEtServiceRange.setEnabled(false);
        }
    }
}
