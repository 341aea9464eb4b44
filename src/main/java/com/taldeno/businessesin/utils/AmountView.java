/*
 * A horizontal stepper built in code: a decrease button, a numeric EditText and an increase
 * button. The buttons change amount and write it into the text. The TextWatcher is the one place
 * that accepts a value: it clamps it to 1..goods_storage and notifies the listener, so typing and
 * tapping both reach the listener through afterTextChanged.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stepper for a quantity: "-", the amount (editable), "+". The amount stays between 1 and the
 * storage set by setGoods_storage; each change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private int amount = 1;
    /**
     * Starts at 1, so + does nothing until setGoods_storage raises it.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private EditText etAmount;
    private TextView btnDecrease, btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = button(context, "-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(2);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = button(context, "+");
        addView(btnDecrease);
        addView(etAmount);
        addView(btnIncrease);
        etAmount.addTextChangedListener(this);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth((int) (36 * context.getResources().getDisplayMetrics().density));
        tv.setOnClickListener(this);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Only moves the upper limit; the shown amount is checked against it at the next tap or edit.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        // For example, with storage 5, - at 1 and + at 5 change nothing and notify no one.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goods_storage) {
            amount++;
        } else {
            return;
        }
        // setText fires afterTextChanged, which stores the amount and notifies the listener; the
        // cursor then moves to the end.
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left alone while the user types, and amount keeps its last value.
        if (s.toString().isEmpty()) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // With digit-only input, a value too large for int fails parsing and is taken as the
            // storage.
            value = goods_storage;
        }
        // For example, with storage 5, typing 8 gives 5 and typing 0 gives 1. The corrected
        // setText re-enters this method with an in-range value, and that pass does the notifying,
        // so this pass returns.
        int bounded = Math.max(1, Math.min(value, goods_storage));
        if (bounded != value) {
            etAmount.setText(String.valueOf(bounded));
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
