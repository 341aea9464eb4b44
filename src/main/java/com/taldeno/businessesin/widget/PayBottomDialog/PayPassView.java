/*
 * Custom view that builds a hint line, six display cells, an SMS-code button and a four-by-three
 * number pad in code, and collects up to six digits in a StringBuilder. Each key press goes
 * through onKey, which edits the buffer, redraws every cell through showInput and, when the sixth
 * digit lands, passes the string to OnPassFinishListener. The buffer stays full until cleanAllTv
 * empties it. setPay_type switches between masked password entry and visible code entry, and also
 * updates the hint and the send-code button.
 */
package com.taldeno.businessesin.widget.PayBottomDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.utils.UserUtil;

/**
 * Six-digit entry with its own number pad, used by PayPassDialog. pay_type 1 (default) takes the
 * pay password (digits hidden); pay_type 2 (large withdrawal) takes an SMS code instead, with a
 * button that sends it to the user's phone. When six digits are in, the listener gets them.
 */
public class PayPassView extends LinearLayout {

    public static final int PAY_TYPE_PASSWORD = 1;
    public static final int PAY_TYPE_CODE = 2;
    private static final int LENGTH = 6;
    /**
     * SMS scene of the large-withdrawal code.
     */
    private static final String CODE_SCENES = "4";

    interface OnPassFinishListener {
        void onPassFinish(String pass);
    }

    /**
     * input is the only record of what was typed; showInput copies it into cells.
     */
    private final TextView[] cells = new TextView[LENGTH];
    private final StringBuilder input = new StringBuilder();
    private final TextView tvHint;
    private final Button btnSendCode;
    private int pay_type = PAY_TYPE_PASSWORD;
    private OnPassFinishListener onPassFinishListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        tvHint = new TextView(context);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setTextSize(13);
        tvHint.setTextColor(Color.parseColor("#898989"));
        tvHint.setText("请输入6位支付密码");
        addView(tvHint, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density)));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        int margin = (int) (16 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // The stroke is one dp truncated to whole pixels: density 2.75 gives 2 px.
            border.setStroke((int) density, Color.parseColor("#D8D8D8"));
            cell.setBackground(border);
            cells[i] = cell;
            row.addView(cell, new LayoutParams(0, (int) (44 * density), 1));
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(margin, 0, margin, margin / 2);
        addView(row, rowParams);

        btnSendCode = new Button(context);
        btnSendCode.setText("获取验证码");
        btnSendCode.setVisibility(GONE);
        btnSendCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a code for the stored user's username under scene CODE_SCENES, and
                // passes the button and its label text along.
                LoginUtil.getValidate(getContext(), btnSendCode, UserUtil.getUserInfo(getContext()).getUsername(), CODE_SCENES, "获取验证码");
            }
        });
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(btnSendCode, sendParams);

        // Read row by row as index r * 3 + c: row 3, column 1 is index 10, the 0 key. Index 9 is
        // the blank cell, which gets no click listener, and index 11 is delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int r = 0; r < 4; r++) {
            LinearLayout keyRow = new LinearLayout(context);
            keyRow.setOrientation(HORIZONTAL);
            for (int c = 0; c < 3; c++) {
                final String key = keys[r * 3 + c];
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(20);
                keyView.setText(key);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setBackgroundColor(Color.parseColor("#F5F6F8"));
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                LayoutParams keyParams = new LayoutParams(0, (int) (50 * density), 1);
                keyParams.setMargins(1, 1, 1, 1);
                keyRow.addView(keyView, keyParams);
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Delete drops the last digit if there is one. A digit is appended only while fewer than six
     * are held; a digit pressed when six are held returns early, with no redraw and no second
     * notification. Example: with 12345 held, pressing 6 gives 123456, redraws and calls the
     * listener once; pressing 7 next changes nothing.
     */
    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < LENGTH) {
            input.append(key);
        } else {
            return;
        }
        showInput();
        if (input.length() == LENGTH && !"删除".equals(key) && onPassFinishListener != null) {
            onPassFinishListener.onPassFinish(input.toString());
        }
    }

    private void showInput() {
        for (int i = 0; i < LENGTH; i++) {
            if (i < input.length()) {
                // Only code mode shows the real digit; any other pay_type value shows a dot, just
                // as password mode does.
                cells[i].setText(pay_type == PAY_TYPE_CODE ? String.valueOf(input.charAt(i)) : "●");
            } else {
                cells[i].setText("");
            }
        }
    }

    /**
     * Empties the cells for a new try.
     */
    public void cleanAllTv() {
        // Resets the buffer without notifying the listener; the next six digits fire it again.
        input.setLength(0);
        showInput();
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
        if (pay_type == PAY_TYPE_CODE) {
            tvHint.setText("提现金额较大，请输入短信验证码");
            btnSendCode.setVisibility(VISIBLE);
        } else {
            tvHint.setText("请输入6位支付密码");
            btnSendCode.setVisibility(GONE);
        }
        // Redraws so that digits already typed switch at once between dots and plain digits.
        showInput();
    }

    public int getPay_type() {
        return pay_type;
    }

    void setHint(String hint, boolean error) {
        tvHint.setText(hint);
        // An error turns the hint red. It stays red until setHint is called with error false,
        // because setPay_type changes only the text.
        tvHint.setTextColor(Color.parseColor(error ? "#FF5223" : "#898989"));
    }

    void setOnPassFinishListener(OnPassFinishListener onPassFinishListener) {
        this.onPassFinishListener = onPassFinishListener;
    }
}
