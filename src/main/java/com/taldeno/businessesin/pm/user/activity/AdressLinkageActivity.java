/*
 * Lets the user pick an area one level at a time across three levels, loading each level's list
 * from the server with the code of the item tapped above it. Each tap below the last level extends
 * a comma-joined code path and a space-joined name path, raises the level and fetches the next
 * list. A tap on the last level completes both paths, posts them on the event bus and closes the
 * screen. The path before the latest step is kept so a failed or empty fetch can undo that step.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.order.bean.LinkageCity;
import com.taldeno.businessesin.pm.user.adapter.AdressLinkageAdapter;
import com.taldeno.businessesin.pm.user.bean.AdressLinkageBean;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市三级联动
 */

public class AdressLinkageActivity extends BaseActivity {

    @BindView(R.id.linkage_recyclerview)
    RecyclerView mRecyclerViewLinkage;
    AdressLinkageAdapter adressLinkageAdapter;
    /**
     * Parent code sent as the "city" parameter; "0" for the first list, afterwards the code of the
     * last tapped item.
     */
    private String cityId = "0";
    /**
     * Current level, from 1 up to MAX_PAGE.
     */
    private int page = 1;
    private int MAX_PAGE = 3;
    private String area_code = "";
    private String address = "";
    /**
     * Path as it stood before the latest advance; only one step back is kept.
     */
    private String prevAreaCode = "";
    private String prevAddress = "";

    @Override
    protected void initView() {
        setHeaderTitle("选择地址");
        mRecyclerViewLinkage.setLayoutManager(new LinearLayoutManager(this));
        adressLinkageAdapter = new AdressLinkageAdapter();
        mRecyclerViewLinkage.setAdapter(adressLinkageAdapter);
        adressLinkageAdapter.setOnItemClickListener(new AdressLinkageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdressLinkageBean.DataBean city) {

                cityId = city.getArea_code();
                // Below the last level a tap extends the path and loads children. With a code A at
                // level 1, then B at level 2, area_code becomes "A" then "A,B" and page goes 1, 2,
                // 3.
                if(page < MAX_PAGE) {
                    // Saved before changing the path so restoreLevel can put it back if the next
                    // list cannot be shown.
                    prevAreaCode = area_code;
                    prevAddress = address;
                    if (page == 1) {
                        area_code = cityId;
                        address = city.getFullname();
                    } else {
                        area_code = area_code + "," + cityId;
                        address = address + " " + city.getFullname();

                    }
                    // The level is raised before the request; restoreLevel lowers it again if the
                    // request gives nothing to show.
                    page++;
                    initData();
                }else if(page == MAX_PAGE){
                    area_code = area_code + "," + cityId;
                    address = address + " " + city.getFullname();
                    if (!TextUtils.isEmpty(area_code)) {
                        String[] codeArray = area_code.split(",");
                        // Subscribers receive the three codes, the full space-joined name and the
                        // tapped item's city code under event code 15001.
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<LinkageCity>(15001, new LinkageCity(codeArray[0], codeArray[1], codeArray[2], address, city.getCity_code())));
                    }
                   finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
            Map<String,String> maps = new HashMap<>();
            maps.put("city", cityId);
            HttpServer.request(this, ApiUrls.cityLinkage, Contans.cityLinkage,maps, AdressLinkageBean.class, new HttpCallBack() {
                @Override
                public void success(Object obj, String msg, String code) {
                    AdressLinkageBean adressLinkageBean = (AdressLinkageBean) obj;
                    // A null body, a null list or an empty list all undo the advance, so the level
                    // and path keep matching the list still shown.
                    if (adressLinkageBean == null) { restoreLevel(); return; }

                    List<AdressLinkageBean.DataBean> adapterList = adressLinkageBean.getData();
                    if (adapterList == null) { restoreLevel(); return; }
                    if (adapterList != null && adapterList.size() > 0) {
                        // Replaces the shown items with the new level's list.
                        adressLinkageAdapter.setNewData(adapterList);
                    } else {
                        restoreLevel();
                    }
                }

                @Override
                public void failed(String msg, String code) {
                    // On failure the level counter and path go back to the level still on
                    // screen.
                    restoreLevel();
                    ToastUtil.showToast(msg);
                }
            });

    }

    /**
     * Does nothing on level 1, where there is no earlier step. Because only one earlier path is
     * stored, it undoes exactly the latest advance.
     */
    private void restoreLevel() {
        if (page > 1) {
            page--;
            area_code = prevAreaCode;
            address = prevAddress;
        }
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adress_linkage;
    }
}
