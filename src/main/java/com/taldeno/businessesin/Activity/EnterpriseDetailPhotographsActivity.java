/*
 * Displays the activity_enterprise_detail_photographs layout and has no other behavior.
 */
package com.taldeno.businessesin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldeno.businessesin.R;

public class EnterpriseDetailPhotographsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_detail_photographs);
    }
}
