/*
 * Creates a new goods listing or edits an existing one, choosing the mode from the "isEdit" and
 * "gid" intent extras. In edit mode it loads the goods details from the server and fills the form.
 * In add mode it starts from an empty model and preselects every store address the address list
 * request returns. Images are held twice, as LocalMedia entries shown by the horizontal grid
 * adapter and as upload keys in thumbToken, and the drag and delete callbacks keep both lists in
 * step. Category, door time, fee data, image-text content, service stores and the timely category
 * come back from dialogs and child screens into fields, which goodsSave checks in a fixed order
 * and posts as one form map.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.adapter.CateLeftTimelyAdapter;
import com.taldeno.businessesin.pm.user.adapter.CateRightTimelyAdapter;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.bean.CateRightBean;
import com.taldeno.businessesin.pm.user.bean.GoodsDetailsBean;
import com.taldeno.businessesin.pm.user.bean.GoodsUnitBean;
import com.taldeno.businessesin.pm.user.bean.StringBean;
import com.taldeno.businessesin.pm.user.bean.TimelyProgressBean;
import com.taldeno.businessesin.pm.user.goods.GoodsUtils;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.pm.user.goods.bean.PhotoGellaryBean;
import com.taldeno.businessesin.pm.user.goods.bean.TimelyCategoryBean;
import com.taldeno.businessesin.pm.user.goods.category.ClassfityMenuAdapter;
import com.taldeno.businessesin.pm.user.goods.category.GoodsCateGoryDialogFragment;
import com.taldeno.businessesin.utils.DataUtils;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.QiniuUploadUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.DialogEditNotice;
import com.taldeno.businessesin.widget.RecyclerTouch.ItemTouchHelperCallback;
import com.taldeno.businessesin.widget.ScrollerGridLayoutManager;
import com.taldeno.businessesin.widget.pictureselector.GridImageAdapter;
import com.taldeno.businessesin.widget.pictureselector.PictureSelectorHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品编辑
 * 编辑商品：isEdit = true  gid = goodid  编辑商品编号 必传
 * 新增商品：isEdit = false  gid = 0
 */
public class GoodsEditPithyActivity extends BaseActivity implements GridImageAdapter.OnItemCloseListener, GridImageAdapter.OnItemMoveListener {

