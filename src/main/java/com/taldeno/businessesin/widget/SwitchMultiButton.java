/*
 * Builds a horizontal row of equal-width text tabs inside a rounded border and keeps one tab
 * highlighted. setText replaces all the tabs and reapplies the selection, and setSelectedTab
 * recolours them. A tap on an unselected tab selects it and then tells the OnSwitchListener its
 * position and text.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segment buttons of which one is selected; choosing another reports its position and
 * text.
 */
public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#1370FE");
    /**
     * Holds the array passed to setText by reference, so the listener reports the caller's array
     * entries. It is never null.
     */
    private String[] tabTexts = new String[0];
    /**
     * Not range-checked here; setText resets it to 0 when it no longer fits the new tab count.
     */
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // Stroke width is the density truncated to int, for example 1 px at density 1.5 and 3 px
        // at density 3.0.
        border.setStroke((int) getResources().getDisplayMetrics().density, SELECTED_COLOR);
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    public SwitchMultiButton setText(String... texts) {
        // Null becomes an empty array, which leaves no tabs and selection 0.
        tabTexts = texts == null ? new String[0] : texts;
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already selected does nothing and reports nothing.
                    if (position != selectedTab) {
                        setSelectedTab(position);
                        if (onSwitchListener != null) {
                            onSwitchListener.onSwitch(position, tabTexts[position]);
                        }
                    }
                }
            });
            // Zero width with weight 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection if it still exists; selection 3 with two new tabs becomes 0.
        setSelectedTab(selectedTab < tabTexts.length ? selectedTab : 0);
        return this;
    }

    public SwitchMultiButton setSelectedTab(int position) {
        selectedTab = position;
        // Casts each child to TextView, so it relies on the children being the ones setText added.
        // A position outside the tabs leaves none highlighted.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
            tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        }
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }
}
