/*
 * Lets the user pick a unit. onCreate sends a GET for the unit list and, when the code is "1",
 * copies each unit's name and id into two lists for a SelectUnitAdapter on a GridView. Tapping a
 * cell returns RESULT_OK with that unit's name under "select_name" and its id as a string under
 * "select_id", then finishes. The back view finishes without setting a result.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.SelectUnitAdapter;
import com.taldeno.businessesin.Gson.SelectUnit;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPriceActivity extends AppCompatActivity {
    private RelativeLayout back;
    private RelativeLayout rl_gif_view;
    private GridView gridView;
    /**
     * nameList and idList are parallel: entry i of each describes the same unit.
     */
    public List<String> nameList;
    public List<Integer> idList;
    public SelectUnitAdapter adapter;

    private String select_name,select_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_price);

        initView();

        // Finishing here sets no result, so the caller receives the default RESULT_CANCELED.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        OkGo.<String>get("http://api.shop.example/index/shop_goods/unit")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // The raw JSON code is compared as the string "1"; the Gson model's
                            // code is then compared as the integer 1.
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                SelectUnit unit = gson.fromJson(s, SelectUnit.class);
                                if (unit.getCode()==1) {
                                    nameList = new ArrayList<>();
                                    idList = new ArrayList<>();
                                    // One pass keeps the two lists in the same order as
                                    // unit.getData(), so a grid position maps back to the same
                                    // unit.
                                    for (int i=0;i<unit.getData().size();i++){
                                        nameList.add(unit.getData().get(i).getName());
                                        idList.add(unit.getData().get(i).getId());
                                    }
                                    gridView = (GridView)findViewById(R.id.gridView);
                                    adapter = new SelectUnitAdapter(SelectPriceActivity.this,nameList,idList);
                                    gridView.setAdapter(adapter);
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            select_name = unit.getData().get(i).getName();
                                            // The integer id becomes text, for example 7 becomes
                                            // "7".
                                            select_id = String.valueOf(unit.getData().get(i).getId());

                                            Intent intent = getIntent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("select_name",select_name);
                                            bundle.putString("select_id", select_id);
                                            // The extras are added to the launching intent, which
                                            // is returned as the result data before the activity
                                            // finishes.
                                            setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                                            finish();
                                        }
                                    });
                                } else {
                                    // A code of "1" in the raw JSON but not in the model shows the
                                    // model's message.
                                    Toast.makeText(SelectPriceActivity.this, unit.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any other raw code shows the server's "msg" text.
                                Toast.makeText(SelectPriceActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the overlay is already hidden and
                            // the grid stays empty.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The overlay becomes visible before the request is sent and is hidden at
                        // the start of onSuccess.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    /**
     * Only the overlay is looked up here; the GridView is looked up once the data has arrived.
     */
    private void initView() {
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
    }
}
