/*
 * Runs the goods-range picker used when creating a coupon, and sends two coupon requests. One
 * shared instance owns a bottom dialog that chooses between the all-goods row (0) and the
 * individual-goods row (1). Confirming 1 opens a goods list dialog whose items are fetched once
 * and cached with their click flags, and the whole cached list goes to the caller's SelecedCall.
 * stopReceive and deleteCoupon are static and post a token plus coupon id under tag constants;
 * onDestory cancels those requests, dismisses both dialogs and clears the shared instance.
 */
package com.taldeno.businessesin.pm.user.coupon;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.pm.user.coupon.adapter.GoodsSelectAdapter;
import com.taldeno.businessesin.utils.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponUtils {
    /**
     * Built on the first showSelectRangeDialog call and reused until onDestory sets it to null.
     */
    private MaterialDialog dialog;
    private MaterialDialog listDialog;
    /**
     * Range choice: 0 ticks the all-goods row, 1 the individual-goods row. It is reset from the
     * caller's position on each open and changed by row taps.
     */
    public int goods_rangess = 1;
    private Context context;
    /**
     * Cached across openings of the list dialog, together with each item's click flag, so earlier
     * ticks are still set the next time it opens.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<>();
    public static CouponUtils mInstance;
    /**
     * The context from the first call is kept; later calls ignore their argument until onDestory
     * clears mInstance.
     */
    public static CouponUtils getInstance(Context context){
        if (mInstance == null){
            mInstance = new CouponUtils(context);
        }
        return mInstance;
    }
    public CouponUtils(Context context) {
        this.context = context;
    }
    /**
     * Each call rebinds the buttons and rows, replacing the earlier listeners, so only the latest
     * selecedCall receives the result.
     */
    public void showSelectRangeDialog(int position,final SelecedCall selecedCall){
        goods_rangess = position;
        if (dialog == null){
            dialog = DialogHelper.getCustomDialog(context,R.layout.coupon_goods_range_dialog);
            DialogHelper.setDialogBottom(context,dialog);
        }else {
            dialog.show();
        }
        View customView = dialog.getCustomView();
        Button btn_cancle = customView.findViewById(R.id.btn_cancle);
        Button btn_confirm = customView.findViewById(R.id.btn_confirm);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Individual goods needs a second step, where the list dialog's committed list
                // becomes data; all goods reports null data.
                if (goods_rangess == 1){
                    showSelectGoodsDialog(new OrderUtil.SuccessCall() {
                        @Override
                        public void onSuccess(Object data) {
                            selecedCall.onSeleced( goods_rangess,data);
                        }
                    });
                }else {
                    selecedCall.onSeleced( goods_rangess,null);
                }

            }
        });
        ImageView iv_all = customView.findViewById(R.id.iv_all_goods);
        ImageView iv_individual = customView.findViewById(R.id.iv_individual_goods);
        // The reused dialog may still show the previous choice, so the icons are synced to the
        // incoming position.
        if (goods_rangess == 0){
            iv_all.setImageResource(R.mipmap.select_ok_red);
            iv_individual.setImageResource(R.mipmap.select_default);
        }else {
            iv_all.setImageResource(R.mipmap.select_default);
            iv_individual.setImageResource(R.mipmap.select_ok_red);
        }
        RelativeLayout rl_all = customView.findViewById(R.id.rl_all_goods);
        RelativeLayout rl_individual = customView.findViewById(R.id.rl_individual_goods);
        // Row taps only change goods_rangess and the icons. Nothing is reported until confirm, and
        // cancel reports nothing.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goods_rangess = 0;
                iv_all.setImageResource(R.mipmap.select_ok_red);
                iv_individual.setImageResource(R.mipmap.select_default);
            }
        });
        rl_individual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goods_rangess = 1;
                iv_all.setImageResource(R.mipmap.select_default);
                iv_individual.setImageResource(R.mipmap.select_ok_red);
            }
        });
    }
    /**
     * A new adapter and dialog are built on every call; listDialog keeps only the latest, for
     * onDestory.
     */
    public void showSelectGoodsDialog(final OrderUtil.SuccessCall  successCall){
        GoodsSelectAdapter adapter = new GoodsSelectAdapter();
        listDialog = DialogHelper.getListBottomDialog(context,
                "选择商品","取消","确认",
                R.color.text_font_FF5A4D,
                adapter,new DialogHelper.ListBottomCall() {
                    @Override
                    public void onCommit(MaterialDialog dialog, View v) {
                        dialog.dismiss();
                        // Passes the whole cached list, ticked or not; the caller picks items by
                        // isClick.
                        successCall.onSuccess(goodsList);
                    }
                });
        // Cached goods are reused. Only while the cache is empty is the full list fetched, and the
        // adapter stays empty until the response arrives.
        if (goodsList != null && goodsList.size() > 0){
            adapter.setNewData(goodsList);
        }else {
            RequestUtils.getGoodsListAll(context, new OrderUtil.SuccessCall() {
                @Override
                public void onSuccess(Object data) {
                    goodsList = (List<GoodsBean.DataBean>) data;
                    adapter.setNewData(goodsList);
                }
            });
        }
        // Flips only the tapped item's flag, for example position 2 of five items. It copies the
        // list so the adapter gets new data, and builds the copy before clear() because goodsList
        // is refilled from it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GoodsBean.DataBean> list = new ArrayList<GoodsBean.DataBean>();
                for (int i = 0; i < goodsList.size(); i++) {
                    GoodsBean.DataBean dataBean = goodsList.get(i);
                    if (position == i) {
                        dataBean.setClick(!dataBean.isClick());
                    }
                    list.add(dataBean);
                }
                goodsList.clear();
                goodsList.addAll(list);
                adapter.setNewData(list);
            }
        });
    }
    /**
     * Posts token and cid to the stop endpoint; the couponStop tag lets onDestory cancel it while
     * pending.
     */
    public static void stopReceive(Context context,String type_id, OrderUtil.SuccessCall successCall){
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("cid", type_id);
        RequestUtils.commitOrder(context, ApiUrls.couponStop, Contans.couponStop, params, successCall);
    }

    /**
     * Same request shape, sent to the delete endpoint under the couponDelete tag.
     */
    public static void deleteCoupon(Context context,String type_id, OrderUtil.SuccessCall successCall){
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("cid", type_id);
        RequestUtils.commitOrder(context, ApiUrls.couponDelete, Contans.couponDelete, params, successCall);
    }

    /**
     * Receives the confirmed range and, for 1, the cached goods list; data is null for 0.
     */
    public interface SelecedCall{
        void onSeleced(int goods_rangess,Object data);
    }
    /**
     * Once mInstance is dropped, the next getInstance starts with a new context and an empty
     * cache.
     */
    public void onDestory(){
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }

        if (listDialog != null){
            if (listDialog.isShowing()){
                listDialog.dismiss();
            }
            listDialog = null;
        }

        if (mInstance != null){
            mInstance = null;
        }

        HttpServer.cancleRequest(Contans.couponStop);
        HttpServer.cancleRequest(Contans.couponDelete);
    }
}
