/*
 * Shows the merchant agreement step: tapping the agreement link opens the merchant agreement in a
 * web view through UIHelper, and the entry button only reports, by toast, whether the agreement
 * box is checked.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.utils.UIHelper;

public class PersonalDetailPhotographsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_registration_agreement;
    private CheckBox select_registration;
    private TextView tv_immediate_entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_photographs);
        initView();
    }

    private void initView() {
        tv_registration_agreement = (TextView) findViewById(R.id.tv_registration_agreement);
        tv_registration_agreement.setOnClickListener(this);
        select_registration = (CheckBox) findViewById(R.id.select_registration);
        tv_immediate_entry = (TextView) findViewById(R.id.tv_immediate_entry);
        tv_immediate_entry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_registration_agreement:
                // Passes the page title and the agreement URL constant to the shared web view
                // helper.
                UIHelper.showWebViewActivity(this, "商户协议", ApiUrls.shopAgreen);
                break;
            case R.id.tv_immediate_entry:
                // The entry button attaches a listener for later toggles and reports the current
                // state of the box at once.
                select_registration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked shows "请选择主营类目", unchecked shows "请同意协议", matching the immediate
                        // check below.
                        if (isChecked) {
                            Toast.makeText(PersonalDetailPhotographsActivity.this, "请选择主营类目", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PersonalDetailPhotographsActivity.this, "请同意协议", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // A CompoundButton keeps one change listener, so each press replaces the previous
                // one rather than stacking more; the toasts are the same either way.
                if (select_registration.isChecked()) {
                    Toast.makeText(PersonalDetailPhotographsActivity.this, "请选择主营类目", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PersonalDetailPhotographsActivity.this, "请同意协议", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
