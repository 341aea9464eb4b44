/*
 * Lets the user pick a date on a calendar as either a coupon start date (extra "type" of "2") or
 * end date ("3") and returns it to the caller. The calendar listener refreshes the header labels
 * and stores the picked day in selecttime. The confirm button checks that day against today or
 * against the passed "selecttime_start". If the check passes, it returns the day under
 * "selecttime" with a result code equal to the type. Leaving through the back arrow or the back
 * key returns the same code with an empty "selecttime".
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.BaseActivity;
import com.taldeno.businessesin.utils.utils;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AddCouponsActivity extends BaseActivity {
    /**
     * Indexed by the calendar's day-of-week minus one, so day values 1 to 7 map to positions 0 to
     * 6, and the order here must follow that numbering.
     */
    private final String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private TextView tv_month, tv_week, tv_year, tv_lunar, tv_lunar_tg, tv_select_time,tv_confirm,tv_title;
    /**
     * selecttime stays null until the calendar reports a date; selecttime_start comes from the
     * caller and is only read for type "3".
     */
    private String selecttime,type,selecttime_start;
    private Intent intent, intent_back;
    /**
     * Shared by both return paths; each call overwrites the single "selecttime" key before the
     * bundle is attached to the result intent.
     */
    private Bundle bundles = new Bundle();//回传选中的时间

    @Override
    protected void onCreatee() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassTypeReQuests();
            }
        });
        tv_title=findViewById(R.id.tv_title);
        intent=getIntent();
        selecttime_start=intent.getStringExtra("selecttime_start");
        type=intent.getStringExtra("type");
        // Any type other than "2" or "3" leaves the title unchanged, makes the confirm button do
        // nothing, and makes the back path finish without calling setResult.
        if(type.equals("2")){
            tv_title.setText("开始使用时间");
        }else if(type.equals("3")){
            tv_title.setText("结束使用时间");
        }
        tv_month = findViewById(R.id.tv_month);
        tv_week = findViewById(R.id.tv_week);
        tv_year = findViewById(R.id.tv_year);
        tv_lunar = findViewById(R.id.tv_lunar);
        tv_lunar_tg = findViewById(R.id.tv_lunar_tg);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_confirm = findViewById(R.id.tv_confirm);
        //选择日期的时候，触发另外一个类型(点击下方日期)
        List<String> pointList = Arrays.asList("2018-10-01", "2018-11-19", "2018-11-20", "2018-05-23", "2019-01-01");
        final Miui10Calendar miui10Calendar = findViewById(R.id.miui10Calendar);
        miui10Calendar.setPointList(pointList);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date) {
                tv_year.setText(date.localDate.getYear() + "年");
                tv_month.setText(date.localDate.getMonthOfYear() + "月");
                tv_week.setText(weeks[date.localDate.getDayOfWeek() - 1]);
                tv_lunar.setText("农历" + date.lunar.lunarYearStr + "年 ");
                tv_lunar_tg.setText(date.lunar.lunarMonthStr + date.lunar.lunarDayStr
                        + (TextUtils.isEmpty(date.lunarHoliday) ? "" : " | " + date.lunarHoliday)
                        + (TextUtils.isEmpty(date.solarHoliday) ? "" : " | " + date.solarHoliday));
                tv_select_time.setText("当前选中时间："+date.localDate.getYear() + "年" + date.localDate.getMonthOfYear()
                        + "月" + date.localDate.getDayOfMonth() + "日");
                // Month and day are not zero-padded, so month 3 and day 5 give a string ending in
                // "-3-5"; this unpadded text is later passed to utils.getTime with " 00:00"
                // appended.
                selecttime=date.localDate.getYear() + "-" + date.localDate.getMonthOfYear()
                        + "-" + date.localDate.getDayOfMonth();
            }
            @Override
            public void onCalendarStateChanged(boolean isMonthHomePageState) {
            }
        });
        //确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            // Loaded once when the listener is created and replayed on each tap.
            Animation animation = AnimationUtils.loadAnimation(AddCouponsActivity.this, R.anim.alpha);
            @Override
            public void onClick(View v) {
                tv_confirm.startAnimation(animation);
                if(type.equals("2")){
                    //开始使用时间
                    //判断开始使用时间不能早于当前时间
                    SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd");
                    // Today's date at " 00:00" is compared with the picked day at " 00:00", and
                    // only a strictly smaller value is rejected, so a value equal to today's
                    // passes.
                    String time_start = sdf_start.format(new Date());
                    if (Integer.valueOf(utils.getTime(selecttime+" 00:00")) < Integer.valueOf(utils.getTime(time_start+ " 00:00"))) {
                        Toast.makeText(AddCouponsActivity.this, "请开始使用时间更改为，今天或今天以后的时间", Toast.LENGTH_SHORT).show();
                    }else{
                        ClassTypeReQuest();
                    }
                }else if(type.equals("3")){
                    //结束使用时间
                    int time_end_not_same=24*60*60;
                    //结束时间不能早于开始时间的次日
                    String time= String.valueOf(Integer.valueOf(utils.getTime(selecttime_start+" 00:00"))+time_end_not_same);
                    if (Integer.valueOf(utils.getTime(selecttime+" 00:00")) < Integer.valueOf(time)) {
                        Toast.makeText(AddCouponsActivity.this, "请结束使用时间更改为，明天或明天以后的时间", Toast.LENGTH_SHORT).show();
                    }else{
                        ClassTypeReQuest();
                    }
                }
            }
        });
    }
    //确定时
    private void ClassTypeReQuest(){
        // Attaches the picked day to the intent this activity was started with and uses the type
        // as the result code, so the caller can tell a start reply from an end reply.
        intent_back=getIntent();
        bundles.putString("selecttime",selecttime);
        if(type.equals("2")){
            AddCouponsActivity.this.setResult(2, getIntent().putExtras(bundles));
        }else if(type.equals("3")){
            AddCouponsActivity.this.setResult(3, getIntent().putExtras(bundles));
        }
        finish();
    }
    //返回时
    private void ClassTypeReQuests(){
        intent_back=getIntent();
        bundles.putString("selecttime","");
        if(type.equals("2")){
            AddCouponsActivity.this.setResult(2, getIntent().putExtras(bundles));
        }else if(type.equals("3")){
            AddCouponsActivity.this.setResult(3, getIntent().putExtras(bundles));
        }
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coupons;
    }
    //返回键返回
    @Override
    public void onBackPressed() {
        // ClassTypeReQuests already calls finish; the result is set before super.onBackPressed
        // runs.
        ClassTypeReQuests();
        super.onBackPressed();
    }
}
