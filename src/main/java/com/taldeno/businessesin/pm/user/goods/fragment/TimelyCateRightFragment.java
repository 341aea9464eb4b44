/*
 * Fragment that only inflates fragment_timely_cate_right; it loads no data, sets no listeners and
 * takes no arguments.
 */
package com.taldeno.businessesin.pm.user.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldeno.businessesin.R;

public class TimelyCateRightFragment extends Fragment {

    public TimelyCateRightFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_timely_cate_right, container, false);
        return view;
    }

    public static TimelyCateRightFragment newInstance() {
        return new TimelyCateRightFragment();
    }

}
