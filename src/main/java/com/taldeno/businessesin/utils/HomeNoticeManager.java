/*
 * Runs a queue of home-screen notices, one at a time, on a Handler loop that ticks every ten
 * seconds. setContext fills the queue with four notices (order guide, version check, WeChat
 * binding, push setting), and startNotice starts the loop. Each tick looks only at the head of the
 * queue and, if it has not started yet, marks it as running and triggers its dialog or check. A
 * notice leaves the queue through clearNotice, which lets the next tick move on to the following
 * one. onDestory stops the loop, empties the queue and drops the shared instance.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.taldeno.businessesin.bean.HomeNoticeBean;
import com.taldeno.businessesin.updateApp.UpdateAppUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeManager {

    /**
     * new Handler() binds to the Looper of the thread that builds the manager, so the notice loop
     * runs on that thread.
     */
    private Handler mHandler = new Handler();

    public static String NOTIC_ORDER_GUIDE = "notice_order_guide";

    public static String NOTIC_BIND_WECHAT = "notic_bind_wechat";

    public static String NOTIC_VERSION = "notice_version";

    public static String NOTIC_PUSH = "notice_push";

    public List<HomeNoticeBean> noticeList = new ArrayList<>();

    private static HomeNoticeManager mIntance;

    private Context context;

    /**
     * The context argument is not stored here; setContext must be called before the loop can do
     * anything.
     */
    public static HomeNoticeManager getIntance(Context context) {
        if (mIntance == null) {
            mIntance = new HomeNoticeManager();
        }
        return mIntance;
    }

    /**
     * Each call appends the four notices again, so calling it twice on the same instance doubles
     * the queue.
     */
    public HomeNoticeManager setContext(Context context) {
        this.context = context;
        setNoticeList();
        return this;
    }

    public void setNoticeList() {
        noticeList.add(new HomeNoticeBean(NOTIC_ORDER_GUIDE, false));
        noticeList.add(new HomeNoticeBean(NOTIC_VERSION, false));
        noticeList.add(new HomeNoticeBean(NOTIC_BIND_WECHAT, false));
        noticeList.add(new HomeNoticeBean(NOTIC_PUSH, false));
    }


    public void startNotice() {
        mHandler.post(runnable);
    }

    /**
     * The runnable reposts itself after each run, so once started it keeps ticking every 10
     * seconds until onDestory or an empty queue removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runNotice();
            mHandler.postDelayed(this, 10 * 1000); // 10秒钟执行一次
        }
    };

    private void runNotice() {
        if (mIntance == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (noticeList == null || noticeList.size() <= 0) {
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
                mHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // The context is cast to Activity, so setContext must be given an Activity; while that
        // Activity is not in the foreground, ticks do nothing.
        if (!ActivityManager.getAppManager().isForeground((Activity) context)) return;
        HomeNoticeBean noticeBean = noticeList.get(0);
        // While the head notice is marked as running, every tick returns here until that notice is
        // cleared from the queue.
        if (noticeBean.isRun()) return;
        String id = noticeBean.getId();
        if (id.equals(NOTIC_ORDER_GUIDE)) {
            // A non-zero "order" value in the NewbieGuide preferences means the guide is not
            // needed, so it is removed and the next tick handles the following notice.
            int order = context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("order", 0);
            if (order != 0) {
                noticeBean.setRun(false);
                clearNotice(NOTIC_ORDER_GUIDE);
                return;
            }
            noticeBean.setRun(true);

        } else if (id.equals(NOTIC_VERSION)) {
            noticeBean.setRun(true);
            UpdateAppUtil.getInstance().isUpdate(context);

        } else if (id.equals(NOTIC_BIND_WECHAT)) {
            noticeBean.setRun(true);
            DialogHelper.bindWechatFwhDialog(context);

        } else if (id.equals(NOTIC_PUSH)) {
            noticeBean.setRun(true);
            NotificationUtils.setNotification(context);
        }
    }


    /**
     * Removes the entries whose id matches, which lets the loop reach the next notice.
     */
    public void clearNotice(String id) {
        for (int i = 0; i < noticeList.size(); i++) {
            if (noticeList.get(i).getId().equals(id)) {
                noticeList.remove(i);
            }
        }
    }

    /**
     * Setting mIntance to null makes the next getIntance call build a new manager with a fresh
     * queue and Handler.
     */
    public void onDestory() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        noticeList.clear();
        mIntance = null;

    }
}
