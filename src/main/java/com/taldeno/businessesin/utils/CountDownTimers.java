/*
 * Runs a 60-second countdown on a button: the button is disabled, shows the seconds left each
 * second, then is enabled again with the finish text. Backgrounds and finish text are fields of
 * one shared instance, and the setters return it so calls can be chained. Because the callbacks
 * read these fields each time they run, a setter also changes a countdown already running.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;

/**
 * 验证码 倒计时
 */

public class CountDownTimers {
    private static CountDownTimers mInstance;
    private int tick_background = 0;
    private int finish_background = 0;
    private String finishStr = "获取验证码";
    private CountDownTimer timer;

    public static CountDownTimers getInstance() {
        if (mInstance == null)
            mInstance = new CountDownTimers();
        return mInstance;
    }

    public CountDownTimers showTimer(Context context, @NonNull final Button view) {
        view.setEnabled(false);
        // 60000 ms in 1000 ms steps; calling again replaces the timer reference held in this
        // field.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText("（ " + millisUntilFinished / 1000 + "s ）");
                // 0 means no background; the button keeps whatever it had.
                if (tick_background > 0)
                    view.setBackgroundResource(tick_background);
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                // A null or empty finishStr falls back to the default text.
                view.setText(TextUtils.isEmpty(finishStr) ? "获取验证码" : finishStr);
                if (finish_background > 0)
                    view.setBackgroundResource(finish_background);
            }
        };
        timer.start();
        return mInstance;
    }


    public CountDownTimers setTick_background(int tick_background) {
        this.tick_background = tick_background;
        return this;
    }

    public CountDownTimers setFinish_background(int finish_background) {
        this.finish_background = finish_background;
        return this;
    }

    public CountDownTimers setFinishStr(String finishStr) {
        this.finishStr = finishStr;
        return this;
    }
}
