/*
 * Shows one page of a store's staff list inside a pager, where a pull-to-refresh fetches the list
 * from the server. newInstance packs the page index and the store id and address into the
 * arguments, and initView reads them and builds the adapter. lazyLoad starts an automatic refresh.
 * Its onRefresh callback requests the list for the staff type at that index and for the current
 * store. Event 14001 may carry a newly chosen store and always triggers another refresh.
 * StaffUtil's confirm dialogs post that same code after a successful staff change, so the page
 * reloads.
 */
package com.taldeno.businessesin.pm.user.staff.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.staff.activity.StaffManageActivity;
import com.taldeno.businessesin.pm.user.staff.adapter.StaffManageAdapter;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.widget.EmptyView;
import com.taldeno.businessesin.widget.LazyLoadFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StaffFragment extends LazyLoadFragment implements OnRefreshListener {


    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.staff_manage_recyclerview)
    RecyclerView mRecyclerView;
    private static final String ARG_PARAM = "param";
    /**
     * Page index in the pager. It is also the index into StaffManageActivity.staffPoint that picks
     * the staff type, so it must lie within that array.
     */
    private int currentPosition = 0;
    private StaffManageAdapter smAdapter;
    /**
     * Store id and address used for the request and the adapter. They start empty so initView can
     * tell a first build from a rebuild, and event 14001 replaces them.
     */
    private String addr_id = "";
    private String shop_address = "";

    private List<StaffListBean.DataBean> mStaffList = new ArrayList<>();

    public static StaffFragment newInstance(int param,String id,String address) {
        StaffFragment fragment = new StaffFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        args.putString("addr_id",id);
        args.putString("shop_address",address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.staff_fragment_layout;
    }


    @Override
    protected void initView(View mView) {
        currentPosition = getArguments().getInt(ARG_PARAM);
        // the view is rebuilt when the pager brings the page back: keep the store chosen since
        if (TextUtils.isEmpty(addr_id)) {
            addr_id = getArguments().getString("addr_id");
            shop_address = getArguments().getString("shop_address");
        }

        RefreshUtils.setLayoutStyle(getActivity(),mRefreshLayout);
        smAdapter = new StaffManageAdapter(R.layout.staff_manage_item, null,addr_id);
        // Uses the same staffPoint entry as the request in onRefresh, so rows are drawn for the
        // type they were loaded for.
        smAdapter.setStaffType(StaffManageActivity.staffPoint[currentPosition]);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smAdapter.setShopAdress(shop_address);
        mRecyclerView.setAdapter(smAdapter);
        smAdapter.setEmptyView(EmptyView.getView(mRecyclerView,"暂无员工",R.mipmap.empty_staff));
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the refresh header and fires onRefresh, so the first load and every
        // later reload take the same path.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout mRefreshLayout) {

        RequestUtils.getStaffList(getActivity(), String.valueOf(StaffManageActivity.staffPoint[currentPosition]),addr_id, new OrderUtil.SuccessCall() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object mList) {
                // Replaces the list rather than appending to it. A null or empty result is passed
                // on too, so the previous rows are cleared and the adapter's empty view can show.
                mStaffList = (List<StaffListBean.DataBean>) mList;

                if (mStaffList != null && mStaffList.size() > 0) {
                    smAdapter.setShopAdress(shop_address);
                    smAdapter.setNewData(mStaffList);
                } else {
                    smAdapter.setShopAdress(shop_address);
                    smAdapter.setNewData(mStaffList);
                }
            }

            @Override
            public void after() {
                super.after();
                // the page's view may be gone (pager moved on) when the answer comes
                if (StaffFragment.this.mRefreshLayout != null) {
                    StaffFragment.this.mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == 14001) {

            // The event may carry no bean. In that case the store stays as it is and only the
            // reload below runs.
            AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getData();
            if (bean != null) {
                String id = String.valueOf(bean.getId());
                String city = TextUtils.isEmpty(bean.getAddr_num())?"":bean.getAddr_num();

                // For example, city name X with number 12 gives the address X12. An empty number
                // adds nothing.
                shop_address = bean.getCity_name() +city;
                if (!TextUtils.isEmpty(id)) {
                    addr_id = id;
                }
            }
            mRefreshLayout.autoRefresh();
        }
    }
}
