// Stand-in for the codbking PickTime DatePickDialog (com.codbking.widget), written from the app's
// calls: a dialog at the bottom of the screen with a title, the picked date shown in the message
// format, wheels (NumberPicker) for year/month/day or hour/minute starting at now, and 取消/确定;
// 确定 passes the picked Date on. Years run from now minus to now plus the year limit.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private final Calendar mCalendar = Calendar.getInstance();
    private int mYearLimit = 10;
    private String mTitle = "选择时间";
    private DateType mType = DateType.TYPE_YMD;
    private String mMessageFormat;
    private OnChangeLisener mOnChangeLisener;
    private OnSureLisener mOnSureLisener;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private TextView mMessage;

    public DatePickDialog(Context context) {
        super(context);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
    }

    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(DateType type) {
        if (type != null) mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        mOnChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        mOnSureLisener = onSureLisener;
    }

    @Override
    public void show() {
        if (mMessage == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(buildView());
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        Button cancel = barButton("取消");
        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button sure = barButton("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(Color.DKGRAY);
        root.addView(mMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        if (mType == DateType.TYPE_HM) {
            mHour = wheel(wheels, 0, 23, mCalendar.get(Calendar.HOUR_OF_DAY));
            mMinute = wheel(wheels, 0, 59, mCalendar.get(Calendar.MINUTE));
        } else {
            int year = mCalendar.get(Calendar.YEAR);
            mYear = wheel(wheels, year - mYearLimit, year + mYearLimit, year);
            mMonth = wheel(wheels, 1, 12, mCalendar.get(Calendar.MONTH) + 1);
            mDay = wheel(wheels, 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMessage();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                dismiss();
                if (mOnSureLisener != null) mOnSureLisener.onSure(mCalendar.getTime());
            }
        });
        return root;
    }

    private Button barButton(String text) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057DFF"));
        return button;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged();
            }
        });
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onWheelChanged() {
        readWheels();
        showMessage();
        if (mOnChangeLisener != null) mOnChangeLisener.onChanged(mCalendar.getTime());
    }

    private void readWheels() {
        if (mType == DateType.TYPE_HM) {
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            mCalendar.set(Calendar.MINUTE, mMinute.getValue());
        } else {
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(Calendar.YEAR, mYear.getValue());
            mCalendar.set(Calendar.MONTH, mMonth.getValue() - 1);
            int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDay.setMaxValue(maxDay);
            mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), maxDay));
        }
    }

    private void showMessage() {
        String format = mMessageFormat != null ? mMessageFormat
                : mType == DateType.TYPE_HM ? "HH:mm" : "yyyy-MM-dd";
        mMessage.setText(new SimpleDateFormat(format, Locale.CHINA).format(mCalendar.getTime()));
    }
}
