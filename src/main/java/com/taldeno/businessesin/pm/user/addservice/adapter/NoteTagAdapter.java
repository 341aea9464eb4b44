/*
 * Turns each collection reason into a text tag for a flow layout, inflating one tag view per
 * position and filling it with the reason text.
 */
package com.taldeno.businessesin.pm.user.addservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.addservice.bean.ReasonListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class NoteTagAdapter extends TagAdapter {


    public NoteTagAdapter(List data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with attachToRoot false so the flow layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_service_note_tag, parent,
                        false);
        // Every element of the data list must be a ReasonListBean.DataBean, otherwise this cast
        // throws ClassCastException.
        ReasonListBean.DataBean tagBean = (ReasonListBean.DataBean) o;
        tv.setText(tagBean.getReason());
        return tv;
    }


}
