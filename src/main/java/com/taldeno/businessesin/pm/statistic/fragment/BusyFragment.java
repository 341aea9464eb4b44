/*
 * Shows one day's time slots as a three-column grid that the user toggles between busy and free,
 * then sends the busy ones back to the server. Arguments from newInstance give the day, lazyLoad
 * fetches the slots, and the fetched list plus one appended select-all cell becomes dataList. The
 * click handler, getAllSelected and save all read and change that same list in place. Calling save
 * before a load has filled dataList sends an empty time string, since the list starts empty.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.statistic.adapter.BusyAdapter;
import com.taldeno.businessesin.pm.statistic.bean.BusyBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.LazyLoadFragment;
import com.taldeno.businessesin.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusyFragment extends LazyLoadFragment {

    private static final String ARG_PARAM = "param";
    private static final String ARG_TIME = "day_time";
    private int currentInt;
    private BusyAdapter busyAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Day sent as the "day" parameter on both requests; empty until initView reads the argument.
     */
    private String day_time = "";
    /**
     * Slots from the server with a select-all cell appended last; the adapter is handed this same
     * list.
     */
    private List<BusyBean.DataBean> dataList = new ArrayList<>();
    /**
     * Which way the next select-all click goes: false sets every slot to "1", true sets them to
     * "0".
     */
    private boolean isAllSelected = false;
    /**
     * Comma-joined times of busy slots, built by save and rebuilt from empty on each call.
     */
    private String busy_time = "";
    /**
     * Count of "1" slots left by the last getAllSelected call.
     */
    private int index = 0;

    public static BusyFragment newInstance(int param, String day_time) {
        BusyFragment fragment = new BusyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        args.putString(ARG_TIME, day_time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.busy_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        currentInt = getArguments().getInt(ARG_PARAM);
        day_time = getArguments().getString(ARG_TIME);
        // Three columns here match the column count passed to the decoration below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(101, DensityUtil.dp2px(7), DensityUtil.dp2px(10), 3);
        mRecyclerView.addItemDecoration(decoration);
        busyAdapter = new BusyAdapter();
        mRecyclerView.setAdapter(busyAdapter);
        busyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the appended select-all cell, so a click there toggles
                // every slot; with five slots plus that cell, position 5 is select-all.
                if (position == dataList.size() - 1) {
                    for (BusyBean.DataBean dataBean : dataList) {
                        // Stops at the select-all cell, which is last, so that cell is never
                        // marked itself.
                        if (dataBean.isAll()) {
                            break;
                        }
                        if (!isAllSelected) {
                            dataBean.setBusy("1");
                        } else {
                            dataBean.setBusy("0");
                        }
                    }
                    // Flipped after the loop so the next select-all click does the opposite.
                    isAllSelected = !isAllSelected;
                } else {
                    BusyBean.DataBean dataBean = dataList.get(position);
                    // Slots with an empty busy value are left unchanged; any value other than "1"
                    // becomes "1".
                    if (!TextUtils.isEmpty(dataBean.getBusy())) {
                        if (dataBean.getBusy().equals("1")) {
                            dataBean.setBusy("0");
                        } else {
                            dataBean.setBusy("1");
                        }
                    }
                }
                // Rebinds the same list so the grid redraws the changed flags.
                busyAdapter.setNewData(dataList);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        map.put("day", day_time);
        HttpServer.request(getActivity(), ApiUrls.busyRight, Contans.busyRight, map, BusyBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                BusyBean busyBean = (BusyBean) data;
                // The server list is replaced, not merged, and the select-all cell is appended
                // after it so it sits at the last position the click handler checks.
                dataList = busyBean.getData();
                dataList.add(new BusyBean.DataBean(true));
                busyAdapter.setNewData(dataList);
                // Sets isAllSelected when the day is already fully busy, so a first select-all
                // click clears every slot instead.
                getAllSelected();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Counts slots marked "1" and sets isAllSelected when every slot but the select-all cell is.
     */
    public void getAllSelected() {
        index = 0;
        for (BusyBean.DataBean busy : dataList) {
            if (!TextUtils.isEmpty(busy.getBusy())) {
                if (busy.getBusy().equals("1")) {
                    index++;
                }
            }
        }
        // With four slots all "1" plus the select-all cell, index is 4 and size is 5, so the flag
        // becomes true.
        if (index == dataList.size() - 1) {
            isAllSelected = true;
        }
    }

    public void save() {
        Log.d("tag", DateUtil.toDescribeDateOnlyDay(day_time));
        Log.d("dataList", dataList.toString());
        // Reset so times from an earlier save are not carried over.
        busy_time = "";
        for (BusyBean.DataBean dataBean : dataList) {
            // Skips the select-all cell so its time is never sent.
            if (dataBean.isAll()) {
                continue;
            } else {
                if (dataBean.getBusy().equals("1")) {
                    // The first busy time starts the string and each later one is added after a
                    // comma, so slots a and b give "a,b"; no busy slots leave it empty.
                    if (TextUtils.isEmpty(busy_time)) {
                        busy_time = dataBean.getTime();
                    } else {
                        busy_time = busy_time + "," + dataBean.getTime();
                    }
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        map.put("day", day_time);
        map.put("time", busy_time);
        HttpServer.request(getActivity(), ApiUrls.busyEdit, Contans.busyEdit, map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                ToastUtil.showToast("保存成功");
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

}
