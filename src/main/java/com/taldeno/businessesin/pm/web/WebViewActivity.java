/*
 * Hosts a web page whose title, URL, caller id, JavaScript call name and parameters, token flag
 * and new flag all come from Intent extras, read by the getters here and supplied to the base
 * class. initWeb adapts the header to from_id: the help-center page gets a right-side icon that
 * opens customer service, and the tuwen page gets a header text button that calls the page's
 * getWebData function. Values the page sends back reach receiveValue, which returns them as the
 * activity result and closes. Navigation requests from the page come through jumpFunction and
 * newJumpFunction, which open other screens, start a chat or finish.
 */
package com.taldeno.businessesin.pm.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.net.DialogCallBack;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.NeedDetailBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.DialogEditNotice;
import com.taldeno.businessesin.yunxin.NeedChatBean;
import com.taldeno.businessesin.yunxin.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseWebActivity {

    public static final String WEB_TUWEN = "tuwen";
    public static final String WEB_DOOR_PRICE_FEE = "door_price_fee";
    public static final String WEB_BIND_OFFICIAL = "bind_official";
    public static final String WEB_HELP_CENTER = "help_center";

    /**
     * Empty unless from_id is the help center, so setRightImage gets no icons on other pages.
     */
    private int[] rightImages = new int[]{};

    private String callValue = "";//js回调传来的值

    /**
     * Public and read in initWeb; the click handler and onBackPressed compare it against the WEB_
     * constants.
     */
    public String from_id = "";
    private String module = "";

    @Override
    public void initWeb() {
        from_id = getFromId();
        // Needed before the switch, because switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(from_id)) {
            switch (from_id) {
               case WEB_HELP_CENTER:
                   rightImages = new int[]{R.mipmap.icon_cuser};
                   break;
                case WEB_TUWEN:
                    mTvHeaderRight.setVisibility(View.VISIBLE);
                    mTvHeaderRight.setText("保存");
                    mTvHeaderRight.setTextColor(getResources().getColor(R.color.color_237BFF));
                    break;
            }
        }
        setRightImage(rightImages, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only position 0 is handled, which matches the single icon in the help-center
                // array.
                if (position == 0) {
                    DialogHelper.contactCustomService(WebViewActivity.this);
                }
            }
        });

        mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(from_id)) {
                    switch (from_id) {
                        case WEB_TUWEN:
                            // Only the tuwen page reacts to the header text button; on any other
                            // page the click does nothing.
                            quickCallJs(false,true, "getWebData");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getWebUrl() {
        return getIntent().getStringExtra("url");
    }

    public String getFromId() {
        return getIntent().getStringExtra("from_id");
    }

    @Override
    public String getCallName() {
        return getIntent().getStringExtra("call_name");
    }

    @Override
    public String[] getCallParams() {
        // getStringArrayExtra returns null when the extra is absent, and newJumpFunction reads
        // element 0 for type 5, so a page that sends that request must be opened with at least one
        // call parameter.
        return getIntent().getStringArrayExtra("call_params");
    }

    @Override
    public Boolean isToken() {
        // Falls back to false when the launching intent carries no istoken extra.
        return getIntent().getBooleanExtra("istoken", false);
    }

    @Override
    public boolean isNew() {
        return getIntent().getBooleanExtra("new_analyzing", false);
    }

    /**
     * js回调接受值
     */
    @Override
    public void receiveValue(String value) {
        callValue = value;
        Log.e("finish", callValue);
        Bundle bundle = new Bundle();
        bundle.putString("receive", value);
        // The value goes back under the key "receive" in the launching intent's extras, with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        // Calls the base implementation directly, so closing here skips this class's back-press
        // confirmation dialog.
        super.onBackPressed();
    }

    @Override
    public boolean jumpFunction(Map<String, String> map) {
        boolean flag = true;
        module = module;
        String type = map.get("type");
        // A missing or empty type returns false; any other type returns true, including ones no
        // case matches.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "1":
                finish();
                break;
            case "2":
                break;
            case "3":
                Log.e("-url-", map.get("sid") + "," + map.get("mini"));
                break;
            case "6":
                // Opens another web page for goods detail through UIHelper, passing the gid value
                // taken from the map.
                UIHelper.showWebViewActivity(this, "商品详情", ApiUrls.goodsDetailsWeb, true, "getToken", map.get("gid"));
                break;
        }
        return flag;
    }

    @Override
    public boolean newJumpFunction(String method, String params) {
        Map<String, String> urlParameters = new HashMap<>();
        Log.d("paramsUrl", params);
        if (!TextUtils.isEmpty(params)) {
            String[] strings = params.split("&");
            if (strings != null && strings.length > 0) {
                for (String str : strings) {
                    if (str.contains("=")) {
                        // The -1 limit keeps trailing empty strings, so "src=" stores "src" with
                        // an empty value; "a=b=c" stores "a" with "b" and drops "c"; pieces
                        // without "=" are skipped.
                        String[] temStr = str.split("=", -1);
                        urlParameters.put(temStr[0], temStr[1]);
                        Log.d("split", temStr[0] + "=" + temStr[1]);
                    }
                }
            }
        }
        // Unmatched methods fall to default, and the method returns true in every case.
        switch (method) {
            case "shop/auth/company":
                UIHelper.showMyAuthen(WebViewActivity.this);
                break;
            case "shop/needinfo":
                String type = urlParameters.get("type");
                if (type.equals("8")) {
                    UIHelper.showAudioActivity(WebViewActivity.this, urlParameters.get("src"));
                } else if (type.equals("5")) {
                    Map<String, String> m = new HashMap<>();
                    m.put("token", LoginUtil.getToken(this));
                    // The need id comes from the first call parameter of the launching intent, not
                    // from the page's params.
                    m.put("id", getCallParams()[0]);
                    HttpServer.request(WebViewActivity.this, ApiUrls.shopNeedDetail, "NeedDetail", m, NeedDetailBean.class, new HttpCallBack() {
                        @Override
                        public void success(Object data, String msg, String serverMsg) {
                            NeedDetailBean.DataBean dataBean = ((NeedDetailBean) data).getData();
                            NeedChatBean needChatBean = new NeedChatBean();
                            needChatBean.setId(dataBean.getId());
                            // The image URL is the photo base URL followed by the key of the first
                            // file in the detail.
                            needChatBean.setImage_url(ApiConfig.getPhotoUrl() + dataBean.getFiles().get(0).getKey());
                            needChatBean.setNote(dataBean.getNote());
                            needChatBean.setPrice(dataBean.getPrice());
                            // The chat partner is the yunxin_accid value parsed from the page's
                            // params, which the callback captures.
                            SessionHelper.startP2PSession(WebViewActivity.this, urlParameters.get("yunxin_accid"), needChatBean);
                        }

                        @Override
                        public void failed(String msg, String serverMsg) {
                            ToastUtil.showToast(msg);
                        }
                    });
                }
                break;
            case "shop/goback":
                finish();//退出webview页面
                break;
            case "Module":
                // Acts only on the exact string "back=1"; on the door-price page it also posts
                // event 14008 before closing.
                if(params.equals("back=1")){
                    if(WEB_DOOR_PRICE_FEE.equals(getFromId())){//确认选择
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(14008));
                    }
                    finish();//退出webview页面
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * webViewActivity页面返回键事件
     */
    @Override
    public void onBackPressed() {
        if(getTitle().equals("我的认证")){
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(20001));
        }
        // On the tuwen page the screen stays open until the dialog's Confirm runs;
        // WebViewActivity.super reaches the base implementation rather than this override, which
        // would show the dialog again.
        if (!TextUtils.isEmpty(from_id) && from_id.equals(WEB_TUWEN)) {
            DialogEditNotice.show(WebViewActivity.this, new DialogCallBack() {
                @Override
                public void Confirm() {
                    WebViewActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
