/*
 * Shows order operation labels, each item being an index into OrderHelper.operationArray, and
 * gives each label one of two styles. One style is the new_2_327be9_null background with white
 * text; the other is the new_2_a9a9a9_line background with login_text color. The count passed to
 * the constructor decides which positions get the first style.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.OrderHelper;

public class OperationItemAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    private int size;

    public OperationItemAdapter(int size){
        super(R.layout.operation_item_layout);
        this.size=size;
    }
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.operation_item_text, OrderHelper.operationArray[item]);
        Log.e("size",""+size);
        // With a size of 3, positions 0 and 1 get the line style and position 2 gets the filled
        // style. With any other size, odd positions are filled; for example, size 4 fills
        // positions 1 and 3 and outlines 0 and 2.
        if(size==3){
            // Every branch sets both the background and the text color, because recycled rows
            // would otherwise keep the previous style.
            if(helper.getPosition()==2){
              helper.setBackgroundRes(R.id.operation_item_text,R.drawable.new_2_327be9_null);
              helper.setTextColor(R.id.operation_item_text,mContext.getResources().getColor(R.color.white));
            }else{
                helper.setBackgroundRes(R.id.operation_item_text,R.drawable.new_2_a9a9a9_line);
                helper.setTextColor(R.id.operation_item_text,mContext.getResources().getColor(R.color.login_text));

            }
        }else {

            if ((helper.getPosition())%2!=0) {
                helper.setBackgroundRes(R.id.operation_item_text,R.drawable.new_2_327be9_null);
                helper.setTextColor(R.id.operation_item_text,mContext.getResources().getColor(R.color.white));
            }else {
                helper.setBackgroundRes(R.id.operation_item_text,R.drawable.new_2_a9a9a9_line);
                helper.setTextColor(R.id.operation_item_text,mContext.getResources().getColor(R.color.login_text));
            }
        }
    }
}
