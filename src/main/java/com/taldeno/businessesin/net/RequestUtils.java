/*
 * Wraps the app's server calls as static helpers. Each method either takes a parameter map from
 * the caller or builds one, picks an endpoint URL and API name, and passes them with a response
 * bean class to HttpServer.request. The anonymous HttpCallBack it supplies casts the parsed bean,
 * unwraps its data and hands it to a caller callback, usually OrderUtil.SuccessCall, or acts on
 * the UI itself; most failure handlers show the message as a toast. Several methods read the
 * stored user type from UserUtil to choose between shop and staff endpoints. recharge and cash
 * also read the finance type held by the PayUtils singleton, so that value must be set before they
 * run.
 */
package com.taldeno.businessesin.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.PayWayBean;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.bean.SystemBean;
import com.taldeno.businessesin.bean.TxValidateBean;
import com.taldeno.businessesin.bean.VirtualNumerBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pay.bean.AliChargeBean;
import com.taldeno.businessesin.pay.bean.BalanceBean;
import com.taldeno.businessesin.pay.bean.CashBean;
import com.taldeno.businessesin.pay.bean.WechatChargeBean;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.account.bean.BusinessListBean;
import com.taldeno.businessesin.pm.bill.bean.CheckWithdrawBean;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceAddBean;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceOrderbean;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeBean;
import com.taldeno.businessesin.pm.user.bean.GoodsUnitBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.ActivityManager;
import com.taldeno.businessesin.utils.CountDownTimers;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.TxValidateUtils;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class RequestUtils {

    /**
     * 商圈列表
     *
     */
    public static void getBusinessListData(Context context, Map<String, String> params, DialogHelper.SelectCallBack selectCallBack) {
        // Success does not return the list to the caller; it opens a selection dialog titled with
        // the select_business string over businessListBean.getData(). The user's choice reaches
        // the caller only through selectCallBack.
        HttpServer.request(context, ApiUrls.getBusinessList, Contans.getBusinessList, params, BusinessListBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                BusinessListBean businessListBean = (BusinessListBean) object;
                DialogHelper.getSelectDialog(context, context.getResources().getString(R.string.select_business), businessListBean.getData(), selectCallBack);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

        });
    }

    /**
     * 获取验证码
     */
    public static void getValidateCode(Context context, Map<String, String> params, Button btnValidate) {
        // Delegates with 0 for both background resources and an empty finish label. How the
        // countdown looks with those values is left to CountDownTimers.
        getValidateCode(context, params, btnValidate, 0, 0, "");
    }

    /**
     * On success the TxValidateUtils dialog is dismissed and the countdown starts on btnValidate.
     * On failure the message goes to that validation dialog through showErrMsg instead of a toast.
     */
    public static void getValidateCode(Context context, Map<String, String> params, Button btnValidate, int tick_background, int finish_background, String finishStr) {
        HttpServer.request(context, ApiUrls.getValidate, Contans.getValidateCode, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                ToastUtil.showToast("验证码已发送");
                TxValidateUtils.getInstance().onDismiss();
                // CountDownTimers is a shared singleton configured through chained setters. Each
                // call overwrites the backgrounds and label left by the previous call, and only
                // then does showTimer run.
                CountDownTimers.getInstance()
                        .setTick_background(tick_background)
                        .setFinish_background(finish_background)
                        .setFinishStr(finishStr)
                        .showTimer(context, btnValidate);
            }

            @Override
            public void failed(String message, String code) {
                TxValidateUtils.getInstance().showErrMsg(message);
            }

        });

    }

    /**
     * 退出登录
     */
    public static void loginOut(Context context, Map<String, String> params) {
        HttpServer.request(context, ApiUrls.loginOut, Contans.loginout, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                // Local login data is cleared only after the server confirms the logout; a failed
                // request leaves the user logged in. The success path casts context to Activity,
                // so callers must pass an Activity or the cast throws ClassCastException.
                ToastUtil.showToast("退出登录成功");
                //清除登录信息
                LoginUtil.clearLogin(context);
                //跳转登录页面
                UIHelper.showLoginActivity(context);
                ((Activity) context).finish();
                //finish之前的所有页面
                ActivityManager.getAppManager().finishOthersActivity(LoginActivity.class);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 开启关闭接单
     */
    public static void workStatus(Context context, Map<String, String> params, boolean isWork, UserUtil.WorkStatusCall callback) {
        // isWork is the requested new state, not the current one. It is saved with
        // saveWorkStatusPress, toasted and passed to callback.onWork only after the server
        // accepts. A failed request leaves the stored status and the callback untouched.
        HttpServer.request(context, ApiUrls.workStatus, Contans.workStatus, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                UserUtil.saveWorkStatusPress(context, isWork);
                ToastUtil.showToast(isWork ? "已开启接单" : "已关闭接单");
                callback.onWork(isWork);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 确认服务
     */
    public static void confirmServer(Context context, Map<String, String> params, OrderUtil.SuccessCall successCall) {
        String url;
        String api_name;
        // Only the exact user type "staff" selects the staff confirm endpoint; every other type,
        // shop included, uses the shop finish endpoint. getUserType must not return null, because
        // equals is called on its result.
        if (UserUtil.getUserType(context).equals("staff")) {
            url = ApiUrls.confirmOrder;
            api_name = Contans.confirmOrder;
        } else {
            url = ApiUrls.shopFinishOrder;
            api_name = Contans.shopFinishOrder;
        }
        // Both branches share one callback: a fixed toast, then successCall.onSuccess with no
        // arguments, so the caller has to refresh the order itself.
        HttpServer.request(context, url, api_name, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                ToastUtil.showToast("确认成功");
                successCall.onSuccess();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 去服务
     */
    public static void goOrderServer(Context context, Map<String, String> params, OrderUtil.SuccessCall successCall) {
        String url;
        String api_name;
        // The same staff-or-other split as confirmServer, here choosing between the staff and shop
        // work-order endpoints.
        if (UserUtil.getUserType(context).equals("staff")) {
            url = ApiUrls.staffWorkOrder;
            api_name = Contans.goOrderServer;
        } else {
            url = ApiUrls.shopWorkOrder;
            api_name = Contans.shopWorkOrder;
        }
        HttpServer.request(context, url, api_name, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                ToastUtil.showToast("上门服务成功");
                successCall.onSuccess();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(Context context, Map<String, String> params, OrderUtil.SuccessCall successCall) {
        String url;
        String api_name;
        // The same staff-or-other split, choosing between the staff and shop cancel endpoints.
        if (UserUtil.getUserType(context).equals("staff")) {
            url = ApiUrls.cancelOrder;
            api_name = Contans.cancelOrder;
        } else {
            url = ApiUrls.shopCancelOrder;
            api_name = Contans.shopCancelOrder;
        }
        HttpServer.request(context, url, api_name, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                ToastUtil.showToast("订单取消成功");
                successCall.onSuccess();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 提交订单
     */
    public static void commitOrder(Context context, String url, String api_name, Map<String, String> params, OrderUtil.SuccessCall successCall) {
        // The caller supplies the URL and API name, so one helper serves several submit endpoints.
        // Unlike its neighbours it shows no success toast and leaves that feedback to successCall.
        HttpServer.request(context, url, api_name, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                successCall.onSuccess();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }


        });
    }

    /**
     * 可指定员工列表
     */
    public static void getStaffList(Context context, String serviceType, String addrId, OrderUtil.SuccessCall callback) {
        // The map is built here from the login token, the service type and the address id; the
        // caller passes only the raw values.
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("type", serviceType);
        params.put("addr_id", addrId);
        // This overload of HttpServer.request takes an extra boolean, passed here as false. The
        // callback also overrides after: it runs the base after logic first, then calls the
        // caller's after hook.
        HttpServer.request(context, ApiUrls.getShopStaffList, Contans.getShopStaffList, params, StaffListBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                StaffListBean staffListBean = (StaffListBean) object;
                callback.onSuccess(staffListBean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

            @Override
            public void after() {
                super.after();
                callback.after();
            }
        });
    }

    /**
     * 指定员工列表
     */
    public static void getAppiontStaff(Context context, String oid, OrderUtil.SuccessCall callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // For shop users the id is sent under the key order_id and the request goes to
        // shopAppiontStaff. For every other user type it is sent as oid to staffAppiontStaff.
        if (UserUtil.getUserType(context).equals("shop")) {
            params.put("order_id", oid);
        } else {
            params.put("oid", oid);
        }
        // The user type is read a second time to pick the URL, matching the key chosen above, and
        // the API name is an empty string.
        HttpServer.request(context, UserUtil.getUserType(context).equals("shop") ? ApiUrls.shopAppiontStaff : ApiUrls.staffAppiontStaff, "", params, StaffListBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                StaffListBean staffListBean = (StaffListBean) object;
                callback.onSuccess(staffListBean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

            @Override
            public void after() {
                super.after();
                callback.after();
            }
        });
    }

    /**
     * 指定员工
     */
    public static void staffSet(Context context, String sid, String url, String api_name, OrderUtil.SuccessCall callback) {
        // Only the token and sid are sent. The caller supplies the URL and API name, so the same
        // helper can target different staff-assignment endpoints.
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("sid", sid);
        HttpServer.request(context, url, api_name, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                callback.onSuccess();
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 充值
     */
    public static void recharge(Context context, String type, String money, OrderUtil.SuccessCall call) {
        // Delegates with an empty code. The five-argument version sends that code as pay_pass only
        // when type is "blance".
        recharge(context, type, money, "", call);
    }

    /**
     * type selects both the channel value and the bean class that parses the response: "wechat"
     * gives "1" with WechatChargeBean, "alipay" gives "2" with AliChargeBean, and "blance" gives
     * "3" with BalanceBean. Any other type leaves channel as "" and clazz as null.
     */
    public static void recharge(Context context, String type, String money, String code, OrderUtil.SuccessCall callback) {
        // channel	string	充值渠道（1为微信，2为支付宝 3.余额）
        String channel = "";
        Class clazz = null;
        if (type.equals("wechat")) {
            clazz = WechatChargeBean.class;
            channel = "1";
        } else if (type.equals("alipay")) {
            clazz = AliChargeBean.class;
            channel = "2";
        } else if (type.equals("blance")) {
            clazz = BalanceBean.class;
            channel = "3";
        }
        String url;
        String api_name;
        String userType = UserUtil.getUserType(context);
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("money", money);
        params.put("channel", channel);
        // The code is sent as pay_pass only for balance payments. For example, recharge(ctx,
        // "blance", "50", "1234", cb) sends token, money=50, channel=3 and pay_pass=1234.
        if (type.equals("blance")) {
            params.put("pay_pass", code);
        }
        // In the finance_blance case the URL depends on shop or staff, but both use the API name
        // Contans.shopRecharge. The finance_bond case uses one bond URL for everyone. Any other
        // finance type sends an empty URL and API name.
        if (PayUtils.getInstance().getFinanceType().equals("finance_blance")) {
            url = userType.equals("shop") ? ApiUrls.shopRecharge : ApiUrls.staffRecharge;
            api_name = Contans.shopRecharge;
        } else if (PayUtils.getInstance().getFinanceType().equals("finance_bond")) {
            url = ApiUrls.bondRecharge;
            api_name = Contans.bondRecharge;
        } else {
            url = "";
            api_name = "";
        }
        // The raw result is passed on without casting, so the caller must cast it to the bean
        // class chosen above. On failure the message is toasted and then callback.onFaild runs, so
        // the caller can reset its state.
        HttpServer.request(context, url, api_name, params, clazz, new HttpCallBack() {
            @Override
            public void success(Object result, String code, String msg) {
                callback.onSuccess(result);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
                callback.onFaild();
            }
        });
    }

    /**
     * 提现
     */
    public static void cash(Context context, String type, String money, String code, boolean useCode, HttpCallBack callback) {
        // cash omits channel entirely for "blance". Otherwise "wechat" maps to "1" and every other
        // type to "2"; for example, "alipay" gives channel=2.
        Map<String, String> params = new HashMap<>();
        String url;
        String api_name;
        params.put("token", LoginUtil.getToken(context));
        params.put("money", money);
        if (!type.equals("blance")) {
            params.put("channel", type.equals("wechat") ? "1" : "2");//提现方式（1微信 2 支付宝 3.钱包）
        }
        // code is always put first as pay_pass. In the finance_blance case with useCode true it is
        // moved to pay_code and pay_pass is removed, so the server receives exactly one of the
        // two. The finance_bond path ignores useCode and always sends pay_pass.
        params.put("pay_pass", code);
        String userType = UserUtil.getUserType(context);
        if (PayUtils.getInstance().getFinanceType().equals("finance_blance")) {
            // As in recharge, shop and staff users get different wallet URLs but share the API
            // name Contans.shopCash.
            url = userType.equals("shop") ? ApiUrls.shopCash : ApiUrls.staffWithdraw;
            api_name = Contans.shopCash;
            if (useCode) {
                params.put("pay_code", code);
                params.remove("pay_pass");
            }
        } else if (PayUtils.getInstance().getFinanceType().equals("finance_bond")) {
            url = ApiUrls.bondCash;
            api_name = Contans.bondCash;
        } else {
            url = "";
            api_name = "";
        }
        // The caller's HttpCallBack is passed straight through with CashBean as the response
        // class. Nothing here toasts or handles errors; success and failure are entirely the
        // caller's.
        HttpServer.request(context, url, api_name, params, CashBean.class, callback);
    }

    /**
     * 获取验证信息
     */
    public static void getTxValidate(Context context, HttpCallBack callback) {
        // This is the only method here that names the HTTP method explicitly, as HttpServer.GET.
        // It sends an empty map with no token and hands the caller's callback through unchanged.
        HttpServer.request(context, ApiUrls.getTxValidate, Contans.getTxValidate, HttpServer.GET, new HashMap(), TxValidateBean.class, false, callback);
    }

    /**
     * 获取支付方式
     */
    public static void getPayType(Context context, String type, String operateMethod, OrderUtil.SuccessCall callback) {
        // The two string arguments are turned into numeric codes before the request. For example,
        // ("finance_bond", "cash") sends account=1 and type=1. Any unrecognised value leaves its
        // code as an empty string.
        String account = "";//	账户类型 0：钱包 1：保证金
        String orderType = "";//	订单类型 0:充值 1:提现
        if (type.equals("finance_blance")) {//余额
            account = "0";
        } else if (type.equals("finance_bond")) {//保证金
            account = "1";
        }
        if (operateMethod.equals("recharge")) {//充值
            orderType = "0";
        } else if (operateMethod.equals("cash")) {//提现
            orderType = "1";
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", orderType);
        // No token is added to this request, unlike most other requests here.
        HttpServer.request(context, ApiUrls.payWay, Contans.payWay, params, PayWayBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                PayWayBean payWayBean = (PayWayBean) object;
                // The null check means a missing bean just skips the callback. The failure handler
                // is empty, so errors show no toast and the callback is never invoked.
                if (payWayBean != null) {
                    callback.onSuccess(payWayBean.getData());
                }
            }

            @Override
            public void failed(String message, String code) {
            }
        });
    }

    /**
     * 获取商品单位
     */
    public static void getGoodsUnit(Context context, String categoryId, OrderUtil.SuccessCall callback) {
        // The category id is sent under the key cid along with the token. Only the unwrapped unit
        // data reaches the callback.
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("cid", categoryId);
        HttpServer.request(context, ApiUrls.goodsUnit, Contans.goodsUnit, params, GoodsUnitBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                GoodsUnitBean bean = (GoodsUnitBean) object;
                callback.onSuccess(bean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 获取商品分类
     */
    public static void getGoodsType(Context context, OrderUtil.SuccessCall callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // Only the token is sent, and only getData() of the type bean reaches the callback.
        HttpServer.request(context, ApiUrls.goodsType, Contans.goodsType, params, GoodsTypeBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                GoodsTypeBean bean = (GoodsTypeBean) object;
                callback.onSuccess(bean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 获取商品列表
     */
    public static void getGoodsListAll(Context context, OrderUtil.SuccessCall callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // The fixed values show=1 and type=1 are sent on every call, with no page parameter. The
        // response is nested, so the success path unwraps two levels with
        // bean.getData().getData().
        params.put("show", "1");
        params.put("type", "1");
        HttpServer.request(context, ApiUrls.goodsList, Contans.goodsList, params, GoodsBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                GoodsBean bean = (GoodsBean) object;
                callback.onSuccess(bean.getData().getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 通知消息
     */
    public static void getNoticeList(Context context, OrderUtil.SuccessCall callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // Like getStaffList, this uses the boolean overload with false and forwards the after
        // hook.
        HttpServer.request(context, ApiUrls.notice, Contans.notice, params, NoticeBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                // The whole NoticeBean is passed to the callback without unwrapping, so the caller
                // casts and reads its fields.
                callback.onSuccess(object);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

            @Override
            public void after() {
                super.after();
                callback.after();
            }
        });
    }


    /**
     * 通用接口
     */
    public static void getSystemCommon(Context context, OrderUtil.SuccessCall callback) {
        Map<String, String> params = new HashMap<>();
        // type is fixed to "12" and no token is sent. The whole SystemBean goes to the callback,
        // and unlike the other false-flag requests here, after is not forwarded.
        params.put("type", "12");
        HttpServer.request(context, ApiUrls.systemCommon, Contans.systemCommon, params, SystemBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                callback.onSuccess(object);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 添加增值服务
     */
    public static void addServiceAdd(Context context, Map<String, String> params, OrderUtil.SuccessCall getAddserviceListSuccess) {
        // The caller builds the whole parameter map, and the API name is empty. On success a toast
        // is shown, then the unwrapped AddServiceAddBean data is passed on.
        HttpServer.request(context, ApiUrls.addserviceAdd, "", params, AddServiceAddBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                ToastUtil.showToast("添加成功");
                AddServiceAddBean addServiceAddBean = (AddServiceAddBean) object;
                getAddserviceListSuccess.onSuccess(addServiceAddBean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 增值服务列表
     */
    public static void addServiceOrder(Context context, int page, OrderUtil.SuccessCall getAddserviceListSuccess) {
        // The int page is converted to a string for the map. Besides delivering the unwrapped
        // data, the callback forwards after to getAddserviceListSuccess.after().
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("page", String.valueOf(page));
        HttpServer.request(context, ApiUrls.addserviceOrderList, "", params, AddServiceOrderbean.class, false, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                AddServiceOrderbean addServiceOrderList = (AddServiceOrderbean) object;
                getAddserviceListSuccess.onSuccess(addServiceOrderList.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }

            @Override
            public void after() {
                super.after();
                getAddserviceListSuccess.after();
            }
        });
    }

    /**
     * 虚拟号
     */
    public static void getVirtualNumber(Context context, String uid, String orderId, OrderUtil.SuccessCall getVirtualNumberSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("uid", uid);
        params.put("order_id", orderId);
        // Of the whole response, only the mobile string from the data object reaches the callback.
        HttpServer.request(context, ApiUrls.virtualNumber, "", params, VirtualNumerBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                VirtualNumerBean virtualNumerBean = (VirtualNumerBean) object;
                getVirtualNumberSuccess.onSuccess(virtualNumerBean.getData().getMobile());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 获取地址列表
     */
    public static void getShopAddress(Context context, OrderUtil.SuccessCall getAddressSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // The API name is the literal "addressList" rather than a Contans constant; only the
        // address data list is handed on.
        HttpServer.request(context, ApiUrls.addressList, "addressList", params, AddressListBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                AddressListBean addressListBean = (AddressListBean) object;
                getAddressSuccess.onSuccess(addressListBean.getData());
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 检测提现
     */
    public static void checkWithdraw(Context context, OrderUtil.SuccessCall checkWithdrawSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        // The API name is the literal "checkWithdraw", and the entire CheckWithdrawBean goes to
        // the callback for the caller to inspect.
        HttpServer.request(context,ApiUrls.checkWithdraw, "checkWithdraw", params, CheckWithdrawBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String msg) {
                checkWithdrawSuccess.onSuccess(object);
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }
}
