/*
 * Static helpers for the goods screens. They send list, unlist and delete requests only after a
 * confirmation dialog, and build bottom-sheet dialogs that show or edit keywords and pick a
 * pricing unit, a two-level category or a service duration. Each dialog inflates its layout
 * through DialogHelper and wires its own buttons. Working state lives in locals captured by the
 * listeners, so every call gets its own copy. The editors and pickers report back through a
 * callback only when save is pressed. Two pieces of static state exist: the shared success
 * callback used by operation(), and the unit list stored into GoodsEditPithyActivity after a
 * fetch.
 */
package com.taldeno.businessesin.pm.user.goods;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.adapter.GoodsTypeAdapter;
import com.taldeno.businessesin.pm.user.adapter.KeywordsAdapter;
import com.taldeno.businessesin.pm.user.adapter.StringAdapter;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeBean;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeSelected;
import com.taldeno.businessesin.pm.user.bean.GoodsUnitBean;
import com.taldeno.businessesin.pm.user.bean.StringBean;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsEditPithyActivity;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsUtils {

    /**
     * Labels for the operation menu; indexes 0, 1 and 2 line up with the same codes in
     * operation(), while code 3 (edit) has no label here.
     */
    public static String[] goodsOperationArray = {"上架", "下架", "删除"};

    /**
     * Dispatches a menu code to the matching action for goods gid; operate is unboxed by the
     * switch, so it must not be null, and codes outside 0 to 3 do nothing.
     */
    public static void operation(Context context, Integer operate, String gid) {
        switch (operate) {
            case 0:// 上架
                // Actions started here all report through the shared goodsSuccessCall rather than
                // a caller-supplied one.
                goodsUp(context, gid, goodsSuccessCall);
                break;
            case 1:// 下架
                goodsDown(context, gid, goodsSuccessCall);
                break;
            case 2:// 删除
                goodsDelete(context, gid, goodsSuccessCall);
                break;
            case 3:// 编辑
                // Editing needs no confirmation or request; it only opens the edit screen with the
                // flag set to true and the goods id.
                UIHelper.showGoodsEditActivity(context, true, gid);
                break;
        }
    }

    /**
     * One shared instance for every operation() call; on success it posts a MessageEvent with code
     * 14006 to whatever subscribes to that code.
     */
    private static GoodsSuccessCall goodsSuccessCall = new GoodsSuccessCall() {
        @Override
        public void onSuccess() {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(14006));
        }
    };

    /**
     * Callback the list, unlist and delete helpers fire once the server reports success; it is
     * never fired on cancel or failure.
     */
    public interface GoodsSuccessCall {
        void onSuccess();
    }

    /**
     * 上架商品
     * gid
     */
    public static void goodsUp(Context context, String goodsId, GoodsSuccessCall call) {
        // Nothing is sent until the user confirms in the commit dialog; the token is read at
        // confirm time, so it reflects the login state then, not when the dialog opened.
        DialogHelper.getCommitDialog(context, "上架商品", "您确认上架该商品吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                Map<String, String> map = new HashMap<>();
                map.put("token", LoginUtil.getToken(context));
                map.put("gid", goodsId);
                // commitOrder takes the endpoint plus its request code; only its success path is
                // handled here, so a failure never reaches call.
                RequestUtils.commitOrder(context, ApiUrls.goodsUp, Contans.goodsUp, map, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        // The base onSuccess runs first, then the toast, and the caller's callback
                        // runs last.
                        super.onSuccess();
                        ToastUtil.showToast("上架成功");
                        call.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 下架商品
     * gid
     */
    public static void goodsDown(Context context, String goodsId, GoodsSuccessCall call) {
        // Same confirm-then-request flow as goodsUp, differing only in the endpoint, request code
        // and messages.
        DialogHelper.getCommitDialog(context, "下架商品", "您确认下架该商品吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                Map<String, String> map = new HashMap<>();
                map.put("token", LoginUtil.getToken(context));
                map.put("gid", goodsId);
                RequestUtils.commitOrder(context, ApiUrls.goodsDown, Contans.goodsDown, map, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtil.showToast("下架成功");
                        call.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 删除商品
     * gid
     */
    public static void goodsDelete(Context context, String goodsId, GoodsSuccessCall call) {
        // Same confirm-then-request flow as goodsUp, using the delete endpoint and code constants
        // as they are named.
        DialogHelper.getCommitDialog(context, "删除商品", "您确认删除该商品吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                Map<String, String> map = new HashMap<>();
                map.put("token", LoginUtil.getToken(context));
                map.put("gid", goodsId);
                RequestUtils.commitOrder(context, ApiUrls.goodsDeelete, Contans.goodsDeelete, map, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtil.showToast("删除成功");
                        call.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 显示全部关键词
     *
     * @param context
     * @param keywords
     */
    public static void keywordsShowDialog(Context context, List<String> keywords) {
        // Read-only view: the caller's list goes straight to the adapter, and no buttons or
        // callbacks are wired.
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.keywords_show_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View view = dialog.getCustomView();
        RecyclerView rv = view.findViewById(R.id.recyclerview);
        // Four keywords per row; the divider adds 10 dp of white spacing between rows.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.addItemDecoration(new RecycleViewDivider(context, RecyclerView.VERTICAL, DensityUtil.dp2px(10), Color.parseColor("#ffffffff")));
        KeywordsAdapter keywordsAdapter = new KeywordsAdapter(keywords);
        rv.setAdapter(keywordsAdapter);
    }

    /**
     * 编辑关键词
     *
     * @param context
     * @param keywords
     */
    public static void keywordsEditDialog(Context context, List<String> keywords, KeywordsEditCall keywordsEditCall) {
        // Edits go to this copy, so the caller's list stays untouched until save; cancel simply
        // drops the copy.
        List<String> keywordsTemp = new ArrayList<>();
        keywordsTemp.addAll(keywords);
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.keywords_edit_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View view = dialog.getCustomView();
        RecyclerView rv = view.findViewById(R.id.recyclerview);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.addItemDecoration(new RecycleViewDivider(context, RecyclerView.VERTICAL, DensityUtil.dp2px(10), Color.parseColor("#ffffffff")));
        KeywordsAdapter keywordsAdapter = new KeywordsAdapter(keywordsTemp);
        // Enables the per-item close control, which reports removals through the listener set
        // below.
        keywordsAdapter.setClose(true);
        rv.setAdapter(keywordsAdapter);
        EditText etKeywords = view.findViewById(R.id.et_keywords);
        Button btnCancle = view.findViewById(R.id.btn_cancle);
        Button btnSave = view.findViewById(R.id.btn_save);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected with a toast; duplicates are not checked, so the same
                // keyword can be added twice.
                String keyword = EditUtil.getEditText(etKeywords);
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast("请输入关键词");
                    return;
                }
                // The field is cleared before the add so the next keyword starts empty.
                etKeywords.setText("");
                keywordsTemp.add(keyword);
                // The same list reference is handed back to the adapter to redraw it after the
                // append.
                keywordsAdapter.setNewData(keywordsTemp);
            }
        });
        keywordsAdapter.setOnCloseListener(new KeywordsAdapter.OnCloseListener() {
            @Override
            public void onClose(int position) {
                // Removal is by index through the int overload, so position must match
                // keywordsTemp's order, which the adapter shares.
                keywordsTemp.remove(position);
                keywordsAdapter.setNewData(keywordsTemp);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing without calling keywordsEditCall discards every add and remove made
                // in the dialog.
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working list itself is passed back, not a copy, and then the dialog closes.
                keywordsEditCall.onEdit(keywordsTemp);
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the edited keyword list when the user saves the keyword dialog.
     */
    public interface KeywordsEditCall {
        void onEdit(List<String> keywords);
    }

    /***计价单位选择dialog***/
    public static void showUnitDialog(Context context, String shopId,List<GoodsUnitBean.DataBean> unitBeans,
                                GoodsUnitBean.DataBean selectBean,OrderUtil.SuccessCall call) {
        // A non-empty cached list is used as is; null or empty triggers a fetch for shopId before
        // the dialog can open.
        if (unitBeans != null && unitBeans.size() > 0) {
            selectUnitDialog(context,unitBeans,selectBean, call);
        } else {
            // 重新获取计价单位--刷新数据
            RequestUtils.getGoodsUnit(context, shopId, new OrderUtil.SuccessCall() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    // The fetched list is also stored in GoodsEditPithyActivity.unitList, so a
                    // later call can pass it and skip the request; the cast is unchecked.
                    List<GoodsUnitBean.DataBean> unitBeans = GoodsEditPithyActivity.unitList = (List<GoodsUnitBean.DataBean>) obj;
                    selectUnitDialog(context,unitBeans,selectBean, call);
                }
            });
        }

    }

    public static void selectUnitDialog(Context context,List<GoodsUnitBean.DataBean> unitBeans,
                                  GoodsUnitBean.DataBean selectBean,OrderUtil.SuccessCall call) {
        // Builds a tag picker over unitBeans; call.onSuccess receives the chosen DataBean on save.
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.goods_unit_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View v = dialog.getCustomView();
        Button btnCancle = v.findViewById(R.id.btn_cancle);
        Button btnSave = v.findViewById(R.id.btn_save);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TagFlowLayout mTagFlow = v.findViewById(R.id.id_flowlayout);
        // 设置流式布局
        TagAdapter mAdapter = new TagAdapter<GoodsUnitBean.DataBean>(unitBeans) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsUnitBean.DataBean bean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_text_item_layout, parent, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(context.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.keywords_item_blue_bg);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.parseColor("#5B9DFF"));
                tv.setBackgroundResource(R.drawable.keywords_text_bg);

            }
        };

        // 设置选中
        if (selectBean != null && unitBeans != null){
            Set<Integer> integers = new HashSet<>();
            for (int i = 0; i < unitBeans.size(); i++) {
                GoodsUnitBean.DataBean bean = unitBeans.get(i);
                if (bean.getId().equals(selectBean.getId())){
                    integers.add(i);
                }
            }
            // The preselection is set on the adapter before setAdapter, so the flow layout sees it
            // when it first builds the tags.
            mAdapter.setSelectedList(integers);
        }

        mTagFlow.setAdapter(mAdapter);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save requires at least one selected tag; otherwise a toast asks for a unit and
                // the dialog stays open.
                Set<Integer> selectedList = mTagFlow.getSelectedList();
                if (selectedList != null && selectedList.size() > 0) {
                    dialog.dismiss();
                    // 单选模式
                    GoodsUnitBean.DataBean unitBean = new GoodsUnitBean.DataBean();
                    // The loop keeps the last index the set yields; with a single selection that
                    // is the chosen unit, and the placeholder bean above is always replaced.
                    for (Integer integer : selectedList) {
                        unitBean = unitBeans.get(integer);
                    }
                    call.onSuccess(unitBean);
                } else {
                    ToastUtil.showToast("请选择单位");
                }

            }
        });
    }

    /***选择商品分类***/
    public static void showGoodsTypeDialog(Context context, OrderUtil.SuccessCall call) {
        // Two-column category picker: the left list holds level-one categories and the right list
        // the children of the one clicked; call.onSuccess receives the GoodsTypeSelected.
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.goods_type_dialog);
        DialogHelper.setDialogBottom(context, dialog);
        View v = dialog.getCustomView();

        // 初始化布局
        RecyclerView rvTypeOne = v.findViewById(R.id.rv_type_one);
        RecyclerView rvTypeTwo = v.findViewById(R.id.rv_type_two);
        rvTypeOne.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvTypeTwo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        GoodsTypeAdapter gtOneAdapter = new GoodsTypeAdapter();
        GoodsTypeAdapter gtTwoAdapter = new GoodsTypeAdapter();
        rvTypeOne.setAdapter(gtOneAdapter);
        rvTypeTwo.setAdapter(gtTwoAdapter);

        List<GoodsTypeBean.DataBean> oneTypeList = new ArrayList<>();
        List<GoodsTypeBean.DataBean> twoTypeList = new ArrayList<>();

        // Shared by both click handlers and the save button; it holds the current level-one and
        // level-two ids and names.
        GoodsTypeSelected selected = new GoodsTypeSelected();
        // 获取分类数据
        RequestUtils.getGoodsType(context, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object obj) {
                List<GoodsTypeBean.DataBean> dataBeans = (List<GoodsTypeBean.DataBean>) obj;
                oneTypeList.addAll(dataBeans);
                gtOneAdapter.setNewData(dataBeans);
            }
        });

        // item点击
        gtOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the clicked row's id and name, then rebuilds the adapter from a fresh
                // copy of oneTypeList.
                List<GoodsTypeBean.DataBean> beans = new ArrayList<>();
                for (int i = 0; i < oneTypeList.size(); i++) {
                    GoodsTypeBean.DataBean dataBean = oneTypeList.get(i);
                    if (i == position) {
                        String id = dataBean.getId();
                        selected.setOne_id(id);
                        selected.setOne_name(dataBean.getName());
                    }
                    beans.add(dataBean);
                }
                gtOneAdapter.setNewData(beans);
                // The second level is fetched for the first-level category just picked.
                selected.setTwo_id(null);
                selected.setTwo_name(null);
                Map<String, String> params = new HashMap<>();
                params.put("token", LoginUtil.getToken(context));
                params.put("pid", selected.getOne_id());
                // Requests the children of the chosen level-one id (pid) and shows them in the
                // right-hand list.
                HttpServer.request(context, ApiUrls.categoryChildren, Contans.categoryChildren, params, GoodsTypeBean.class, new HttpCallBack() {
                    @Override
                    public void success(Object object, String code, String msg) {
                        List<GoodsTypeBean.DataBean> dataBeans = ((GoodsTypeBean) object).getData();
                        // Clear then addAll replaces the previous parent's children, keeping
                        // twoTypeList aligned with the positions shown.
                        twoTypeList.clear();
                        twoTypeList.addAll(dataBeans);
                        gtTwoAdapter.setNewData(dataBeans);
                    }

                    @Override
                    public void failed(String message, String code) {
                        // On failure only a toast appears; twoTypeList and the right-hand list
                        // keep whatever they held before.
                        ToastUtil.showToast(message);
                    }
                });
            }
        });
        gtTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same pattern as level one: records the clicked child's id and name and reloads
                // the adapter from a copy of twoTypeList.
                List<GoodsTypeBean.DataBean> beans = new ArrayList<>();
                for (int i = 0; i < twoTypeList.size(); i++) {
                    GoodsTypeBean.DataBean dataBean = twoTypeList.get(i);
                    if (i == position) {
                        String id = dataBean.getId();
                        selected.setTwo_id(id);
                        selected.setTwo_name(dataBean.getName());
                    }
                    beans.add(dataBean);
                }
                gtTwoAdapter.setNewData(beans);
            }
        });

        Button btnCancle = v.findViewById(R.id.btn_cancle);
        Button btnSave = v.findViewById(R.id.btn_save);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both levels are required; a missing level-one id is reported before a missing
                // level-two id.
                if (TextUtils.isEmpty(selected.getOne_id())) {
                    ToastUtil.showToast("请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(selected.getTwo_id())) {
                    ToastUtil.showToast("请选择二级分类");
                    return;
                }
                dialog.dismiss();
                // The same GoodsTypeSelected instance the handlers filled is passed back after the
                // dialog closes.
                call.onSuccess(selected);
            }
        });
    }

    /***选择上门服务时长***/
    public static void showDoorDialog(Context context, StringBean intID,OrderUtil.SuccessCall call) {
        // Duration picker; intID carries the currently chosen duration as its id, and intID must
        // not be null.
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.goods_door_dialog);
        // The sheet is fixed at 370 dp high to fit the long list.
        DialogHelper.setDialogBottom(context, dialog, 0, DensityUtil.dp2px(370));
        View v = dialog.getCustomView();
        RecyclerView rvDoor = v.findViewById(R.id.rv_door_time);
        rvDoor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        StringAdapter strAdapter = new StringAdapter(R.layout.string_item_layout);
        rvDoor.setAdapter(strAdapter);
        List<StringBean> doorList = new ArrayList<>();
        // Holds the chosen row across clicks. If nothing is clicked, save passes back the
        // pre-marked row, or this empty bean when no row matches.
        final StringBean stringBeanss = new StringBean();
        // Steps of 0.5 from 0.5 to 24 give 48 rows; 0.5 is exact in binary, so b lands on each
        // half hour with no float drift.
        for (double b = 0.5; b <= 24; b += 0.5) {
            String s = StringUtils.removeSurplusZero(String.valueOf((float) b));
            // The candidate and intID's id both pass through removeSurplusZero, so a row is
            // pre-marked only when their normalised forms are equal.
            boolean click = s.equals(StringUtils.removeSurplusZero(intID.getId()));
            StringBean stringBean = new StringBean(s, s + " 小时", click);
            if (click) {
                stringBeanss.setId(s);
                stringBeanss.setText(s + " 小时");
                stringBeanss.setClick(true);
            }
            doorList.add(stringBean);
        }
        strAdapter.setNewData(doorList);
        strAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the clicked row, clears the rest, and copies its id and text into
                // stringBeanss; the beans in doorList are changed in place.
                List<StringBean> beans = new ArrayList<>();
                for (int i = 0; i < doorList.size(); i++) {
                    StringBean stringBean = doorList.get(i);
                    if (position == i) {
                        stringBean.setClick(true);
                        stringBeanss.setId(stringBean.getId());
                        stringBeanss.setText(stringBean.getText());
                        stringBeanss.setClick(true);
                    } else {
                        stringBean.setClick(false);
                    }
                    beans.add(stringBean);
                }
                strAdapter.setNewData(beans);
            }
        });
        Button btnCancle = v.findViewById(R.id.btn_cancle);
        Button btnSave = v.findViewById(R.id.btn_save);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save always closes and reports stringBeanss, even if no row was ever marked.
                dialog.dismiss();
                call.onSuccess(stringBeanss);
            }
        });
    }

    /***提示去选择业务类型***/
    public static void showSelectTypeDialog(Context context){
        // Passes an empty message so the layout's default text is kept.
        showSelectTypeDialog(context,"");
    }
    /***提示去选择业务类型***/
    public static void showSelectTypeDialog(Context context,String message){
        MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.dialog_select_type_notice);
        // Neither an outside touch nor back closes this sheet; only the cancel text does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DialogHelper.setDialogBottom(context, dialog);
        View v = dialog.getCustomView();
        TextView tvCancle = v.findViewById(R.id.tv_cancle);
        TextView tvMessage = v.findViewById(R.id.tv_message);
        // An empty message leaves tv_message with the text the layout defines.
        if (!TextUtils.isEmpty(message)){
            tvMessage.setText(message);
        }

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
