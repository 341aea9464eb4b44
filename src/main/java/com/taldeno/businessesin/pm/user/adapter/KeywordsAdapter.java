/*
 * Lists keyword strings as tags. Each tag's close icon is visible only while isClose is true.
 * Tapping the icon reports the holder's position to OnCloseListener, and the adapter itself
 * removes nothing. setClose only stores the flag, so it applies to rows bound afterward.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;

import java.util.List;

/**
 * 可删除的标签
 */
public class KeywordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCloseListener onCloseListener;
    /**
     * Defaults to false, which keeps close icons hidden.
     */
    private boolean isClose;

    public KeywordsAdapter(@Nullable List<String> data) {
        super(R.layout.keyswords_item_layout, data);
    }


    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {

        helper.setText(R.id.tv_text, s);

        if (isClose) {
            helper.getView(R.id.iv_close).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_close).setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it reflects the row's current place.
                onCloseListener.onClose(helper.getPosition());
            }
        });

    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }


    public interface OnCloseListener {
        void onClose(int pos);
    }
}
