/*
 * Renders one second-level category's third-level children as selectable cells with a check icon
 * and keeps a selection list in step with taps. The caller sets the first-level id and title, the
 * parent name, and the selection mode and list before binding. Each tap edits the shared list in
 * place, refreshes only the tapped cell's icon and passes the whole list to the
 * OnSelectClickListener. Selections are identified by their level-three id, compared as a string.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.CateGoryHomeBean;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CateGoryHomeBean.ChildrenBean, BaseViewHolder> {


    public CategoryAdapter() {
        super(R.layout.category_item_new_layout);
    }

    private OnSelectClickListener onSelectClickListener;
    //三级分类父级名称
    private String parent_name="";
    //一级分类id
    private String one_id="";
    //一级分类名称
    private String one_title="";
    //选择方式   1=单选，2=多选   默认多选
    private int selectWay=2;
    //选中的三级分类id
    private List<String> selectIds=new ArrayList<>();
    //选中的三级分类name
    private List<String> selectStr = new ArrayList<>();

    //选中的分类数据结合
    private List<CategorySelectBean> categoryList = new ArrayList<>();

    //设置三级分类父级名称
    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    //设置一级分类信息
    public void setOneCategory(String one_id, String one_title) {
        this.one_id = one_id;
        this.one_title = one_title;
    }

    //设置选择方式及已选中的分类
    public void setSelect(int selectWay, List<CategorySelectBean> categoryList) {
        this.selectWay = selectWay;
        // Keeps the caller's list instead of copying it, so taps here change the same list that
        // ClassfityHomeAdapter and CateGoryFragment hold.
        this.categoryList = categoryList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGoryHomeBean.ChildrenBean item) {
        helper.setText(R.id.tv_text, item.getName());

        final String category_id=String.valueOf(item.getId());
        final  String category_name=item.getName();
        // The child's parent id becomes the level-two id of each new selection.
        final  String twoid=String.valueOf(item.getParent_id());

        //根据三级分类id是否已经被选中来判断是否显示选中状态
        if(categoryList!=null && isContains(category_id,categoryList)){
            helper.setVisible(R.id.iv_selecte,true);
        }else{
            helper.setVisible(R.id.iv_selecte,false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择方式   1=单选，2=多选   默认多选
                switch (selectWay){
                    case 1: //单选
                        //如果该三级已被选中，则不做改动
                        if(categoryList != null && isContains(category_id, categoryList)){
                            break;
                        }
                        // Single mode replaces the whole selection, e.g. [Apples] followed by a
                        // tap on Pears gives [Pears]. This also drops picks made in other
                        // second-level grids that share the list.
                        categoryList.clear();
                        categoryList.add(new CategorySelectBean(one_id,one_title,twoid,parent_name,category_id,category_name));

                        break;
                    case 2: //多选
                        //如果该三级已经被选中，则取消选中
                        if(categoryList != null && isContains(category_id, categoryList)){
                            // Removes the entries whose level-three id matches the tapped one,
                            // e.g. [Apples, Pears] after a tap on Apples becomes [Pears].
                            for(int i=0;i<categoryList.size();i++){
                                if(categoryList.get(i).getThreeid().equals(category_id)){
                                    categoryList.remove(i);
                                }
                            }

                            //也没有被选中
                        }else{
                            // Multi mode appends, e.g. [Apples] followed by a tap on Pears gives
                            // [Apples, Pears].
                            categoryList.add(new CategorySelectBean(one_id,one_title,twoid,parent_name,category_id,category_name));
                        }

                        break;
                }

                //根据三级分类id是否已经被选中来判断是否显示选中状态
                if(isContains(category_id,categoryList)){
                     helper.setVisible(R.id.iv_selecte,true);
                }else{
                     helper.setVisible(R.id.iv_selecte,false);
                }

                onSelectClickListener.onClick(categoryList);
            }
        });
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * 选中事件监听
     */
    public interface OnSelectClickListener{
        void onClick(List<CategorySelectBean> categoryList);
    }

    /**
     * 检测该三级分类是否已经被选择
     * @param category_id
     * @param selected
     * @return
     */
    public boolean isContains(String category_id, List<CategorySelectBean> selected){
        // A null list counts as nothing selected, and entries with an empty level-three id never
        // match.
        if(selected==null){
            return false;
        }

        for(CategorySelectBean categorySelectBean:selected){
            String str=categorySelectBean.getThreeid();
            if(!TextUtils.isEmpty(str) && str.equals(category_id)){
                return  true;
            }
        }

        return false;
    }
}
