/*
 * Shows the merchant's store addresses in a list fetched from the server, lets the user tick some
 * and hand their ids back to the caller, and opens EditAddressActivity to add a new one. The list
 * request is sent from initView, on every resume and whenever an event with code 15004 arrives.
 * Each reply rebuilds mList, the address ids in adapter order, which the save handler pairs with
 * the adapter's checked-position map. When launched with type "multiple", the save button is
 * hidden and pressing back instead reports the address count to the caller and writes it into the
 * cached business info.
 */
package com.taldeno.businessesin.pm.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.AddressAdapter;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店地址
 * */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_recyclerView)
    RelativeLayout mRlRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Built in initData with the preselected ids; every list reply refills it through setDataList
     * together with the launch type.
     */
    AddressAdapter adapter;

    /**
     * Launch mode read from the "type" extra; after initView it is never null, and "multiple"
     * hides save and changes what back does.
     */
    String type;

    /**
     * Address ids as strings, where index i matches adapter position i, so that onClick can turn
     * checked positions back into ids.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Replaced in initView by the "select_address" extra and handed to the adapter as the ids to
     * show as selected.
     */
    private List<String> selectIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("门店地址");

        setHeaderRightText("新增地址");
        mTvHeaderRight.setTextColor(getResources().getColor(R.color.color_237BFF));

        // This header action and the tv_add_button click both open the editor in add mode ("type"
        // "0") with request code 100.
        mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 100);
            }
        });

        mTvPrompt.setText("如您有多个服务网点，可以添加多个店铺地址，方便附近用户查看并下单。");


        // Turns a missing extra into "" so the equals calls below and in onBackPressed cannot
        // throw.
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if (type.equals("multiple")){
            mTvSave.setVisibility(View.GONE);
        }

        // Unchecked cast: the extra is expected to be a serializable list of id strings.
        selectIds = (List<String>) getIntent().getSerializableExtra("select_address");

        initWen();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on resume makes addresses saved or deleted in EditAddressActivity show up
        // once it finishes.
        initWen();
    }

    /**
     * Posts the login token to the addressList endpoint. On success it rebuilds mList and switches
     * between the list and the empty view. Failures are ignored, so the previous list stays on
     * screen.
     */
    private void initWen() {

        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(AddressActivity.this));
        HttpServer.request(AddressActivity.this, ApiUrls.addressList, "addressList", map, AddressListBean.class, new HttpCallBack() {

            @Override
            public void success(Object t, String desc, String code) {

                AddressListBean bean = (AddressListBean) t;

                // ids must line up with the adapter positions of the current list
                mList.clear();

                // Both branches pass the reply to the adapter, so an empty reply also clears old
                // rows. Example: ids 7 and 9 give mList ["7","9"] and a visible list.
                if (bean.getData().size() > 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        mList.add(String.valueOf(bean.getData().get(i).getId()));
                    }
                    mRlRecyclerView.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);

                    adapter.setDataList(bean.getData(),type);
                } else {

                    adapter.setDataList(bean.getData(),type);
                    mRlRecyclerView.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }

            // Nothing is shown on failure; the screen keeps whatever the last successful reply
            // set.
            @Override
            public void failed(String msg, String code) {

            }
        });
    }

    @Override
    protected void initData() {

        adapter = new AddressAdapter(this,selectIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_save, R.id.tv_add_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:

                // Keyed by adapter position; a missing entry or false counts as unticked. Example:
                // {0:true, 1:false} with mList ["7","9"] yields ["7"].
                Map<Integer, Boolean> map = adapter.getMap();

                List<String> arrayList = new ArrayList<>();

                Bundle bundle = new Bundle();
                for (int i = 0; i < mList.size(); i++) {
                    if (map.get(i) != null && map.get(i)) {
                        arrayList.add(mList.get(i));

                    }
                }
                // At least one address must be ticked. The ids go back under "gatIdList", added to
                // the launching intent, with RESULT_OK. Otherwise a toast is shown and the screen
                // stays open.
                if (arrayList.size() > 0) {

                    bundle.putStringArrayList("gatIdList", (ArrayList<String>) arrayList);
                    setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                }else{
                    ToastUtil.showToast("请先选择列表中的地址");
                }

                break;
            case R.id.tv_add_button:

                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * In "multiple" mode, sets a RESULT_OK result carrying "idsize" and stores the same count as
     * addr_count in the cached business info before the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null) {

            if (!TextUtils.isEmpty(type) && type.equals("multiple")){
                Bundle bundle = new Bundle();
                bundle.putInt("idsize", adapter.getDataSize());
                BusinessInfoBean.DataBean infoBean = UserUtil.getBusinessInfo(this);
                infoBean.setAddr_count(String.valueOf(adapter.getDataSize()));
                UserUtil.setBusinessInfo(this,infoBean);
                setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
            }
        }

        // Event 15003 is posted on every back press, whatever the mode.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(15003));

        super.onBackPressed();
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Only code 15004 triggers a refetch; other codes get just the base class handling.
        switch (event.getCode()) {
            case 15004:

                initWen();
                break;
            default:
                break;
        }
    }

}
