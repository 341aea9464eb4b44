/*
 * Renders each second-level category as a titled row that contains a non-scrolling three-column
 * grid of its third-level children. Every bind builds a fresh CategoryAdapter and gives it this
 * adapter's selection mode, the shared selection list, the first-level data and the row's own name
 * as parent name. Taps inside any grid come back through one callback. That callback redraws the
 * grid in single mode and forwards the list to the OnSelectClickListener.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.CateGoryHomeBean;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.widget.ScrollerGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ClassfityHomeAdapter extends BaseQuickAdapter<CateGoryHomeBean.DataBean, BaseViewHolder> {
    private OnSelectClickListener onSelectClickListener;
    //选择方式   1=单选，2=多选   默认多选
    private int selectWay=2;
    //已经选择的二级分类
    private List<CategorySelectBean> selectBeans=new ArrayList<>();
    //一级分类id
    private String oneid="";
    //一级分类title
    private String one_title="";

    public ClassfityHomeAdapter() {
        super(R.layout.classfity_home_item);
    }

    public void setSelect(int selectWay, List<CategorySelectBean> selectBeans) {
        this.selectWay = selectWay;
        this.selectBeans = selectBeans;
    }

    //设置一级分类id及title
    public void setOneCategory(String oneid, String one_title) {
        this.oneid = oneid;
        this.one_title = one_title;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateGoryHomeBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getName());

        RecyclerView mRecyclerView = holder.getView(R.id.rv_category);
        // Because a new child adapter is built on every bind, a recycled row picks up the current
        // mode and selection list.
        final CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.setSelect(selectWay,selectBeans);
        categoryAdapter.setParent_name(item.getName());
        categoryAdapter.setOneCategory(oneid,one_title);
        ScrollerGridLayoutManager linearLayoutManager = new ScrollerGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Scrolling is turned off so the nested grid does not scroll inside the outer list.
        linearLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setNewData(item.getChildren());


        categoryAdapter.setOnSelectClickListener(new CategoryAdapter.OnSelectClickListener() {
            @Override
            public void onClick(List<CategorySelectBean> selected) {

                //单选时，刷新当前分类adapter
                if(selectWay==1){
                    // In single mode the tap may have cleared a check in another cell of this
                    // grid, so the whole grid is redrawn.
                    categoryAdapter.notifyDataSetChanged();
                }

                onSelectClickListener.onClick(selected);
            }
        });
    }

    public void setOnSelectClickListener(ClassfityHomeAdapter.OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * 选中事件监听
     */
    public interface OnSelectClickListener{
        void onClick(List<CategorySelectBean> selected);
    }
}
