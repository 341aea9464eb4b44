/*
 * Runs the form that either uploads a new goods item or edits an existing one, chosen by the
 * "isEdit" intent extra, and sends it to the goods-save endpoint. initView wires the picture grid,
 * keyword chips and radio group, then fills the form through showGoodsInfo when goods data came
 * with the intent. Picked pictures go into selectList for display, while their upload keys collect
 * in thumbToken through an asynchronous callback; commit sends thumbToken, not selectList. Unit,
 * category and door-time choices are kept in fields that commit reads, and the pop-up pickers
 * behind them open through onClick.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.adapter.KeywordsHorizontalAdapter;
import com.taldeno.businessesin.pm.user.bean.GoodsDetailsBean;
import com.taldeno.businessesin.pm.user.bean.GoodsUnitBean;
import com.taldeno.businessesin.pm.user.bean.StringBean;
import com.taldeno.businessesin.pm.user.goods.GoodsUtils;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.pm.user.goods.category.GoodsCateGoryDialogFragment;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.QiniuUploadUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.pictureselector.FullyGridLayoutManager;
import com.taldeno.businessesin.widget.pictureselector.GridImageAdapter;
import com.taldeno.businessesin.widget.pictureselector.PictureSelectorHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品编辑
 */
public class GoodsEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        GridImageAdapter.OnItemCloseListener {
    @BindView(R.id.recyclerview_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_current_price)
    EditText etCurrentPrice;
    @BindView(R.id.et_cost_price)
    EditText etCostPrice;
    @BindView(R.id.rb_goods_up)
    RadioButton rbGoodsUp;
    @BindView(R.id.rb_goods_down)
    RadioButton rbGoodsDown;
    @BindView(R.id.rg_goods)
    RadioGroup mRgGoods;
    @BindView(R.id.recyclerview_keywords)
    RecyclerView mRecyclerViewKeywords;
    @BindView(R.id.tv_keywords_hint)
    TextView mTvKeywordsHint;
    @BindView(R.id.ll_keyworks)
    RelativeLayout llKeywords;
    @BindView(R.id.et_door_price)
    EditText etDoorPrice;
    @BindView(R.id.et_goods_content)
    EditText etGoodsContent;
    @BindView(R.id.et_num_min)
    EditText etNumMin;
    @BindView(R.id.et_num_max)
    EditText etNumMax;
    @BindView(R.id.et_door_time)
    EditText etDoorTime;
    @BindView(R.id.et_goods_unit)
    EditText etGoodsUnit;
    @BindView(R.id.ll_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.et_goods_type)
    EditText etGoodsType;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;

    @BindView(R.id.ll_door_time)
    LinearLayout llDoorTime;

    /**
     * Grid of goods pictures; it shows selectList, and the add cell opens the picture picker.
     */
    private GridImageAdapter goodsAdapter;
    private KeywordsHorizontalAdapter khAdapter;

    /**
     * Pictures shown in the grid: server URLs wrapped as LocalMedia in edit mode, plus items
     * picked on this screen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;   // 最大选择图片数量
    private boolean isEdit = false; //普通状态下为上传商品
    private GoodsDetailsBean.DataBean goodsData;  //编辑商品数据
    private String gid = "";
    private String is_show = "1";
    /**
     * Full keyword list sent on save; only the first three are shown as chips.
     */
    private List<String> keywordsList = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this screen; it is handed to the unit
     * dialog as its choices.
     */
    public static List<GoodsUnitBean.DataBean> unitList = new ArrayList<>();
    /**
     * Unit sent on save; only its id goes into the request.
     */
    private GoodsUnitBean.DataBean unitSelectedBean = new GoodsUnitBean.DataBean();
    /**
     * Category ids for the three levels and the third-level name; they are sent on save and
     * preselect the category dialog.
     */
    private String moneid, mthreeid, mtwoid, typeTitle;
    /**
     * Current door-time choice, passed back to the door-time dialog so it opens on it.
     */
    private StringBean doorTimeBean = new StringBean();

    /**
     * Upload keys of the pictures, sent comma-joined as "thumb"; index i is taken to belong to the
     * picture at grid position i.
     */
    private List<String> thumbToken = new ArrayList<>();

