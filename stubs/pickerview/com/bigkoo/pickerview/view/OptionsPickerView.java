// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from the
// app's calls: a dialog at the bottom of the screen with one wheel (NumberPicker) per non-null list
// given to setNPicker, and 取消/确定; 确定 passes the picked indexes to the listener.
package com.bigkoo.pickerview.view;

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

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final LinearLayout mWheelRow;
    private final Dialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        Button cancel = barButton("取消");
        Button submit = barButton("确定");
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWheelRow = new LinearLayout(context);
        mWheelRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mWheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker here is a Dialog at the bottom of the screen, whereas the library by default
        // lays its picker over the activity's decor view and uses a Dialog only when
        // isDialog(true) is set.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOptionsSelect(value(0), value(1), value(2), v);
                }
                mDialog.dismiss();
            }
        });
    }

    private Button barButton(String text) {
        Button button = new Button(mContext, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057DFF"));
        return button;
    }

    private int value(int wheel) {
        return mWheels[wheel] == null ? 0 : mWheels[wheel].getValue();
    }

    /** Three independent columns; a null or empty list leaves its column out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mWheelRow.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) continue;
            String[] labels = new String[lists[i].size()];
            // Every label here is String.valueOf of the item, whereas the library shows
            // getPickerViewText() for items that implement IPickerViewData.
            for (int j = 0; j < labels.length; j++) labels[j] = String.valueOf(lists[i].get(j));
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mWheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mWheels[i] = wheel;
        }
    }

    public void show() {
        mDialog.show();
    }
}