    @BindView(R.id.recyclerview_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.et_goods_name)
    EditText metGoodsName;
    /**
     * Shows the chosen category path; it is toggled together with tv_goods_select_type, so exactly
     * one of the two is visible after initView.
     */
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.tv_goods_select_type)
    TextView tv_goods_select_type;
    /**
     * Holds the chosen door time; tv_door_time_select is the prompt shown in its place until a
     * time exists.
     */
    @BindView(R.id.ll_door_time_content)
    LinearLayout ll_door_time_content;
    @BindView(R.id.ll_goods_fee_info)
    LinearLayout ll_goods_fee_info;
    /**
     * Shown only when the loaded goods has status "-1", carrying the verify note.
     */
    @BindView(R.id.ll_goods_verify)
    LinearLayout ll_goods_verify;
    @BindView(R.id.ll_goods_type_timely)
    LinearLayout ll_goods_type_timely;
    /**
     * The code only ever makes this row visible, from the progress check in initView, and never
     * hides it again.
     */
    @BindView(R.id.ll_layout_fast_timely)
    LinearLayout ll_layout_fast_timely;
    @BindView(R.id.tv_verify_note)
    TextView tv_verify_note;
    @BindView(R.id.tv_tw_content)
    TextView tv_tw_content;
    @BindView(R.id.tv_fee_way)
    TextView tv_fee_way;
    @BindView(R.id.tv_is_door)
    TextView tv_is_door;
    @BindView(R.id.tv_fee_edit)
    TextView tv_fee_edit;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_door_time)
    TextView tv_door_time;
    @BindView(R.id.tv_door_time_select)
    TextView tv_door_time_select;
    /**
     * Its icon reports the result of the last checkGoodsName request.
     */
    @BindView(R.id.iv_goods_name_check)
    ImageView mIvGoodsNameCheck;
    @BindView(R.id.tv_service_scope)
    TextView tv_service_scope;
    @BindView(R.id.tv_timely_name)
    TextView tv_timely_name;
    /**
     * Not bound by ButterKnife; TimelyInitView reassigns both lists each time it builds a dialog,
     * so initRight always fills the grid of the most recent dialog.
     */
    RecyclerView mRecyclerView;//分类左
    RecyclerView recycler_cate;//分类右
    @BindView(R.id.rl_goods_edit_root)
    RelativeLayout focuse_view;
    @BindView(R.id.tv_goods_unit)
    TextView tv_goods_unit;
    /**
     * Looked up with findViewById in initView; their listeners keep is_show, is_fast and is_cuxiao
     * in step with the switch states.
     */
    SwitchButton switch_button_show;
    SwitchButton switch_button_fast;
    SwitchButton switch_button_cx;
    /**
     * Set by the timely category response and read by the left-list click handler and initRight,
     * which index into it by position.
     */
    private TimelyCategoryBean timelyCategoryBean;
    private GridImageAdapter goodsAdapter;//商品图片
    private ItemTouchHelper itemTouchHelper;//商品图片拖拽
    private boolean isEdit = false;//编辑，true; 新增，false
    private GoodsDetailsBean.DataBean goodsData = new GoodsDetailsBean.DataBean();//商品详情模型
    /**
     * Shared with goodsAdapter through setList; gallery, picker and loaded-detail images are all
     * appended here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择的照片List
    /**
     * The cap given to the adapter; the add-picture handler also passes the remaining room, 6
     * minus the current count, to the picker.
     */
    private int maxSelectNum = 6;//可选择的最大照片数

    /**
     * Upload keys, sent comma-separated as "thumb"; entry i is meant to belong to image i of
     * selectList, which is why onMove and onItemClose mirror the adapter's changes here.
     */
    private List<String> thumbToken = new ArrayList<>();
    /**
     * Passed to the door-time dialog as the current choice and replaced by the dialog's result.
     */
    private StringBean doorTimeBean = new StringBean();//上门时间
    /**
     * Three-level category; the fee editor requires its oneid and goodsSave requires its threeid.
     */
    private CategorySelectBean categoryBean = new CategorySelectBean();//三级分类
    /**
     * Replaced by the intent extra in initView and again by the server goods_id in
     * showGoodsDetails.
     */
    private String gid = "0";
    /**
     * Static, so the same list is shared by every instance of this screen; initView clears it each
     * time the screen opens.
     */
    public static List<GoodsUnitBean.DataBean> unitList = new ArrayList<>();
    //服务门店ID
    private List<String> addressIds = new ArrayList<>();
    //图文详情编辑内容，拿到这个内容存储后，下次编辑回显时，将这个内容再回传到这个界面里来
    private String tw_content = "";
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean isShowBacking() {
        return true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_edit_pithy;
    }

    @Override
    protected void initView() {
//        检测及时达是否可用
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.timelyProgress, ApiUrls.timelyProgress, map, TimelyProgressBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                TimelyProgressBean bean = (TimelyProgressBean) data;
                if (bean.getData().getVerify_status() == 1 && bean.getData().getFast_status() == 1 && bean.getData().getProgress().getStatus() == 1) {
                    ll_layout_fast_timely.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(String message, String extra) {

            }
        });
        switch_button_show = (SwitchButton) findViewById(R.id.switch_button_show);
        switch_button_fast = (SwitchButton) findViewById(R.id.switch_button_fast);
        switch_button_cx = (SwitchButton) findViewById(R.id.switch_button_cx);
        switch_button_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switch_button_show.isChecked()) {
                    is_show = "1";
                } else {
                    is_show = "0";
                }
            }
        });

        switch_button_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the switch on opens the category dialog at once. Turning it off keeps
                // one_id and two_id, which goodsSave still sends as fast_one_id and fast_two_id
                // alongside is_fast "0".
                if (switch_button_fast.isChecked()) {
                    is_fast = "1";
                    TimelyInitView();
                } else {
                    is_fast = "0";
                }
            }
        });
        switch_button_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switch_button_cx.isChecked()) {
                    is_cuxiao = "1";
                } else {
                    is_cuxiao = "0";
                }
            }
        });
        Log.e("token",LoginUtil.getToken(this));
        // The current false value is the fallback for a missing extra. gid may come back null,
        // which goodsSave turns into "0" because TextUtils.isEmpty treats null as empty.
        isEdit = getIntent().getBooleanExtra("isEdit", isEdit);
        gid = getIntent().getStringExtra("gid");
        // Clearing here keeps units from an earlier opening of this screen out of the shared
        // static list.
        unitList.clear();
        // Edit mode shows the value views, since showGoodsDetails fills them. Add mode shows the
        // prompts instead, and its address preselection is the only place service stores get a
        // default.
        if (isEdit) {
            setHeaderTitle("编辑商品");
            tv_goods_type.setVisibility(View.VISIBLE);
            tv_goods_select_type.setVisibility(View.GONE);
            ll_door_time_content.setVisibility(View.VISIBLE);
            tv_door_time_select.setVisibility(View.GONE);
        } else {
            setHeaderTitle("上传商品");
            tv_goods_type.setVisibility(View.GONE);
            tv_goods_select_type.setVisibility(View.VISIBLE);
            ll_door_time_content.setVisibility(View.GONE);
            tv_door_time_select.setVisibility(View.VISIBLE);
            //新增商品，默认选中全部门店地址
            getDefaultAddress();
        }
        mTvHeaderRight.setText("遇到问题？");
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setTextColor(getResources().getColor(R.color.color_237BFF));
        mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showWebViewActivity(GoodsEditPithyActivity.this, "商品上传提示", ApiUrls.uploadGoodsNotice);
            }
        });
        // The adapter receives selectList itself, so later setList calls re-pass that same list
        // after items have been appended to it.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewGoods.setLayoutManager(manager);
        goodsAdapter = new GridImageAdapter(this, onAddPicClickListener);
        goodsAdapter.setList(selectList);
        goodsAdapter.setSelectMax(maxSelectNum);
        mRecyclerViewGoods.setAdapter(goodsAdapter);
        // Attaching the touch helper makes the image row draggable; moves are reported back
        // through onMove so the key list can follow.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(0, goodsAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewGoods);

        //点击删除
        goodsAdapter.setOnItemCloseListener(this);
        goodsAdapter.setOnItemMoveListener(this);

        //图片条目点击预览
        goodsAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // pictureToVideo maps the media type to 1 for the image previewer, opened at the
                // tapped position over the whole list, or to 2 for the video player on that item's
                // path; any other value does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            //预览照片
                            PictureSelector.create(GoodsEditPithyActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(GoodsEditPithyActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });

        // Losing focus triggers the server name check; dispatchTouchEvent clears focus on outside
        // taps, so tapping elsewhere also runs it.
        metGoodsName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkGoodsName();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Add mode has no request here and keeps the empty goodsData model built at field
        // initialisation.
        if (isEdit) {
            getGoodsDetailsData(gid);
        }
    }

    @OnClick({R.id.ll_door_time, R.id.ll_goods_type, R.id.ll_goods_fee, R.id.btn_commit, R.id.ll_goods_tw_details, R.id.ll_service_scope, R.id.ll_goods_type_timely})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goods_type:
                //选择商品分类
                GoodsCateGoryDialogFragment goodsCateGoryDialogFragment = (GoodsCateGoryDialogFragment) GoodsCateGoryDialogFragment.newInstance().setSize(0, 500);
                // The current selection is passed in so the dialog can start from it; only the
                // single-bean onResult is acted on, and the list overload is left empty.
                goodsCateGoryDialogFragment.setSelectCategory(categoryBean);
                goodsCateGoryDialogFragment.setOnClickResultListener(new GoodsCateGoryDialogFragment.OnClickResultListener() {
                    @Override
                    public void onResult(CategorySelectBean categoryBeans) {
                        // The returned bean replaces categoryBean and is shown as one-two-three
                        // titles joined by hyphens.
                        categoryBean = categoryBeans;
                        tv_goods_type.setText(categoryBeans.getOne_title() + "-" + categoryBeans.getTwo_title() + "-" + categoryBeans.getThree_title());
                        tv_goods_type.setVisibility(View.VISIBLE);
                        tv_goods_select_type.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResult(List<CategorySelectBean> categoryBean) {
                    }
                });
                goodsCateGoryDialogFragment.show(getSupportFragmentManager());
                break;
            case R.id.ll_door_time:
                //最快上门时间
                GoodsUtils.showDoorDialog(this, doorTimeBean, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object data) {
                        doorTimeBean = (StringBean) data;
                        goodsData.setDoor_time(doorTimeBean.getId());
                        tv_door_time.setText(doorTimeBean.getId());
                        ll_door_time_content.setVisibility(View.VISIBLE);
                        tv_door_time_select.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_goods_fee:
                //商品收费信息编辑
                if (categoryBean == null || TextUtils.isEmpty(categoryBean.getOneid())) {
                    GoodsUtils.showSelectTypeDialog(this);
                } else {
                    Bundle fromBundle = new Bundle();
                    fromBundle.putSerializable("goods_details", goodsData);
                    fromBundle.putSerializable("category_bean", categoryBean);
                    UIHelper.showGoodsFeeActivity(this, fromBundle);
                }
                break;
            case R.id.ll_goods_tw_details:
                //图文详情编辑
                UIHelper.showWebViewActivity(this, "商品图文详情编辑", ApiUrls.tuWenDetails, "tuwen", false, "getType", new String[]{"goods", tw_content});
                break;
            case R.id.btn_commit:
                //保存
                goodsSave();
                break;
            //服务门店
            case R.id.ll_service_scope:
                // The current ids are passed so the address screen can show what is already
                // chosen; its result arrives under 102.
                UIHelper.showAddressActivity(this, addressIds);
                break;
            //及时达分类
            case R.id.ll_goods_type_timely:
                TimelyInitView();
                break;
        }
    }

    /**
     * 及时达分类选择弹窗
     */
    private void TimelyInitView() {
        MaterialDialog cdialog = DialogHelper.getCustomDialog(GoodsEditPithyActivity.this, R.layout.layout_custom_timely);
        index = 0;
        final String prev_one_id = one_id;
        final String prev_two_id = two_id;
        final String prev_one_name = one_name;
        final String prev_two_name = two_name;
        DialogHelper.setDialogBottom(this, cdialog);
        View customView = cdialog.getCustomView();
        mRecyclerView = (RecyclerView) customView.findViewById(R.id.recycler_menu);
        recycler_cate = (RecyclerView) customView.findViewById(R.id.recycler_cate);
        Button btn_save = (Button) customView.findViewById(R.id.btn_save);
        Button btn_cancle = (Button) customView.findViewById(R.id.btn_cancle);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdialog.dismiss();
                tv_timely_name.setText(one_name+"-"+two_name);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdialog.dismiss();
                one_id = prev_one_id;
                two_id = prev_two_id;
                one_name = prev_one_name;
                two_name = prev_two_name;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CateLeftTimelyAdapter cateLeftTimelyAdapter = new CateLeftTimelyAdapter();
        mRecyclerView.setAdapter(cateLeftTimelyAdapter);
        Map<String, String> map_category = new HashMap<>();
        map_category.put("token", LoginUtil.getToken(this));
        // The categories are fetched again on every opening. On success the selection defaults to
        // the first left entry and its first child, so reopening replaces an earlier choice until
        // the user picks again or cancels; on failure the previous values stay in place.
        HttpServer.request(this, ApiUrls.timelyCategory, ApiUrls.timelyCategory, map_category, TimelyCategoryBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                timelyCategoryBean = (TimelyCategoryBean) data;
                cateLeftTimelyAdapter.setNewData(timelyCategoryBean.getData());
               one_id = String.valueOf(timelyCategoryBean.getData().get(0).getId());
               two_id = String.valueOf(timelyCategoryBean.getData().get(0).getChild().get(0).getId());
              one_name = timelyCategoryBean.getData().get(0).getName();
              two_name =  timelyCategoryBean.getData().get(0).getChild().get(0).getName();
                initRight(0);
            }
            @Override
            public void failed(String message, String extra) {

            }
        });
        // A click on the entry already selected is ignored. Otherwise that entry's first child
        // becomes the default second-level choice, and the right grid is rebuilt for it.
        cateLeftTimelyAdapter.setOnItemClickListener(new ClassfityMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {//左侧item的点击事件
                if (index == position) {   //如果是重复点击的相同分类，则不执行
                    return;
                }
                index = position;
                cateLeftTimelyAdapter.setSelectItem(index);// 把当前点击的目录位置赋值给adapter
                 one_id =  String.valueOf(timelyCategoryBean.getData().get(position).getId());
                 one_name = timelyCategoryBean.getData().get(position).getName();
                two_id =  String.valueOf(timelyCategoryBean.getData().get(position).getChild().get(0).getId());
                two_name = timelyCategoryBean.getData().get(position).getChild().get(0).getName();
                initRight(position);
            }
        });
    }

    //初始化右边列表
    private void initRight(int position_one) {

        List<CateRightBean> list = new ArrayList<>();
        for (int i = 0; i < timelyCategoryBean.getData().get(position_one).getChild().size(); i++) {
            CateRightBean cateRightBean = new CateRightBean();
            cateRightBean.setId(timelyCategoryBean.getData().get(position_one).getChild().get(i).getId());
            cateRightBean.setName(timelyCategoryBean.getData().get(position_one).getChild().get(i).getName());
            list.add(cateRightBean);
        }
        ScrollerGridLayoutManager s = new ScrollerGridLayoutManager(this, 3);
        s.setScrollEnabled(false);
        recycler_cate.setLayoutManager(s);
        CateRightTimelyAdapter cateRightTimelyAdapter = new CateRightTimelyAdapter(list);
        recycler_cate.setAdapter(cateRightTimelyAdapter);
        cateRightTimelyAdapter.setOnClickListener(new CateRightTimelyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position_two) {
                cateRightTimelyAdapter.setSelectItem(position_two);// 把当前点击的目录位置赋值给adapter
                two_id = String.valueOf(timelyCategoryBean.getData().get(position_one).getChild().get(position_two).getId());
                two_name = timelyCategoryBean.getData().get(position_one).getChild().get(position_two).getName();
            }
        });
    }

    //获取默认地址
    public void getDefaultAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.addressList, "addressList", map, AddressListBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                AddressListBean list = (AddressListBean) data;
                if (null != list) {
                    List<AddressListBean.DataBean> data1 = list.getData();
                    if (null != data1 && data1.size() > 0) {
                        for (AddressListBean.DataBean bean : data1) {
                            addressIds.add(bean.getId() + "");
                        }
                        if (null != addressIds && addressIds.size() > 0) {
                            tv_service_scope.setText("已选" + addressIds.size() + "个门店地址");
                        }
                    }
                }
            }

            @Override
            public void failed(String message, String extra) {
            }
        });
    }


    /**
     * 拖拽事件
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < thumbToken.size() && toPosition < thumbToken.size()) {
            //交换token的位置
            Collections.swap(thumbToken, fromPosition, toPosition);
        }
    }


    /**
     * 图片点击删除事件
     *
     * @param position
     */
    @Override
    public void onItemClose(int position) {
        if (position >= thumbToken.size()) {
            return;
        }
        thumbToken.remove(position);
    }

    /**
     * 添加图片点击事件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int count = selectList == null ? 0 : selectList.size();
            PictureSelectorHelper.getInstance()
                    .setMaxSelectNum(1)
                    .setCropWay(true)
                    .setWithAspectRatio(3, 3)
                    .setCategory(categoryBean, maxSelectNum - count)
                    .showPop(GoodsEditPithyActivity.this);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onresult", requestCode + "==" + resultCode);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // The returned model replaces goodsData wholesale, so the fee screen's edits to
                // price type, prices, unit and door price all arrive in this one object.
                case 101://数据编辑返回数据
                    if (data == null) {
                        return;
                    }
                    Bundle feeBundle = data.getBundleExtra("bundle");
                    goodsData = (GoodsDetailsBean.DataBean) feeBundle.getSerializable("goods_details");
                    showFeeInfo(goodsData);
                    break;
                // The returned list replaces addressIds outright and may be empty or null; the
                // label and its colour follow the size.
                case 102://服务门店选择
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    addressIds = bundle.getStringArrayList("gatIdList");
                    if (null != addressIds && addressIds.size() > 0) {
                        tv_service_scope.setText("已选" + addressIds.size() + "个门店地址");
                        tv_service_scope.setTextColor(getResources().getColor(R.color.color_FF4800));
                    } else {
                        tv_service_scope.setText("选择服务范围");
                        tv_service_scope.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                    }
                    break;

                // Stores the editor's "receive" string as the content to send and to pass back on
                // the next edit.
                case 103://图文详情编辑回调
                    if (data == null) {
                        return;
                    }
                    Bundle nundle = data.getExtras();
                    tw_content = nundle.getString("receive");
                //填充后 变为已填写icon
                    twChange();
                    break;
                // Gallery picks bring an image URL and an existing key together, so each image and
                // its key are appended at the same moment and stay paired.
                case 106://从图库选择完成
                    List<PhotoGellaryBean.DataBean> list = (List<PhotoGellaryBean.DataBean>) data.getSerializableExtra("gellary_list");
                    for (PhotoGellaryBean.DataBean gmb : list) {
                        selectList.add(new LocalMedia(gmb.getImage_url(), 0, PictureMimeType.ofImage(), "image/jpeg"));
                        thumbToken.add(gmb.getImage_key());
                    }
                    goodsAdapter.setList(selectList);
                    break;
                // Picked images are shown at once, but their keys are appended only when the
                // upload callback returns. Until then thumbToken is shorter than selectList, and
                // goodsSave's image check counts keys.
                case PictureConfig.CHOOSE_REQUEST://选择图片回调
                    // 图片选择
                    List<LocalMedia> localSelectList = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(localSelectList);
                    //执行上传操作
                    QiniuUploadUtils.uploadImage(this, localSelectList, new QiniuUploadUtils.UploadCall() {
                        @Override
                        public void onGetKeyList(List<String> list) {
                            Log.d("imges", list.toString());
                            thumbToken.addAll(list);
                        }
                    });
                    goodsAdapter.setList(selectList);
                    break;
            }
        }
    }

    /**
     * 验证商品品名合法性
     */
    public void checkGoodsName() {
        String goodsName = EditUtil.getEditText(metGoodsName);
        if (TextUtils.isEmpty(goodsName)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        params.put("name", goodsName);
        HttpServer.request(this, ApiUrls.goodsNameCheck, "", params, ResultBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                mIvGoodsNameCheck.setImageResource(R.mipmap.icon_goods_check);
            }

            @Override
            public void failed(String message, String extra) {
                ToastUtil.showToast(message);
                mIvGoodsNameCheck.setImageResource(R.mipmap.icon_goods_also);
            }
        });
    }

    /**
     * 编辑获取商品详情数据
     * 只有编辑状态才有该请求，上传状态，前端拼装数据上传
     *
     * @param gid
     */
    public void getGoodsDetailsData(String gid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        params.put("gid", gid);
        HttpServer.request(this, ApiUrls.goodsDetails, Contans.goodsDetails, params, GoodsDetailsBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                GoodsDetailsBean bean = (GoodsDetailsBean) data;
                showGoodsDetails(bean.getData());

            }

            @Override
            public void failed(String message, String extra) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Copies a loaded goods into the form. A null model leaves the form unchanged. It rebuilds
     * categoryBean from the three category objects, shows the verify note when status is "-1", and
     * appends keys from thumb_key and URLs from thumb in server order, so image i and key i are
     * paired. Service stores are replaced only when the goods lists any; otherwise the prompt text
     * is shown.
     */
    private void showGoodsDetails(GoodsDetailsBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        goodsData = dataBean;
        gid = goodsData.getGoods_id();
        metGoodsName.setText(dataBean.getGoods_name());

        GoodsDetailsBean.CategoryOneBean categoryOne = dataBean.getCategory_one();
        GoodsDetailsBean.CategoryTwoBean categoryTwo = dataBean.getCategory_two();
        GoodsDetailsBean.CategoryThreeBean categoryThree = dataBean.getCategory_three();

        categoryBean = new CategorySelectBean(categoryOne.getId(), categoryOne.getName(), categoryTwo.getId(), categoryTwo.getName(), categoryThree.getId(), categoryThree.getName());
        tv_goods_type.setText(categoryOne.getName() + "-" + categoryTwo.getName() + "-" + categoryThree.getName());
        String doorTime = dataBean.getDoor_time();

        tv_door_time.setText(doorTime);

        tw_content = dataBean.getContent();
        twChange();
        //验证未通过的话
        if (dataBean.getStatus().equals("-1")) {
            ll_goods_verify.setVisibility(View.VISIBLE);
            tv_verify_note.setText(dataBean.getVerify_note());
        } else {
            ll_goods_verify.setVisibility(View.GONE);
        }
        showFeeInfo(dataBean);//初始化收费信息
        thumbToken.addAll(dataBean.getThumb_key());//添加图片token

        List<String> thumbList = dataBean.getThumb();
        if (null != thumbList && thumbList.size() > 0) {
            for (String dataString : thumbList) {
                selectList.add(new LocalMedia(dataString, 0, PictureMimeType.ofImage(), "image/jpeg"));
            }

            if (null != selectList && selectList.size() > 0) {
                goodsAdapter.setList(selectList);
            }
        }
        List<GoodsDetailsBean.GoodsAddrBean> goodsAddrList = goodsData.getGoods_addr();
        if (null != goodsAddrList && goodsAddrList.size() > 0) {
            addressIds.clear();
            for (GoodsDetailsBean.GoodsAddrBean goodsAddrBean : goodsAddrList) {
                addressIds.add(goodsAddrBean.getAddr_id() + "");
            }
            tv_service_scope.setText("已选" + goodsAddrList.size() + "个门店地址");
            tv_service_scope.setTextColor(getResources().getColor(R.color.color_FF4800));
        }else {
            tv_service_scope.setText("选择服务范围");
            tv_service_scope.setTextColor(getResources().getColor(R.color.color_A5A5A5));
        }
    }

    /**
     * 初始化收费信息显示
     *
     * @param goodsDetailsBean
     */
    public void showFeeInfo(GoodsDetailsBean.DataBean goodsDetailsBean) {
        ll_goods_fee_info.setVisibility(View.VISIBLE);
        tv_fee_edit.setVisibility(View.GONE);
        String doorPrice = goodsDetailsBean.getDoor_price();
        if (TextUtils.isEmpty(doorPrice) || !(Float.parseFloat(doorPrice) > 0)) {
            tv_is_door.setVisibility(View.GONE);
        } else {
            tv_is_door.setVisibility(View.VISIBLE);
        }
        String priceType = goodsDetailsBean.getPrice_type();
        if (priceType.equals("1")) {
            tv_fee_way.setText("普通报价");
            tv_fee_way.setVisibility(View.VISIBLE);
        } else if (priceType.equals("2")) {
            tv_fee_way.setText("一口价");
            tv_fee_way.setVisibility(View.VISIBLE);
        } else {
            tv_fee_way.setVisibility(View.GONE);
        }
        tv_current_price.setText(goodsDetailsBean.getCurrent_price());
        tv_goods_unit.setText(goodsDetailsBean.getUnit());
    }

    /**
     * 当前选中的分类位置
     */
    private int index = 0;
    //及时达一级、二级分类
    String one_id = "";
    String one_name = "";
    String two_name="";
    String two_id = "";
    //是否上架展示、是否发布到及时达、是否促销款，1是，0否
    String is_show = "1";
    /**
     * These strings are sent as is_show, is_fast and is_pro; by default the goods is shown, not
     * published to timely delivery and not promoted.
     */
    String is_fast = "0";
    String is_cuxiao = "0";

    /**
     * 商品上传
     */
    public void goodsSave() {

        if (thumbToken.size() <= 0) {
            ToastUtil.showToast("请选择商品图片");
            return;
        }
        String goodsName = EditUtil.getEditText(metGoodsName);
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showToast("请输入商品名称");
            return;
        }
        if (categoryBean == null || TextUtils.isEmpty(categoryBean.getThreeid())) {
            ToastUtil.showToast("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(goodsData.getPrice_type())) {
            ToastUtil.showToast("请编辑商品收费");
            return;
        }
        if (TextUtils.isEmpty(goodsData.getDoor_time())) {
            ToastUtil.showToast("请选择最快上门时间");
            return;
        }
        if (TextUtils.isEmpty(tw_content)) {
            ToastUtil.showToast("请填写图文详情");
            return;
        }
        if (addressIds == null || addressIds.size() <= 0) {
            ToastUtil.showToast("请选择服务范围");
            return;
        }
        // This blocks the save only when both timely ids are empty. Cancelling the dialog restores
        // the ids held before it was opened.
        if (  is_fast.equals("1")&&(TextUtils.isEmpty(one_id)&&TextUtils.isEmpty(two_id)) ) {
            ToastUtil.showToast("您已选中自动发布到及时达按钮，请选择及时达分类");
            return;
        }
        // An empty or null gid is sent as "0", the value the class comment gives for adding a new
        // goods.
        String goods_id=TextUtils.isEmpty(gid)?"0":gid;
        String cate_two = categoryBean.getTwoid();
        String cate_three = categoryBean.getThreeid();
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        params.put("gid", goods_id);
        params.put("thumb", DataUtils.lis2String(thumbToken, ","));
        params.put("name", goodsName);
        params.put("cate_one", categoryBean.getOneid());
        params.put("cate_two", cate_two);
        params.put("cate_three", cate_three);
        params.put("price_type", goodsData.getPrice_type());
        params.put("origin_price", goodsData.getOriginal_price());
        params.put("current_price", goodsData.getCurrent_price());
        params.put("min_num", goodsData.getMin_num());
        // A door price that is empty, zero or negative is sent as "0"; for example "-5" and ""
        // both become "0", while "12.5" is sent unchanged.
        String doorPrice = goodsData.getDoor_price();
        if (TextUtils.isEmpty(doorPrice) || !(Float.parseFloat(doorPrice) > 0)) {
            doorPrice = "0";
        }
        params.put("door_price", doorPrice);
        params.put("unit", goodsData.getUnit());
        params.put("door_time", goodsData.getDoor_time());
        // Store ids and, above, image keys are passed with a comma separator, so their order
        // matches the lists at the moment of saving.
        params.put("addr_id", DataUtils.lis2String(addressIds, ","));
        params.put("content", tw_content);
        params.put("is_show", is_show);
        params.put("is_fast", is_fast);
        params.put("fast_one_id", one_id);
        params.put("fast_two_id", two_id);
        params.put("is_pro", is_cuxiao);
        HttpServer.request(this, ApiUrls.goodsSave, Contans.goodsSave, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String message, String extra) {
                ToastUtil.showToast("保存成功");
                finish();
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14006));
            }

            @Override
            public void failed(String message, String extra) {
                ToastUtil.showToast(message);
            }
        });
    }



    /**
     * Sets the content label to "已填写" in the highlight colour when tw_content is non-empty, or to
     * "去填写" in grey otherwise.
     */
    public void twChange() {
        if (!TextUtils.isEmpty(tw_content)) {
            tv_tw_content.setText("已填写");
            tv_tw_content.setTextColor(getResources().getColor(R.color.color_FF4800));
        } else {
            tv_tw_content.setText("去填写");
            tv_tw_content.setTextColor(getResources().getColor(R.color.color_A5A5A5));
        }
    }


    /**
     * 处理点击空白处隐藏键盘
     *
     * @param ev
     * @return
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's box from getLocationInWindow. For a
     * field at (40, 300) sized 600 by 100, a touch at y 450 lies outside and returns true. The
     * comparisons are strict, so a touch exactly on an edge counts as outside; non-EditText or
     * null views always return false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        DialogEditNotice.show(this);
    }
}
