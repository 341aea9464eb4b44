/*
 * Template for the app's screens: onCreate wraps the subclass layout in a shared header frame,
 * binds both with ButterKnife, then calls initView and then initData. The header pieces are public
 * fields that subclasses change through the helper methods. The static setRightImage is also used
 * by BaseFragment, so activity and fragment headers build their icon rows the same way. The
 * activity joins ActivityManager and the event bus in onCreate and leaves both in onDestroy, so
 * each registration has a matching removal.
 */
package com.taldeno.businessesin.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.ActivityManager;
import com.taldeno.businessesin.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. Puts the screen's layout (getLayoutId) under a common header
 * (activity_header: back, title, right text/images/layout, send button), binds the views, registers
 * for app events (receiveEvent) and keeps the activity in ActivityManager. The header shows when
 * isShowBacking() is true.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.activity_header_layout)
    public RelativeLayout rlHeader;
    @BindView(R.id.iv_header_back)
    public ImageView mImageBack;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_down)
    public ImageView iv_down;
    @BindView(R.id.fl_header_right)
    public FrameLayout mFlHeaderRight;
    @BindView(R.id.ritht_recycler)
    public RecyclerView mRightRecyclerView;
    @BindView(R.id.tv_header_right)
    public TextView mTvHeaderRight;
    @BindView(R.id.tv_send)
    public TextView mTvSend;
    @BindView(R.id.view_header_line)
    public View viewLine;

    private Unbinder unbinder;

    public interface OnButtonClickListener {
        void OnButtonClick(TextView v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added first here and removed last in onDestroy, so the manager holds the activity for
        // its whole life.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass layout becomes a child of base_content inside the
        // shared frame instead of replacing the header.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        // Binding after both inflations lets ButterKnife find header views and subclass views in
        // one pass; binding before the inflate would make the required subclass views fail to
        // bind.
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        // initHeader reads the bound fields, so it must come after bind.
        initHeader();
        // Registered before the subclass hooks run, so receiveEvent is already wired while
        // initView and initData execute.
        EventBusUtil.register(this);
        // initView runs before initData, so data loading can rely on views the subclass has
        // already set up.
        initView();
        initData();
    }

    private void initHeader() {
        // Both the header row and the back icon follow isShowBacking, so a subclass that keeps the
        // default false gets no header at all.
        rlHeader.setVisibility(isShowBacking() ? View.VISIBLE : View.GONE);
        mImageBack.setVisibility(isShowBacking() ? View.VISIBLE : View.GONE);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap goes through onBackPressed, so a subclass that overrides that method
                // also controls the header back button.
                onBackPressed();
            }
        });
        // Send button visibility is fixed at creation; its click handler is attached later through
        // setButtonRightClickListener.
        mTvSend.setVisibility(isShowSending() ? View.VISIBLE : View.GONE);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Whether the header with its back button shows.
     */
    protected boolean isShowBacking() {
        return false;
    }

    /**
     * Whether the header's send button (tv_send) shows.
     */
    protected boolean isShowSending() {
        return false;
    }

    protected void setStatusBar() {
        // Dark status-bar icons on a white bar; fitsSystemWindows keeps the content below the
        // status bar. Subclasses override this method to change the look.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(true).init();
    }

    /**
     * App events (EventBusUtil.sendEvent) arrive here on the main thread; subclasses override.
     */
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        // Null events are dropped here, so receiveEvent overrides need no null check.
        if (event != null) {
            receiveEvent(event);
        }
    }

    public void setHeaderTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackImage(int resId) {
        mImageBack.setImageResource(resId);
    }

    public void setHeaderRightText(String text) {
        mTvHeaderRight.setText(text);
        // Setting the text also makes the view visible, and nothing in this class hides it again.
        mTvHeaderRight.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the given layout at the right of the header and returns it.
     */
    public View setRightLayout(int layoutId) {
        // Clears any earlier right layout, so repeated calls replace the views rather than
        // stacking them.
        mFlHeaderRight.removeAllViews();
        // attachToRoot is false, so the layout gets params from the FrameLayout but is added by
        // hand. The caller gets the inflated view back to look up its children.
        View view = LayoutInflater.from(this).inflate(layoutId, mFlHeaderRight, false);
        mFlHeaderRight.addView(view);
        mFlHeaderRight.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Shows the given icons at the right of the header; a tap reports the icon's position.
     */
    public void setRightImage(int[] images, BaseQuickAdapter.OnItemClickListener listener) {
        setRightImage(this, mRightRecyclerView, images, listener);
    }

    public void setButtonRightClickListener(final OnButtonClickListener listener) {
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing, though the button still takes the
                // click.
                if (listener != null) {
                    // The cast holds because this listener is only attached to mTvSend, a
                    // TextView.
                    listener.OnButtonClick((TextView) v);
                }
            }
        });
    }

    /**
     * Static and package-private so BaseFragment can fill its own RecyclerView with the same code.
     * A null or empty images array yields an empty list and hides the RecyclerView. For example,
     * {a, b} shows two icons in one horizontal row, and a tap on b reports position 1 to the
     * listener.
     */
    static void setRightImage(android.content.Context context, RecyclerView recyclerView, int[] images, BaseQuickAdapter.OnItemClickListener listener) {
        List<Integer> list = new ArrayList<>();
        if (images != null) {
            for (int image : images) {
                list.add(image);
            }
        }
        // Sets a new layout manager and a new adapter on each call, so calling again replaces the
        // earlier icons.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.header_right_image_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv_right_image, item);
            }
        };
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Guarded because bind may not have run. After unbind the header fields are null, so
        // nothing may touch them past this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManager.getAppManager().removeActivity(this);
    }
}