    /**
     * The picker limit here is a literal 9, separate from maxSelectNum.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectorHelper.getInstance()
                    .setMaxSelectNum(9)
                    .showPop(GoodsEditActivity.this);
        }
    };


    @Override
    protected void initData() {

    }

    /**
     * Reads the mode from the intent, sets the title, builds both lists, then fills the form;
     * goodsAdapter must exist before showGoodsInfo runs, because that method calls
     * goodsAdapter.setList.
     */
    @Override
    protected void initView() {
        // The field's false is the fallback when the extra is missing, so a plain launch means
        // upload mode.
        isEdit = getIntent().getBooleanExtra("isEdit", isEdit);
        if (isEdit) {
            goodsData = (GoodsDetailsBean.DataBean) getIntent().getSerializableExtra("goods_info");
        }
        if (isEdit) {
            setHeaderTitle("编辑商品");
        } else {
            setHeaderTitle("上传商品");
        }
        // The cost, current and door prices all get the same money input filter.
        MoneyUtils.setEditFilter(etCostPrice);
        MoneyUtils.setEditFilter(etCurrentPrice);
        MoneyUtils.setEditFilter(etDoorPrice);
        // Five picture columns, with at most maxSelectNum pictures allowed by the adapter.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(GoodsEditActivity.this, 5, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewGoods.setLayoutManager(manager);
        goodsAdapter = new GridImageAdapter(GoodsEditActivity.this, onAddPicClickListener);
        goodsAdapter.setList(selectList);
        goodsAdapter.setSelectMax(maxSelectNum);
        mRecyclerViewGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemCloseListener(this);

        mRecyclerViewKeywords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        khAdapter = new KeywordsHorizontalAdapter();
        mRecyclerViewKeywords.setAdapter(khAdapter);
        mRgGoods.setOnCheckedChangeListener(this);
        // Checking "up" goes through onCheckedChanged and leaves is_show at "1"; in edit mode
        // showGoodsInfo may then switch it to "down".
        rbGoodsUp.setChecked(true);
        showGoodsInfo(goodsData);
        // 添加点击事件
        goodsAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                //预览图片 可以多张
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The picker type is mapped to image or video; images open a preview over the
                    // whole list at the tapped position, and videos play from their path.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            //预览图片
                            PictureSelector.create(GoodsEditActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            //预览视频
                            PictureSelector.create(GoodsEditActivity.this).externalPictureVideo(media.getPath());
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    /**
     * Fills the form from server goods data and returns at once for null, which is the upload
     * case. Stored pictures are appended to selectList, and their keys to thumbToken, so callers
     * that refill must clear both first, as the reset button does.
     */
    public void showGoodsInfo(GoodsDetailsBean.DataBean goodsData) {
        if (goodsData == null) {
            return;
        }
        this.gid = goodsData.getGoods_id();
        List<String> imgList = goodsData.getThumb();
        if (imgList != null && imgList.size() > 0) {
            for (String str : imgList) {
                // Each stored URL becomes a JPEG image entry so that the grid and the preview can
                // show it like a picked picture.
                selectList.add(new LocalMedia(str, 0, PictureMimeType.ofImage(), "image/jpeg"));
            }
            if (selectList != null && selectList.size() > 0) {
                goodsAdapter.setList(selectList);
            }
        }
        etGoodsName.setText(goodsData.getGoods_name());
        etCurrentPrice.setText(goodsData.getCurrent_price());
        etCostPrice.setText(goodsData.getOriginal_price());
        etGoodsUnit.setText(goodsData.getUnit());
        etGoodsType.setText(goodsData.getCategory_three().getName());
        etDoorPrice.setText(goodsData.getDoor_price());
        etNumMin.setText(goodsData.getMin_num());
        etNumMax.setText(goodsData.getMax_num());
        etGoodsContent.setText(goodsData.getDescription());
        etDoorTime.setText(goodsData.getDoor_time());
        // Any value other than "0" counts as on sale; setting the radio button also updates
        // is_show through onCheckedChanged.
        if (goodsData.getIs_show().equals("0")) {
            rbGoodsDown.setChecked(true);
        } else {
            rbGoodsUp.setChecked(true);
        }
        // A placeholder carrying only the stored unit name.
        final GoodsUnitBean.DataBean unitBean = new GoodsUnitBean.DataBean();
        unitBean.setName(goodsData.getUnit());
        unitSelectedBean = unitBean;
        // The stored unit comes as a name only; its id is looked up in the unit list, so saving
        // without picking a unit again keeps it.
        RequestUtils.getGoodsUnit(this, "", new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object obj) {
                for (GoodsUnitBean.DataBean bean : (List<GoodsUnitBean.DataBean>) obj) {
                    // The identity check means a matching name replaces only the placeholder: once
                    // the user has picked a unit, or a first match has been taken, later list
                    // entries leave unitSelectedBean alone.
                    if (unitSelectedBean == unitBean && TextUtils.equals(bean.getName(), unitBean.getName())) {
                        unitSelectedBean = bean;
                    }
                }
            }
        });
        // The category ids are kept for commit; the third level's id and name also preselect the
        // category dialog.
        moneid = goodsData.getCategory_one().getId();
        mtwoid = goodsData.getCategory_two().getId();
        mthreeid = goodsData.getCategory_three().getId();
        typeTitle = goodsData.getCategory_three().getName();
        // Rebuilds the door-time choice from the stored value so the dialog opens on it; for "2"
        // the label is "2 小时".
        doorTimeBean = new StringBean(goodsData.getDoor_time(), goodsData.getDoor_time() + " 小时", true);
        // Keys of the pictures already stored, so saving without changes resubmits them.
        thumbToken.addAll(goodsData.getThumb_key());
    }


