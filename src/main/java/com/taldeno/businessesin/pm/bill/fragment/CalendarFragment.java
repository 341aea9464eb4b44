/*
 * Dialog for picking a start day and an end day. Tapping either date field highlights it and opens
 * a date picker, and the picked day is turned into a seconds timestamp at the start or the end of
 * that day. Commit posts the joined range on the event bus, and reset clears the stored timestamps
 * and the shown text. datetype is set before each picker opens and tells onSure which side the
 * date belongs to.
 */
package com.taldeno.businessesin.pm.bill.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseDialogFragment;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.widget.dialogfragment.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarFragment extends BaseDialogFragment implements View.OnClickListener, OnChangeLisener, OnSureLisener {
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    /**
     * Static and replaced by every newInstance call, so it refers only to the latest instance
     * created.
     */
    private static CalendarFragment dialog;
    private Button mBtnCommit;
    private Button mBtnReset;

    /**
     * 0 表示开始时间
     * 1 表示结束时间
     */
    private int datetype = 0;

    public static CalendarFragment newInstance() {
        Bundle args = new Bundle();
        dialog = new CalendarFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.calendar_fragment_layout;
    }

    /**
     * Start and end as Unix timestamps in seconds, stored as strings: start is the day at 00:00:00
     * and end is the day at 23:59:59.
     */
    private String starttime;
    private String endtime;
    /**
     * Display text of the picked days; convertView puts it back into the fields when the view is
     * built again.
     */
    private String TimeStart;
    private String TimeEnd;

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialogFragment) {
        mTvStartTime = holder.getView(R.id.tv_start_time);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime = holder.getView(R.id.tv_end_time);
        mTvEndTime.setOnClickListener(this);
        mBtnCommit = holder.getView(R.id.btn_calendar_commit);
        mBtnCommit.setOnClickListener(this);
        mBtnReset = holder.getView(R.id.btn_calendar_reset);
        mBtnReset.setOnClickListener(this);
        if (!TextUtils.isEmpty(TimeStart)){
            mTvStartTime.setText(TimeStart);
        }
        if (!TextUtils.isEmpty(TimeEnd)){
            mTvEndTime.setText(TimeEnd);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                datetype = 0;
                setEditbg(datetype);
                // This fragment is both the change listener and the sure listener. onChanged does
                // nothing, so only onSure stores a date.
                DialogHelper.getTimerDialog(getActivity(), this, this);
                break;

            case R.id.tv_end_time:
                datetype = 1;
                setEditbg(datetype);
                DialogHelper.getTimerDialog(getActivity(), this, this);
                break;

            case R.id.btn_calendar_commit:
                String date = "";
                // The range is built when either side is set, as start, a hyphen, then end; with
                // neither side set, an empty string is sent.
                if (!TextUtils.isEmpty(starttime) || !TextUtils.isEmpty(endtime)) {
                    date = starttime + "-" + endtime;
                }
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(13005, date));
                break;
            case R.id.btn_calendar_reset:
                mTvStartTime.setText("开始日期");
                mTvEndTime.setText("结束日期");
                starttime = "";
                endtime = "";
                TimeStart = "";
                TimeEnd = "";
                // -1 matches neither branch of setEditbg, so both fields go grey.
                setEditbg(-1);
                break;
            default:
                break;
        }
    }

    /**
     * @param type 0表示开始时间，1表示结束时间
     */
    public void setEditbg(int type) {
        if (type == 0) {
            mTvStartTime.setBackgroundResource(R.drawable.bill_edit_blue_bg);
            mTvEndTime.setBackgroundResource(R.drawable.bill_edit_grey_bg);
            mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_black));
            mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_A4ADBB));
        } else if (type == 1) {
            mTvStartTime.setBackgroundResource(R.drawable.bill_edit_grey_bg);
            mTvEndTime.setBackgroundResource(R.drawable.bill_edit_blue_bg);
            mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_A4ADBB));
            mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_black));
        } else {
            mTvStartTime.setBackgroundResource(R.drawable.bill_edit_grey_bg);
            mTvEndTime.setBackgroundResource(R.drawable.bill_edit_grey_bg);
            mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_A4ADBB));
            mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_font_A4ADBB));
        }
    }


    @Override
    public void onChanged(Date date) {

    }

    @Override
    public void onSure(Date date) {
        String timestamp = date.getTime() + "";
        // getTime() gives milliseconds; keeping the first ten digits of a 13-digit value drops the
        // last three, which leaves whole seconds before the value is passed to DateUtil.
        timestamp = timestamp.substring(0, 10);
        Log.d("sjc", timestamp);
        String time = DateUtil.toDescribeDateDay(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (datetype == 0) {
                // The day text is parsed back with a midnight time in the device's default time
                // zone. This works only if toDescribeDateDay returns yyyy-MM-dd; otherwise the
                // ParseException below is caught and nothing is stored.
                Date datestart = simpleDateFormat.parse(time + " 00:00:00");
                starttime = datestart.getTime() + "";
                starttime = starttime.substring(0, 10);
                mTvStartTime.setText(time);
                TimeStart = time;
            } else {
                // Ending at 23:59:59 makes the range include the whole last day.
                Date dateend = simpleDateFormat.parse(time + " 23:59:59");
                endtime = dateend.getTime() + "";
                endtime = endtime.substring(0, 10);
                mTvEndTime.setText(time);
                TimeEnd= time;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
