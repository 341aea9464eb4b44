/*
 * Binds store addresses to rows and keeps the checked ids in selectIds, a String list seeded from
 * the constructor. Rows are matched to selections by String.valueOf(getId()), so getMap and the
 * check icons both come from selectIds and the current list. setDataList swaps the rows and the
 * mode together and redraws every row. Row clicks in picker mode toggle an id locally, while
 * setting a default goes to the server and leaves the reload to whoever handles the posted event.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.address.EditAddressActivity;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store addresses. type "" is the picker: rows carry a check mark, pre-checked from the ids the
 * screen was given, and getMap tells which positions are checked. type "multiple" manages the
 * stores: a row that is not the default offers "设为默认" (event 15004 reloads the list). Both
 * modes open a row for editing.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context context;
    /**
     * Ids are kept as strings, and an id stays selected even when no row in the current list
     * carries it.
     */
    private List<String> selectIds = new ArrayList<>();
    private List<AddressListBean.DataBean> list = new ArrayList<>();
    private String type = "";

    /**
     * The given ids are copied into this adapter's own list, so toggling rows never changes the
     * caller's list; null means nothing is pre-checked.
     */
    public AddressAdapter(Context context, List<String> selectIds) {
        this.context = context;
        if (selectIds != null) {
            this.selectIds.addAll(selectIds);
        }
    }

    /**
     * A null list becomes empty, and a null type becomes "", which is picker mode.
     */
    public void setDataList(List<AddressListBean.DataBean> list, String type) {
        this.list = list == null ? new ArrayList<AddressListBean.DataBean>() : list;
        this.type = type == null ? "" : type;
        notifyDataSetChanged();
    }

    /**
     * Position to checked, for every row.
     */
    public Map<Integer, Boolean> getMap() {
        // Built fresh on each call from the current list: e.g. rows with ids 7 and 9 and selectIds
        // ["9"] give {0=false, 1=true}.
        Map<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put(i, selectIds.contains(String.valueOf(list.get(i).getId())));
        }
        return map;
    }

    public int getDataSize() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AddressListBean.DataBean bean = list.get(position);
        final String id = String.valueOf(bean.getId());
        holder.tvStreet.setText(bean.getAddr_street());
        // A null house number is replaced by "", so the row never shows the word null.
        holder.tvAddress.setText(bean.getCity_name() + " " + (bean.getAddr_num() == null ? "" : bean.getAddr_num()));
        holder.tvPhone.setText(bean.getShop_phone());
        holder.tvDefault.setVisibility(bean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        boolean manage = type.equals("multiple");
        holder.ivSelect.setVisibility(manage ? View.GONE : View.VISIBLE);
        holder.ivSelect.setImageResource(selectIds.contains(id) ? R.mipmap.select_blue : R.mipmap.select_grey);
        holder.tvSetDefault.setVisibility(manage && bean.getIs_default() != 1 ? View.VISIBLE : View.GONE);
        // In manage mode the listener is cleared, because reused rows could still hold a picker
        // listener from an earlier bind.
        holder.itemView.setOnClickListener(manage ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIds.contains(id)) {
                    selectIds.remove(id);
                } else {
                    selectIds.add(id);
                }
                // getAdapterPosition is used rather than the bound position, which can be out of
                // date once rows move.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        // Bound in both modes but only reachable when tvSetDefault is visible, that is, on a
        // non-default row while managing.
        holder.tvSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefault(id);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // Opens the editor with type "1" and the whole row bean under "addressDetail".
                intent.putExtra("type", "1");
                intent.putExtra("addressDetail", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Rows are not changed here: success only shows a toast and posts event 15004, and failure
     * shows the server's message.
     */
    private void setDefault(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(context));
        map.put("addr_id", id);
        HttpServer.request(context, ApiUrls.setAddress, "setAddress", map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String err_msg, String err_code) {
                ToastUtil.showToast("设置成功");
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(15004));
            }

            @Override
            public void failed(String err_msg, String err_code) {
                ToastUtil.showToast(err_msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStreet;
        TextView tvAddress;
        TextView tvPhone;
        TextView tvDefault;
        TextView tvSetDefault;
        TextView tvEdit;
        ImageView ivSelect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStreet = itemView.findViewById(R.id.tv_street);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvDefault = itemView.findViewById(R.id.tv_default);
            tvSetDefault = itemView.findViewById(R.id.tv_set_default);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
