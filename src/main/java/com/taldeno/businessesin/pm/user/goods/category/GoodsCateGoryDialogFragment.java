/*
 * Shows a dialog for picking a goods category. A left RecyclerView menu lists goods types loaded
 * by initData, and a VerticalViewPager holds one CateGoryFragment per type. Menu taps and page
 * swipes both move the shared index, so the two stay in step. Each page reports its picks through
 * onClickResultListener, which stores them in categoryList and pushes them to every page. When
 * selectWay is 1, it also asks the server whether the first pick needs a certificate, which
 * enables or disables Save. Save hands the result to the listener given to
 * setOnClickResultListener and then dismisses the dialog.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseDialogFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeBean;
import com.taldeno.businessesin.pm.user.goods.bean.CategoryCheckBean;
import com.taldeno.businessesin.pm.user.goods.bean.CategorySelectBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.FragmentAdapter;
import com.taldeno.businessesin.widget.dialogfragment.ViewHolder;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCateGoryDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static GoodsCateGoryDialogFragment fragment;
    RecyclerView mRecyclerView;
    VerticalViewPager mViewPager;
    /**
     * Position selected in both the menu and the pager. Each listener compares against it first,
     * so a change made by one side is not applied again when the other side reports it.
     */
    private int index = 0;
    private ClassfityMenuAdapter menuAdapter;
    private FragmentAdapter fragmentAdapter;
    /**
     * With 1, Save reports only the first pick and each pick triggers categoryCheck; any other
     * value reports the whole list. Set it before initData's request returns, because each page
     * receives it when it is created.
     */
    private int selectWay = 1;
    private List<Fragment> fragments = new ArrayList<>();
    Button btn_cancle;
    Button btn_save;
    private LinearLayout ll_go_authen;

    /**
     * Adds one preselected entry; call it before the pages are built, since each page gets
     * categoryList at creation.
     */
    public void setSelectCategory(CategorySelectBean selectCategory) {
        categoryList.add(selectCategory);
    }

    /**
     * Keeps the caller's list object itself, not a copy, until a page reports a new selection.
     */
    public void setSelectCategory(List<CategorySelectBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static GoodsCateGoryDialogFragment newInstance() {
        return new GoodsCateGoryDialogFragment();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_goods_category;
    }

    public void setSelectWay(int selectWay) {
        this.selectWay = selectWay;
    }

    /**
     * Shared by every page. Each report replaces categoryList as a whole rather than merging into
     * it.
     */
    private CateGoryFragment.OnClickResultListener onClickResultListener = new CateGoryFragment.OnClickResultListener() {
        @Override
        public void onResult(List<CategorySelectBean> categoryList) {
            GoodsCateGoryDialogFragment.this.categoryList = categoryList;
            // An empty or null selection skips the server check, so Save keeps whatever enabled
            // state the last check left.
            if (selectWay == 1 && categoryList != null && categoryList.size() > 0) {
                String id = categoryList.get(0).getThreeid();
                categoryCheck(getActivity(), id);
            }

            // Runs on every report so that all pages, not just the one tapped, show the new
            // selection.
            freshOtherViewpager();
        }
    };

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        mRecyclerView = holder.getView(R.id.recycler_menu);
        mViewPager = holder.getView(R.id.category_viewpager);
        btn_cancle = holder.getView(R.id.btn_cancle);
        btn_save = holder.getView(R.id.btn_save);
        btn_cancle.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        rl_category_verify = holder.getView(R.id.rl_category_verify);
        tv_cert_info = holder.getView(R.id.tv_cert_info);
        ll_go_authen = holder.getView(R.id.ll_go_authen);
        ll_go_authen.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuAdapter = new ClassfityMenuAdapter();
        mRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new ClassfityMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                // Tapping the item already shown does nothing.
                if (index == position) {
                    return;
                }
                index = position;
                menuAdapter.setSelectItem(index);
                // setCurrentItem makes the pager fire onPageSelected, but index already equals the
                // new position, so that callback returns early.
                mViewPager.setCurrentItem(index);
            }
        });

        // Uses the child fragment manager so the pages belong to this dialog and not to the
        // hosting activity.
        fragmentAdapter = new FragmentAdapter(getActivity(), getChildFragmentManager());

        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (index == i) {
                    return;
                }
                index = i;
                menuAdapter.setSelectItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Runs last because its success callback fills menuAdapter and fragmentAdapter, which must
        // already exist.
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_save:
                if (selectWay == 1) {
                    // setOnClickResultListener must have been called before Save is tapped,
                    // because the field is used without a null check. An empty selection is
                    // reported as null.
                    fragmentOnClickResultListener.onResult(categoryList != null && categoryList.size() > 0 ? categoryList.get(0) : null);
                } else {
                    fragmentOnClickResultListener.onResult(categoryList);
                }
                dismiss();
                break;
            case R.id.ll_go_authen:
                if (!TextUtils.isEmpty(auth_url)) {

                }
                break;

        }
    }

    private void initData() {

        RequestUtils.getGoodsType(getActivity(), new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object object) {
                // Builds one page per type in list order, so menu position i always matches page
                // i.
                List<GoodsTypeBean.DataBean> data = (List<GoodsTypeBean.DataBean>) object;
                menuAdapter.setNewData(data);
                for (int i = 0; i < data.size(); i++) {
                    CateGoryFragment fragment = CateGoryFragment.newInstance(data.get(i).getId(), data.get(i).getName(), selectWay, categoryList);
                    fragment.setOnClickResultListener(onClickResultListener);
                    fragments.add(fragment);
                }
                fragmentAdapter.setFragments(fragments);

            }
        });
    }

    /**
     * Does nothing until initData has built the pages, because fragments starts empty. The cast
     * expects every adapter page to be a CateGoryFragment.
     */
    public void freshOtherViewpager() {
        for (int i = 0; i < fragments.size(); i++) {
            ((CateGoryFragment) fragmentAdapter.getFragment(i)).notifityAdapter(categoryList);

        }
    }

    private OnClickResultListener fragmentOnClickResultListener;
    private String auth_url = "";

    public void setOnClickResultListener(OnClickResultListener onClickResultListener) {
        this.fragmentOnClickResultListener = onClickResultListener;
    }

    public interface OnClickResultListener {
        void onResult(CategorySelectBean categoryBean);

        void onResult(List<CategorySelectBean> categoryList);
    }

    private List<CategorySelectBean> categoryList = new ArrayList<>();

    private TextView tv_cert_info;
    private RelativeLayout rl_category_verify;

    /**
     * Posts the token and category_id. The answer only changes the certificate panel and the Save
     * button.
     */
    public void categoryCheck(Context context, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("category_id", categoryId);
        HttpServer.request(context, ApiUrls.categoryCheck, "", params, CategoryCheckBean.class, new HttpCallBack() {
            @Override
            public void success(Object o, String msg, String code) {
                CategoryCheckBean bean = (CategoryCheckBean) o;
                if (bean != null) {
                    CategoryCheckBean.DataBean data = bean.getData();
                    if (data != null) {
                        // A cert_verify of 1 shows the panel and certificate text, stores the URL
                        // and greys out Save. Any other value hides the panel and re-enables Save.
                        // A null bean or null data leaves the views as they were.
                        if (data.getCert_verify() == 1) {
                            //证书
                            rl_category_verify.setVisibility(View.VISIBLE);
                            tv_cert_info.setText(data.getCert_info());
                            auth_url = data.getCert_url();
                            btn_save.setBackgroundResource(R.color.color_B1D0FF);
                            btn_save.setEnabled(false);
                        } else {
                            rl_category_verify.setVisibility(View.GONE);
                            btn_save.setBackgroundResource(R.color.text_font_blue);
                            btn_save.setEnabled(true);
                            //不需要证书

                        }
                    }

                }
            }

            @Override
            public void failed(String msg, String code) {
                // A failed check only shows a toast, so Save keeps the state from the previous
                // check.
                ToastUtil.showToast(msg);
            }
        });
    }

    public void setSelectId(String firstId, String sencondId) {


    }
}
