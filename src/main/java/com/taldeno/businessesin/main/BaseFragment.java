package com.taldeno.businessesin.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then initView and
 * initData; app events arrive in receiveEvent. isVisible follows the user-visible hint (ViewPager
 * pages) and each time the page becomes visible lazyLoad runs.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events also arrive while the view is
        // destroyed. receiveEvent must not assume bound views.
        EventBusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Picks up a hint set before the view existed, since setUserVisibleHint can run before
        // onCreateView.
        isVisible = getUserVisibleHint();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every switch to visible, not once. It can run before onCreateView, when
            // views are still unbound. Outside a ViewPager it may never run.
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Runs when the page becomes visible; subclasses load their data here.
     */
    protected void lazyLoad() {
    }

    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Shows the given icons in the fragment's own header list; a tap reports the icon's position.
     */
    public void setRightImage(RecyclerView recyclerView, int[] images, BaseQuickAdapter.OnItemClickListener listener) {
        // Uses the host activity as context, so call it only while the fragment is attached.
        BaseActivity.setRightImage(getActivity(), recyclerView, images, listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView does not unbind twice, which would throw.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
