/*
 * onCreate uses mMapView and the search field right after super.onCreate, so it relies on initView
 * and initData having run inside that call. search() sends an asynchronous place query.
 * onPoiSearched then fills both the list and the map markers from the same result, so the two show
 * the same places. A tap on a list row hands that place to selectPoi, which reports it and closes
 * the screen. The MapView's lifecycle calls are passed on from the activity's own.
 */
package com.taldeno.businessesin.amap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;

import java.util.ArrayList;

/**
 * Picks a shop address on the map: searches places by keyword in a city (extras "citycode" and
 * "keywords" seed it), shows them on the map and in a list. The chosen place goes back as an
 * AddressBean: as result extra "data" when started for a result, else as event 15002.
 */
public class AMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private MapView mMapView;
    private AMap aMap;
    private EditText mEtSearch;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> poiAdapter;
    /**
     * Empty unless a citycode extra is given; it is passed as the query's city.
     */
    private String cityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is set in initView, so initView must have run by the time super.onCreate
        // returns, or this line throws.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // A first search that uses any keywords extra already placed in the field; with an empty
        // field nothing is sent.
        search();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("选择地址");
        mMapView = findViewById(R.id.map_view);
        mEtSearch = findViewById(R.id.et_search);
        TextView tvSearch = findViewById(R.id.tv_search);
        RecyclerView recyclerView = findViewById(R.id.rv_poi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.amap_poi_item, new ArrayList<PoiItem>()) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tv_poi_title, item.getTitle());
                helper.setText(R.id.tv_poi_snippet, item.getSnippet());
            }
        };
        poiAdapter.setEmptyView(EmptyView.getView(recyclerView, "暂无地址", 0));
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last given to
                // setNewData.
                selectPoi(poiAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(poiAdapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
        String code = getIntent().getStringExtra("citycode");
        // A null extra becomes an empty string, so the query never gets a null city.
        cityCode = code == null ? "" : code;
        String keywords = getIntent().getStringExtra("keywords");
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setText(keywords);
        }
    }

    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The empty second argument sets no category, so only the keyword narrows the search.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);
        // Only page 0, with up to 20 places, is fetched; no later pages are requested.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Any code other than 1000, a null result or a null list all count as no places: the list
        // empties, the markers clear and the toast below shows.
        ArrayList<PoiItem> pois = code == 1000 && result != null && result.getPois() != null ? result.getPois() : new ArrayList<PoiItem>();
        poiAdapter.setNewData(pois);
        // The list is updated even when the map is missing; only the markers and the toast are
        // skipped.
        if (aMap == null) return;
        // Removes the previous search's markers before the new ones are added.
        aMap.clear();
        for (PoiItem item : pois) {
            LatLonPoint point = item.getLatLonPoint();
            // Places without coordinates stay in the list but get no marker.
            if (point != null) {
                aMap.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).title(item.getTitle()));
            }
        }
        if (pois.isEmpty()) {
            ToastUtil.showToast("没有找到相关地址");
        }
    }

    /**
     * Required by the listener interface; no single-place lookup is started here.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    private void selectPoi(PoiItem item) {
        LatLonPoint point = item.getLatLonPoint();
        // A place without coordinates is reported at 0, 0; longitude is passed before latitude.
        AddressBean bean = new AddressBean(item.getTitle(), item.getSnippet(), item.getCityName(), item.getCityCode(),
                item.getAdCode(), point == null ? 0 : point.getLongitude(), point == null ? 0 : point.getLatitude());
        // Non-null only when the screen was started for a result; otherwise the place is delivered
        // through the event.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("data", bean);
            setResult(RESULT_OK, data);
        } else {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(15002, bean));
        }
        // The screen closes in both cases, so one tap ends the pick.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause, save and destroy calls, and these overrides
        // pass each one on.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
