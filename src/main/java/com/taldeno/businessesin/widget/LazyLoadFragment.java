/*
 * Base fragment for pager pages that puts off loading its data until its view exists and the page
 * is visible, then loads once per view. Both onCreateView and setUserVisibleHint call
 * isCanLoadData, which runs lazyLoad only when isInit is set, isLoad is not, and the visible hint
 * is true. onDestroyView clears both flags, so a rebuilt view loads again. The fragment is on the
 * event bus from onCreate to onDestroy, and non-null events reach receiveEvent on the main thread.
 */
package com.taldeno.businessesin.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldeno.businessesin.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment for ViewPager pages that loads its data once, the first time the page is both
 * created and visible (lazyLoad). App events arrive in receiveEvent.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set only while an inflated, bound view exists; it stops a setUserVisibleHint that arrives
     * before onCreateView from running lazyLoad without views.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Must be set before isCanLoadData runs, or a page that is already visible when its view
        // is created would never load.
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit || isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        }
    }

    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
