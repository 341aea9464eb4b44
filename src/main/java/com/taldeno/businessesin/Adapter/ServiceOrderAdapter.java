/*
 * Shows a list of service orders, one card per ServiceOrder.DataBean, with order number, creation
 * time, addresses, contact, amount and appointment time. Each card also holds a nested vertical
 * list of the order's goods, driven by SonServiceOrderAdapter. Each card's order_status picks
 * which action buttons it shows. Taps on those buttons and on the card's jump area are passed,
 * with the card's position, to callback interfaces that the owning screen registers through the
 * setters. Tapping a goods row instead opens ServiceOrderDetailsActivity directly. add appends a
 * loaded page at the end, and refresh merges a reloaded list into the same backing list.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldeno.businessesin.Activity.ServiceOrderDetailsActivity;
import com.taldeno.businessesin.Gson.ServiceOrder;
import com.taldeno.businessesin.R;

import java.util.List;

/**
 * @类描述 服务商订单适配器
 */
public class ServiceOrderAdapter extends RecyclerView.Adapter<ServiceOrderAdapter.ViewHolder> {
    /**
     * Holds the very list the caller passed in, so add and refresh change the caller's list too,
     * and positions handed to callbacks index that same list.
     */
    private List<ServiceOrder.DataBean> dataBeans;
    private Context context;
    /**
     * Replaced on every bind; each card's nested RecyclerView keeps its own adapter, so this field
     * only points at the one created last.
     */
    private SonServiceOrderAdapter sonServiceOrderAdapter;
    /**
     * Each listener is called directly from its view's click handler, so the owner must register
     * one for every view that can be tapped. The status buttons are tappable only when their
     * status shows them, while ll_jump_details is tappable on every card.
     */
    private ButtonRefuseOrderOnClickListener buttonRefuseOrderOnClickListener;
    private ButtonImmediateOrderOnClickListener buttonImmediateOrderOnClickListener;
    public ButtonJumpDetailsOnClickListener buttonJumpDetailsOnOnClickListener;
    public ButtonConfirmDoorOnClickListener buttonConfirmDoorOnClickListener;
    public ButtonAgreeAftersaleOnClickListener buttonAgreeAftersaleOnClickListener;
    public ButtonRefuseAftersaleOnClickListener buttonRefuseAftersaleOnClickListener;
    public ButtonReasonAftersaleOnClickListener buttonReasonAftersaleOnClickListener;
    /**
     * Not used by the list itself; it is forwarded unchanged as the type_sxsj extra when a goods
     * row opens the details screen.
     */
    private String type_sxsj;

