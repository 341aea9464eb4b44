/*
 * Lets the user pick a promotion flag and two counts, then returns them to the calling activity.
 * is_pro and both amounts start at "1" and change through the two option rows and the AmountView
 * listeners. Every exit returns result code 4 on the starting intent. The back control and the
 * system back key echo the incoming pb_moren, while save sends pb_moren empty together with
 * is_pro, max_amount and mix_amount.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.AmountView;
import com.taldeno.businessesin.utils.myDialog;

public class DefaultValueActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private LinearLayout ll_cuxiao;
    private LinearLayout ll_foucuxiao;
    private RelativeLayout rl_baocun;
    private Intent intent_finish;
    private Intent intent_back;
    /**
     * Holds the result extras. Each path that writes to it finishes the activity right after.
     */
    private Bundle bundles = new Bundle();
    private Intent intent;
    private ImageView iv_cuxiao;
    private ImageView iv_foucuxiao;
    private String pb_moren;
    private String is_pro;
    private String mix_amount;
    private String max_amount;
    private AmountView mix_amount_view;
    private AmountView max_amount_view;
    private TextView tv_show_zhu;
    private String pb_fuwumiaoshu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_value);
        // These defaults are what save returns if the user changes nothing: the first option
        // (is_pro "1") and both amounts "1".
        is_pro="1";
        max_amount="1";
        mix_amount="1";
        pb_moren = getIntent().getStringExtra("pb_moren");
        mix_amount_view = (AmountView) findViewById(R.id.mix_amount_view);
        // Each AmountView gets 50 through setGoods_storage. Its listener keeps the latest count as
        // a string for the result.
        mix_amount_view.setGoods_storage(50);
        mix_amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                mix_amount=String.valueOf(amount);
            }
        });
        max_amount_view = (AmountView) findViewById(R.id.max_amount_view);
        max_amount_view.setGoods_storage(50);
        max_amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                max_amount=String.valueOf(amount);
            }
        });
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_cuxiao = (LinearLayout) findViewById(R.id.ll_cuxiao);
        ll_cuxiao.setOnClickListener(this);
        iv_cuxiao = (ImageView) findViewById(R.id.iv_cuxiao);
        iv_foucuxiao = (ImageView) findViewById(R.id.iv_foucuxiao);
        ll_foucuxiao = (LinearLayout) findViewById(R.id.ll_foucuxiao);
        ll_foucuxiao.setOnClickListener(this);
        rl_baocun = (RelativeLayout) findViewById(R.id.rl_baocun);
        rl_baocun.setOnClickListener(this);
        tv_show_zhu = (TextView) findViewById(R.id.tv_show_zhu);
        tv_show_zhu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                intent_back = getIntent();
                bundles.putString("pb_moren", pb_moren);
                setResult(4, getIntent().putExtras(bundles));
                finish();
                break;
            // The two rows act as a radio pair: each marks its own icon selected and the other
            // unselected, and sets is_pro to "1" or "0".
            case R.id.ll_cuxiao:
                iv_cuxiao.setBackgroundResource(R.mipmap.selecteds);
                iv_foucuxiao.setBackgroundResource(R.mipmap.unselecteds);
                is_pro="1";
                break;
            case R.id.ll_foucuxiao:
                iv_cuxiao.setBackgroundResource(R.mipmap.unselecteds);
                iv_foucuxiao.setBackgroundResource(R.mipmap.selecteds);
                is_pro="0";
                break;
            case R.id.rl_baocun:
                intent = getIntent();
                // pb_moren is sent empty here, while the back paths return the value received, so
                // a save and a back differ only in their extras. Saving untouched defaults sends
                // is_pro 1, max_amount 1 and mix_amount 1.
                bundles.putString("pb_moren", "");
                bundles.putString("is_pro",is_pro);
                bundles.putString("max_amount",max_amount);
                bundles.putString("mix_amount",mix_amount);
                setResult(4, getIntent().putExtras(bundles));
                finish();
                break;
            case R.id.tv_show_zhu:
                // Opens a dialog built from the dialog_password layout and leaves the chosen
                // values as they are.
                new myDialog(DefaultValueActivity.this)
                        .showDialog(R.layout.dialog_password, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result as the back control, so the caller gets code
        // 4 with the original pb_moren either way.
        intent_back = getIntent();
        bundles.putString("pb_moren", pb_moren);
        setResult(4, getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
