/*
 * Lets the user pick one time value from a single-choice tag list and returns it to the caller
 * with result code 2 under the "Fast_time" extra. The value received as "pb_Fast_time" is sent
 * back unchanged when the user leaves by the back row or the back key. The finish button returns
 * the selected tag's text, or shows a toast if nothing has been chosen yet. initView must run
 * before RequestDatas, which configures the FlowTagLayout that initView looks up.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.taldeno.businessesin.Adapter.TagAdapter;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

public class FastestDoorTimeActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout back;
    private Intent intent;
    private Intent intent_back;
    private Intent intent_finish;
    private List<String> hoursList;
    private Bundle bundles = new Bundle();
    private FlowTagLayout mSizeFlowTagLayout;
    private TagAdapter<String> mSizeTagAdapter;
    private String pb_Fast_time;
    /**
     * Built by the tag listener; null until the first selection.
     */
    private StringBuilder sb;
    private TextView tv_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastest_door_time);
        intent = getIntent();
        pb_Fast_time = intent.getStringExtra("pb_Fast_time");
        initView();
        RequestDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                intent_back = getIntent();
                // getIntent() returns the same Intent each time, so the extras put here travel
                // with intent_back.
                bundles.putString("Fast_time", pb_Fast_time);
                getIntent().putExtras(bundles);
                setResult(2,intent_back);
                finish();
                break;
            case R.id.tv_finish:
                // Null before any tag is chosen. A later empty selection leaves sb with its
                // previous text, because the listener only rebuilds it when something is selected.
                if(sb == null || sb.toString().isEmpty()){
                    Toast.makeText(this,"请选择最快上门时间",Toast.LENGTH_SHORT).show();
                }else{
                    intent_finish = getIntent();
                    bundles.putString("Fast_time", String.valueOf(sb));
                    getIntent().putExtras(bundles);
                    setResult(2,intent_finish );
                    finish();
                }
                break;
        }
    }
    private void RequestDatas() {
        hoursList = new ArrayList<>();
        // Yields 48 strings from "0.5" to "24.0" in half steps, e.g. "1.0" and "1.5". Halves are
        // exact in binary, and the 24.1 bound makes 24.0 the last value.
        for(double i = 0.5; i < 24.1; i += 0.5){
            hoursList.add(String.valueOf(i));
        }
        //实例化标签的适配器，并且为mSizeFlowTagLayout添加适配器
        mSizeTagAdapter = new TagAdapter<>(this);
        mSizeFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mSizeFlowTagLayout.setAdapter(mSizeTagAdapter);
        mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if(selectedList != null && selectedList.size() > 0){
                    sb = new StringBuilder();
                    // Single-check mode gives at most one index, so sb holds one item's text; for
                    // example, index 3 gives "2.0".
                    for(int i : selectedList){
                        sb.append(parent.getAdapter().getItem(i));
                    }
                }else{
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });
        mSizeTagAdapter.onlyAddAll(hoursList);
    }
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        //实例化流式布局实例
        mSizeFlowTagLayout = (FlowTagLayout) findViewById(R.id.size_flow_layout);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        intent_back = getIntent();
        bundles.putString("Fast_time", pb_Fast_time);
        getIntent().putExtras(bundles);
        setResult(2,intent_back);
        finish();
        super.onBackPressed();
    }
}
