/*
 * Drives the message tab. When the view is set up it titles the header, sizes a spacer to the
 * status bar and embeds a message list fragment into a container. When data loads it fetches
 * notices and shows the first one in the header card, and tapping that card opens the full notice
 * list. IMFragment_ViewBinding fills the annotated view fields, so initView and showNotice depend
 * on binding having run first.
 */
package com.taldeno.businessesin.pm.im.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.yunxin.YxFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab: shows the latest notice and the recent message list.
 * Use the {@link IMFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IMFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.activity_header_layout)
    RelativeLayout rlHeader;
    @BindView(R.id.ll_im_notice)
    LinearLayout mllNotice;
    @BindView(R.id.tv_notice_title)
    TextView mTvNtoiceTitle;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;

    @BindView(R.id.view_status)
    View statusView;
    /**
     * Holds the last non-empty list passed to showNotice; it starts as an empty list, so it is
     * never null.
     */
    private List<NoticeBean.DataBean> noticeList = new ArrayList<>();

    @BindView(R.id.im_message_fragment)
    LinearLayout im_message_fragment;

    public IMFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IMFragment.
     */
    public static IMFragment newInstance(String param1, String param2) {
        IMFragment fragment = new IMFragment();
        // Values in the arguments bundle survive the platform re-creating the fragment, which
        // constructor parameters would not.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mTitle.setText("消息");

        // Setting the spacer to the system status bar height makes the header content start below
        // the status bar.
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        statusView.setLayoutParams(params);

        rlHeader.setVisibility(View.VISIBLE);
        rlHeader.setVisibility(View.VISIBLE);

        // Places the message list fragment inside the im_message_fragment container of this
        // fragment's layout.
        YxFragmentHelper.addMessageFragment(getActivity(), R.id.im_message_fragment);
    }

    @OnClick({R.id.ll_im_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_im_notice:
                UIHelper.showNoticeList(getActivity());
                break;
        }
    }

    @Override
    protected void initData() {
        // The success callback receives a plain Object and casts it to NoticeBean, so this request
        // has to deliver that type.
        RequestUtils.getNoticeList(getActivity(), new OrderUtil.SuccessCall() {

            @Override
            public void onSuccess(Object bean) {
                super.onSuccess(bean);
                NoticeBean bean1 = (NoticeBean) bean;
                showNotice(bean1.getData());
            }
        });
    }

    /**
     * Shows only the first notice in the header card. A null or empty list, or a null first entry,
     * leaves the card's texts as they were, and an empty list does not replace the stored
     * noticeList.
     */
    public void showNotice(List<NoticeBean.DataBean> noticeList) {
        if (noticeList == null || noticeList.size() <= 0) {
            return;
        }
        this.noticeList = noticeList;
        NoticeBean.DataBean bean = noticeList.get(0);
        if (bean == null) {
            return;
        }
        mTvNtoiceTitle.setText(bean.getTitle());
        mTvNoticeTime.setText(bean.getCreate_time());
        mTvNoticeContent.setText(bean.getDescription());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im;
    }
}
