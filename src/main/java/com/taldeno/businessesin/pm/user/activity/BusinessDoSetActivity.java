/*
 * Lets a merchant view and edit business hours: which days of the week are open, and a start and
 * end time. initData fetches the current setting. showData fills the seven-column day grid and
 * passes the time range through showTime and transferTimeShow, which update the labels and
 * remember the parsed hours and minutes. Day taps toggle items of weekList in place, and time
 * picks replace start_time or end_time. save joins these into request fields; once the server
 * accepts them, the same values are copied into the locally stored business info and an event is
 * posted.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.adapter.ServiceWeekAdapter;
import com.taldeno.businessesin.pm.user.bean.BusinessDoBean;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessDoSetActivity extends BaseActivity {
    @BindView(R.id.week_recyclerview)
    RecyclerView mWeekRecyclerView;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.tv_close_depict)
    TextView mTvCloseDepict;

    @BindView(R.id.tv_start_title)
    TextView mtv_start_title;
    @BindView(R.id.tv_end_title)
    TextView mtv_end_title;
    private ServiceWeekAdapter swAdapter;
    /**
     * Same list object the adapter shows, so a tap position indexes straight into it; showData
     * replaces it with the server's list.
     */
    private List<BusinessDoBean.ServiceWeekBean> weekList = new ArrayList<>();
    private String week = "";
    private final String START = "start";
    private final String END   = "end";
    private String start_time = "";
    private String end_time   = "";

    /**
     * Parsed from the last start and end values shown; the END branch compares against the start
     * pair, so the start must be parsed first.
     */
    private int startTimes = 0;
    private int endTimes   = 0;
    private int startSeconds = 0;
    private int endSeconds   = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_do_set;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("营业时间");
        setBackImage(R.mipmap.icon_back_red);
        // Seven columns, so each day of the week sits in one row.
        mWeekRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        swAdapter = new ServiceWeekAdapter();
        mWeekRecyclerView.setAdapter(swAdapter);
        swAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessDoBean.ServiceWeekBean bean = weekList.get(position);
                // Toggles the flag on the shared bean, then re-sets the data so the grid redraws
                // the change.
                bean.setChecked(!bean.isChecked());
                swAdapter.setNewData(weekList);
            }
        });
    }

    @Override
    protected void initData() {
        Map<String ,String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // Sends only the login token; on success the result is cast to BusinessDoBean and its data
        // shown, on failure the server message is toasted.
        HttpServer.request(this, ApiUrls.businessDo, Contans.businessDo, map,
                BusinessDoBean.class, false, new HttpCallBack() {
                    @Override
                    public void success(Object result, String msg, String tag) {
                        BusinessDoBean bean = (BusinessDoBean) result;
                        showData(bean.getData());
                    }

                    @Override
                    public void failed(String content, String tag) {
                        ToastUtil.showToast(content);
                    }
                });
    }

    public void showData(BusinessDoBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        weekList = bean.getService_week();
        swAdapter.setNewData(weekList);
        String service_time = bean.getService_time();
        if (!TextUtils.isEmpty(service_time)) {
            // Expects "HH:mm-HH:mm"; a missing part is kept as "" and is not shown.
            String[] split = service_time.split("-", -1);
            // For "09:00-22:00" this gives start "09:00" and end "22:00"; with the -1 limit,
            // "09:00-" still yields two parts, the second empty.
            start_time = split[0];
            end_time = split.length > 1 ? split[1] : "";
            showTime(start_time, end_time);
        }
    }

    public void showTime(String start, String end) {
        // Start goes first because the end label is chosen by comparing with the start values set
        // there.
        transferTimeShow(start,START);
        transferTimeShow(end,END);
    }

    public void transferTimeShow(String start, String type) {
        // Empty or colon-less values leave the labels and the stored numbers as they were.
        if (TextUtils.isEmpty(start)) {
            return;
        }
        if (!start.contains(":")) {
            return;
        }
        String[] split = start.split(":");
        // For "08:30", hours is 8 and seconds holds 30, the part after the colon.
        int hours = Integer.parseInt(split[0]);
        int seconds = Integer.parseInt(split[1]);
        switch (type) {
            case START:
                startTimes = hours;
                startSeconds = seconds;
                String title_start = timeSwitch(hours);
                mtv_start_title.setText(title_start);
                mTvStartTime.setText(start);
                break;
            case END:
                endTimes = hours;
                endSeconds = seconds;
                String title_end = null;
                // For 22:00 to 06:00, 22 > 6, so the end is labeled as next day. For 09:00 to
                // 09:00 the equal minutes also count as next day. 09:00 to 18:00 gets its label
                // from timeSwitch(18).
                if ((startTimes > endTimes) || (startTimes == endTimes && startSeconds >= endSeconds)) {
                    title_end = "次日";
                }else {
                    title_end = timeSwitch(hours);
                }
                mtv_end_title.setText(title_end);
                mTvEndTime.setText(start);
                break;
        }
    }


    @OnClick({R.id.btn_save, R.id.ll_end_time, R.id.ll_start_time, R.id.switch_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.ll_start_time:
                // Each picker replaces only its own value, but both are redrawn since the end
                // label depends on the start.
                DialogHelper.getBusinessPickIimeDialog(this, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object obj) {
                        start_time = String.valueOf(obj);
                        showTime(start_time, end_time);
                    }
                });

                break;
            case R.id.ll_end_time:
                DialogHelper.getBusinessPickIimeDialog(this, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object obj) {
                        end_time = String.valueOf(obj);
                        showTime(start_time, end_time);
                    }
                });
                break;
            case R.id.switch_button:
                // Only the description's visibility follows the switch; its state is not part of
                // the saved request.
                if (mSwitchButton.isChecked()) {
                    mTvCloseDepict.setVisibility(View.GONE);
                } else {
                    mTvCloseDepict.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    public void save() {
        // Reset so each save rebuilds the day list from scratch.
        week = "";
        for (int i = 0; i < weekList.size(); i++) {
            BusinessDoBean.ServiceWeekBean serviceWeekBean = weekList.get(i);
            if (serviceWeekBean.isChecked()) {
                // Days are sent as 1-based positions joined by commas: with items 0, 2 and 6
                // checked this gives "1,3,7"; with none checked it gives "".
                week += TextUtils.isEmpty(week) ? String.valueOf((i + 1)) : "," + (i + 1);
            }
        }
        // Rebuilt in the same "start-end" form that showData splits; if neither time was set this
        // is just "-".
        String time = start_time + "-" + end_time;
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("week", week);
        map.put("time", time);
        HttpServer.request(this, ApiUrls.businessDoEdit, Contans.businessDoEdit, map, ResultBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object result, String msg, String tag) {
                ToastUtil.showToast("保存成功");
                finish();
                // Receives the map that was sent, so the cached info matches what the server
                // accepted.
                saveBusinessInfo(map);
            }

            @Override
            public void failed(String content, String tag) {
                ToastUtil.showToast(content);
            }
        });
    }

    /**
     * 保存营业状态
     * @param map
     */
    public void saveBusinessInfo(Map<String,String> map) {
        // Without stored business info, nothing is cached and no event is posted.
        BusinessInfoBean.DataBean businessInfo = UserUtil.getBusinessInfo(this);
        if (businessInfo == null) {
            return;
        }
        businessInfo.setService_time(map.get("time"));
        businessInfo.setService_week(map.get("week"));
        // Writes back the updated copy, then posts the same event code that BusinessManageActivity
        // posts after a status change.
        UserUtil.setBusinessInfo(this, businessInfo);
        //更改店铺信息
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(14002));
    }


    /**
     * Maps an hour to a period label: 0–5 凌晨, 6–12 上午, 13–18 下午, 19–23 晚上; any hour outside 0–23,
     * such as 24 or -1, gives an empty string.
     */
    public String timeSwitch(int hours) {
        if (hours >= 0 && hours <= 5) {
            return  "凌晨";
        }
        if (hours >= 6 && hours <= 12) {
            return "上午";
        }
        if (hours >= 13 && hours <= 18) {
            return "下午";
        }
        if (hours >= 19 && hours < 24) {
            return "晚上";
        }
        return "";
    }
}
