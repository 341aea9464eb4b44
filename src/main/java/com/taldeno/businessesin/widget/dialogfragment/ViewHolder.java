/*
 * Wraps one inflated layout and caches findViewById results by id, so repeated getView calls for
 * the same id do a single lookup.
 */
package com.taldeno.businessesin.widget.dialogfragment;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up (and keeps) the views of a BaseDialogFragment's layout.
 */
public class ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // An id that is not found stores null, so it is searched again on the next call.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }
}
