/*
 * Shows a fixed layout as a fragment. The first onCreateView inflates it and keeps the view in a
 * field, and later calls return that same view. newInstance stores a string in the arguments
 * bundle under the key "ARGS".
 */
package com.taldeno.businessesin.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldeno.businessesin.R;

public class XiaoXiFragment extends Fragment {

    private View inflate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once, so a rebuilt view hierarchy reuses the existing view.
        if (inflate == null){
            inflate= inflater.inflate(R.layout.fragment_xiao_xi, container, false);
        }
        return inflate;
    }
    public static Fragment newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", index);
        XiaoXiFragment xiaoXiFragment = new XiaoXiFragment();
        xiaoXiFragment.setArguments(bundle);
        return xiaoXiFragment;
    }

}
