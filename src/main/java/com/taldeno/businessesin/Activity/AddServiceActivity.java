/*
 * Shows first-level service categories in a grid and, on a tap, loads that category's second-level
 * items into a popup, so the user can pick one and continue to PublishingServicesActivity.
 * onCreate binds the header views and posts the first request. Its callback builds parallel name,
 * image and id lists for MyAdapter, and only after that creates the popup and its dialog view,
 * which later taps reuse. A first-level tap stores the category id and name in fields, shows the
 * popup and posts a second request with that id; its callback fills the popup's grid through
 * ItemMyAdapter. Picking an item sends the stored category name plus the item's id and name onward
 * and dismisses the popup.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.ItemMyAdapter;
import com.taldeno.businessesin.Adapter.MyAdapter;
import com.taldeno.businessesin.Gson.AddServiceList;
import com.taldeno.businessesin.Gson.AddServiceTwoList;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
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

public class AddServiceActivity extends AppCompatActivity implements View.OnClickListener {
    private GridView gridView,item_gridView;

    /**
     * Parallel lists filled in the server's order, so index i in each list refers to the same
     * category and matches the grid position passed to the click handler.
     */
    private List<String> mnameList, mimgList, midList;
    /**
     * Rebuilt on every successful second-level response, replacing the previous category's items.
     */
    public List<String> itemnameList, itemidList;
    public MyAdapter adapter;
    public ItemMyAdapter itemadapter;
    private LinearLayout ll_gridView_item;
    private BackgroundBlurPopupWindow mPopupWindow;
    /**
     * ids and names hold the most recently tapped first-level category; names is read later, when
     * a second-level item is picked, so the item is sent paired with that category.
     */
    public int ids, item_ids;
    private String names, item_names;
    /**
     * dialogView is inflated once, when the popup is built, and serves as the popup's content for
     * every category.
     */
    private View itemView, dialogView;

    private RelativeLayout back, rl_search, rl_gif_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        intView();
        //头部分类名称
        OkGo.<String>post("http://app.jianghugongjiang.com/index/category/getcatone")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The loading view is hidden first, so it goes away whether the response
                        // succeeds, carries another code, or fails to parse.
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            // The raw "code" field is checked before the Gson parse; on any value
                            // other than "1" the server's "msg" is shown and no grid is built.
                            JSONObject obj = new JSONObject(s);
                            //判断值，方便显示
                            if (obj.getString("code").equals("1")) {
                                AddServiceList addServiceList = new Gson().fromJson(s, AddServiceList.class);
                                if (addServiceList.getCode().equals("1")) {
                                    mnameList = new ArrayList<>();
                                    mimgList = new ArrayList<>();
                                    midList = new ArrayList<>();
                                    // With an empty data list the grid gets an empty adapter and
                                    // no category can be tapped.
                                    for (int i = 0; i < addServiceList.getData().size(); i++) {
                                        mnameList.add(addServiceList.getData().get(i).getName());
                                        mimgList.add(addServiceList.getData().get(i).getCate_img());
                                        midList.add(String.valueOf(addServiceList.getData().get(i).getId()));
                                    }
                                    gridView = findViewById(R.id.gridView);
                                    adapter = new MyAdapter(AddServiceActivity.this, mnameList, mimgList, midList);
                                    gridView.setAdapter(adapter);
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ll_gridView_item = findViewById(R.id.ll_gridView_item);
                                            // The position indexes the parsed list directly
                                            // because the adapter's lists were filled in the same
                                            // order.
                                            ids = addServiceList.getData().get(position).getId();
                                            names = addServiceList.getData().get(position).getName();
                                            itemView = getLayoutInflater().inflate(R.layout.gridview_item, null);
                                            mPopupWindow.setDarkColor(Color.parseColor("#33000000"));
                                            // Shown before the second-level request is sent, so
                                            // the popup appears at once and its grid fills when
                                            // the response arrives.
                                            mPopupWindow.showAtLocation(ll_gridView_item, Gravity.CENTER, 0, 0);
                                            Map<String, String> map = new HashMap<>();
                                            // The tapped category's id is sent as the "cat" form
                                            // parameter.
                                            map.put("cat", String.valueOf(ids));
                                            OkGo.<String>post("http://app.jianghugongjiang.com/index/category/getCatTwo")
                                                    .params(map)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            try {
                                                                JSONObject obj = new JSONObject(s);
                                                                //判断值，方便显示
                                                                if (obj.getString("code").equals("1")) {
                                                                    AddServiceTwoList addServiceTwoList = new Gson().fromJson(s, AddServiceTwoList.class);
                                                                    if (addServiceTwoList.getCode().equals("1")) {
                                                                        itemnameList = new ArrayList<>();
                                                                        itemidList = new ArrayList<>();
                                                                        for (int i = 0; i < addServiceTwoList.getData().size(); i++) {
                                                                            itemnameList.add(addServiceTwoList.getData().get(i).getName());
                                                                            itemidList.add(String.valueOf(addServiceTwoList.getData().get(i).getId()));
                                                                        }
                                                                        // Looked up inside the popup's content view rather
                                                                        // than the activity layout, because the item grid
                                                                        // belongs to dialog_addservice.
                                                                        item_gridView = dialogView.findViewById(R.id.item_gridView);
                                                                        itemadapter = new ItemMyAdapter(AddServiceActivity.this, itemnameList, itemidList);
                                                                        item_gridView.setAdapter(itemadapter);
                                                                        item_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                                // item_ids is passed as a string extra, so the
                                                                                // receiving screen reads it as a string.
                                                                                item_ids = addServiceTwoList.getData().get(position).getId();
                                                                                item_names = addServiceTwoList.getData().get(position).getName();
                                                                                Intent intent = new Intent(AddServiceActivity.this, PublishingServicesActivity.class);
                                                                                intent.putExtra("item_ids", String.valueOf(item_ids));
                                                                                intent.putExtra("names", names);
                                                                                intent.putExtra("item_names", item_names);
                                                                                startActivity(intent);
                                                                                // Dismissed after the next screen is started, so the
                                                                                // popup is no longer showing when the user comes
                                                                                // back to this activity.
                                                                                mPopupWindow.dismiss();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        Toast.makeText(AddServiceActivity.this, addServiceTwoList.getMsg(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    String msg = obj.getString("msg");
                                                                    Toast.makeText(AddServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onBefore(BaseRequest request) {

                                                            super.onBefore(request);
                                                        }
                                                    });


                                        }
                                    });
                                } else {
                                    String msg = obj.getString("msg");
                                    Toast.makeText(AddServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                String msg = obj.getString("msg");
                                Toast.makeText(AddServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the popup and dialogView are built even
                        // when the response had another code or bad JSON. The grid taps that use
                        // mPopupWindow and dialogView can only come after this callback has set up
                        // both.
                        BackgroundBlurPopupWindows();
                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the loading view as soon as the request starts; onSuccess hides it
                        // again.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });


    }

    /**
     * Wraps a freshly inflated dialog_addservice view in the popup, makes the popup focusable so
     * it takes input while shown, and gives it the platform dialog animation.
     */
    private void BackgroundBlurPopupWindows() {
        dialogView = getLayoutInflater().inflate(R.layout.dialog_addservice, null);
        mPopupWindow = new BackgroundBlurPopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, AddServiceActivity.this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//仍然保持深色背景，通过setDarkColor修改
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }




    private void intView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        rl_gif_view = findViewById(R.id.rl_gif_view);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the back and search views are registered with this listener, in intView.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_search:
                //搜索
                intent = new Intent(AddServiceActivity.this, SearchOrderActivity.class);
                startActivity(intent);
                break;
        }
    }
}
