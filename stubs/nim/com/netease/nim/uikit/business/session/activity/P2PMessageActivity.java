// Stand-in for the NetEase IM UI kit's P2PMessageActivity. No chat service: the session with the
// account in the intent shows no messages ("暂无消息") and sends nothing.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.TextView;

public class P2PMessageActivity extends FragmentActivity {

    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_ACCOUNT));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无消息");
        setContentView(empty);
    }
}
