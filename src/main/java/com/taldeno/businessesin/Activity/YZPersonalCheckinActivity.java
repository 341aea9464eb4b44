/*
 * Shows the personal check-in screen, whose single button opens PersonalValidationDataActivity.
 * This screen stays on the back stack, so returning from validation lands here again.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.R;

/*
  验证::个人入驻
 */
public class YZPersonalCheckinActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_immediate_entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_checkin_yz);
        initView();
    }

    private void initView() {
        tv_immediate_entry = findViewById(R.id.tv_immediate_entry);
        tv_immediate_entry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_immediate_entry:
                startActivity(new Intent(YZPersonalCheckinActivity.this, PersonalValidationDataActivity.class));

                break;
        }
    }
}
