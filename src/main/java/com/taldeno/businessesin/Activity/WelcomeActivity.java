/*
 * Shows a splash screen that loads the login token and starts a countdown on a main-thread
 * Handler. The first tick comes after 3000 ms. Because count starts at 1, that first tick
 * decrements it to 0 and opens the login screen when the token is empty, or the main screen
 * otherwise, then finishes.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.R;

/*
  欢迎页
 */
public class WelcomeActivity extends AppCompatActivity {
    private int count = 1;
    private String token;
    /**
     * handleMessage calls getCount, which may start the next screen and finish, and then re-posts
     * itself. onDestroy removing all messages is what stops this loop.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                textView.setText("" + getCount());
                // Re-posts every second until finish; pending messages are removed in onDestroy.
                handler.sendEmptyMessageDelayed(0, 1000);

                animation.reset();
                textView.startAnimation(animation);
            }
        }
    };
    private TextView textView;
    private Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        setContentView(R.layout.activity_welcome);
        textView = (TextView) findViewById(R.id.textView);
        // 动画
        animation = AnimationUtils.loadAnimation(this, R.anim.animation_text);
        // The first tick is delayed 3000 ms, and later ticks come every 1000 ms.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 转换倒计时
    private int getCount() {
        count--;

        // Starting from 1, the first call reaches 0 here and redirects. The label is then set to
        // "0".
        if (count == 0) {
            // 跳转
            if (token.isEmpty()) {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
            finish();
        }
        return count;
    }
}
