package com.taldeno.businessesin.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view's height from its width: height = width / ratio (once the width is known).
 */
public class ViewDrawUtils {

    public static void viewWidthFindHeight(final View view, final double ratio) {
        // Posted so the view has been laid out first. A width still 0 falls back to the screen
        // width, e.g. 1080 at ratio 2 gives height 540.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                if (width <= 0) {
                    width = view.getResources().getDisplayMetrics().widthPixels;
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) return;
                params.height = (int) (width / ratio);
                view.setLayoutParams(params);
            }
        });
    }
}
