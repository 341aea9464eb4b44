/*
 * Shows the home web page inside an AgentWeb view, hands the page the login token and work status
 * after each load from the home origin, and turns links with the "jhgj" scheme into native screens
 * or actions. initView builds the web view with the webViewClient field and loads ApiUrls.HomeWeb.
 * On each page finish the client checks the origin and calls quickCallJs("getToken", ...). Every
 * link the page follows passes through holderIntercept, which splits the URL into scheme, path and
 * query and hands jhgj links to jumpFunction. receiveEvent reloads HomeWeb for three event codes,
 * one of which jumpFunction itself sends when the shop is opened.
 */
package com.taldeno.businessesin.pm.home.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.just.agentweb.AgentWeb;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    /**
     * Container the AgentWeb view is attached to; the web view fills it at MATCH_PARENT in both
     * directions.
     */
    @BindView(R.id.ll_webview)
    LinearLayout mLayoutWebView;
    /**
     * Set only in initView; quickCallJs and receiveEvent dereference it, so they work only after
     * initView has run.
     */
    private AgentWeb agentWeb;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the fragment's arguments under the keys "param1" and "param2", so
     * Android keeps them when it recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // The webViewClient field is already set here because field initializers run during
        // construction, before any lifecycle callback. HomeWeb is also the URL that onPageFinished
        // compares origins against and that receiveEvent reloads.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayoutWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(ApiUrls.HomeWeb);
    }

    @Override
    protected void initData() {

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, not only the first, so a page from the HomeWeb origin
            // gets the token and a "1"/"0" work status each time it is called.
            Uri pageUri = Uri.parse(url);
            // Pages whose scheme, host or port differ from HomeWeb return early, so the token is
            // not passed to them. Uri.getPort gives -1 when no port is written, so a URL with an
            // explicit port such as :443 counts as a different origin from the same URL without
            // one.
            Uri homeUri = Uri.parse(ApiUrls.HomeWeb);
            if (!TextUtils.equals(pageUri.getScheme(), homeUri.getScheme())
                    || !TextUtils.equals(pageUri.getHost(), homeUri.getHost())
                    || pageUri.getPort() != homeUri.getPort()) return;
            // Calls the page's getToken function with two strings: the login token, and "1" when
            // the work status flag is set, else "0". The openshop link sets this flag to true.
            quickCallJs("getToken", new String[]{LoginUtil.getToken(getActivity()), UserUtil.getWrokStatusPress(getActivity()) ? "1" : "0"});
        }

        // The WebResourceRequest overload is used from API 21 on, and the String overload serves
        // older versions. Both send the URL through holderIntercept, so links behave the same on
        // every API level.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true tells the WebView the URL was handled, so it does not load it.
            if (holderIntercept(request.getUrl().toString())) return true;
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (holderIntercept(url)) return true;
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    private boolean holderIntercept(String url) {
        Log.e("-url-", url);
        //如果拦截url是jhgj://
        int indexUrl = url.indexOf("://");
        // A string without "://" has no scheme, so the WebView handles it as usual.
        if (indexUrl < 0) return false;
        String scheme = url.substring(0, indexUrl);//截取scheme
        String Paramaterstr = "";
        String mainPath = "";
        // The search for '?' starts at the beginning of the whole string, and the query is
        // everything after the first '?'.
        int indexPath = url.indexOf("?");
        if (indexPath < 0) {
            mainPath = url.substring(indexUrl + 3);//截取scheme之后的字符串
        } else {
            mainPath = url.substring(indexUrl + 3, indexPath);//截取scheme之后的字符串
            //获取参数
            Paramaterstr = url.substring(indexPath + 1);
        }
        // Only jhgj links go to native code. http, https and every other scheme return false, so
        // the WebView loads them.
        if (scheme.equals("jhgj"))
            return jumpFunction(mainPath, Paramaterstr);
        else
            return false;
    }


    /**
     * Maps a jhgj path to a native screen or action. Every path returns true, including ones that
     * match no case, so any jhgj link is consumed and never loaded in the WebView. The cert,
     * personal and company paths all open the same authentication screen.
     */
    public boolean jumpFunction(String mainPath, final String Paramaterstr) {
        switch (mainPath) {
            case "shop/index/needlist"://服务需求列表
                UIHelper.showDemandListActivity(getActivity());
                break;
            case "shop/index/cert":
                UIHelper.showMyAuthen(getActivity());
                break;
            case "shop/index/notice": //公告
                UIHelper.showNoticeList(getActivity());//公告列表
                break;
            case "shop/index/help": //帮助
                UIHelper.showHelperCenter(getActivity());
                break;
            case "shop/index/set": //门店设置
                UIHelper.showShopManagerActivity(getActivity());
                break;
            case "shop/index/wallet"://我的钱包
                UIHelper.showAccountManger(getActivity());
                break;
            case "shop/index/needinfo"://需求信息详情
                String jhgjId = "";
                if (!TextUtils.isEmpty(Paramaterstr)) {
                    // Takes the text after the first '=' as the id, so "id=42" gives "42". It then
                    // opens the detail web page, passing "getToken" and the id. With an empty
                    // query, nothing opens.
                    jhgjId = Paramaterstr.split("=")[1];
                    UIHelper.showWebViewActivity(getActivity(), "需求详情", ApiUrls.neesInfo, "", true, true, "getToken", new String[]{jhgjId});
                }
                break;
            case "shop/auth/personal": //个人实名认证
                UIHelper.showMyAuthen(getActivity());
                break;
            case "shop/auth/company": //企业宝商户认证
                UIHelper.showMyAuthen(getActivity());
                break;
            case "shop/auth/shopdata"://服务商户资料
                Map<String, String> businessMap = new HashMap<>();
                businessMap.put("token", LoginUtil.getToken(getActivity()));
                // Fetches the shop info with the token. Success stores the returned data through
                // UserUtil only when both the bean and its data are non-null.
                HttpServer.request(getActivity(), ApiUrls.shopInfo, Contans.shopInfo, businessMap, BusinessInfoBean.class, false, new HttpCallBack() {
                    @Override
                    public void success(Object o, String message, String path) {
                        BusinessInfoBean businessInfoBean = (BusinessInfoBean) o;
                        if (businessInfoBean == null) return;
                        BusinessInfoBean.DataBean dataBeans = businessInfoBean.getData();
                        if (dataBeans == null) return;
                        UserUtil.setBusinessBindInfo(getActivity(), dataBeans);
                    }

                    @Override
                    public void failed(String path, String message) {
                    }

                    @Override
                    public void after() {
                        super.after();
                        // Opens the shop information screen from after() rather than success(), so
                        // opening it does not depend on the null checks in success().
                        UIHelper.showShopInformationActivity(getActivity());
                    }
                });
                break;
            case "shop/auth/shopaddr"://服务分店信息
                UIHelper.showAddressActivity(getActivity(), false, null);
                break;
            case "shop/auth/openshop": //开店
                // Saves the work status as on before sending event 14002. receiveEvent answers
                // that code by reloading HomeWeb, and the reload's onPageFinished then passes "1".
                UserUtil.saveWorkStatusPress(getActivity(), true);
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14002));
                break;
            case "shop/video": //操作指引
                UIHelper.showGuideVideoActivity(getActivity());
                break;
        }
        return true;
    }


    /**
     * Calls the named JavaScript function in the current page with string arguments, through
     * AgentWeb's JS access entry.
     */
    public void quickCallJs(String method, String[] args) {
        agentWeb.getJsAccessEntrace().quickCallJs(method, args);
    }


    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        int code = event.getCode();
        // Codes 14002, 15003 and 20001 all reload the home URL. Any other code is ignored here
        // apart from the base handling in super.
        switch (code) {
            case 14002://开店
            case 15003:
            case 20001:
                agentWeb.getWebCreator().getWebView().loadUrl(ApiUrls.HomeWeb);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

}
