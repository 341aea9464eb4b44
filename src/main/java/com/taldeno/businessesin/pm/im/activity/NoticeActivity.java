/*
 * Shows a list of notices in a RecyclerView that supports pull-to-refresh. initView sets up the
 * adapter and the refresh listener, and initData then fills the adapter from the intent's "notice"
 * extra. A pull calls getDate, which replaces the list with the server's response and ends the
 * refresh animation. initView also adds a text header, and a background thread adds a second
 * header three seconds later by posting a message to the handler.
 */
package com.taldeno.businessesin.pm.im.activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.im.adapter.NoticeAdapter;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout  mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private NoticeAdapter noticeAdapter;
    /**
     * Replaced in initData by the list from the intent, so the empty list set here is not what the
     * adapter shows.
     */
    private List<NoticeBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
            setHeaderTitle("公告");
        RefreshUtils.setLayoutStyle(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter();
        mRecyclerView.setAdapter(noticeAdapter);
        TextView head=new TextView(this);
        head.setText("haha");
        // The second argument is the index at which the adapter places the header.
        noticeAdapter.addHeaderView(head,2);

        // Sleeps three seconds off the UI thread, then posts message 17 to the handler, which adds
        // the header on the main thread. An interrupt only cuts the wait short; the message is
        // still sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(3*1000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // obtainMessage(17) sets msg.what to 17, the value handleMessage checks for.
                Message message=handler.obtainMessage(17);
                handler.sendMessage(message);

            }
        }).start();


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            getDate();
            }
        });

    }



    /**
     * Built during the activity's construction on the main thread, so the no-argument Handler uses
     * the main Looper and handleMessage may change views. It adds a header at index 0 only for
     * what == 17.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==17){
                TextView head=new TextView(NoticeActivity.this);
                head.setText("uuu");
                noticeAdapter.addHeaderView(head,0);
            }
        }
    };
    @Override
    protected void initData() {
        // Unchecked cast of the "notice" extra. This relies on noticeAdapter already having been
        // created in initView.
        dataList= (List<NoticeBean.DataBean>) getIntent().getSerializableExtra("notice");
        noticeAdapter.setNewData(dataList);
    }

    /**
     * Requests the notice list. On success, it casts the result to NoticeBean and replaces the
     * adapter data with its data list.
     */
    public void getDate(){
        RequestUtils.getNoticeList(this, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                NoticeBean noticeBean= (NoticeBean) data;
                noticeAdapter.setNewData(noticeBean.getData());
            }

            @Override
            public void after() {
                super.after();
                // Stops the pull-to-refresh animation that started the request.
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