    public ServiceOrderAdapter(List<ServiceOrder.DataBean> dataBeans, Context context, String type_sxsj) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.type_sxsj = type_sxsj;
    }

    /**
     * 拒绝接单按钮点击事件
     */
    public interface ButtonRefuseOrderOnClickListener {
        /**
         * postion is the adapter position the card was bound at, which indexes the list held in
         * dataBeans.
         */
        void ButtonRefuseOrderOnClick(int postion);
    }

    public void setButtonRefuseOrderOnClickListener(ButtonRefuseOrderOnClickListener buttonRefuseOrderOnClickListener) {
        this.buttonRefuseOrderOnClickListener = buttonRefuseOrderOnClickListener;
    }

    /**
     * 立即接单按钮点击事件
     */
    public interface ButtonImmediateOrderOnClickListener {
        void ButtonImmediateOrderOnClick(int postion);
    }

    public void setButtonImmediateOrderOnClickListener(ButtonImmediateOrderOnClickListener buttonImmediateOrderOnClickListener) {
        this.buttonImmediateOrderOnClickListener = buttonImmediateOrderOnClickListener;
    }

    /**
     * 直接订单页面跳转事件监听
     */
    public interface ButtonJumpDetailsOnClickListener {
        void ButtonJumpDetailsOnClick(int postion);
    }

    public void setButtonJumpDetailsOnOnClickListener(ButtonJumpDetailsOnClickListener buttonJumpDetailsOnOnClickListener) {
        this.buttonJumpDetailsOnOnClickListener = buttonJumpDetailsOnOnClickListener;
    }

    /**
     * 确认上门接口监听事件
     */
    public interface ButtonConfirmDoorOnClickListener {
        void ButtonConfirmDoorOnClick(int postion);
    }

    public void setButtonConfirmDoorOnClickListener(ButtonConfirmDoorOnClickListener buttonConfirmDoorOnClickListener) {
        this.buttonConfirmDoorOnClickListener = buttonConfirmDoorOnClickListener;
    }

    /**
     * 同意售后监听事件
     */
    public interface ButtonAgreeAftersaleOnClickListener {
        void ButtonAgreeAftersaleOnClick(int postion);
    }

    public void setButtonAgreeAftersaleOnClickListener(ButtonAgreeAftersaleOnClickListener buttonAgreeAftersaleOnClickListener) {
        this.buttonAgreeAftersaleOnClickListener = buttonAgreeAftersaleOnClickListener;
    }

    /**
     * 拒绝售后监听事件
     */
    public interface ButtonRefuseAftersaleOnClickListener {
        void ButtonRefuseAftersaleOnClick(int postion);
    }

    public void setButtonRefuseAftersaleOnClickListener(ButtonRefuseAftersaleOnClickListener buttonRefuseAftersaleOnClickListener) {
        this.buttonRefuseAftersaleOnClickListener = buttonRefuseAftersaleOnClickListener;
    }

    /**
     * 查看原因监听事件
     */
    public interface ButtonReasonAftersaleOnClickListener {
        void ButtonReasonAftersaleOnClick(int postion);
    }

    public void setButtonReasonAftersaleOnClickListener(ButtonReasonAftersaleOnClickListener buttonReasonAftersaleOnClickListener) {
        this.buttonReasonAftersaleOnClickListener = buttonReasonAftersaleOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent so the card's layout params apply, but not attached;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // All text comes from the DataBean at position and is set on every bind, so a reused
        // holder shows nothing from its previous order.
        holder.tv_order_sn.setText(dataBeans.get(position).getOrder_sn());
        holder.tv_format_created_at.setText(dataBeans.get(position).getFormat_created_at());
        holder.tv_address.setText(dataBeans.get(position).getAddress());
        holder.tv_complete_address.setText(dataBeans.get(position).getComplete_address());
        holder.tv_mobile.setText(dataBeans.get(position).getMobile());
        holder.tv_consignee.setText(dataBeans.get(position).getConsignee());
        // The amount and appointment time are concatenated between fixed label texts exactly as
        // the DataBean returns them, with no number or date formatting.
        holder.tv_total_amount.setText("实付：" + dataBeans.get(position).getTotal_amount() + "元");
        holder.tv_appointment_time.setText("预约时间：" + dataBeans.get(position).getAppointment_time());
        // Declared final so the goods-row click handler below can capture it and pass on the
        // status bound here.
        final int order_status = dataBeans.get(position).getOrder_status();
        // Each status makes only its own buttons visible, so the buttons of the order the holder
        // showed before are hidden first; statuses outside 0 to 9 show none.
        for (View button : new View[]{holder.tv_dai_fkorder, holder.tv_immediate_order, holder.tv_refuse_order, holder.tv_confirm_door,
                holder.tv_have_cancle, holder.tv_onging_order, holder.tv_evaluation, holder.tv_agree_aftersale, holder.tv_refuse_aftersale,
                holder.tv_reason_aftersale, holder.tv_finish_aftersale, holder.tv_finish_refuseaftersale}) {
            button.setVisibility(View.GONE);
        }
        // Example: status 1 shows tv_immediate_order and tv_refuse_order, status 7 shows
        // tv_agree_aftersale, tv_refuse_aftersale and tv_reason_aftersale, and status 2 shows only
        // tv_confirm_door.
        if (order_status == 0) {
            holder.tv_dai_fkorder.setVisibility(View.VISIBLE);
        } else if (order_status == 1) {
            holder.tv_immediate_order.setVisibility(View.VISIBLE);
            holder.tv_refuse_order.setVisibility(View.VISIBLE);
        } else if (order_status == 2) {
            holder.tv_confirm_door.setVisibility(View.VISIBLE);
        } else if (order_status == 3) {
            holder.tv_have_cancle.setVisibility(View.VISIBLE);
        } else if (order_status == 4) {
            holder.tv_onging_order.setVisibility(View.VISIBLE);
        } else if (order_status == 5) {
            // Statuses 5 and 6 share tv_evaluation, so each branch sets text, background and text
            // color together; setting only some would leave the other status's look on a reused
            // holder.
            holder.tv_evaluation.setVisibility(View.VISIBLE);
            holder.tv_evaluation.setText("待评价");
            holder.tv_evaluation.setBackgroundResource(R.drawable.button_evaluation_blue);
            holder.tv_evaluation.setTextColor(Color.parseColor("#ffffff"));
        } else if (order_status == 6) {
            holder.tv_evaluation.setVisibility(View.VISIBLE);
            holder.tv_evaluation.setText("已评价");
            holder.tv_evaluation.setBackgroundResource(R.drawable.button_login_gray);
            holder.tv_evaluation.setTextColor(Color.parseColor("#999999"));
        } else if (order_status == 7) {
            holder.tv_agree_aftersale.setVisibility(View.VISIBLE);
            holder.tv_refuse_aftersale.setVisibility(View.VISIBLE);
            holder.tv_reason_aftersale.setVisibility(View.VISIBLE);
        } else if (order_status == 8) {
            holder.tv_finish_aftersale.setVisibility(View.VISIBLE);
        } else if (order_status == 9) {
            holder.tv_finish_refuseaftersale.setVisibility(View.VISIBLE);
        }

        // A new goods adapter is built on each bind around this order's DataBean, so the nested
        // list always matches the card it sits in.
        sonServiceOrderAdapter = new SonServiceOrderAdapter(dataBeans.get(position), context);
        // A new manager per bind as well; a LayoutManager can belong to only one RecyclerView at a
        // time, so it cannot be shared across cards.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(manager);
        // Setting the orientation after attaching still applies because the same manager object is
        // changed; vertical is also its default.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setAdapter(sonServiceOrderAdapter);
        // The goods row's own position is not used: any goods row of a card opens the details of
        // that card's order.
        sonServiceOrderAdapter.setOnItemClickListener(new SonServiceOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int sonPostion) {
                // 整个条目点击事件 跳转到详情
                Intent intent = new Intent(context, ServiceOrderDetailsActivity.class);
                // order_id and the status are sent as strings, so the details screen has to read
                // them as string extras.
                intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getOrder_id()));
                intent.putExtra("order_status", String.valueOf(order_status));
                intent.putExtra("type_sxsj", type_sxsj);
                context.startActivity(intent);
            }

            @Override
            public void onLongClick(int postion) {

            }
        });
        // 拒绝接单按钮点击事件
        holder.tv_refuse_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at this bind; add only inserts after existing
                // rows, so earlier cards keep valid positions, while refresh rebinds every card.
                buttonRefuseOrderOnClickListener.ButtonRefuseOrderOnClick(position);
            }
        });

        // 立即接单按钮点击事件
        holder.tv_immediate_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonImmediateOrderOnClickListener.ButtonImmediateOrderOnClick(position);
            }
        });
        // 确认上门按钮点击事件
        holder.tv_confirm_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonConfirmDoorOnClickListener.ButtonConfirmDoorOnClick(position);
            }
        });
        // 直接订单页面跳转事件
        holder.ll_jump_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ll_jump_details is tappable on every card regardless of status, so this listener
                // is needed for any list with items.
                buttonJumpDetailsOnOnClickListener.ButtonJumpDetailsOnClick(position);
            }
        });
        // 同意售后
        holder.tv_agree_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonAgreeAftersaleOnClickListener.ButtonAgreeAftersaleOnClick(position);
            }
        });
        // 拒绝售后
        holder.tv_refuse_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonRefuseAftersaleOnClickListener.ButtonRefuseAftersaleOnClick(position);
            }
        });
        // 查看原因
        holder.tv_reason_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonReasonAftersaleOnClickListener.ButtonReasonAftersaleOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Looks up every view of the card once when it is inflated; binds reuse these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_sn;
        private TextView tv_format_created_at;
        private TextView tv_address;
        private TextView tv_complete_address;
        private TextView tv_mobile;
        private TextView tv_consignee;
        private RecyclerView recyclerView;
        private TextView tv_total_amount;
        private TextView tv_refuse_order;
        private TextView tv_immediate_order;
        private LinearLayout ll_jump_details;
        private TextView tv_onging_order;
        private TextView tv_confirm_door;
        private TextView tv_evaluation;
        private TextView tv_agree_aftersale;
        private TextView tv_refuse_aftersale;
        private TextView tv_dai_fkorder;
        private TextView tv_have_cancle;
        private TextView tv_finish_aftersale;
        private TextView tv_finish_refuseaftersale;
        private TextView tv_appointment_time;
        private TextView tv_reason_aftersale;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_format_created_at = itemView.findViewById(R.id.tv_format_created_at);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_complete_address = itemView.findViewById(R.id.tv_complete_address);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_consignee = itemView.findViewById(R.id.tv_consignee);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            tv_refuse_order = itemView.findViewById(R.id.tv_refuse_order);
            tv_immediate_order = itemView.findViewById(R.id.tv_immediate_order);
            ll_jump_details = itemView.findViewById(R.id.ll_jump_details);
            tv_onging_order = itemView.findViewById(R.id.tv_onging_order);
            tv_confirm_door = itemView.findViewById(R.id.tv_confirm_door);
            tv_evaluation = itemView.findViewById(R.id.tv_evaluation);
            tv_agree_aftersale = itemView.findViewById(R.id.tv_agree_aftersale);
            tv_refuse_aftersale = itemView.findViewById(R.id.tv_refuse_aftersale);
            tv_dai_fkorder = itemView.findViewById(R.id.tv_dai_fkorder);
            tv_have_cancle = itemView.findViewById(R.id.tv_have_cancle);
            tv_finish_aftersale = itemView.findViewById(R.id.tv_finish_aftersale);
            tv_finish_refuseaftersale = itemView.findViewById(R.id.tv_finish_refuseaftersale);
            tv_appointment_time = itemView.findViewById(R.id.tv_appointment_time);
            tv_reason_aftersale = itemView.findViewById(R.id.tv_reason_aftersale);
        }
    }

    /**
     * @描述 上拉加载更多数据 刷新适配器
     */
    public void add(List<ServiceOrder.DataBean> list) {
        // Example: with 10 orders and a page of 5, position is 10, the new orders land at 10 to
        // 14, and only that range is announced to RecyclerView.
        int position = dataBeans.size();
        dataBeans.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * @描述 下拉刷新数据 刷新适配器
     */
    public void refresh(List<ServiceOrder.DataBean> list) {
        // Entries equal to any in list, as judged by DataBean's equals, are removed, then list is
        // appended at the end: [A, B, C] refreshed with [B, D] becomes [A, C, B, D]. Entries
        // absent from list stay, and notifyDataSetChanged rebinds all cards.
        dataBeans.removeAll(list);
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }
}
