/*
 * Shows the evaluation management layout and adds no behavior beyond inflating it.
 */
package com.taldeno.businessesin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldeno.businessesin.R;

public class EvaluationManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_management);
    }
}
