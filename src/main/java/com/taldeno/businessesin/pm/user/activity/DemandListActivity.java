/*
 * Shows a paged list of demand items under a drop-down menu with three tabs: a category grid, a
 * two-column area and distance picker, and a sort list. initView builds the three popup views and
 * the list content view, hands them to mDropDownMenu, and starts two requests: one for the
 * categories and one for the districts in the left area column. Each pick in a popup writes one of
 * the filter fields keyword, address, distance, order_field or order_type, then calls PostData(1).
 * Pull-to-refresh, load-more and a bus event also end in PostData, which reads those fields and
 * the shared page counter. initData calls mRefreshLayout, which only initView assigns, so initView
 * has to run first.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.DemandListAdapter;
import com.taldeno.businessesin.pm.user.adapter.ListDropDownAdapter;
import com.taldeno.businessesin.pm.user.adapter.MenuLeftAdapter;
import com.taldeno.businessesin.pm.user.adapter.MenuRightAdapter;
import com.taldeno.businessesin.pm.user.adapter.NeedClassificationAdapter;
import com.taldeno.businessesin.pm.user.bean.AreaAnnexBean;
import com.taldeno.businessesin.pm.user.bean.AreaLinkageBean;
import com.taldeno.businessesin.pm.user.bean.ClassAnnexBean;
import com.taldeno.businessesin.pm.user.bean.DemandCategoryBean;
import com.taldeno.businessesin.pm.user.bean.DemandListBean;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.widget.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需求列表
 */

