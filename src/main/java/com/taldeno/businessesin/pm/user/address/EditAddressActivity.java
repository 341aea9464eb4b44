/*
 * Form for creating or editing one store address, chosen by the required "type" extra: "0" starts
 * empty with the stored username as phone, and "1" prefills from an AddressListBean.DataBean
 * passed as "addressDetail" and adds a delete action. The location comes from AMapActivity
 * (request code 2), reached only after location permission is granted. Its result fills the shared
 * coordinate, code, name, street and snippet fields. Save checks that the city and address labels
 * no longer show their placeholder text and that the detail is filled. It then posts every field
 * to addAddress, adding addr_id when editing, and closes on success.
 */
package com.taldeno.businessesin.pm.user.address;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.amap.AMapActivity;
import com.taldeno.businessesin.amap.AddressBean;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.cache.sharepreference.UserPreferences;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.DialogCallBack;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UtilTool;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.rl_city)
    RelativeLayout mRlCity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_add_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.et_add_officenum)
    EditText mEtOfficenum;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * The location fields below are shared between the edit prefill in initView, the map result in
     * onActivityResult and the request in initWen; until one of those sets them they are null.
     */
    String lon;
    String lat;
    String area_code;
    String city_name;
    String city_code;
    /**
     * Sent as is_default. It is "0" for a new address, copied from the record when editing, and
     * then kept in step by the switch listener.
     */
    String defaults;
    /**
     * Street title shown after the city name and sent as addr_street.
     */
    String address;
    /**
     * First part of addr_num, shown in mTvAddress.
     */
    String stree_snippet;
    String addr_id;
    AddressListBean.DataBean addressDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {

        setHeaderTitle("编辑门店地址");

        mTvPrompt.setText("常驻城市为：郑州，商家可以设置多个服务地点，来满足服务业务 范围。");

        UserPreferences preferences = UserUtil.getUserInfo(EditAddressActivity.this);

        // The extra must be present; values other than "0" and "1" skip both branches and only
        // register the switch listener.
        if (getIntent().getStringExtra("type").equals("0")) {

            defaults = "0";

            if (preferences != null) {

                // A new address starts with the stored username in the phone field.
                mEtOfficenum.setText(preferences.getUsername());
            }
        } else if (getIntent().getStringExtra("type").equals("1")) {
            setHeaderRightText("删除");
            mTvHeaderRight.setTextColor(getResources().getColor(R.color.color_FF5223));

            mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletion happens only after the dialog is confirmed. It posts addr_id to
                    // delectAddress; on success it toasts the server text and closes, and on
                    // failure it toasts the message and stays.
                    DialogHelper.showContextConnerDialog(EditAddressActivity.this, "删除地址", "确定要删除地址吗？", true, new DialogCallBack() {
                        @Override
                        public void Confirm() {
                            Map<String,String> map = new HashMap<>();
                            map.put("token",LoginUtil.getToken(EditAddressActivity.this));
                            map.put("addr_id",addr_id);
                            HttpServer.request(EditAddressActivity.this, ApiUrls.delectAddress,"delectAddress", map,  ResultBean.class, new HttpCallBack() {
                                @Override
                                public void success(Object t, String desc, String code) {
                                    ToastUtil.showToast(desc);
                                    finish();
                                }

                                @Override
                                public void failed(String msg, String code) {
                                    ToastUtil.showToast(msg);
                                }
                            });

                        }
                    });
                }
            });

            mTvAddress.setVisibility(View.VISIBLE);
            mTvCity.setTextColor(getResources().getColor(R.color.color_091E42));
            mTvAddress.setTextColor(getResources().getColor(R.color.color_091E42));
            addressDetail = (AddressListBean.DataBean) getIntent().getSerializableExtra("addressDetail");

            addr_id = String.valueOf(addressDetail.getId());
            city_code = addressDetail.getCity_code();
            area_code = addressDetail.getArea_code();
            lon = addressDetail.getAddr_lon();
            lat = addressDetail.getAddr_lat();
            city_name = addressDetail.getCity_name();
            defaults = String.valueOf(addressDetail.getIs_default());

            // Values other than 0 and 1 leave the switch as laid out, although defaults still
            // holds the number as text.
            if (addressDetail.getIs_default() == 1){
                switchButton.setChecked(true);
            }else if (addressDetail.getIs_default() == 0){
                switchButton.setChecked(false);
            }

            // addr_num is stored as snippet and detail joined by one space, the format initWen
            // writes. Only a value with exactly one space is split back. Example: "North 12B"
            // gives snippet "North" and detail "12B".
            if (!TextUtils.isEmpty(addressDetail.getAddr_num())){

                String[] split = addressDetail.getAddr_num().split(" ");

                if (split.length == 2){
                    stree_snippet = split[0];
                    address = addressDetail.getAddr_street();
                    mEtAddressDetail.setText(split[1]);
                    mTvAddress.setText(split[0]);
                }
            }

            // The city label is set from the record whether or not the split above succeeded.
            mTvCity.setText(addressDetail.getCity_name() + " " + addressDetail.getAddr_street());
            mEtOfficenum.setText(addressDetail.getShop_phone());

        }

        // Registered after the prefill, so the setChecked calls above do not fire it; defaults was
        // copied directly for that case.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                if (isChecked){
                    defaults = "1";
                }else{
                    defaults = "0";
                }
            }
        });


    }

    @OnClick({R.id.rl_city, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_city:

                // The map picker opens only when both fine and coarse location are granted; a
                // denial shows a toast.
                PermissionsUtil.requestPermission(EditAddressActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {

                        Intent intent = new Intent(EditAddressActivity.this, AMapActivity.class);
                        startActivityForResult(intent, 2);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtil.showToast("请先开启定位权限");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

                break;
            case R.id.tv_save:


                // Validation compares the label text with the placeholders, so it passes only
                // after a map pick or an edit prefill has replaced them.
                if (!mTvCity.getText().toString().equals("请选择您店铺所在城市") && !mTvAddress.getText().toString().equals("请填写您所在的位置")
                        && !TextUtils.isEmpty(mEtAddressDetail.getText().toString())) {

                    initWen();
                } else {

                    ToastUtil.showToast("请先完善您的信息");
                }


                break;
        }
    }

    /**
     * Builds the addAddress request from the shared location fields and the two edit texts. The
     * same endpoint creates or updates depending on addr_id.
     */
    private void initWen() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(EditAddressActivity.this));
        map.put("area_code", area_code);
        map.put("addr_street", address);

        // Joins snippet and detail with a space, which the split in initView reverses. Example:
        // "North" and "12B" give "North 12B".
        map.put("addr_num", stree_snippet + " " + mEtAddressDetail.getText().toString());

        String mobile = mEtOfficenum.getText().toString();

        // An empty phone is sent as an empty string.
        map.put("addr_phone", (TextUtils.isEmpty(mobile) ? "" : mobile));
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("city_name", city_name);
        map.put("city_code", city_code);
        map.put("is_default", defaults);

        // addr_id is added only in edit mode.
        if (getIntent().getStringExtra("type").equals("1")) {
            map.put("addr_id", addr_id);
        }

        HttpServer.request(EditAddressActivity.this, ApiUrls.addAddress, "addAddress", map, ResultBean.class, new HttpCallBack() {

            @Override
            public void success(Object t, String desc, String code) {

                // Hides the keyboard before the screen closes.
                UtilTool.hideKeyboard(EditAddressActivity.this);

                ToastUtil.showToast("保存成功！");
                finish();

            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 is handled, and the result code is not checked. A missing intent or
        // a missing "data" extra leaves the form unchanged.
        switch (requestCode) {
            case 2:

                if (data == null) {
                    return;
                }
                AddressBean bean = (AddressBean) data.getExtras().getSerializable("data");
                if (bean == null) {
                    return;
                }

                mTvAddress.setVisibility(View.VISIBLE);

                // The picked coordinates are stored as text because the request map holds only
                // strings.
                lon = String.valueOf(bean.getLongitude());
                lat = String.valueOf(bean.getLatitude());
                area_code = bean.getAdCode();
                city_name = bean.getCityName();
                city_code = bean.getCityCode();

                address = bean.getTitle();
                stree_snippet = bean.getSnippet();

                Log.e("lonlat", lon + "," + lat + "," + area_code + "," + city_name + "," + city_code + "," +address + "," + stree_snippet);
                mTvCity.setText(bean.getCityName() + " " + bean.getTitle());
                mTvAddress.setText(bean.getSnippet());

                // Uses the same value colour that edit mode applies in initView.
                mTvCity.setTextColor(getResources().getColor(R.color.color_091E42));
                mTvAddress.setTextColor(getResources().getColor(R.color.color_091E42));
                break;
            default:
                break;
        }
    }
}
