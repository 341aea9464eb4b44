/*
 * Screen for managing collection reasons. The initial list arrives in the launching intent's
 * bundle, and new reasons are typed or dictated into a text field and saved through the helper.
 * Rows can be deleted or dragged into a new order. Saving and refreshing are event-driven:
 * receiveEvent reloads the list from the helper when a save or update event arrives. A drag sends
 * the full id order to the helper and broadcasts the returned list as another event.
 */
package com.taldeno.businessesin.pm.user.addservice.newActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.user.addservice.AddServiceHelper;
import com.taldeno.businessesin.pm.user.addservice.adapter.CollectionReasonAdapter;
import com.taldeno.businessesin.pm.user.addservice.bean.ReasonListBean;
import com.taldeno.businessesin.utils.DataUtils;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.SpeechTransform;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.taldeno.businessesin.widget.RecyclerTouch.ItemTouchHelperCallback;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionReasonActivity extends BaseActivity implements CollectionReasonAdapter.OnItemMoveListener, SpeechTransform.SpeechListener {
    @BindView(R.id.recycler_reason)
    RecyclerView recycler_reason;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    private List<ReasonListBean.DataBean> reasonList = new ArrayList<>();
    private CollectionReasonAdapter crAdapter;
    /**
     * Assigned in initView and read in initData, so initView has to run first.
     */
    private Bundle bundle;


    private SpeechTransform speechTransform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_reason;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("收款原因");
        setBackImage(R.mipmap.icon_back_red);
        bundle = getIntent().getBundleExtra("bundle");
        recycler_reason.setLayoutManager(new LinearLayoutManager(this));
        recycler_reason.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.white), 0x66));
        crAdapter = new CollectionReasonAdapter();
        recycler_reason.setAdapter(crAdapter);
        // Wires the drag helper to the adapter, which performs the swap and then calls back
        // onMove.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(1, crAdapter);
        ((ItemTouchHelperCallback) callback).setItemBackground(R.drawable.collection_reason_item_bg, R.drawable.collection_reason_item_select_bg);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recycler_reason);
        crAdapter.setOnItemMoveListener(this);
        // Speech results come back through onText.
        speechTransform = new SpeechTransform(this);

    }

    @OnClick({R.id.btn_add_reason, R.id.iv_microphone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_reason://添加
                // The text is sent as it is; the field is cleared only once the save event
                // arrives.
                AddServiceHelper.getInstance().saveReason(this, EditUtil.getEditText(mEtReason));
                break;
            case R.id.iv_microphone:
                speechTransform.listenerToText(this);
                break;
        }
    }

    @Override
    protected void initData() {
        // The bundle must hold a serialized list under "reason_list"; the unchecked cast assumes
        // its elements are ReasonListBean.DataBean.
        reasonList = (List<ReasonListBean.DataBean>) bundle.getSerializable("reason_list");
        crAdapter.setNewData(reasonList);
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // There is no break: after a save, the field is cleared and control falls into the
            // next case, so the list is reloaded too.
            case 16001://保存原因
                mEtReason.setText("");
            case 16002://更新原因列表
                // The callback replaces both the field and the adapter's data with the fresh list.
                AddServiceHelper.getInstance().getReasonList(this, new AddServiceHelper.ReasonListCall() {
                    @Override
                    public void onList(List<ReasonListBean.DataBean> reasonList) {
                        CollectionReasonActivity.this.reasonList = reasonList;
                        crAdapter.setNewData(CollectionReasonActivity.this.reasonList);
                    }
                });
                break;
        }
    }

    @Override
    public void onMove(int startPosition, int endPosition) {
        // The adapter data already reflects the swap, so the ids are collected in the new order.
        // Example: ids 5, 7, 9 after moving position 0 to 1 give 7, 5, 9.
        List<ReasonListBean.DataBean> data = crAdapter.getData();
        List<Integer> idList = new ArrayList<>();
        for (ReasonListBean.DataBean bean : data) {
            idList.add(bean.getId());
        }
        // The ids go to the helper with "," as separator. The returned list is stored and
        // broadcast under code 16003, but it is not pushed back into the adapter here.
        AddServiceHelper.getInstance().sortReasonList(this, DataUtils.lis2String(idList, ","), new AddServiceHelper.ReasonListCall() {
            @Override
            public void onList(List<ReasonListBean.DataBean> reasonList) {
                CollectionReasonActivity.this.reasonList = reasonList;
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<List<ReasonListBean.DataBean>>(16003, CollectionReasonActivity.this.reasonList));
            }
        });
    }

    @Override
    public void onText(String text) {
        // Empty recognition results are ignored so existing text is not erased.
        if (!TextUtils.isEmpty(text)) {
            mEtReason.setText(text);
        }
    }
}
