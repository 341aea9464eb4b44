/*
 * Title-less dialog that shows the dialog_list layout with a vertical RecyclerView; callers supply
 * the rows through setAdapter.
 */
package com.taldeno.businessesin.widget.listdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.taldeno.businessesin.R;

/**
 * Small drop-down list dialog (the caller places its window next to the view it opens from).
 */
public class ListDialog extends Dialog {

    private final RecyclerView recyclerView;

    public ListDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background and corners show
            // instead of the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        recyclerView = findViewById(R.id.list_dialog_recycler);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ContentAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
