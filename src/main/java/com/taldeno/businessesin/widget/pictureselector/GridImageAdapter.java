/*
 * Shows the chosen pictures in a grid. While there are fewer than selectMax pictures, one add cell
 * follows them. Both kinds of cell use the same layout and holder and are told apart only by
 * position. The list is kept by reference and changed in place. The delete mark removes an entry
 * and notifies the grid, and onItemMove swaps two entries. The caller's listeners hear of add
 * taps, picture taps, deletions and moves.
 */
package com.taldeno.businessesin.widget.pictureselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.widget.RecyclerTouch.ItemTouchMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures chosen for a goods item: each with a delete mark, plus an "add" cell while fewer
 * than selectMax are chosen. Pictures can be dragged into another order (ItemTouchHelperCallback).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> implements ItemTouchMoveListener {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * This is the very list object given to setList, so deletions and swaps here change the
     * caller's list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemCloseListener mItemCloseListener;
    private OnItemMoveListener mItemMoveListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemCloseListener {
        void onItemClose(int position);
    }

    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes an empty one, so the size checks below never meet null.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnItemCloseListener(OnItemCloseListener l) {
        this.mItemCloseListener = l;
    }

    public void setOnItemMoveListener(OnItemMoveListener l) {
        this.mItemMoveListener = l;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added while below the cap. Example: selectMax 9 with 3 pictures gives
        // 4 cells, and position 3 is the add cell. With 9 pictures there are 9 cells and no add
        // cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the grid is full no position reaches list.size(), so every cell is then a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds of cell inflate one layout, so a recycled holder may have been either kind.
        // Binding must therefore reset the delete mark and the click listener each time.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.mipmap.icon_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        // Shown again, because a recycled add-cell holder had it hidden.
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than captured at bind time, because deletions and
                // moves shift positions after binding. The guard skips detached holders and the
                // add cell.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Example: selectMax 9 with 9 pictures; deleting one leaves 8, which is
                    // selectMax - 1, so a cell is inserted at position 8.
                    if (list.size() == selectMax - 1) {
                        // The grid was full, so the add cell comes back at the end.
                        notifyItemInserted(list.size());
                    }
                    // Example: deleting position 2 of 5 pictures with selectMax 9 leaves 4
                    // pictures in 5 cells, so positions 2 to 4 are rebound.
                    notifyItemRangeChanged(index, getItemCount() - index);
                    if (mItemCloseListener != null) {
                        mItemCloseListener.onItemClose(index);
                    }
                }
            }
        });
        LocalMedia media = list.get(position);
        // A cut picture that was not compressed shows its cut file. Any compressed picture shows
        // its compressed file, even if it was also cut. Any other picture shows its original path.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.empty_logo)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refuses any move that involves the add cell's position or falls out of range, so the add
        // cell stays last.
        if (fromPosition >= list.size() || toPosition >= list.size() || fromPosition < 0 || toPosition < 0) {
            return false;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (mItemMoveListener != null) {
            mItemMoveListener.onMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
        }
    }
}
