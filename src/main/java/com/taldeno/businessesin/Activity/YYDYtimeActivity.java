/*
 * Lets the user pick opening and closing hours from two grids. The first grid lists "8" to "24".
 * Picking an opening hour fills its field as "H:00" and rebuilds the second grid with the later
 * hours only. Finish accepts the pair only when the closing hour is greater and returns "start -
 * end" under "yy_fuwushijian" with result code 0. Back returns the original service_time
 * unchanged.
 */
package com.taldeno.businessesin.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.Adapter.YYDYtimeAdapter;
import com.taldeno.businessesin.Adapter.YYDYtimeOverAdapter;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 预约打烊时间
 */
public class YYDYtimeActivity extends AppCompatActivity implements View.OnClickListener {
    private GridView gridView, gridView_over;
    private YYDYtimeAdapter adapter;
    private YYDYtimeOverAdapter adapter_over;
    private List<String> hoursList,hoursList_over;
    /**
     * Both hours default to 0, so pressing finish before picking fails the over_hours >
     * start_hours check and shows the toast.
     */
    private int start_hours,over_hours;
    private RelativeLayout back;
    private EditText et_kaishiyingye,et_dayangshijian;
    private TextView tv_finish;
    private String service_time;
    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yydytime);
        service_time = getIntent().getStringExtra("fuwushijian");
        initView();
        hoursList = new ArrayList<>();
        // Produces 17 entries, "8" through "24".
        for (int i = 8; i < 25; i++) {
            hoursList.add(String.valueOf(i));
        }
        gridView = findViewById(R.id.gridView);
        adapter = new YYDYtimeAdapter(this, hoursList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                start_hours = Integer.parseInt(hoursList.get(position));
                et_kaishiyingye.setText(hoursList.get(position)+":00");
                // The cursor goes to the end of the hour digits, before ":00". For example, "12"
                // puts it at 2.
                et_kaishiyingye.setSelection(hoursList.get(position).length());

                // Runs on the main thread after a 100 ms sleep. It then rebuilds the closing-hour
                // grid and its listener for the new opening hour.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        hoursList_over = new ArrayList<>();
                        // An opening hour of 20 gives "21" to "24". An opening hour of 24 gives an
                        // empty grid.
                        for (int i = start_hours+1; i < 25; i++) {
                            hoursList_over.add(String.valueOf(i));
                        }
                        gridView_over = findViewById(R.id.gridView_over);
                        adapter_over = new YYDYtimeOverAdapter(YYDYtimeActivity.this, hoursList_over);
                        gridView_over.setAdapter(adapter_over);
                        gridView_over.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                over_hours = Integer.parseInt(hoursList_over.get(position));
                                et_dayangshijian.setText(hoursList_over.get(position)+":00");
                                et_dayangshijian.setSelection(hoursList_over.get(position).length());
                            }
                        });
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                getIntent();
                bundles.putString("yy_fuwushijian", service_time);
                setResult(0, getIntent().putExtras(bundles));
                finish();
                break;
            case R.id.tv_finish:
                // over_hours keeps its earlier value when a new opening hour is picked. For
                // example, choosing 10, then 18, then opening 20 compares 18 > 20, which fails and
                // asks for a new closing time.
                if (over_hours>start_hours){
                    getIntent();
                    // Produces a value such as "10:00 - 18:00" from the two fields' text.
                    bundles.putString("yy_fuwushijian", et_kaishiyingye.getText().toString()+" - "+et_dayangshijian.getText().toString());
                    setResult(0, getIntent().putExtras(bundles));
                    finish();
                }else {
                    Toast.makeText(this, "请重新选择打烊时间", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        getIntent();
        // The back key returns the unchanged service_time under the same key as the back button
        // does.
        bundles.putString("yy_fuwushijian", service_time);
        setResult(0, getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }

    private void initView(){
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_kaishiyingye = (EditText) findViewById(R.id.et_kaishiyingye);
        et_dayangshijian = (EditText) findViewById(R.id.et_dayangshijian);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }
}
