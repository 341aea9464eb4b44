/*
 * Creates EasyPopup windows that are shown next to an anchor view and share the DialogWindowStyle
 * animation. getPopup shows a full-width popup with a dimmed background, and getAlignTopPopup
 * calls it with a fixed position. getPointPopup adds a white triangle arrow to the content.
 * getNetWorkPopup anchors to the decor view of the current Activity instead of a given view.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.widget.TriangleDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zyyoona7.popup.EasyPopup;

public class PopupHelper {

    //锚定View的全宽popup
    public static EasyPopup getPopup(Context context, View view, int resId, int pxHeight, int position) {

        // pxHeight is passed through dp2px, so it is really treated as dp; zero or less gives
        // WRAP_CONTENT. The anchor is also cast to ViewGroup for dimming, so it must be a
        // ViewGroup.
        EasyPopup pop = EasyPopup.create(context)
                .setContentView(resId, ViewGroup.LayoutParams.MATCH_PARENT,
                        pxHeight > 0 ? DensityUtil.dp2px(pxHeight) : ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimView((ViewGroup) view)
                .apply();
        // position is passed as the vertical placement against the anchor, with 0 for the
        // horizontal one; the animation style is set only after the popup is shown.
        pop.showAtAnchorView(view, position, 0);
        pop.setAnimationStyle(R.style.DialogWindowStyle);
        return pop;
    }

    //与锚定View顶部对齐
    public static EasyPopup getAlignTopPopup(Context context, View dim, int resId, int pxHeight) {
        // The same view serves as anchor and dim target, so it must be a ViewGroup; the position
        // is fixed at 3.
        return getPopup(context, dim, resId, pxHeight, 3);
    }

    //  "锚定View",Popup会显示在提供的View组件的周围
    public static EasyPopup getPointPopup(Context context, View view, int resId, int position) {
        // Unlike getPopup, no dim view is set, so dimming applies to the default target.
        EasyPopup pop = EasyPopup.create(context)
                .setContentView(resId, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        // The layout of resId must contain a view with id v_arrow; it gets a white
                        // triangle drawable with 12 as its first argument.
                        View viewById = view.findViewById(R.id.v_arrow);
                        viewById.setBackground(new TriangleDrawable(12, Color.WHITE));

                    }
                })
                .apply();
        pop.showAtAnchorView(view, position, 0);
        pop.setAnimationStyle(R.style.DialogWindowStyle);
        return pop;
    }

    //在当前Activity上显示的popup
    public static EasyPopup getNetWorkPopup(Context context, int resId, int pxHeight) {

        // The popup is built from the Activity ActivityManager reports as current, not from the
        // context argument, which this method does not use.
        Activity activity = ActivityManager.getAppManager().currentActivity();
        Log.d("activity_name",""+activity.getComponentName().getClassName());
        // The content is inflated with no parent and passed in as a View rather than a layout id.
        View view = LayoutInflater.from(activity).inflate(resId, null);

        EasyPopup pop = EasyPopup.create(activity)
                .setContentView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        pxHeight > 0 ? DensityUtil.dp2px(pxHeight) : ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .apply();
        // The popup is anchored to the activity's decor view.
        pop.showAtAnchorView(activity.getWindow().getDecorView(), 3, 0);
        pop.setAnimationStyle(R.style.DialogWindowStyle);
        return pop;
    }
}
