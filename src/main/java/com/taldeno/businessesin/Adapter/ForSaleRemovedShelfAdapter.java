/*
 * Shows a shop's for-sale goods in a RecyclerView. Each row has a thumbnail, name, creation label,
 * view and sales counts, original and current price, and either an off-shelf or an on-shelf button
 * picked by the item's is_show flag. The caller owns the backing list, which the adapter keeps by
 * reference and changes through add and refresh. Three callbacks receive the adapter position of a
 * tapped button or row, and each one must be registered before the list can be tapped, because the
 * click handlers call them unconditionally.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.ForSaleRemovedShelf;
import com.taldeno.businessesin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ForSaleRemovedShelfAdapter extends RecyclerView.Adapter<ForSaleRemovedShelfAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show on screen only
     * after one of the notify calls.
     */
    List<ForSaleRemovedShelf.DataBean> dataBeans;
    public ForSaleRemovedShelfAdapter(List<ForSaleRemovedShelf.DataBean> dataBeans,Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    private ButtonOffShelfOnClickListener buttonOffShelfOnClickListener;

    public void setButtonOffShelfOnClickListener(ButtonOffShelfOnClickListener buttonOffShelfOnClickListener) {
        this.buttonOffShelfOnClickListener = buttonOffShelfOnClickListener;
    }

    private ButtonOnShelfOnClickListener buttonOnShelfOnClickListener;

    public void setButtonOnShelfOnClickListener(ButtonOnShelfOnClickListener buttonOnShelfOnClickListener) {
        this.buttonOnShelfOnClickListener = buttonOnShelfOnClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }


    @NonNull
    @Override
    public ForSaleRemovedShelfAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forsale_removed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForSaleRemovedShelfAdapter.ViewHolder holder, final int position) {
        // A flag of 1 shows only the off-shelf button and 0 shows only the on-shelf button; any
        // other value leaves both buttons as the previous binding of this holder left them.
        int is_show = dataBeans.get(position).getIs_show();
        if (is_show ==1){
            holder.tv_off_shelf.setVisibility(View.VISIBLE);
            holder.tv_on_shelf.setVisibility(View.GONE);
        }else if (is_show ==0){
            holder.tv_on_shelf.setVisibility(View.VISIBLE);
            holder.tv_off_shelf.setVisibility(View.GONE);
        }
        String thumb = dataBeans.get(position).getThumb();
        // An empty thumb URL falls back to a bundled placeholder image. Both paths scale to 65 by
        // 65 pixels, so rows keep the same image size.
        if (thumb.isEmpty()){
            Picasso.get().load(R.mipmap.zhanweituzfx).resize(65,65).into(holder.iv_thumb);
        }else {
            Picasso.get().load(thumb).resize(65,65).into(holder.iv_thumb);
        }
        holder.tv_name.setText(dataBeans.get(position).getName());
        holder.tv_create_at_name.setText(dataBeans.get(position).getCreate_at_name());
        // The numeric counts are wrapped in fixed Chinese label text, so a browse count of 12
        // shows as that text with 12 in the middle.
        holder.tv_browse.setText("浏览"+String.valueOf(dataBeans.get(position).getBrowse())+"次");
        holder.tv_sales.setText("销量"+String.valueOf(dataBeans.get(position).getSales()));
        holder.tv_original_price.setText("原价¥"+dataBeans.get(position).getOriginal_price());
        holder.tv_current_price.setText("现价¥"+dataBeans.get(position).getCurrent_price());
        // Each handler captures the position from this bind, and the listener uses it to index
        // into dataBeans.
        holder.tv_off_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonOffShelfOnClickListener.ButtonOffShelfOnClick(position);
            }
        });
        holder.tv_on_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonOnShelfOnClickListener.ButtonOnShelfOnClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onClick is delivered for row taps; onLongClick of the listener is not
                // called by this adapter.
                mOnItemClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_thumb;
        private TextView tv_name,tv_create_at_name,tv_browse,tv_sales,tv_original_price,tv_current_price,tv_off_shelf,tv_on_shelf;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_create_at_name = itemView.findViewById(R.id.tv_create_at_name);
            tv_browse = itemView.findViewById(R.id.tv_browse);
            tv_sales = itemView.findViewById(R.id.tv_sales);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_current_price = itemView.findViewById(R.id.tv_current_price);
            tv_off_shelf = itemView.findViewById(R.id.tv_off_shelf);
            tv_on_shelf = itemView.findViewById(R.id.tv_on_shelf);
        }
    }
    /**
     * Appends after the current last item and reports each added row.
     */
    public void add(List<ForSaleRemovedShelf.DataBean> list){
        // Example: with 10 rows present and 5 added, positions 10 to 14 are announced, so only
        // those rows are created and animated.
        int location = dataBeans.size();
        dataBeans.addAll(location,list);
        notifyItemRangeInserted(location,list.size());

    }
    //刷新
    public void refresh(List<ForSaleRemovedShelf.DataBean> list){
        // removeAll drops every current item that equals an item in the new list, then the whole
        // new list is appended, so matching items move to the end. Example: [A,B,C] refreshed with
        // [B,D] becomes [A,C,B,D]. notifyDataSetChanged then rebinds every row.
        dataBeans.removeAll(list);
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }
    //下架
    public interface ButtonOffShelfOnClickListener {
        /**
         * Receives the position of the row whose off-shelf button was tapped.
         */
        void ButtonOffShelfOnClick(int position);
    }
    //上架
    public interface ButtonOnShelfOnClickListener{
        /**
         * Receives the position of the row whose on-shelf button was tapped.
         */
        void ButtonOnShelfOnClick(int position);
    }
    /**
     * Implementers must supply onLongClick too, though only onClick is invoked from this adapter.
     */
    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }
}
