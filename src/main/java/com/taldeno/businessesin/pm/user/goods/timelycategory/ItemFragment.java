/*
 * Fragment that shows the fragment_item layout. getInstance builds each instance through the empty
 * constructor and sets no arguments, so every instance inflates the same view.
 */
package com.taldeno.businessesin.pm.user.goods.timelycategory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldeno.businessesin.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ItemFragment extends Fragment {
    private static final String KEY = "title";


    public ItemFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_item, container, false);
    }

    public static Fragment getInstance(TwoItemBean item) {
        Fragment fragment = new ItemFragment();
        return fragment;
    }
}
