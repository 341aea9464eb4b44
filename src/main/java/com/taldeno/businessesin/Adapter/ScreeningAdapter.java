/*
 * Shows a two-level list built from one Screening object: each top-level entry of getData()
 * becomes a RecyclerView row, with its name in a TextView and its children laid out in a
 * MyGridView. On every bind, the entry's children are copied into a fresh pair of parallel lists
 * (names and ids). These lists feed a new ScreeningChilAdapter for that row's grid. The Screening
 * is read again on each bind and count, so its data list must be non-null while the list is shown.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.Screening;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ScreeningAdapter extends RecyclerView.Adapter<ScreeningAdapter.ViewHolder> {

    private Screening screening;
    private ScreeningChilAdapter chilAdapter;
    private Context context;
    /**
     * Rebuilt on every bind for the row being bound; index i in nameList and idList always refers
     * to the same child.
     */
    private List<String> nameList;
    private List<Integer> idList;

    public ScreeningAdapter(Screening screening, Context context) {
        this.screening = screening;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screening, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_levelone_name.setText(screening.getData().get(position).getName());
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        // Example: an entry with three children gives both lists three items in the children's
        // order, and an entry with no children gives an empty grid.
        for (int i = 0; i < screening.getData().get(position).getChil().size(); i++) {
            nameList.add(screening.getData().get(position).getChil().get(i).getName());
            idList.add(screening.getData().get(position).getChil().get(i).getId());
        }
        // Keeps this holder out of the recycled pool, so the grid and child adapter set here stay
        // with this row.
        holder.setIsRecyclable(false);
        chilAdapter = new ScreeningChilAdapter(context, nameList, idList);
        holder.gridView.setAdapter(chilAdapter);
    }

    @Override
    public int getItemCount() {
        return screening.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_levelone_name;
        MyGridView gridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_levelone_name = itemView.findViewById(R.id.tv_levelone_name);
            gridView = itemView.findViewById(R.id.gridView);
        }
    }
}
