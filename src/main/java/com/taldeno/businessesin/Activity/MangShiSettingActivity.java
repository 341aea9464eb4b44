/*
 * Shows the shop's service-time settings as swipeable tabs built from one server response.
 * onCreate reads the login token, binds the back button and loading overlay, and requests setTime.
 * On a success code, each returned entry supplies a tab title from getData() and a
 * MangShiSettingFragment built from getInfo(). These are wired through FragmentAdapter, ViewPager
 * and XTabLayout.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.FragmentAdapter;
import com.taldeno.businessesin.Fragment.MangShiSettingFragment;
import com.taldeno.businessesin.Gson.ServiceTime;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MangShiSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    /**
     * Parallel lists: the title at index i labels the fragment at index i. Both are appended to in
     * the same response handler and never cleared.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    private RelativeLayout rl_gif_view;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mang_shi_setting);
        SharedPreferences sp = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        initView();
        initViewPager();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
    }

    private void initViewPager() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkGo.post("https://shop.example/index/seller/setTime")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hidden before parsing so that a JSONException or a server error still
                        // clears the overlay.
                        rl_gif_view.setVisibility(View.GONE);
                        JSONObject jsonReslt = null;
                        try {
                            jsonReslt = new JSONObject(s);
                            if (jsonReslt.getString("code").equals("1")) {

                                ServiceTime serviceTime = new Gson().fromJson(s, ServiceTime.class);
                                if (serviceTime.getCode().equals("1")) {
                                    // Two loops over the same data keep titles and fragments the
                                    // same length and order.
                                    for (int i = 0; i < serviceTime.getData().size(); i++) {
                                        titles.add(serviceTime.getData().get(i).getData());
                                    }
                                    for (int i = 0; i < serviceTime.getData().size(); i++) {
                                        fragments.add(new MangShiSettingFragment(serviceTime.getData().get(i).getInfo()));
                                    }

                                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
                                    ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
                                    viewPager.setAdapter(fragmentAdapter);
                                    // Keeps up to five pages on each side of the current one
                                    // alive, so fragments are not recreated while swiping among
                                    // nearby tabs.
                                    viewPager.setOffscreenPageLimit(5);
                                    XTabLayout xTabLayout = (XTabLayout) findViewById(R.id.xTablayout);
                                    xTabLayout.setupWithViewPager(viewPager);
                                    xTabLayout.setupWithViewPager(viewPager);
                                    // Fixed mode gives every tab an equal share of the width with
                                    // no horizontal scrolling.
                                    xTabLayout.setTabMode(XTabLayout.MODE_FIXED);
                                    // getTabAt(0) is null when the server returns no entries,
                                    // so it is only selected when present.
                                    if (xTabLayout.getTabAt(0) != null) {
                                        xTabLayout.getTabAt(0).select();
                                    }
                                    // Opens on the first page; with an empty adapter this call has
                                    // no page to show.
                                    viewPager.setCurrentItem(0);

                                } else {
                                    Toast.makeText(MangShiSettingActivity.this, serviceTime.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MangShiSettingActivity.this, jsonReslt.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures only hide the overlay and leave the pager without an adapter.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_gif_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
