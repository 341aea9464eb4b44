/*
 * Lists one day's orders for a scheduling view inside a pull-to-refresh layout. The first lazy
 * load starts the refresh layout's automatic refresh, which calls onRefresh and so getData. The
 * request for that day fills the adapter on success and shows the message on failure. Its after
 * callback then ends the refresh animation. An empty adapter shows a placeholder view.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.statistic.adapter.SchedulingAdapter;
import com.taldeno.businessesin.pm.statistic.bean.SchedulingBean;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;
import com.taldeno.businessesin.widget.LazyLoadFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class SchedulingFragment extends LazyLoadFragment implements OnRefreshListener {

    private static final String ARG_PARAM = "param";
    private static final String ARG_TIME = "day_time";
    private int currentInt;
    /**
     * Day from the arguments, sent as the "day" parameter.
     */
    private String day_time = "";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    private SchedulingAdapter schedulingAdapter;

    public static SchedulingFragment newInstance(int param, String day_time) {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        args.putString(ARG_TIME, day_time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.scheduling_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        currentInt = getArguments().getInt(ARG_PARAM);
        day_time = getArguments().getString(ARG_TIME);
        RefreshUtils.setLayoutStyle(getActivity(), mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        schedulingAdapter = new SchedulingAdapter();
        mRecyclerView.setAdapter(schedulingAdapter);
        schedulingAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无订单", 0));
        // Registers this fragment so every pull and every autoRefresh goes through onRefresh to
        // getData.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads through the refresh layout rather than calling getData directly, so the spinner
        // shows and is then stopped in after().
        mRefreshLayout.autoRefresh();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        map.put("day", day_time);
        HttpServer.request(getActivity(), ApiUrls.schedulingRight, Contans.schedulingRight, map, SchedulingBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                SchedulingBean schedulingBean = (SchedulingBean) data;
                // Replaces the whole list with the response data on each refresh.
                schedulingAdapter.setNewData(schedulingBean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

            @Override
            public void after() {
                super.after();
                // Ends the refresh animation started by the pull or by autoRefresh.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Turns a timestamp in seconds into the timestamp (in seconds) of 00:00 of that day in UTC+8.
     */
    public String getTimestampToZeroTime(String time) {
        // Appending three zeros turns seconds into milliseconds as text, e.g. "86400" becomes
        // 86400000; a non-numeric input makes Long.valueOf throw NumberFormatException.
        Long data = Long.valueOf(time + "000");
        Long test = 86400000L;
        // Adding eight hours before the modulo measures the day in UTC+8; for 86400000 the
        // remainder is (86400000 + 28800000) % 86400000 = 28800000, leaving 57600000.
        String s = String.valueOf(data - (data + 8 * 60 * 60 * 1000) % test);
        // Dropping the last three digits turns milliseconds back into seconds, so 57600000 gives
        // "57600".
        String s1 = s.substring(0, s.length() - 3);
        return s1;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
