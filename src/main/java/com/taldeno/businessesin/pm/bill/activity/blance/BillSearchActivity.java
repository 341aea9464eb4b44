/*
 * Lets a shop user search bills by keyword and shows the matches in the same list layout as the
 * bill flow. A search runs only when the search button is tapped or a refresh is started in code.
 * search sends the token and the current text, and each response replaces the whole list, with no
 * paging. The search button's colour follows whether the field has text, and the clear icon
 * empties the field.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.adapter.BillFlowAdapter;
import com.taldeno.businessesin.pm.bill.bean.BillListBean;
import com.taldeno.businessesin.utils.DensityUtils;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单搜索(仅商家用户可见)
 */
public class BillSearchActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.bill_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Uses the same adapter and item layout as the bill list, so both screens render bills the
     * same way.
     */
    private BillFlowAdapter billFlowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_search;
    }

    @Override
    protected void initView() {
        RefreshUtils.setStyle(this, mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off. The listener stays so that a refresh started in code
        // still runs search, and after stops the header.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 5f), R.color.list_divider));
        billFlowAdapter = new BillFlowAdapter(R.layout.bill_flow_item);
        // When there are no rows, the adapter shows the shared empty layout. This covers both a
        // freshly opened screen and a search with no match.
        billFlowAdapter.setEmptyView(R.layout.empty_layout,mRecyclerView);
        mRecyclerView.setAdapter(billFlowAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in the field turns the search label blue, and an empty field turns it grey.
                // Only the colour changes, and tapping still searches.
                if(!TextUtils.isEmpty(EditUtil.getEditText(mEtSearch))){
                    mTvSearch.setTextColor(getResources().getColor(R.color.text_font_3380FF));
                }else{
                    mTvSearch.setTextColor(Color.parseColor("#c7c7c7"));
                }

            }
        });

    }

    /**
     * Nothing loads when the screen opens. The list stays empty until the first search.
     */
    @Override
    protected void initData() {

    }
    @OnClick({R.id.tv_search, R.id.rl_back_press,R.id.iv_edit_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.rl_back_press:
                onBackPressed();
                break;
            case R.id.iv_edit_clear:
                // Clearing the text does not reset the list, so the previous results stay on
                // screen until the next search.
                mEtSearch.setText("");
                mTvSearch.setTextColor(Color.parseColor("#c7c7c7"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reached only through a refresh started in code, because pull gestures are disabled.
        search();
    }
    public void search(){
        Map<String, String> map=new HashMap<String, String>();
        map.put("token", LoginUtil.getToken(this));
        // The keyword is sent as typed, including an empty string when the field is blank.
        map.put("keyword",EditUtil.getEditText(mEtSearch));
        HttpServer.request(this, ApiUrls.billSearch, Contans.billSearch, map, BillListBean.class, false,new HttpCallBack(){
            @Override
            public void success(Object bean, String msg, String url) {
                BillListBean billListBean=(BillListBean)bean;
                // Non-empty data replaces the list outright. Null or empty data clears it, so the
                // empty layout shows.
                if(billListBean.getData()!=null&&billListBean.getData().size()>0){
                    billFlowAdapter.setNewData(billListBean.getData());
                }else{
                    billFlowAdapter.setNewData(null);
                }
            }

            @Override
            public void failed(String failInfo, String url) {
                // A failure only shows a toast, and the previous results stay in the list.
                ToastUtil.showToast(failInfo);
            }

            @Override
            public void after() {
                super.after();
                // Stops the refresh header once the request completes.
                mRefreshLayout.finishRefresh();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending search by its tag when the screen is destroyed.
        HttpServer.cancleRequest(Contans.billSearch);
    }
}
