/*
 * Lets the user type a search term or tap one from a stored history shown as tags, then posts the
 * term as an event and closes the screen. onCreate binds the views and pushes the search bar below
 * the status bar. It then loads the history from DbDao into the tag layout and wires the
 * keyboard's Enter key. The search button and Enter follow the same steps: trim the text, ignore
 * it if empty, store it once if new, then call search. A tapped history tag goes straight to
 * search without being stored again.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.DbDao;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchNeedActivity extends AppCompatActivity {

    @BindView(R.id.et_add_search)
    EditText et_add_search;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_microphone)
    RelativeLayout rl_microphone;
    @BindView(R.id.iv_history_delect)
    ImageView iv_history_delect;
    private DbDao mDbDao;
    private List<String> list = new ArrayList<>();
    private List<String> strings;
    @BindView(R.id.flowlayout_history)
    TagFlowLayout flowlayout_history;
    private LayoutInflater mInflater;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_need);
        // Binding must follow setContentView, because the views only exist once the layout is
        // inflated, and must precede any use of the bound fields such as rl_search just below.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mInflater = LayoutInflater.from(this);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The cast assumes rl_search sits inside a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_search.getLayoutParams();
        // The top margin equals the status bar height, so the search bar is not drawn under the
        // status bar that ImmersionBar set up above.
        layoutParams.topMargin = statusBarHeight;
        rl_search.setLayoutParams(layoutParams);
        // initLoacData creates mDbDao, which the search button and the Enter listener from
        // initData both use.
        initLoacData();
        initData();
    }

    @OnClick({R.id.rl_back, R.id.tv_search, R.id.rl_microphone, R.id.iv_history_delect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_microphone:

                break;
            case R.id.tv_search:
                // For example, "  shoes " becomes "shoes"; a field of only spaces becomes empty
                // and nothing happens, not even search's toast.
                String trim = et_add_search.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    // hasData keeps the stored history free of duplicates, so list only gains
                    // terms that were newly stored during this visit.
                    if (!mDbDao.hasData(trim)) {
                        mDbDao.insertData(trim);
                        list.add(trim);
                    }
                    search(trim);

                }
                break;
            case R.id.iv_history_delect:

                break;

        }
    }

    /**
     * 初始化历史数据
     */
    private void initLoacData() {
        mDbDao = new DbDao(this);
        strings = mDbDao.queryData("");
        // The result is kept in strings so that the tag click listener can map a tapped position
        // back to its term.
        flowlayout_history.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Passing false for attachToRoot returns the inflated view unattached, which lets
                // the flow layout add it itself.
                TextView mTextView = (TextView) mInflater.inflate(R.layout.item_need_search, flowlayout_history, false);
                mTextView.setText(s);
                return mTextView;
            }
        });
        flowlayout_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search(strings.get(position));
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    private void initData() {

        et_add_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_add_search.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_add_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is checked, so one press of Enter runs one search even though
                // the key also sends ACTION_UP.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = et_add_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        if (!mDbDao.hasData(trim)) {
                            mDbDao.insertData(trim);
                            list.add(trim);
                        }
                        search(trim);
                    }

                }
                // Returning false lets the EditText go on handling every key, Enter included.
                return false;
            }
        });

    }

    private void search(String search) {
        // Both typed-text paths already skip empty text, so this toast can only appear for an
        // empty term reaching search some other way, such as from a history tag.
        if (TextUtils.isEmpty(search)) {
            ToastUtil.showToast("请输入搜索结果");
            return;
        }
        // The event carries code 17001 and the term, and finish closes this screen straight after
        // posting.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(17001, search));
       finish();
    }
}
