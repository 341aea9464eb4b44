/*
 * Reads a search term and, on each search, replaces the result pane with a fresh all-orders list
 * that carries the term as its "keywords" argument; the back control closes the screen.
 */
package com.taldeno.businessesin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldeno.businessesin.Fragment.OrderAllFragment;
import com.taldeno.businessesin.R;

/**
 * 订单搜索：按订单号、联系人或手机号在全部订单中查找。
 */
public class SearchOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_keywords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        et_keywords = findViewById(R.id.et_keywords);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Trimming makes input of only spaces count as empty, so it shows the hint instead
                // of searching.
                String keywords = et_keywords.getText().toString().trim();
                if (keywords.isEmpty()) {
                    Toast.makeText(this, "请输入订单号、联系人或手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A new fragment is made per search, and replace drops the previous result list
                // from fl_result. The list posts its keywords argument with every page it
                // requests.
                OrderAllFragment fragment = new OrderAllFragment();
                Bundle args = new Bundle();
                args.putString("keywords", keywords);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_result, fragment).commit();
                break;
        }
    }
}
