// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2.BottomMenu): a menu dialog at the bottom of the
// screen, one row per text (and a cancel row if asked); picking a row closes it and calls the listener.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

import java.util.List;

public class BottomMenu {

    private final Dialog dialog;
    private final TextView titleView;

    private BottomMenu(AppCompatActivity activity, final List<String> items, final OnMenuItemClickListener listener,
                       boolean showCancelButton) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        titleView = row(activity, null, padding);
        titleView.setTextColor(Color.GRAY);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = row(activity, items.get(i), padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(items.get(index), index);
                    }
                }
            });
            root.addView(row);
        }
        if (showCancelButton) {
            TextView cancel = row(activity, "取消", padding);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(cancel);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(AppCompatActivity activity, String text, int padding) {
        TextView row = new TextView(activity);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        return row;
    }

    public static BottomMenu show(AppCompatActivity activity, List<String> menuText, OnMenuItemClickListener listener,
                                  boolean showCancelButton) {
        BottomMenu menu = new BottomMenu(activity, menuText, listener, showCancelButton);
        menu.dialog.show();
        return menu;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }
}
