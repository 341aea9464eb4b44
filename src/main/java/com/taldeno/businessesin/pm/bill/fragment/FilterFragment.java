/*
 * Dialog that loads bill types from the server and shows them as selectable tags. On commit it
 * turns the selected tag positions into a comma-joined list of type values and posts it on the
 * event bus. Positions in the flow layout index into typeList, so a selection only matches the
 * list loaded last. The committed set is stored and given back to each new adapter.
 */
package com.taldeno.businessesin.pm.bill.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseDialogFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.bean.FilterBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.dialogfragment.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterFragment extends BaseDialogFragment implements TagFlowLayout.OnSelectListener, View.OnClickListener {
    private TagFlowLayout mFlowLayout;
    /**
     * Static and replaced on every newInstance call.
     */
    private static FilterFragment dialog;
    /**
     * Positions chosen at the last commit; setFilterLayout hands this set to the adapter so those
     * tags show as selected again.
     */
    Set<Integer> selectedList = new HashSet<>();
    private TagAdapter tagAdapter;
    private List<FilterBean.DataBean> typeList = new ArrayList<>();

    public static FilterFragment newInstance() {
        Bundle args = new Bundle();
        dialog = new FilterFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.filter_fragment_layout;
    }


    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialogFragment) {
        mFlowLayout = holder.getView(R.id.id_flowlayout);
        mFlowLayout.setOnSelectListener(this);
        Button btnCommit = holder.getView(R.id.btn_filter_commit);
        Button btnCancle = holder.getView(R.id.btn_filter_cancle);
        btnCommit.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        // Type data is requested each time the view is built, and the tags appear only once the
        // response arrives.
        getClassTypeData();
    }

    /**
     * 账单类型
     */
    public void getClassTypeData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        String url = "";
        // Shop users and every other user type get different endpoints; the same
        // Contans.shopBillType value is passed to HttpServer in both cases.
        if (UserUtil.getUserType(getActivity()).equals("shop")) {
            url = ApiUrls.shopBillType;
        } else {
            url = ApiUrls.staffBillType;
        }
        HttpServer.request(getActivity(), url, Contans.shopBillType, map, FilterBean.class, new HttpCallBack() {
            @Override
            public void success(Object t, String code, String msg) {
                FilterBean filterBean=(FilterBean)t;
                // Replaces the list as a whole before the tags are rebuilt, so positions and types
                // stay in step.
                typeList=filterBean.getData();
                setFilterLayout(typeList);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure only the code is shown, and the tag layout is left as it was.
                ToastUtil.showToast(code);
            }
        });
    }

    public void setFilterLayout(List<FilterBean.DataBean> datas){
        tagAdapter = new TagAdapter<FilterBean.DataBean>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, FilterBean.DataBean t) {
                // Inflated without attaching, since getView only returns the view for the layout
                // to place.
                TextView child = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.filter_tag_item_layout, mFlowLayout, false);
                child.setText(t.getName());
                return child;
            }

            // The super calls run before restyling. Selected tags get white text on a blue fill,
            // and unselected ones go back to black on light grey.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView child = (TextView) view;
                child.setTextColor(getActivity().getResources().getColor(R.color.white));
                child.setBackgroundColor(getActivity().getResources().getColor(R.color.text_font_3380FF));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView child = (TextView) view;
                child.setTextColor(getActivity().getResources().getColor(R.color.text_font_black));
                child.setBackgroundColor(getActivity().getResources().getColor(R.color.text_font_f1f1f1));
            }
        };
        tagAdapter.setSelectedList(selectedList);
        mFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter_commit:
                selectedList = mFlowLayout.getSelectedList();
                Iterator<Integer> it = selectedList.iterator();
                String finaAmou = "";
                // Commit does nothing when more positions are selected than types are loaded,
                // because each position is used as a typeList index below.
                if(selectedList.size()>typeList.size()){
                    return;
                }
                // Types are joined in the set's iteration order: for example, positions 0 and 2
                // over types a, b, c give "a,c" when 0 is met first.
                while (it.hasNext()) {
                    if (TextUtils.isEmpty(finaAmou)) {
                        finaAmou = typeList.get(it.next()).getType();
                    } else {
                        finaAmou = finaAmou + "," + typeList.get(it.next()).getType();
                    }
                }
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(13004, finaAmou));
                break;
            case R.id.btn_filter_cancle:
                // Cancel clears every tag's selection by giving the adapter an empty set and
                // redrawing; no event is posted.
                Set<Integer> selectedList = new HashSet<>();
                tagAdapter.setSelectedList(selectedList);
                tagAdapter.notifyDataChanged();
                break;
            default:
                break;
        }

    }
}
