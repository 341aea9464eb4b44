// Stand-in for NCalendar's Miui10Calendar (com.necer.calendar), written from the app's calls: a
// month calendar (Monday first) with a month title and arrows, each day with its lunar day or
// holiday below it and a dot on the days of setPointList ("yyyy-MM-dd"). Today starts selected; a
// tap selects a day (moving to its month), and each selection is reported to the listener, which
// also hears the starting day when it is set. Views given to it in XML follow below the calendar.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Miui10Calendar extends LinearLayout {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED_COLOR = Color.parseColor("#0E8BFF");

    private final TextView mTitle;
    private final MonthView mMonthView;
    private final Set<LocalDate> mPoints = new HashSet<>();
    private LocalDate mSelected = LocalDate.now();
    private LocalDate mFirstOfMonth = mSelected.withDayOfMonth(1);
    private OnCalendarChangedListener mListener;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headText("<", pad);
        mTitle = headText("", pad);
        TextView next = headText(">", pad);
        head.addView(prev);
        head.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        head.addView(next);
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(clampDay(mFirstOfMonth.minusMonths(1)));
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(clampDay(mFirstOfMonth.plusMonths(1)));
            }
        });

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthView = new MonthView(context);
        // The grid stays six rows of 48dp in this stub and never folds to a week, so
        // onCalendarStateChanged is never called; the library's Miui10Calendar shrinks to a single
        // week row as the view below it scrolls and reports that change to the listener.
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 48 * density)));
        updateTitle();
    }

    private TextView headText(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** The same day of the month as the selection, in the month of firstOfMonth. */
    private LocalDate clampDay(LocalDate firstOfMonth) {
        int max = firstOfMonth.dayOfMonth().getMaximumValue();
        return firstOfMonth.withDayOfMonth(Math.min(mSelected.getDayOfMonth(), max));
    }

    public void setPointList(List<String> pointList) {
        mPoints.clear();
        for (String point : pointList) {
            mPoints.add(LocalDate.parse(point));
        }
        mMonthView.invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        if (mListener != null) mListener.onCalendarDateChanged(new NDate(mSelected));
    }

    private void select(LocalDate date) {
        mSelected = date;
        mFirstOfMonth = date.withDayOfMonth(1);
        updateTitle();
        mMonthView.invalidate();
        if (mListener != null) mListener.onCalendarDateChanged(new NDate(date));
    }

    private void updateTitle() {
        mTitle.setText(mFirstOfMonth.getYear() + "年" + mFirstOfMonth.getMonthOfYear() + "月");
    }

    /** The first day shown: the Monday on or before the 1st of the month. */
    private LocalDate gridStart() {
        return mFirstOfMonth.minusDays(mFirstOfMonth.getDayOfWeek() - 1);
    }

    private class MonthView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;

        MonthView(Context context) {
            super(context);
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f, ch = getHeight() / 6f;
            LocalDate today = LocalDate.now();
            LocalDate day = gridStart();
            for (int i = 0; i < 42; i++, day = day.plusDays(1)) {
                float cx = (i % 7 + 0.5f) * cw, top = (i / 7) * ch;
                boolean inMonth = day.getMonthOfYear() == mFirstOfMonth.getMonthOfYear();
                boolean selected = day.equals(mSelected);
                if (selected) {
                    mPaint.setColor(SELECTED_COLOR);
                    canvas.drawCircle(cx, top + ch / 2, Math.min(cw, ch) / 2 - 2 * mDensity, mPaint);
                }
                int color = selected ? Color.WHITE : !inMonth ? Color.LTGRAY
                        : day.equals(today) ? SELECTED_COLOR : Color.BLACK;
                mPaint.setColor(color);
                mPaint.setTextSize(15 * mDensity);
                canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, top + ch * 0.48f, mPaint);
                NDate nDate = new NDate(day);
                String sub = !nDate.solarHoliday.isEmpty() ? nDate.solarHoliday
                        : !nDate.lunarHoliday.isEmpty() ? nDate.lunarHoliday
                        : nDate.lunar.lunarDayStr.equals("初一") ? nDate.lunar.lunarMonthStr : nDate.lunar.lunarDayStr;
                mPaint.setTextSize(9 * mDensity);
                canvas.drawText(sub, cx, top + ch * 0.75f, mPaint);
                if (mPoints.contains(day)) {
                    mPaint.setColor(selected ? Color.WHITE : SELECTED_COLOR);
                    canvas.drawCircle(cx, top + ch * 0.88f, 2 * mDensity, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / 6f));
                if (col >= 0 && col < 7 && row >= 0 && row < 6) {
                    select(gridStart().plusDays(row * 7 + col));
                    performClick();
                }
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
