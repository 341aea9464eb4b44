/*
 * Runs the offline-collection form: the user enters an amount and a reason, then confirm checks
 * both and posts them with an order id to ApiUrls.addserviceCreate. The reason can be typed,
 * picked from tags, or dictated through SpeechTransform. The tags come from the field list.
 * initData fills that list through AddServiceHelper, and event 16003 can replace it. Tag taps and
 * CollectionReasonActivity both read it. The order id is the "oid" intent extra, or, without one,
 * an order picked in AddServiceHelper's dialog. On success the form is cleared and
 * AddCollectionActivity opens with the returned sn and the entered money.
 */
package com.taldeno.businessesin.pm.user.addservice.newActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.addservice.AddServiceHelper;
import com.taldeno.businessesin.pm.user.addservice.activity.AddCollectionActivity;
import com.taldeno.businessesin.pm.user.addservice.adapter.NoteTagAdapter;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceOrderbean;
import com.taldeno.businessesin.pm.user.addservice.bean.CreateAddServiceBean;
import com.taldeno.businessesin.pm.user.addservice.bean.ReasonListBean;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.SpeechTransform;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ Describe 线下收款
 */
public class OfflineCollectionActivity extends BaseActivity implements TagFlowLayout.OnTagClickListener, SpeechTransform.SpeechListener {

    @BindView(R.id.note_tagflow)
    TagFlowLayout noteTagFlowLayout;
    @BindView(R.id.edit_note)
    EditText mEditNote;
    @BindView(R.id.et_money)
    EditText mEditMoney;
    /**
     * Backs both the tag layout and the bundle sent to CollectionReasonActivity. It starts as an
     * empty list, but setNoteTag stores whatever list it is given, which is why onTagClick checks
     * for null.
     */
    private List<ReasonListBean.DataBean> list = new ArrayList<>();
    /**
     * Created in initView, so the microphone click depends on initView having run first.
     */
    private SpeechTransform speechTransform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_collection;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("线下收款");
        setBackImage(R.mipmap.icon_back_red);
        MoneyUtils.setEditFilter(mEditMoney);
        noteTagFlowLayout.setOnTagClickListener(this);
        speechTransform = new SpeechTransform(this);
    }

    @OnClick({R.id.ll_add_collection_reason, R.id.btn_confirm, R.id.iv_microphone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_collection_reason:
                Bundle bundle = new Bundle();
                // putSerializable needs a Serializable, so the List is cast. The list held at this
                // moment must itself be a Serializable implementation, as the initial ArrayList
                // is.
                bundle.putSerializable("reason_list", (Serializable) list);
                UIHelper.showCommonBundleActivity(OfflineCollectionActivity.this, bundle, CollectionReasonActivity.class);
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.iv_microphone:
                speechTransform.listenerToText(this);
                break;
        }
    }

    /**
     * Swaps in the new list and a fresh adapter together, so tag positions passed to onTagClick
     * index into this same list. Both initData's callback and event 16003 call this.
     */
    public void setNoteTag(List<ReasonListBean.DataBean> list) {
        this.list = list;
        NoteTagAdapter adapter = new NoteTagAdapter(list);
        noteTagFlowLayout.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The list arrives asynchronously through the callback and goes straight to setNoteTag.
        AddServiceHelper.getInstance().getReasonList(this, new AddServiceHelper.ReasonListCall() {
            @Override
            public void onList(List<ReasonListBean.DataBean> list) {
                setNoteTag(list);
            }
        });
    }

    /**
     * 点击标签
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (list != null && list.size() > 0) {
            // A tap replaces any typed note with the tapped tag's reason text.
            mEditNote.setText(list.get(position).getReason());
        }
        return false;
    }

    /**
     * 对应KEY通信的处理方法
     */
    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        switch (messageEvent.getCode()) {
            // Codes 16001 and 16002 reload the list from the server, while 16003 carries the list
            // itself.
            case 16001:
            case 16002:
                initData();
                break;
            case 16003:
                // the event carries an updated reason list
                List<ReasonListBean.DataBean> msglis = (List<ReasonListBean.DataBean>) messageEvent.getData();
                // A null or empty list in the event is ignored, so the tags already shown stay.
                if (msglis != null && msglis.size() > 0) {
                    setNoteTag(msglis);
                }
                break;
        }
    }

    public void confirm() {
        String note = EditUtil.getEditText(mEditNote);
        String money = EditUtil.getEditText(mEditMoney);
        // Checks run in order: amount, then reason, then order id. For example, "0" parses to 0.0
        // and gets the greater-than-zero toast, while "0.01" passes. Text Double.parseDouble
        // cannot read, such as ".", throws NumberFormatException on this line.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("请输入收费金额");
            return;
        } else if (Double.parseDouble(money) <= 0) {
            ToastUtil.showToast("收费金额需大于零");
            return;
        }

        if (TextUtils.isEmpty(note)) {
            ToastUtil.showToast("请选择收款原因");
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("oid"))) {
            createAddService(note, getIntent().getStringExtra("oid"), money);
        } else {
            AddServiceHelper.getInstance().selectOrderDialog(OfflineCollectionActivity.this, null,
                    new OrderUtil.SuccessCall() {
                        @Override
                        public void onSuccess(Object bean) {
                            super.onSuccess(bean);
                            // A null pick sends nothing. Otherwise the id is turned into text, so
                            // id 57 is sent as "57".
                            AddServiceOrderbean.DataBean dataBean = (AddServiceOrderbean.DataBean) bean;
                            if (dataBean != null) {
                                createAddService(note, dataBean.getId() + "", money);
                            }
                        }
                    });
        }
    }

    public void createAddService(String note, String oid, String money) {
        // Every value goes as a string. The money is the text exactly as entered, so "12.50" is
        // sent as "12.50".
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(OfflineCollectionActivity.this));
        map.put("reason", note);
        map.put("oid", oid);
        map.put("money", money);
        HttpServer.request(OfflineCollectionActivity.this, ApiUrls.addserviceCreate, "", map, CreateAddServiceBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String code, String msg) {
                ToastUtil.showToast("创建成功");
                // Both inputs are cleared before AddCollectionActivity opens, so going back shows
                // an empty form.
                mEditMoney.setText("");
                mEditNote.setText("");
                CreateAddServiceBean bean = (CreateAddServiceBean) data;
                Bundle bundle = new Bundle();
                bundle.putString("sn", bean.getData().getSn());
                // Read back from the map, so all_money is the exact string that was sent.
                bundle.putString("all_money", map.get("money"));
                UIHelper.showCommonBundleActivity(OfflineCollectionActivity.this, bundle, AddCollectionActivity.class);
            }

            @Override
            public void failed(String msg, String code) {
                // On failure the server message is shown and both inputs keep their values.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onText(String s) {
        // An empty recognition result leaves the current note untouched. Any other result replaces
        // it.
        if (!TextUtils.isEmpty(s)) {
            mEditNote.setText(s);
        }
    }
}
