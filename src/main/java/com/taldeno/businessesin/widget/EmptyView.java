/*
 * The second getView builds on the first, then sets the button's text and click listener and makes
 * it visible.
 */
package com.taldeno.businessesin.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;

/**
 * Empty view for a list: a picture (0 = the default one), a text and optionally a button.
 */
public class EmptyView {

    public static View getView(RecyclerView recyclerView, String text, int imageRes) {
        // Inflated with the RecyclerView as parent but not attached, so the layout's params are
        // resolved while the caller decides where to add the view.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView image = view.findViewById(R.id.iv_empty);
        image.setImageResource(imageRes == 0 ? R.mipmap.empty_logo : imageRes);
        TextView tvText = view.findViewById(R.id.tv_empty);
        tvText.setText(text);
        return view;
    }

    public static View getView(RecyclerView recyclerView, String text, int imageRes, String btnText, View.OnClickListener listener) {
        View view = getView(recyclerView, text, imageRes);
        Button button = view.findViewById(R.id.btn_empty);
        button.setText(btnText);
        // Only this overload makes the button visible.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        return view;
    }
}
