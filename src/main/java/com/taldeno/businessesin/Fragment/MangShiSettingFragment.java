/*
 * Fills a grid with cells built from a list of info beans that is handed in through the
 * constructor. Each time the view is created, every bean's name and is_busy value are copied into
 * two parallel lists in the same order and passed to the grid adapter. With the no-arg constructor
 * the list is empty, so the grid has no cells.
 */
package com.taldeno.businessesin.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taldeno.businessesin.Adapter.MangShiSettingGridViewAdapter;
import com.taldeno.businessesin.Gson.ServiceTime;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MangShiSettingFragment extends Fragment{
    private View v;
    private GridView gridView;
    /**
     * These lists are fields, refilled by each onCreateView (for example after the view is rebuilt
     * when the pager returns to this day).
     */
    private List<String> nameList=new ArrayList<> ();
    private List<Integer> is_busyList=new ArrayList<> ();
    private List<ServiceTime.DataBean.InfoBean> info;
    public MangShiSettingGridViewAdapter adapter;
    // 当fragment用在activity中时，可以用构造将需要的数据从activity传入fragment。
    @SuppressLint("ValidFragment")
    public MangShiSettingFragment(List<ServiceTime.DataBean.InfoBean> info) {
        // Stores the reference itself, so changes the caller makes to this list appear the next
        // time the view is built.
        this.info=info;
    }

    public MangShiSettingFragment() {
        this.info=new ArrayList<> ();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate (R.layout.fragment_mang_shi_setting,container,false);
        gridView= (GridView) v.findViewById(R.id.gridView);
        // Without clearing, a second onCreateView would append the items again. For example, three
        // beans would become six cells.
        nameList.clear();
        is_busyList.clear();
        // Index i in nameList and is_busyList both refer to the same bean, so the adapter can pair
        // them by position.
        for (int i=0;i<info.size();i++){
            nameList.add (info.get (i).getName ());
            is_busyList.add (info.get (i).getIs_busy ());
        }
        adapter=new MangShiSettingGridViewAdapter (getActivity (),nameList,is_busyList);
        gridView.setAdapter (adapter);
        return v;
    }
}
