/*
 * Binds a list of strings to RecyclerView rows inflated from list_dialog_item, putting each string
 * in the row's text view and a click handler on the row. When a row is tapped, the handler reads
 * the row's current adapter position and passes the view, index and string to the
 * ContentItemListener.
 */
package com.taldeno.businessesin.widget.listdialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeno.businessesin.R;

import java.util.List;

/**
 * Rows of a ListDialog: one text each; a tap reports the row to the ContentItemListener.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private final Context context;
    private final List<String> items;
    private final ContentItemListener listener;

    public ContentAdapter(Context context, List<String> items, ContentItemListener listener) {
        this.context = context;
        // Holds the caller's list, not a copy, so the adapter must be notified after the list
        // changes.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params apply, but with attachToRoot false because
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at tap time, not bind time, so a row that moved since binding
                // reports its current index. NO_POSITION means the row is being removed, and the
                // tap is dropped.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, index, items.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_list_dialog_item);
        }
    }
}
