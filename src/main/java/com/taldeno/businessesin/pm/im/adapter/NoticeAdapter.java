/*
 * Fills each notice row with its title, creation time and description, and makes the whole row
 * open a web view page with the notice's full content.
 */
package com.taldeno.businessesin.pm.im.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.utils.UIHelper;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.notice_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoticeBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getDescription());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page gets the fixed title "公告详情" and the notice's content field, not the
                // shorter description shown in the row.
                UIHelper.showWebViewActivity(mContext, "公告详情", item.getContent());
            }
        });
    }
}
