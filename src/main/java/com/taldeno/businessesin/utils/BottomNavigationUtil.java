package com.taldeno.businessesin.utils;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.taldeno.businessesin.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Field;

/**
 * Restyles every tab of a BottomNavigationBar by reaching its private mTabContainer field through
 * reflection. For each tab it sets the container to 56 dp tall with 12 dp side padding, applies
 * the text size, and places the icon at the bottom centre. offset sets both the icon's bottom
 * margin and part of the title's bottom padding. The tabs must already be in the container when
 * this runs, because only the children present at that moment are changed.
 */
public class BottomNavigationUtil {

    /**
     * @param bar      底部tab
     * @param offset   偏移量
     * @param icon     图标大小
     * @param textSize 文字大小
     */
    public static void setBottomNavigationItem(BottomNavigationBar bar, int offset, int icon, int textSize) {

        // getDeclaredFields returns only fields of the bar's own class, not of superclasses; if no
        // field is named mTabContainer, nothing changes.
        Field[] fields = bar.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout layout = (LinearLayout) field.get(bar);
                    for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                        View view = layout.getChildAt(i1);


                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(56));

                        // These IDs come from the tab item layout, so each child must be a tab
                        // view that contains them.
                        FrameLayout container = view.findViewById(R.id.fixed_bottom_navigation_container);
                        container.setLayoutParams(params);
                        container.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(0), ScreenUtil.dip2px(12), ScreenUtil.dip2px(0));

                        TextView title = view.findViewById(R.id.fixed_bottom_navigation_title);
                        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                        title.setIncludeFontPadding(false);
                        // Bottom padding is 20 − textSize − offset/2 in dp; for example, textSize
                        // 12 and offset 8 give 4 dp, and the value goes negative once textSize +
                        // offset/2 exceeds 20.
                        title.setPadding(0, 0, 0, ScreenUtil.dip2px(20 - (textSize) - (offset / 2)));

                        ImageView image = view.findViewById(R.id.fixed_bottom_navigation_icon);
                        android.widget.FrameLayout.LayoutParams imageParams = new android.widget.FrameLayout.LayoutParams(ScreenUtil.dip2px(icon), ScreenUtil.dip2px(icon));
                        // offset/2 is used as raw pixels here, unlike the dp-converted sizes
                        // around it.
                        imageParams.setMargins(0, 0, 0, offset / 2);
                        imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        image.setLayoutParams(imageParams);

                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
