/*
 * Lets the user pick up to a capped number of images from a server gallery, filtered by three
 * category values, and returns the picked items to the caller. initView reads the cap and the
 * categories from the launching intent. It then sets up a four-column grid backed by
 * PhotoGellaryAdapter, whose selection callback keeps the count in the finish label current.
 * initData calls getData, which sends the token and categories and hands the returned list to the
 * adapter. Tapping finish maps the adapter's selected positions back to data items and returns
 * them under "gellary_list" with RESULT_OK.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.goods.adapter.PhotoGellaryAdapter;
import com.taldeno.businessesin.pm.user.goods.bean.PhotoGellaryBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoGellaryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler_gellary)
    RecyclerView mRecyclerGellary;
    private PhotoGellaryAdapter pgAdapter;
    private TextView tvFinish;
    /**
     * Default cap of 6, used when the intent has no "max_count" extra; the adapter also gets it as
     * its selection limit.
     */
    private int allCount = 6;
    private String category_one="";
    private String category_two="";
    private String category_three ="";

    @Override
    protected void initView() {
        setHeaderTitle("选择图片");
        View headerRight = setRightLayout(R.layout.photo_gellary_header_right);
        tvFinish = (TextView) headerRight.findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(this);
        // This must run before the label text and setMaxSelectNum below, because both of them read
        // allCount.
        allCount = getIntent().getIntExtra("max_count", allCount);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults; getData sends these values as request parameters.
        category_one = getIntent().getStringExtra("category_one");
        category_two = getIntent().getStringExtra("category_two");
        category_three = getIntent().getStringExtra("category_three");
        tvFinish.setText("完成（0/" + allCount + "）");

        pgAdapter = new PhotoGellaryAdapter();
        pgAdapter.setMaxSelectNum(allCount);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // The trailing 4 equals the span count given to the GridLayoutManager above, and both gaps
        // are 2.5dp converted to pixels.
        mRecyclerGellary.addItemDecoration(new SpaceItemDecoration(101, DensityUtil.dp2px(2.5f), DensityUtil.dp2px(2.5f), 4));
        mRecyclerGellary.setLayoutManager(gridLayoutManager);
        mRecyclerGellary.setAdapter(pgAdapter);

        // The adapter calls this after each toggle with the new selection size, so with a cap of 6
        // and two picks the label shows 2/6.
        pgAdapter.setOnItemListener(new PhotoGellaryAdapter.OnItemListener() {
            @Override
            public void onSelect(int count) {
                tvFinish.setText("完成（" + count + "/" + allCount + "）");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gellary;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Entries are adapter positions stored as decimal strings, in the order the user
                // picked them.
                List<String> selectPosition = pgAdapter.getSelectPosition();
                if (selectPosition == null || selectPosition.size() <= 0) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                List<PhotoGellaryBean.DataBean> data = new ArrayList<>();
                List<PhotoGellaryBean.DataBean> adapterData = pgAdapter.getData();
                // Each string is parsed back to an int index into the adapter's current data, so
                // the result follows pick order, not grid order: picking "3" and then "0" returns
                // item 3 followed by item 0.
                for (String s : selectPosition) {
                    data.add(adapterData.get(Integer.parseInt(s)));
                }
                Intent intent = new Intent();
                // ArrayList implements Serializable, so the cast holds; the caller reads the list
                // from the "gellary_list" extra.
                intent.putExtra("gellary_list", (Serializable) data);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    public void getData() {
        Map<String,String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        params.put("category_one",category_one);
        params.put("category_two",category_two);
        params.put("category_three",category_three);
        // The response is parsed into PhotoGellaryBean before success runs, so obj is cast
        // straight to that type.
        HttpServer.request(this, ApiUrls.photoGellary, "",params, PhotoGellaryBean.class,
                new HttpCallBack() {
                    @Override
                    public void success(Object obj, String msg, String code) {
                        PhotoGellaryBean bean = (PhotoGellaryBean) obj;
                        if (bean != null) {
                            List<PhotoGellaryBean.DataBean> list = bean.getData();
                            // The adapter's setNewData also rebuilds its preview list, so preview
                            // indexes match this list.
                            pgAdapter.setNewData(list);
                        }

                    }

                    @Override
                    public void failed(String msg, String code) {
                        // On failure the grid keeps its current contents and only the message is
                        // shown.
                        ToastUtil.showToast(msg);
                    }
                });


    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
