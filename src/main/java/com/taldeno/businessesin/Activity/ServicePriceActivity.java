/*
 * Collects a price unit and two price amounts for a service and hands them back to the activity
 * that launched it. Incoming extras prefixed pb_ServicePrice_ carry previously saved values. The
 * unit comes from SelectPriceActivity through onActivityResult, and the amounts come from the two
 * edit fields. Every exit path fills the shared bundles field, merges it into the launching intent
 * and returns it with result code 1, which equals RESULT_FIRST_USER rather than RESULT_OK, so the
 * caller must check for 1.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.R;

public class ServicePriceActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView tv_select_unit;
    private TextView tv_finish,tv_xian_prince,tv_yuan_prince;
    private EditText et_xian_prince,et_yuan_prince;
    private String select_id,select_name;
    private String pb_ServicePrice_yuan,pb_ServicePrice_xian,pb_ServicePrice_name,pb_ServicePrice_id;
    /**
     * Reused by every exit path; its keys are merged into the launching intent, so the returned
     * intent also carries the extras that intent started with.
     */
    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_price);
        Intent intent =getIntent();
        // Any of these may be null when the caller passed no previous price; the back paths use
        // only the yuan value to choose which keys to send back.
        pb_ServicePrice_yuan = intent.getStringExtra("pb_ServicePrice_yuan");
        pb_ServicePrice_xian = intent.getStringExtra("pb_ServicePrice_xian");
        pb_ServicePrice_name = intent.getStringExtra("pb_ServicePrice_name");
        pb_ServicePrice_id = intent.getStringExtra("pb_ServicePrice_id");

        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_select_unit = (TextView) findViewById(R.id.tv_select_unit);
        tv_select_unit.setOnClickListener(this);
        tv_xian_prince = (TextView) findViewById(R.id.tv_xian_prince);
        tv_yuan_prince = (TextView) findViewById(R.id.tv_yuan_prince);
        et_xian_prince = (EditText) findViewById(R.id.et_xian_prince);
        et_yuan_prince = (EditText) findViewById(R.id.et_yuan_prince);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // With no previous price, only ServicePrice_yuan is written, and it is null;
                // otherwise all four previous values are echoed back unchanged and anything typed
                // here is discarded.
                if (pb_ServicePrice_yuan==null){
                    getIntent();
                    bundles.putString("ServicePrice_yuan",pb_ServicePrice_yuan);
                    setResult(1,getIntent().putExtras(bundles));
                    finish();
                }else{
                    getIntent();
                    bundles.putString("ServicePrice_yuan",pb_ServicePrice_yuan);
                    bundles.putString("ServicePrice_xian",pb_ServicePrice_xian);
                    bundles.putString("ServicePrice_name",pb_ServicePrice_name);
                    bundles.putString("ServicePrice_id",pb_ServicePrice_id);
                    setResult(1,getIntent().putExtras(bundles));
                    finish();
                }
                break;
            case R.id.tv_select_unit:
                Intent intent_price = new Intent(ServicePriceActivity.this,SelectPriceActivity.class);
                // Request code 1 is the value onActivityResult matches when it reads the chosen
                // unit.
                startActivityForResult(intent_price,1);
                break;
            case R.id.tv_finish:
                // Checks run in the order unit, current price, original price, and only the first
                // missing one is reported; a field holding only spaces counts as filled because
                // isEmpty does not trim.
                if (select_name==null){
                    Toast.makeText(this,"请选择价格单位",Toast.LENGTH_SHORT).show();
                }else if (et_xian_prince.getText().toString().isEmpty()){
                    Toast.makeText(this,"请输入现价价格",Toast.LENGTH_SHORT).show();
                }else if (et_yuan_prince.getText().toString().isEmpty()){
                    Toast.makeText(this,"请输入原价价格",Toast.LENGTH_SHORT).show();
                }else{
                    getIntent();
                    bundles.putString("ServicePrice_name",select_name);
                    bundles.putString("ServicePrice_id",select_id);
                    bundles.putString("ServicePrice_xian",et_xian_prince.getText().toString());
                    bundles.putString("ServicePrice_yuan",et_yuan_prince.getText().toString());
                    setResult(1,getIntent().putExtras(bundles));
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 updates the unit, so cancelling the picker leaves
        // select_name as it was and tv_finish keeps refusing until a unit has been picked.
        if (requestCode==1 && resultCode==RESULT_OK){
            Bundle bundle=data.getExtras();
            select_name = bundle.getString("select_name");
            select_id = bundle.getString("select_id");
            // The same unit label is shown beside both price fields.
            tv_xian_prince.setText(select_name);
            tv_yuan_prince.setText(select_name);
        }

    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button branch, so the system Back key returns this result instead of
        // the default cancelled one.
        if (pb_ServicePrice_yuan==null){
            getIntent();
            bundles.putString("ServicePrice_yuan",pb_ServicePrice_yuan);
            setResult(1,getIntent().putExtras(bundles));
            finish();
        }else{
            getIntent();
            bundles.putString("ServicePrice_yuan",pb_ServicePrice_yuan);
            bundles.putString("ServicePrice_xian",pb_ServicePrice_xian);
            bundles.putString("ServicePrice_name",pb_ServicePrice_name);
            bundles.putString("ServicePrice_id",pb_ServicePrice_id);
            setResult(1,getIntent().putExtras(bundles));
            finish();
        }
        // Finish has already been requested, so the result set above is what the caller receives.
        super.onBackPressed();
    }
}
