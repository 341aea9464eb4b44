/*
 * Shows the second-level categories under one first-level category and lets the user pick
 * third-level ones from them. newInstance packs the first-level id and title, the selection mode
 * and the current selections into the arguments. initView reads them back and builds a
 * ClassfityHomeAdapter, and initData fetches the children of that id and hands them to the
 * adapter. The selection list is shared by reference with the adapters, which change it on each
 * tap and report back here. Non-empty results are forwarded to the OnClickResultListener.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.CateGoryHomeBean;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateGoryFragment extends BaseFragment {

    @BindView(R.id.recycler_caegory)
    RecyclerView mRecyclerView;
    /**
     * Created in initView. initData's success callback uses it without a null check, so initView
     * must have run before the request completes.
     */
    private ClassfityHomeAdapter homeAdapter;
    //一级分类id
    private String pid="";
    //一级分类title
    private String one_title="";
    //选择方式
    private int selectWay=1;
    //已选择的二级分类id
    private List<String> selectIds=new ArrayList<>();
    //已选择的二级分类
    List<CategorySelectBean> categoryList= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_layout;
    }

    public static CateGoryFragment newInstance(String pid, String one_title, int selectWay, List<CategorySelectBean> categoryList) {
        CateGoryFragment cateGoryFragment=new CateGoryFragment();
        Bundle bundle=new Bundle();
        bundle.putString("pid",pid);
        bundle.putString("one_title",one_title);
        bundle.putInt("select_way",selectWay);
        // The cast throws ClassCastException unless the list's runtime class implements
        // Serializable, as ArrayList does.
        bundle.putSerializable("category", (Serializable) categoryList);
        cateGoryFragment.setArguments(bundle);
        return cateGoryFragment;
    }

    @Override
    protected void initView(View view) {
        pid=getArguments().getString("pid");
        one_title=getArguments().getString("one_title");
        selectWay=getArguments().getInt("select_way");
        categoryList= (List<CategorySelectBean>) getArguments().getSerializable("category");


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeAdapter = new ClassfityHomeAdapter();
        //设置已选择的二级分类
        homeAdapter.setSelect(selectWay,categoryList);
        //设置一级分类id及title
        homeAdapter.setOneCategory(pid,one_title);
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnSelectClickListener(new ClassfityHomeAdapter.OnSelectClickListener() {
            @Override
            public void onClick(List<CategorySelectBean> categoryList) {
                //选择三级分类后，更新列表
                CateGoryFragment.this.categoryList=categoryList;
               // Passes the selection and first-level data to the adapter again, then redraws
               // every second-level row, so that check marks in other grids follow a single-select
               // change.
               notifityAdapter(categoryList);

                // An empty list is not reported to the result listener, e.g. after the last item
                // is deselected in multi-select mode.
                if(categoryList!=null && categoryList.size()>0){
                    onClickResultListener.onResult(categoryList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(getContext()));
        params.put("pid", pid);
        // Sends the login token and the first-level id. On success the returned list becomes the
        // adapter's rows; on failure the message is shown as a toast.
        HttpServer.request(getActivity(), ApiUrls.categoryChildren, Contans.categoryChildren, params, CateGoryHomeBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String detail) {
                CateGoryHomeBean bean = (CateGoryHomeBean) data;
                homeAdapter.setNewData(bean.getData());
            }

            @Override
            public void failed(String message, String detail) {
                ToastUtil.showToast(message);
            }
        });
    }

    //结果回调接口
    private OnClickResultListener onClickResultListener;

    public void setOnClickResultListener(OnClickResultListener onClickResultListener) {
        this.onClickResultListener = onClickResultListener;
    }


    public interface OnClickResultListener {
        void onResult(List<CategorySelectBean> categoryList);
    }

    /**
     * 更新adapter
     */
    public void notifityAdapter(List<CategorySelectBean> categoryList){
        // Does nothing if initView has not yet created the adapter.
        if(homeAdapter !=null){
            homeAdapter.setSelect(selectWay,categoryList);
            homeAdapter.setOneCategory(pid,one_title);
            homeAdapter.notifyDataSetChanged();
        }
    }
}
