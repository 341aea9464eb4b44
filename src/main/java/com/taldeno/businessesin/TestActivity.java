/*
 * Entry screen with two rows that open the personal and enterprise check-in screens. Each row is
 * registered with this activity as its click listener, and onClick picks the target screen by view
 * id.
 */
package com.taldeno.businessesin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.taldeno.businessesin.Activity.YZEnterpriseCheckinActivity;
import com.taldeno.businessesin.Activity.YZPersonalCheckinActivity;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_yz_personal_checkin,ll_yz_enterprise_checkin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }

    private void initView() {
        //个人入驻
        ll_yz_personal_checkin = (LinearLayout) findViewById(R.id.ll_yz_personal_checkin);
        ll_yz_personal_checkin.setOnClickListener(this);
        //企业入驻
        ll_yz_enterprise_checkin = (LinearLayout) findViewById(R.id.ll_yz_enterprise_checkin);
        ll_yz_enterprise_checkin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case starts the new screen without finishing this one, so pressing back returns
        // here.
        switch (v.getId()){
            case R.id.ll_yz_personal_checkin:
                //个人入驻
                intent=new Intent(TestActivity.this,YZPersonalCheckinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_yz_enterprise_checkin:
                //企业入驻
                intent=new Intent(TestActivity.this,YZEnterpriseCheckinActivity.class);
                startActivity(intent);
                break;
        }
    }
}