public class DemandListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Attached by DemandListActivity_ViewBinding. It hosts the tab headers, the popups and the
     * list content.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * The only right-hand header image; a click on it opens SearchNeedActivity.
     */
    private int[] icon = {R.mipmap.icon_search};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_list;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("需求列表");
        setRightImage(icon, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(DemandListActivity.this, SearchNeedActivity.class));
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        // The category list arrives asynchronously and is appended to annexBeanList, which the
        // grid adapter below already holds; the adapter is notified once it is filled.
        HttpServer.request(this, ApiUrls.shopNeedCategory, "shopNeedCategory", params, DemandCategoryBean.class, new HttpCallBack() {
            @Override
            public void success(Object data,String message,String code) {
                demandCategoryBean=(DemandCategoryBean)data;
                for(int i=0;i<demandCategoryBean.getData().size();i++){
                    ClassAnnexBean classAnnexBean=new ClassAnnexBean();
                    classAnnexBean.setTexts(demandCategoryBean.getData().get(i).getName());
                    classAnnexBean.setImage(demandCategoryBean.getData().get(i).getCate_img());
                    classAnnexBean.setId(demandCategoryBean.getData().get(i).getId());
                    annexBeanList.add(classAnnexBean);
                }
                needClassificationAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String message,String code) {

            }
        });
        // Inflated with no parent. The GridView inside it shows annexBeanList, which the category
        // callback fills later.
        full_classification=getLayoutInflater().inflate(R.layout.item_need_classification,null);
        GridView gridView=(GridView)ButterKnife.findById(full_classification, R.id.gridView);
        needClassificationAdapter=new NeedClassificationAdapter(this,annexBeanList);
        gridView.setAdapter(needClassificationAdapter);

        View view=getLayoutInflater().inflate(R.layout.item_linkage_address,null);
        recyclerView_left=(RecyclerView)view.findViewById(R.id.recyclerView_left);
        recyclerView_right=(RecyclerView)view.findViewById(R.id.recyclerView_right);
        // The right column serves both as the distance list and as the street list of a district;
        // OkgoRequestStreet swaps its contents.
        menuRightAdapter=new MenuRightAdapter(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_right.setLayoutManager(linearLayoutManager);
        recyclerView_right.setAdapter(menuRightAdapter);

        // Seeds the right column with the six custom_street labels as DataBeans. Only the name is
        // set on them, so they carry no adcode from the server.
        for(int i=0;i<custom_street.length;i++){
            AreaLinkageBean.DataBean dataBean=new AreaLinkageBean.DataBean();
            dataBean.setName(custom_street[i]);
            dataBeans_list.add(dataBean);
        }
        menuRightAdapter.setNewData(dataBeans_list);
        //初始化数据
        ListView listView = new ListView (this);
        ListDropDownAdapter listDropDownAdapter=new ListDropDownAdapter(this,Arrays.asList(intelligent_sorting));
        listView.setPadding(0, 10, 0, 10);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setDividerHeight(0);
        listView.setAdapter(listDropDownAdapter);
        //初始化 popupViews
        popupViews.add(full_classification);
        popupViews.add(view);
        popupViews.add(listView);
        // The list area holds the refresh layout, the recycler and the empty-state view. It gets
        // MATCH_PARENT params because it was inflated without a parent.
        contentView=getLayoutInflater().inflate(R.layout.item_need_list_head,null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout = (SmartRefreshLayout)contentView. findViewById(R.id.refreshLayouts);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        ll_empty_need=(LinearLayout)contentView.findViewById(R.id.ll_empty_need);
        //init menuTxt
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // Asks for the districts under a fixed adcode. The reply fills the left column.
        Map<String, String> params_return = new HashMap<>();
        params_return.put("token", LoginUtil.getToken(this));
        params_return.put("adcode","410100");
        HttpServer.request(this, ApiUrls.shopNeedDistrict, "shopNeedDistrict", params_return, AreaLinkageBean.class,  new HttpCallBack() {
            @Override
            public void success(Object data,String message,String code) {
                AreaLinkageBean areaLinkageBean=(AreaLinkageBean)data;
                // A local entry with an empty adcode is put at index 0 before the server
                // districts. OkgoRequestStreet treats position 0 as "restore the distance list"
                // and sends no request for it.
                AreaAnnexBean areaAnnexBean_first=new AreaAnnexBean();
                areaAnnexBean_first.setAdcode("");
                areaAnnexBean_first.setName("附近");
                areaAnnexBean_first.setCenter("");
                areaAnnexBean_first.setCitycode("");
                areaAnnexBean_first.setLevel("district");
                list_area.add(areaAnnexBean_first);
                for(int i=0;i<areaLinkageBean.getData().size();i++){
                    AreaAnnexBean areaAnnexBean=new AreaAnnexBean();
                    areaAnnexBean.setAdcode(areaLinkageBean.getData().get(i).getAdcode());
                    areaAnnexBean.setName(areaLinkageBean.getData().get(i).getName());
                    areaAnnexBean.setCenter(areaLinkageBean.getData().get(i).getCenter());
                    areaAnnexBean.setCitycode(areaLinkageBean.getData().get(i).getCitycode());
                    areaAnnexBean.setLevel(areaLinkageBean.getData().get(i).getLevel());
                    list_area.add(areaAnnexBean);
                }
                // The left adapter is created only once the district data arrives. Until then
                // recyclerView_left has no adapter or layout manager.
                MenuLeftAdapter menuLeftAdapter=new MenuLeftAdapter(DemandListActivity.this,list_area);
                LinearLayoutManager linearLayoutManager_left=new LinearLayoutManager(DemandListActivity.this);
                linearLayoutManager_left.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_left.setLayoutManager(linearLayoutManager_left);
                recyclerView_left.setAdapter(menuLeftAdapter);
                menuLeftAdapter.setOnItemClickListener(new MenuLeftAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position,String adcode) {
                        OkgoRequestStreet(position,adcode);
                    }

                });
            }

            @Override
            public void failed(String message,String code) {

            }
        });
        // The activity itself handles both refresh and load-more, and both go through PostData.
        RefreshUtils.setStyle(this,mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //全部分类
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyword=demandCategoryBean.getData().get(position).getName();
                mDropDownMenu.setTabText(demandCategoryBean.getData().get(position).getName());
                mDropDownMenu.closeMenu();
                PostData(1);
            }
        });
        //附近
        menuRightAdapter.setOnItemClickListener(new MenuRightAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position,String adcode,String name) {
                if(adcode!=null) {
                    address = name;
                    distance="";
                }else {
                    if (position == 0) {
                        distance = "";
                    } else if (position == 1) {
                        distance = "2";
                    } else if (position == 2) {
                        distance = "1";
                    } else if (position == 3) {
                        distance = "3";
                    } else if (position == 4) {
                        distance = "5";
                    } else if (position == 5) {
                        distance = "10";
                    }
                    address="";
                }
                mDropDownMenu.closeMenu();
                PostData(1);
            }
        });
        //智能排序
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    keyword="";
                    address="";
                    distance="";
                    order_field="";
                    order_type="";
                }else if(position==1){
                    order_field="distance";
                    order_type="asc";
                }
                PostData(1);
                mDropDownMenu.setTabText(intelligent_sorting[position]);
                mDropDownMenu.closeMenu();
            }
        });
    }

    /**
     * Position 0 is the local entry at the top of the left column, and it restores the six
     * distance rows. Any other position fetches the streets under that adcode and puts the
     * server's DataBeans in the right column.
     */
    private void OkgoRequestStreet(int position,String adcode){
        if(position==0){
            // The same list instance is refilled, because it was already given to
            // menuRightAdapter.
            dataBeans_list.clear();
            for(int i=0;i<custom_street.length;i++){
                AreaLinkageBean.DataBean dataBean=new AreaLinkageBean.DataBean();
                dataBean.setName(custom_street[i]);
                dataBeans_list.add(dataBean);
            }
            menuRightAdapter.setNewData(dataBeans_list);
        }else {
            Map<String, String> map_linkagec = new HashMap<>();
            map_linkagec.put("token", LoginUtil.getToken(this));
            map_linkagec.put("adcode", adcode);
            HttpServer.request(this, ApiUrls.shopNeedDistrict, "shopNeedDistrict", map_linkagec, AreaLinkageBean.class, new HttpCallBack() {
                @Override
                public void success(Object data,String message,String code) {
                    AreaLinkageBean areaLinkageBean=(AreaLinkageBean)data;
                    menuRightAdapter.setNewData(areaLinkageBean.getData());
                }

                @Override
                public void failed(String message,String code) {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, which loads page 1 with the filters still empty.
        mRefreshLayout.autoRefresh();


    }
    /**
     * type 1 rebuilds the list from page 1, and type 2 appends to it. Empty filter
     * values are left out of the request, so "" means no filter. On failure the refresh or
     * load-more indicator is finished, and a failed load-more steps page back.
     */
    public void PostData(final int type){
        // Only type 1 resets page. For type 2, onLoadMore has already advanced it.
        if(type==1){
            page=1;
        }
        Map<String, String> map_return = new HashMap<>();
        map_return.put("token", LoginUtil.getToken(this));
        if(!TextUtils.isEmpty(keyword)){
            map_return.put("keyword", keyword);
        }
        if(!TextUtils.isEmpty(address)){
            map_return.put("address", address);
        }
        if(!TextUtils.isEmpty(distance)){
            map_return.put("distance", distance);
        }
        if(!TextUtils.isEmpty(order_field)){
            map_return.put("order_field", order_field);
        }
        if(!TextUtils.isEmpty(order_type)){
            map_return.put("order_type", order_type);
        }
        map_return.put("page",""+page);
        HttpServer.request(this, ApiUrls.shopNeedItem, "shopNeedItem", map_return, DemandListBean.class, new HttpCallBack() {
            @Override
            public void success(Object data,String message,String code) {
                // finishRefresh is called on every success, load-more included.
                mRefreshLayout.finishRefresh();
                DemandListBean demandListBean=(DemandListBean) data;
                if(type==1){
                    if(demandListBean.getData().size()>0){
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_empty_need.setVisibility(View.GONE);
                        // Each first-page load makes a new adapter and layout manager, so earlier
                        // pages are dropped and not merged. An empty first page hides the list and
                        // shows ll_empty_need.
                        demandListAdapter=new DemandListAdapter(DemandListActivity.this,demandListBean.getData());
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(DemandListActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        mRecyclerView.setAdapter(demandListAdapter);
                    }else {
                        ll_empty_need.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }else if(type==2){
                    // A non-empty page is appended to the existing adapter. An empty page marks
                    // the list as having no more data.
                    if(demandListBean.getData().size()>0) {
                        demandListAdapter.add(demandListBean.getData());
                        mRefreshLayout.finishLoadMore(true);
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void failed(String message,String code) {
                // Undoes the increment from onLoadMore so a retry asks for the same page. For
                // example, if loading page 3 fails, page goes back to 2 and the next load-more
                // asks for 3 again.
                if(type==2){
                    page--;
                    mRefreshLayout.finishLoadMore(false);
                }else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Tab titles, in the same order as popupViews.
     */
    private String[] headers = {"全部分类","附近","智能排序"};
    private List<View> popupViews = new ArrayList<>();
    private View full_classification;
    private List<ClassAnnexBean> annexBeanList=new ArrayList<>();
    private NeedClassificationAdapter needClassificationAdapter;
    private String[] intelligent_sorting={"智能排序","离我最近"};
    private RecyclerView recyclerView_left;
    private RecyclerView recyclerView_right;
    private List<AreaAnnexBean> list_area=new ArrayList<>();
    private MenuRightAdapter menuRightAdapter;
    /**
     * Indexes 0 to 5 are the positions the right-menu listener maps to distance values.
     */
    private String[] custom_street={"全城","附近","1km","3km","5km","10km"};
    private List<AreaLinkageBean.DataBean> dataBeans_list=new ArrayList<>();
    /**
     * Each filter is sent only when it is non-empty, so "" means the filter is off.
     */
    private String keyword="";//关键词(用户输入)
    private String address="";//地址(用户选择)
    private String distance="";//距离(用户选择)
    private String order_field="";//排序字段(用户选择)
    private String order_type="";//排序类型(用户选择)
    /**
     * Shared by onRefresh, onLoadMore, PostData and its failure path. It is always the page most
     * recently requested.
     */
    private int page=1;
    private View contentView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    DemandListAdapter demandListAdapter;
    /**
     * Set only in the category callback. The grid click reads it to find the picked name.
     */
    private DemandCategoryBean demandCategoryBean;
    LinearLayout ll_empty_need;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // PostData(1) resets page itself as well.
        page=1;
        PostData(1);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request goes out. PostData's failure path decrements it again.
        page++;
        PostData(2);
    }

    /**
     * Runs on the main thread. Only code 17001 is handled: the event data's text replaces keyword,
     * including any category pick, and the list reloads from page 1. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent messageEvent) {

        if(messageEvent.getCode()==17001) {
            keyword=messageEvent.getData().toString();
            page=1;
            PostData(1);
        }
    }
}
