/*
 * Shows the shop profile held in the locally cached business info and lets the user change the
 * logo, region, street address, house number and shop phone. initView reads the cache and sets up
 * the logo preview and a four-column image grid, then initData fills the views from it. Region and
 * street choices come back as EventBus events that update linkageCity, cityCode and keywords, and
 * a picked logo is uploaded to Qiniu so that its key lands in uploadKey. onCommit posts all edits
 * in one request and, on success, writes them back to the cache and broadcasts event 14002 before
 * closing.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.amap.AddressBean;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.adapter.GridViewAdapter;
import com.taldeno.businessesin.pm.order.bean.LinkageCity;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.QiniuUploadUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.pictureselector.PictureSelectorHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺资料界面
 */

public class ShopInfoActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView mImgLogo;//头像
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;//店铺名称
    @BindView(R.id.tv_shop_type)
    TextView mTvShopType;//类型
    @BindView(R.id.tv_shop_user_name)
    TextView mTvUserName;//法人姓名
    @BindView(R.id.tv_shop_user_phone)
    TextView mTvUserPhone;//法人电话
    @BindView(R.id.tv_address_city)
    TextView mTvAdressCity;//联动三级地址
    @BindView(R.id.tv_address_street)
    TextView mTvAdressStreet;//街道地址
    @BindView(R.id.et_mp_address)
    EditText mEtMpAdress;//门牌号
    @BindView(R.id.et_phone)
    EditText mEtShopPhone;//店铺联系电话
    /**
     * Four-column grid showing, in this order, the images from getLicence, getOpening_permit,
     * getLegal_card_z and getLegal_card_f, filled in initData.
     */
    @BindView(R.id.authentication_recyclerview)
    RecyclerView mRecyclerAuthentication;

    /**
     * Read once in initView; when nothing is cached it is null, initData leaves the views empty,
     * and saveBusinessInfo only sends its event.
     */
    private BusinessInfoBean.DataBean businessInfo;//店铺信息
    private GridViewAdapter gridImageAdapter;
    /**
     * Set only after a new logo is picked; saveBusinessInfo uses its path as the cached logo once
     * an upload key has been sent.
     */
    private File imageFile;//返回的新头像图片文件
    /**
     * Images for the long-press preview: first the current logo URL from initData, later replaced
     * by the picker's result.
     */
    private List<LocalMedia> imagesList = new ArrayList<>();
    /**
     * Null until event 15001 arrives; while it is null, onCommit sends "0" for all three region
     * codes.
     */
    private LinkageCity linkageCity;//联动后的地址对象
    /**
     * Starts empty and is cleared before each new upload, so a request only carries a key from the
     * latest finished upload.
     */
    private String uploadKey = "";//七牛上传后返回的下标,修改资料接口参数
    /**
     * cityCode and keywords seed the map screen's search; they start from the cache and then
     * follow the latest region or street event.
     */
    private String cityCode = "";
    private String keywords = "";


    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }


    @Override
    protected void initView() {
        setHeaderTitle("店铺资料");
        // Empty image array; the listener opens the help page only when position 0 is clicked.
        setRightImage(new int[]{}, onItemClickListener);
        businessInfo = UserUtil.getBusinessInfo(this);//店铺信息
        mImgLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //查看大图
                if (imagesList != null && imagesList.size() > 0) {
                    PictureSelector.create(ShopInfoActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(0, imagesList);
                }
                return false;
            }
        });
        gridImageAdapter = new GridViewAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerAuthentication.setLayoutManager(gridLayoutManager);
        mRecyclerAuthentication.setAdapter(gridImageAdapter);

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(position==0)
                UIHelper.showWebViewActivity(ShopInfoActivity.this,"资料介绍", ApiUrls.shopInfoHelp);
        }
    };
    @Override
    protected void initData() {
        if (businessInfo != null) {
            // Seeds the preview list with the stored logo URL so a long press works before any new
            // image is picked.
            imagesList.add(new LocalMedia(businessInfo.getShop_logo(), 0, PictureMimeType.ofImage(),"image/jpeg"));
            Glide.with(this).load(businessInfo.getShop_logo()).into(mImgLogo);//头像
            mTvShopName.setText(businessInfo.getShop_name());
            // Only "1" shows as company; any other value shows as individual.
            mTvShopType.setText(businessInfo.getBody_type().equals("1") ? "公司" : "个人");
            mTvUserName.setText(businessInfo.getReal_name());
            mTvUserPhone.setText(businessInfo.getMobile());
            mTvAdressCity.setText(businessInfo.getCity());
            mTvAdressStreet.setText(businessInfo.getAddr_street());
            // A null or empty house number or shop phone is shown as an empty field.
            mEtMpAdress.setText(TextUtils.isEmpty(businessInfo.getAddr_num()) ? "" : businessInfo.getAddr_num());
            mEtShopPhone.setText(TextUtils.isEmpty(businessInfo.getShop_phone()) ? "" : businessInfo.getShop_phone());
            cityCode = businessInfo.getCitycode();
            keywords = businessInfo.getAddr_street();
            // The order of these four adds fixes each image's position in the grid.
            List<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(businessInfo.getLicence(), 0, PictureMimeType.ofImage(),"image/jpeg"));
            list.add(new LocalMedia(businessInfo.getOpening_permit(), 0, PictureMimeType.ofImage(),"image/jpeg"));
            list.add(new LocalMedia(businessInfo.getLegal_card_z(), 0, PictureMimeType.ofImage(),"image/jpeg"));
            list.add(new LocalMedia(businessInfo.getLegal_card_f(), 0, PictureMimeType.ofImage(),"image/jpeg"));
            gridImageAdapter.setNewData(list);
        }
    }

    @OnClick({R.id.iv_logo, R.id.btn_commit, R.id.ll_address_linkage, R.id.ll_address_street})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                //选择头像
                PictureSelectorHelper.getInstance()
                        .setMaxSelectNum(1)
                        .showPop(this);
                break;
            case R.id.btn_commit:
                //保存资料
                onCommit();
                break;
            case R.id.ll_address_linkage:
                //联动地址
                UIHelper.showAdressLinkageActivity(this);
                break;
            case R.id.ll_address_street:
                // Both location permissions are requested together; the map screen opens only once
                // they are granted, seeded with the current cityCode and keywords.
                PermissionsUtil.requestPermission(ShopInfoActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                UIHelper.showMapActivity(ShopInfoActivity.this,cityCode,keywords);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                ToastUtil.showToast("请先开启定位权限");
                            }
                        },
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
        }
    }

    /**
     * 手动切换EditText的是否可编辑
     *
     * @param edtText 需要处理编辑属性的EditText
     */
    public void setEditEnabled(EditText edtText) {
        // Flips the current state, so two calls restore it; the text colour follows the new state.
        boolean isEnabled = !edtText.isEnabled();
        edtText.setEnabled(isEnabled);
        if (isEnabled) {
            edtText.setTextColor(getResources().getColor(R.color.text_font_black));
        } else {
            edtText.setTextColor(getResources().getColor(R.color.text_font_89grey));
        }
    }

    /**
     * 保存修改资料信息
     */
    private void onCommit() {
        //接口参数Map
        final Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // Region codes come only from a region picked in this session; the cached region is not
        // resent, so without a pick all three are "0".
        if (linkageCity != null) {
            //地址省市区代码
            map.put("province_code", linkageCity.getProvince_code());
            map.put("city_code", linkageCity.getCity_code());
            map.put("county_code", linkageCity.getCounty_code());
        } else {
            //地址省市区代码
            map.put("province_code", "0");
            map.put("city_code", "0");
            map.put("county_code", "0");
        }
        // The street comes from the text view, which only the map event (15002) changes.
        map.put("addr_street", mTvAdressStreet.getText().toString().trim());//街道地址
        map.put("addr_num", EditUtil.getEditText(mEtMpAdress));//门牌号
        map.put("shop_phone", EditUtil.getEditText(mEtShopPhone));//店铺联系电话
        // Empty when no new logo was picked or its upload has not returned a key yet.
        map.put("logo", uploadKey);

        HttpServer.request(this, ApiUrls.editShopInfo,
                Contans.editShopInfo, map, ResultBean.class, new HttpCallBack() {
                    @Override
                    public void success(Object result, String message, String code) {
                        ToastUtil.showToast("保存成功");
                        // The same map that was sent is written to the cache, so the cache matches
                        // the fields just saved.
                        saveBusinessInfo(map);
                        finish();
                    }

                    @Override
                    public void failed(String message, String code) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //188: 图片选择器的请求码
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the preview list so a long press now shows the picked image.
            imagesList = PictureSelector.obtainMultipleResult(data);
            if (imagesList != null && imagesList.size() > 0) {
                imageFile = new File(imagesList.get(0).getPath());
                // Cleared first so a commit made before this upload returns does not send an
                // earlier key.
                uploadKey = "";
                Log.d("imageFile", imageFile.toString());
                // Shown locally at once; the upload runs on its own and only sets uploadKey when
                // it calls back.
                Glide.with(this).load(imageFile).into(mImgLogo);
                //上传七牛云
                QiniuUploadUtils.uploadImage(this, imageFile, new QiniuUploadUtils.UploadCall() {
                    @Override
                    public void onGetKey(String key) {
                        uploadKey = key;
                    }
                });
            }
        }
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 15001:
                //获取联动地址
                linkageCity = (LinkageCity) event.getData();
                mTvAdressCity.setText(linkageCity.getAdress());
                cityCode=linkageCity.getCityCode();
                keywords=linkageCity.getAdress();
                break;
            case 15002:
                //获取地图地址
                AddressBean addressBean= (AddressBean) event.getData();
                mTvAdressStreet.setText(addressBean.getTitle());
                cityCode=addressBean.getCityCode();
                keywords=addressBean.getTitle();
                break;
        }
    }

    /**
     * Copies the committed street, phone and house number into the cached info and takes the city
     * from the displayed text. It swaps in the local logo path only when a new image was picked
     * and a non-empty key was sent, then saves the cache. Event 14002 is sent even when there was
     * no cached info.
     */
    public void saveBusinessInfo(Map<String, String> map) {
        if (businessInfo != null) {
            businessInfo.setAddr_street(map.get("addr_street"));//街道地址
            businessInfo.setShop_phone(map.get("shop_phone"));//店铺联系电话
            businessInfo.setAddr_num(map.get("addr_num"));//门牌号
            businessInfo.setCity(mTvAdressCity.getText().toString().trim());
            if (imageFile != null && !TextUtils.isEmpty(map.get("logo")))
                businessInfo.setShop_logo(imageFile.getPath());
            UserUtil.setBusinessInfo(this, businessInfo);
        }
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14002));
    }

}