    /**
     * Only the two known buttons change is_show; any other id leaves it as it was.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_goods_up:
                is_show = "1";
                break;
            case R.id.rb_goods_down:
                is_show = "0";
                break;
        }
    }


    /**
     * Unit, category and door-time fields and the keyword strip act as triggers: a finger lift on
     * them clicks the surrounding layout, which onClick handles.
     */
    @OnTouch({R.id.et_goods_type, R.id.et_goods_unit, R.id.recyclerview_keywords, R.id.et_door_time})
    public boolean onRvTouch(View view, MotionEvent event) {
        // Only ACTION_UP triggers, so one tap opens one dialog rather than one per move event.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        switch (view.getId()) {
            case R.id.recyclerview_keywords: //标签 跳转编辑
                llKeywords.performClick();
                break;
            case R.id.et_goods_unit:  //单位
                llGoodsUnit.performClick();
                break;
            case R.id.et_goods_type:  //类目
                llGoodsType.performClick();
                break;
            case R.id.et_door_time:  //上门时间
                llDoorTime.performClick();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

    @OnClick({R.id.btn_edit_save, R.id.btn_edit_reset, R.id.ll_keyworks, R.id.ll_unit, R.id.ll_goods_type, R.id.ll_door_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_save:
                commit();
                break;
            case R.id.btn_edit_reset:
                // Both lists are cleared first, because showGoodsInfo appends to them and would
                // otherwise duplicate every stored picture and key.
                selectList.clear();
                thumbToken.clear();
                if (isEdit) {
                    showGoodsInfo(goodsData);
                } else {
                    resetGoods();
                }
                break;
            case R.id.ll_keyworks:
                // The dialog receives the current keywords; the edited list replaces them through
                // freshKeywords.
                GoodsUtils.keywordsEditDialog(this, keywordsList, new GoodsUtils.KeywordsEditCall() {
                    @Override
                    public void onEdit(List<String> list) {
                        freshKeywords(list);
                    }
                });
                break;
            case R.id.ll_unit:
                // The chosen unit replaces unitSelectedBean and its name is shown; its id is what
                // commit sends.
                GoodsUtils.showUnitDialog(this, "", unitList, unitSelectedBean, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object object) {
                        unitSelectedBean = (GoodsUnitBean.DataBean) object;
                        etGoodsUnit.setText(unitSelectedBean.getName());
                    }
                });
                break;
            case R.id.ll_goods_type:

                // The dialog is sized with setSize(0, 500) and preselected with the stored
                // third-level id and name.
                GoodsCateGoryDialogFragment goodsCateGoryDialogFragment = (GoodsCateGoryDialogFragment) GoodsCateGoryDialogFragment.newInstance()
                        .setSize(0, 500);
                goodsCateGoryDialogFragment.setSelectId(mthreeid, typeTitle);
                goodsCateGoryDialogFragment.setOnClickResultListener(new GoodsCateGoryDialogFragment.OnClickResultListener() {
                    @Override
                    public void onResult(List<CategorySelectBean> selectBeanList) {

                    }

                    @Override
                    public void onResult(CategorySelectBean selectBean) {

                    }
                });
                goodsCateGoryDialogFragment.show(getSupportFragmentManager());
                break;
            case R.id.ll_door_time: //上门时间
                // The field shows the choice's id, which commit then reads back from the field as
                // door_time.
                GoodsUtils.showDoorDialog(this, doorTimeBean, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object object) {
                        doorTimeBean = (StringBean) object;
                        etDoorTime.setText(doorTimeBean.getId());
                    }
                });
                break;
        }
    }


    /**
     * Handles only successful results of the picture picker; any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The newly picked items are appended, so the grid shows the earlier pictures
                    // plus the new ones.
                    this.selectList.addAll(selectList);
                    // Only the new items are uploaded; their keys are appended to thumbToken
                    // later, in the callback, so saving before it arrives sends the older keys
                    // only.
                    QiniuUploadUtils.uploadImage(this, selectList, new QiniuUploadUtils.UploadCall() {
                        @Override
                        public void onGetKeyList(List<String> keylist) {
                            Log.d("imges", keylist.toString());
                            thumbToken.addAll(keylist);

                        }
                    });
                    // The grid is refreshed at once with the local files, without waiting for the
                    // upload.
                    goodsAdapter.setList(this.selectList);

                    break;
            }
        }
    }

    /**
     * Checks the form, fills blanks with defaults and posts every field as strings. Name and
     * description are the only required inputs; each shows a toast and returns without sending
     * anything.
     */
    public void commit() {

        String name = EditUtil.getEditText(etGoodsName);
        String price = EditUtil.getEditText(etCostPrice);
        String oprice = EditUtil.getEditText(etCurrentPrice);
        String des = EditUtil.getEditText(etGoodsContent);
        String door_price = EditUtil.getEditText(etDoorPrice);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(des)) {
            ToastUtil.showToast("请输入商品简介");
            return;
        }
        // Empty prices go out as "0.00"; further down, empty min and max amounts go out as "0",
        // and an empty door time as "1".
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        if (TextUtils.isEmpty(oprice)) {
            oprice = "0.00";
        }
        if (TextUtils.isEmpty(door_price)) {
            door_price = "0.00";
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // In upload mode gid is "0", whatever the field holds.
        map.put("gid", isEdit ? gid : "0");  //是否编辑
        // The list's text form "[k1, k2]" loses its brackets and spaces, which gives "k1,k2".
        map.put("thumb", thumbToken.toString().replace("[", "").replace("]", "").replace(" ", ""));

        map.put("name", name);

        // Keywords lose their brackets and commas instead, so ["a", "b"] is sent as "a b",
        // separated by spaces.
        map.put("keywords", keywordsList.toString().replace("[", "").replace("]", "").replace(",", ""));
        map.put("origin_price", price);
        map.put("current_price", oprice);

        // In edit mode showGoodsInfo looks the stored unit name up in the unit list; if none
        // matches, only a name is set and, unless the user picks a unit again, its id is whatever
        // a fresh DataBean holds.
        map.put("unit", unitSelectedBean.getId());
        map.put("show", is_show);
        map.put("description", des);
        map.put("cate_one", moneid);
        map.put("cate_two", mtwoid);
        map.put("cate_three", mthreeid);
        map.put("door_price", door_price);
        String num_min = EditUtil.getEditText(etNumMin);
        map.put("min_num", TextUtils.isEmpty(num_min) ? "0" : num_min);
        String num_max = EditUtil.getEditText(etNumMax);
        map.put("max_num", TextUtils.isEmpty(num_max) ? "0" : num_max);
        String doorTime = EditUtil.getEditText(etDoorTime);
        map.put("door_time", TextUtils.isEmpty(doorTime) ? "1" : doorTime);
        // On success the screen closes and then posts an event through EventBusUtil; on failure
        // the toast shows the returned code, not the message.
        HttpServer.request(GoodsEditActivity.this, ApiUrls.goodsSave, Contans.goodsSave,
                map, ResultBean.class, new HttpCallBack() {
                    @Override
                    public void success(final Object bean, String code, String msg) {
                        ToastUtil.showToast("保存成功");
                        finish();
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(14006));
                    }

                    @Override
                    public void failed(String code, String msg) {
                        ToastUtil.showToast(code);
                    }
                });
    }



    /**
     * Empties the text fields and unchecks both radio buttons. The grid is given selectList, which
     * the reset button cleared just before; keywords, the unit, category ids, door time and
     * is_show keep their values.
     */
    public void resetGoods() {
        Log.d("jhserver", "reset");
        goodsAdapter.setList(selectList);
        etGoodsName.setText("");
        etCurrentPrice.setText("");
        etCostPrice.setText("");
        etGoodsUnit.setText("");
        etGoodsType.setText("");
        etDoorPrice.setText("");
        etNumMin.setText("");
        etNumMax.setText("");
        etGoodsContent.setText("");
        etDoorTime.setText("");
        rbGoodsUp.setChecked(false);
        rbGoodsDown.setChecked(false);


    }


    /**
     * Stores the whole list for saving and shows at most three chips; for five keywords the first
     * three show and all five are sent. A null or empty list shows the hint text instead.
     */
    public void freshKeywords(List<String> list) {
        keywordsList = list;
        if (list != null && list.size() > 0) {
            // 最多显示前3个标签
            if (list.size() > 3) {
                List<String> tmpList = new ArrayList<>();
                for (int i = 0; i < list.size() && i < 3; i++) {
                    tmpList.add(list.get(i));
                }
                khAdapter.setNewData(tmpList);
            } else {
                khAdapter.setNewData(list);
            }


            mTvKeywordsHint.setVisibility(View.GONE);
            mRecyclerViewKeywords.setVisibility(View.VISIBLE);
        } else {
            mTvKeywordsHint.setVisibility(View.VISIBLE);
            mRecyclerViewKeywords.setVisibility(View.GONE);
        }
    }


    /**
     * Drops the upload key at the closed picture's position; a position with no key at that index,
     * as when an upload has not returned yet, is ignored.
     */
    @Override
    public void onItemClose(int position) {
        if (position >= thumbToken.size()) {
            return;
        }
        thumbToken.remove(position);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_edit;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
