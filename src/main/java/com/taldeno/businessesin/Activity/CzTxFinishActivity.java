/*
 * Ends a flow from a confirmation screen. In onCreate it registers itself with the
 * MyActivityManager singleton. Its back control puts result code 1 and an empty
 * serviceorderdetails extra on the starting intent, then calls finishAllActivity on that manager.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.MyActivityManager;

public class CzTxFinishActivity extends AppCompatActivity {

    private RelativeLayout rl_finish_back;
    private MyActivityManager mam;
    private Intent intent_back;
    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_cz_tx_finish);
        rl_finish_back = (RelativeLayout) findViewById(R.id.rl_finish_back);
        rl_finish_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassTypeReQuest();
            }
        });
    }

    private void ClassTypeReQuest() {
        intent_back = getIntent();
        bundles.putString("serviceorderdetails", "");
        // The result rides on the intent that started this screen, so that intent's original
        // extras go back along with the added one.
        setResult(1, getIntent().putExtras(bundles));
        mam.finishAllActivity();
    }
}
