// Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core), written from the app's calls:
// shows a guide once per label (the times shown are kept in SharedPreferences "NewbieGuide" under
// the label) as a layer over the activity's decor view, page by page; a tap on a page's named views
// (or anywhere, if the page allows it) goes on, and after the last page the layer is removed.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final int SHOW_COUNTS = 1;
    private final Builder mBuilder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mLayer;
    private View mPageView;
    private int mIndex;
    private boolean mSwitching;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        Activity activity = mBuilder.activity;
        if (activity == null || mBuilder.guidePages.isEmpty() || mLayer != null) return;
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = sp.getInt(mBuilder.label, 0);
        if (shown >= SHOW_COUNTS) return;
        sp.edit().putInt(mBuilder.label, shown + 1).apply();

        mLayer = new FrameLayout(activity);
        // Fixed colour and no highlight cut-outs. NewbieGuide draws a page's highlighted views
        // clear through its background.
        mLayer.setBackgroundColor(0xb2000000);
        mLayer.setClickable(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndex = 0;
        showPage();
        if (mBuilder.onGuideChangedListener != null) mBuilder.onGuideChangedListener.onShowed(this);
    }

    private void showPage() {
        final GuidePage page = mBuilder.guidePages.get(mIndex);
        mLayer.removeAllViews();
        mPageView = LayoutInflater.from(mLayer.getContext()).inflate(page.getLayoutResId(), mLayer, false);
        mLayer.addView(mPageView);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        };
        for (int id : page.getClickToDismissIds()) {
            View v = mPageView.findViewById(id);
            if (v != null) v.setOnClickListener(next);
        }
        mLayer.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        if (page.getEnterAnimation() != null) mPageView.startAnimation(page.getEnterAnimation());
    }

    /** Leaves the current page (after its exit animation) for the next one, or ends the guide. */
    public void showNext() {
        if (mLayer == null || mSwitching) return;
        Animation exit = mBuilder.guidePages.get(mIndex).getExitAnimation();
        Runnable go = new Runnable() {
            @Override
            public void run() {
                mSwitching = false;
                mIndex++;
                if (mIndex < mBuilder.guidePages.size()) {
                    showPage();
                } else {
                    remove();
                }
            }
        };
        if (exit != null) {
            mSwitching = true;
            mPageView.startAnimation(exit);
            mHandler.postDelayed(go, exit.getDuration());
        } else {
            go.run();
        }
    }

    public void remove() {
        if (mLayer == null) return;
        mHandler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) mLayer.getParent();
        if (parent != null) parent.removeView(mLayer);
        mLayer = null;
        mPageView = null;
        if (mBuilder.onGuideChangedListener != null) mBuilder.onGuideChangedListener.onRemoved(this);
    }
}
