/*
 * Lets the user edit a service description and hand it back to the screen that opened this one.
 * The starting text comes from the "pb_fuwumiaoshu" extra of the launching intent. Every exit
 * returns result code 3 with the launching intent, and its "pb_fuwumiaoshu" extra is overwritten.
 * Only the finish button returns the typed text; leaving any other way returns the original value.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.R;

public class AddServiceEditeActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView tv_finish;
    private EditText et_edite;
    private Intent intent;
    private String pb_fuwumiaoshu;
    private Intent intent_back,intent_finish;
    private Bundle bundles = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service_edite);
        intent = getIntent();
        pb_fuwumiaoshu = intent.getStringExtra("pb_fuwumiaoshu");
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_edite = (EditText) findViewById(R.id.et_edite);
        // The placeholder "未编辑" means nothing has been written yet, so the field stays empty
        // instead of showing it. A missing extra (null) also leaves the field empty.
        if (!"未编辑".equals(pb_fuwumiaoshu)) {
            et_edite.setText(pb_fuwumiaoshu);
        }
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                intent_back = getIntent();
                // Cancelling returns the value that was passed in, so the caller sees no change.
                bundles.putString("pb_fuwumiaoshu",pb_fuwumiaoshu);
                setResult(3, getIntent().putExtras(bundles));
                finish();
                break;
            case R.id.tv_finish:
                intent_back = getIntent();
                // Returns whatever is in the field, including an empty string if the user cleared
                // it.
                bundles.putString("pb_fuwumiaoshu",et_edite.getText().toString());
                setResult(3, getIntent().putExtras(bundles));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        intent_back = getIntent();
        bundles.putString("pb_fuwumiaoshu",pb_fuwumiaoshu);
        setResult(3, getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
