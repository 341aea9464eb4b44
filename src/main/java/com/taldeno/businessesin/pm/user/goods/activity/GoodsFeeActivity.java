/*
 * Lets the user edit a goods item's pricing and hands the result back to the activity that opened
 * it. initView reads a goods details bean and a category bean from the intent's "bundle" extra,
 * sets up the fee-way and unit lists, and requests units for the category's one id. initData then
 * fills the inputs from the bean; it relies on the adapters that initView creates, so it must run
 * after initView. The fee_way and unitName fields carry the user's choices into save(). save()
 * checks the inputs, writes them into goodsBean and returns that bean with RESULT_OK.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.GoodsDetailsBean;
import com.taldeno.businessesin.pm.user.goods.adapter.FeeWayAdapter;
import com.taldeno.businessesin.pm.user.goods.adapter.UnitAdapter;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.pm.user.goods.bean.FeeWayBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.SpaceItemDecoration;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsFeeActivity extends BaseActivity {
    @BindView(R.id.fee_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_unit)
    RecyclerView mRecyclerViewUnit;

    @BindView(R.id.switch_door)
    SwitchButton doorSwitchButton;
    @BindView(R.id.ll_door_price)
    LinearLayout mll_door_price;
    @BindView(R.id.iv_door_question)
    ImageView mImageDoorQuestion;
    @BindView(R.id.fee_way_content)
    TextView mTvFeeWayContent;
    @BindView(R.id.et_current_price)
    EditText et_current_price;
    @BindView(R.id.et_cost_price)
    EditText et_cost_price;
    @BindView(R.id.et_min_num)
    EditText et_min_num;
    @BindView(R.id.et_door_price)
    EditText et_door_price;

    private FeeWayAdapter feeWayAdapter;
    /**
     * Holds either "ordinary" or "price": the fee-way list click and initData set it, and save()
     * turns it into price_type "1" or "2".
     */
    private String fee_way = "ordinary";

    private GoodsDetailsBean.DataBean goodsBean =new GoodsDetailsBean.DataBean();
    private CategorySelectBean categoryBean =new CategorySelectBean();

    private UnitAdapter unitAdapter;
    /**
     * Holds the chosen unit name; save() reloads it from unitAdapter, so the value set in initData
     * is only an initial selection.
     */
    private String unitName="";

    @Override
    protected void initView() {
        setHeaderTitle("商品收费");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Replaces the default instance, so goodsBean is null when the bundle has no
        // "goods_details". initData() guards for that, and save() starts a new instance then.
        goodsBean = (GoodsDetailsBean.DataBean) bundle.getSerializable("goods_details");
        categoryBean =(CategorySelectBean)bundle.getSerializable("category_bean");

        MoneyUtils.setEditFilter(et_current_price);
        MoneyUtils.setEditFilter(et_cost_price);
        MoneyUtils.setEditFilter(et_door_price);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        feeWayAdapter = new FeeWayAdapter();
        mRecyclerView.setAdapter(feeWayAdapter);

        // Shows units in a five-column vertical grid.
        mRecyclerViewUnit.setLayoutManager(new GridLayoutManager(this,5, RecyclerView.VERTICAL,false));
        mRecyclerViewUnit.addItemDecoration(new SpaceItemDecoration(101,
                DensityUtil.dp2px(10), DensityUtil.dp2px(10), 5));
        unitAdapter = new UnitAdapter();
        mRecyclerViewUnit.setAdapter(unitAdapter);

        List<FeeWayBean> list = new ArrayList<>();
        list.add(new FeeWayBean("ordinary", "普通报价"));
        list.add(new FeeWayBean("price", "一口价"));
        feeWayAdapter.setNewData(list);
        // Each click stores the chosen id in fee_way and swaps the explanation text; an id other
        // than the two above leaves the text unchanged.
        feeWayAdapter.setOnItemClickListener(new FeeWayAdapter.onItemClickListener() {
            @Override
            public void onClick(String id) {
                fee_way = id;
                switch (fee_way) {
                    case "ordinary":
                        mTvFeeWayContent.setText("普通报价：请按照市场环境填写服务价格，具体费用可在接单前与用户沟通再确认。");
                        break;
                    case "price":
                        mTvFeeWayContent.setText("一口价：客户预约时，一次性支付本服务的全部费用，商家承诺，本服务无额外收费，接受平台监管。 ");
                        break;
                }
            }
        });

        // Uses a click listener, not a checked-change listener, so a programmatic setChecked does
        // not fire it; that is why initData calls doorChange itself.
        doorSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doorChange();
            }
        });


        // Starts the request that fills the unit grid; getUnitData does nothing when the one id is
        // empty.
        getUnitData(categoryBean.getOneid());
    }

    @Override
    protected void initData() {//商品详情
        if(goodsBean!=null) {
            et_current_price.setText(goodsBean.getCurrent_price());
            et_cost_price.setText(goodsBean.getOriginal_price());
            // An empty minimum purchase quantity shows as "1".
            if(!TextUtils.isEmpty(goodsBean.getMin_num())){
                et_min_num.setText(goodsBean.getMin_num());
            }else{
                et_min_num.setText("1");
            }

            et_door_price.setText(goodsBean.getDoor_price());


            unitName=goodsBean.getUnit();
            unitAdapter.setSelectName(unitName);

            //上门费
           String  door_price = goodsBean.getDoor_price();
            // This block overrides the text set just above. A door price of "12.50" parses to
            // 12.5, shows as "12.5" and turns the switch on; "0", "-3" or an empty value clears
            // the field and turns it off.
            if (!TextUtils.isEmpty(door_price)) {
                float fdoor= Float.parseFloat(door_price);
                if(fdoor>0){
                    et_door_price.setText(fdoor+"");
                    doorSwitchButton.setChecked(true);
                }else{
                    et_door_price.setText("");
                    doorSwitchButton.setChecked(false);
                }
            }else{
                et_door_price.setText("");
                doorSwitchButton.setChecked(false);
            }
            // Brings the door price row's visibility into line with the switch state that was just
            // set.
            doorChange();

            if(!TextUtils.isEmpty(goodsBean.getPrice_type())) {
                // A price_type of "1" maps to "ordinary", and any other non-empty value maps to
                // "price"; an empty one keeps the default "ordinary".
                fee_way = goodsBean.getPrice_type().equals("1") ? "ordinary" : "price";
                feeWayAdapter.setSelectId(fee_way);
            }
        }
    }

    /**
     * Shows the door price input row only while the switch is on; the row is removed from layout,
     * not just hidden.
     */
    public void doorChange(){
        if(doorSwitchButton.isChecked()){
            mll_door_price.setVisibility(View.VISIBLE);
        }else{
            mll_door_price.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_fee;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    /**
     * Receives clicks from the three views bound in the view binding class and dispatches them by
     * view id.
     */
    @OnClick({R.id.iv_door_question,R.id.btn_commit, R.id.ll_door_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_door_explain:{//商家赔付规则
                UIHelper.showWebViewActivity(this,"商家赔付规则", ApiUrls.doorExplainWeb);
            }break;
            case R.id.iv_door_question: {//上门费用提示
                DialogHelper.showContextConnerDialog(this,"上门费用","");
            }break;
            case R.id.btn_commit:{ //提交
                save();
            }break;
        }

    }

    /**
     * Checks the inputs in a fixed order: unit, current price, original price, minimum quantity,
     * then door price. The first failure shows a toast and returns, so the screen stays open and
     * goodsBean is left untouched.
     */
    private void save() {
        String current_price = EditUtil.getEditText(et_current_price);
        String cost_price = EditUtil.getEditText(et_cost_price);
        String min_num=EditUtil.getEditText(et_min_num);
        String door_price = EditUtil.getEditText(et_door_price);

        unitName =unitAdapter.getSelectName();

        if (TextUtils.isEmpty(unitName)) {
            ToastUtil.showToast("请选择单位");
            return;
        }
        // A price must parse to more than zero, so "0" or "0.00" is rejected just like an empty
        // field.
        if (TextUtils.isEmpty(current_price) || !(Float.parseFloat(current_price)>0)) {
            ToastUtil.showToast("请输入商品现价");
            return;
        }

        if (TextUtils.isEmpty(cost_price) || !(Float.parseFloat(cost_price)>0)) {
            ToastUtil.showToast("请输入商品原价");
            return;
        }

        if(TextUtils.isEmpty(min_num)){
            ToastUtil.showToast("请输入最小购买量");
            return;
        }

        // The only rule is greater than zero, so "0.5" passes even though the toast asks for at
        // least 1.
        if(Float.parseFloat(min_num)<=0){
            ToastUtil.showToast("最小购买量至少为1");
            return;
        }

        //上门费必填
        if(doorSwitchButton.isChecked()){
            // The door price is checked only while the switch is on; when it is off, any text left
            // in the field is ignored.
            if (TextUtils.isEmpty(door_price) || !(Float.parseFloat(door_price)>0)) {
                ToastUtil.showToast("请输入上门费");
                return;
            }
        }

        if (goodsBean == null) {
            goodsBean = new GoodsDetailsBean.DataBean();
        }
        goodsBean.setUnit(unitName);
        goodsBean.setCurrent_price(current_price);
        goodsBean.setOriginal_price(cost_price);
        goodsBean.setMin_num(min_num);

        // When the switch is off the stored door price is "0", which initData later reads back as
        // switched off.
        if(doorSwitchButton.isChecked()){
            goodsBean.setDoor_price(door_price);
        }else{
            goodsBean.setDoor_price("0");
        }
        if (fee_way.equals("ordinary")) {
            goodsBean.setPrice_type("1");
        } else if (fee_way.equals("price")) {
            goodsBean.setPrice_type("2");
        }

        //返回数据
        Bundle b = new Bundle();
        b.putSerializable("goods_details", goodsBean);
        // Puts the result bundle on this activity's own launch intent under "bundle", replacing
        // the bundle it was opened with; the caller reads the bean from its "goods_details" key.
        setResult(Activity.RESULT_OK,
                getIntent().putExtra("bundle", b));
        finish();

    }



    //初始化单位列表
    public void getUnitData(String typeid) {
        // An empty id skips the request, so the unit grid stays empty and save() cannot get past
        // its unit check.
        if(TextUtils.isEmpty(typeid)){
            return;
        }
        RequestUtils.getGoodsUnit(this, typeid, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Expects the success payload to be the unit list and passes it to the adapter
                // unchecked.
                List mUnitList = (List) o;
                unitAdapter.setNewData(mUnitList);
            }
        });

    }

}
