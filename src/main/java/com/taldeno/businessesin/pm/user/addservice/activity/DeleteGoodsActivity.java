/*
 * Fills a deletion list from the serializable list passed in the launching intent and keeps the
 * ids the adapter reports as ticked. The delete button is enabled only while that report holds at
 * least one id. Deleting goes through a confirmation dialog and then one request that carries the
 * login token and the ticked ids. On success, adapter.delIds runs, the adapter's data is posted on
 * the event bus and the screen closes. On failure, only the server message is shown and the ticks
 * stay as they were.
 */
package com.taldeno.businessesin.pm.user.addservice.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.addservice.adapter.DelAddServiceAdapter;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceListBean;
import com.taldeno.businessesin.utils.DataUtils;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deletes add-on service items: the list comes in bundle "addservice_list"; the ticked items are
 * deleted on the server and the remaining list goes back to AddServiceActivity as event 16002.
 */
public class DeleteGoodsActivity extends BaseActivity {

    private DelAddServiceAdapter adapter;
    private Button btnDelete;
    /**
     * Replaced as a whole by the adapter's callback, never edited here. It starts empty, so the
     * dialog count reads 0 until the first tick arrives.
     */
    private List<String> selectIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_goods;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("删除增值服务");
        RecyclerView recyclerView = findViewById(R.id.recycler_del_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DelAddServiceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLinstener(new DelAddServiceAdapter.OnItemClickLinstener() {
            @Override
            public void onItemClick(List<String> ids) {
                // Kept by reference, so the ids sent later are whatever this list holds when
                // delete runs.
                selectIds = ids;
                // Once a callback reports zero ids, the button is disabled again, so the dialog
                // and the request cannot be reached with nothing ticked.
                btnDelete.setEnabled(ids.size() > 0);
            }
        });
        btnDelete = findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message counts the ticked ids, e.g. three ticks give 确定删除选中的3项增值服务吗？
                DialogHelper.getCommitDialog(DeleteGoodsActivity.this, "删除", "确定删除选中的" + selectIds.size() + "项增值服务吗？", new DialogHelper.CommitCall() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                        delete();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // With no bundle, the adapter is left untouched. With a bundle but no list under the key,
        // null is passed to setNewData.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            List<AddServiceListBean.DataBean> list = (List<AddServiceListBean.DataBean>) bundle.getSerializable("addservice_list");
            // The adapter gets a fresh ArrayList, so its removals do not change the list object
            // that came from the bundle.
            adapter.setNewData(list == null ? null : new ArrayList<>(list));
        }
    }

    private void delete() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("ids", DataUtils.lis2String(selectIds, ","));
        HttpServer.request(this, ApiUrls.addserviceDel, "", map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String err_msg, String err_code) {
                ToastUtil.showToast(err_msg);
                // delIds runs before getData is read, so the event carries the data as it stands
                // after that call.
                adapter.delIds();
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<List<AddServiceListBean.DataBean>>(16002, adapter.getData()));
                // The screen closes only on success. On failure it stays open with the same
                // selectIds, so the user can try again.
                finish();
            }

            @Override
            public void failed(String err_msg, String err_code) {
                ToastUtil.showToast(err_msg);
            }
        });
    }
}
