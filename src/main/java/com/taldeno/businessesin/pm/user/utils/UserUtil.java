/*
 * Reads and writes the signed-in user's cached state through Treasure preference objects, and asks
 * the server to change the working status. Login, business and staff info each map the server's
 * string flags onto booleans in UserPreferences. The full business or staff object is kept in its
 * own preference store, and the getters here just read those values back. Flag strings are
 * compared against 1 or 0, so any other value counts as false or true depending on which one is
 * tested.
 */
package com.taldeno.businessesin.pm.user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.cache.sharepreference.BusinessPreferences;
import com.taldeno.businessesin.cache.sharepreference.LoginPreferences;
import com.taldeno.businessesin.cache.sharepreference.StaffPreferences;
import com.taldeno.businessesin.cache.sharepreference.UserPreferences;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.account.bean.LoginBean;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class UserUtil {

    public interface WorkStatusCall {
        void onWork(boolean is_open);
    }

    /**
     * Chooses the start or stop action and adds the saved token. It hands both to
     * RequestUtils.workStatus along with the wanted state and the callback, and stores nothing
     * here.
     */
    public static void setWorkStatus(Context context, boolean isWorkStatus, final WorkStatusCall statusCall) {
        final String action = isWorkStatus ? Contans.WOARK_START : Contans.WORK_STOP;

        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));
        params.put("action", action);
        RequestUtils.workStatus(context, params, isWorkStatus, statusCall);
    }

    /**
     * is_pay, is_wechat and is_alipay must be non-null, because equals is called on them. The last
     * four fields are written only when non-empty, so an empty value keeps what was stored before.
     * Confirm counts as true for anything but 0, so 2 gives true.
     */
    public static void saveUser(Context context, String username, String password, String shopname, String shopId, LoginBean.LoginDataBean loginDataBean) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setUsername(username);
        userPreferences.setPassword(password);
        userPreferences.setShopname(shopname);
        userPreferences.setShopId(shopId);

        userPreferences.setIsPay(loginDataBean.getIs_pay().equals("1"));
        userPreferences.setIsBindWechat(loginDataBean.getIs_wechat().equals("1"));
        userPreferences.setIsBindAli(loginDataBean.getIs_alipay().equals("1"));
        if (!TextUtils.isEmpty(loginDataBean.getIs_official())) {
            userPreferences.setIsBindOfficial(loginDataBean.getIs_official().equals("1"));
        }
        if (!TextUtils.isEmpty(loginDataBean.getConfirm())) {
            userPreferences.setIsConfirm(!loginDataBean.getConfirm().equals("0"));
        }
        if (!TextUtils.isEmpty(loginDataBean.getNo())) {
            userPreferences.setOfficialNo(loginDataBean.getNo());
        }
        if (!TextUtils.isEmpty(loginDataBean.getIs_open())) {
            userPreferences.setWorkStatus(loginDataBean.getIs_open().equals("1"));
        }
    }

    /**
     * Stores the working status locally only. setWorkStatus is the method that reaches the server.
     */
    public static void saveWorkStatusPress(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setWorkStatus(b);
    }

    public static boolean getWrokStatusPress(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getWorkStatus();
    }

    /**
     * Read from LoginPreferences, not from UserPreferences like the flags in this class.
     */
    public static String getUserType(Context context) {
        LoginPreferences loginPreferences = Treasure.get(context, LoginPreferences.class);
        return loginPreferences.getUserType();
    }

    public static boolean getIsPay(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getIsPay();
    }

    public static void setIsPay(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsPay(b);
    }

    public static boolean getIsBindWechat(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getIsBindWechat();
    }

    public static void setIsBindWechat(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsBindWechat(b);
    }

    public static boolean getIsBindAli(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getIsBindAli();
    }

    public static void setIsBindAli(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsBindAli(b);
    }

    public static boolean getIsBindOfficial(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getIsBindOfficial();
    }

    public static void setIsBindOfficial(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsBindOfficial(b);
    }

    /**
     * Returns the preference object itself, for reading fields that have no getter in this class.
     */
    public static UserPreferences getUserInfo(Context context) {
        return Treasure.get(context, UserPreferences.class);
    }

    /**
     * Only the steps wechat and alipay change anything. Other steps are ignored, and a null step
     * throws.
     */
    public static void saveAuth(Context context, String step, boolean result) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);

        if (step.equals("wechat")) {
            userPreferences.setIsBindWechat(result);
        } else if (step.equals("alipay")) {
            userPreferences.setIsBindAli(result);
        }
    }

    public static BusinessInfoBean.DataBean getBusinessInfo(Context context) {
        BusinessPreferences businessPreferences = Treasure.get(context, BusinessPreferences.class);
        return businessPreferences.getBusinessInfo();
    }

    public static void setBusinessInfo(Context context, BusinessInfoBean.DataBean dataBean) {
        BusinessPreferences businessPreferences = Treasure.get(context, BusinessPreferences.class);
        businessPreferences.setBusinessInfo(dataBean);
    }

    /**
     * Saves the whole object first, then derives the flags from it, so every flag field must be
     * non-null. Work status is open unless opening_status is 0, so 2 gives open. Confirm is true
     * unless it is 0.
     */
    public static void setBusinessBindInfo(Context context, BusinessInfoBean.DataBean dataBean) {
        UserUtil.setBusinessInfo(context, dataBean);
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsBindAli(dataBean.getIs_alipay().equals("1"));
        userPreferences.setIsBindWechat(dataBean.getIs_wechat().equals("1"));
        userPreferences.setIsPay(dataBean.getIs_pay().equals("1"));
        userPreferences.setIsBindOfficial(dataBean.getIs_official().equals("1"));
        userPreferences.setIsConfirm(!dataBean.getConfirm().equals("0"));
        userPreferences.setWorkStatus(!dataBean.getOpening_status().equals("0"));

    }

    public static UserInfoBean.StaffUserInfoBean getStaffInfo(Context context) {
        StaffPreferences staffPreferences = Treasure.get(context, StaffPreferences.class);
        return staffPreferences.getStaffInfo();
    }

    public static void setStaffInfo(Context context, UserInfoBean.StaffUserInfoBean staffUserInfoBean) {
        StaffPreferences staffPreferences = Treasure.get(context, StaffPreferences.class);
        staffPreferences.setStaffInfo(staffUserInfoBean);
    }

    /**
     * Same as the business version but for a staff account, with no official or confirm flags.
     * Here suspend 0 means working, so any other value, such as 1, saves not working.
     */
    public static void setStaffBindInfo(Context context, UserInfoBean.StaffUserInfoBean dataBean) {
        UserUtil.setStaffInfo(context, dataBean);
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsBindAli(dataBean.getAlipay().equals("1"));
        userPreferences.setIsBindWechat(dataBean.getWechat().equals("1"));
        userPreferences.setIsPay(dataBean.getPay_pass().equals("1"));
        userPreferences.setWorkStatus(dataBean.getSuspend().equals("0"));

    }

    public static boolean getIsConfirm(Context context) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        return userPreferences.getIsConfirm();
    }

    public static void setIsConfirm(Context context, boolean b) {
        UserPreferences userPreferences = Treasure.get(context, UserPreferences.class);
        userPreferences.setIsConfirm(b);
    }
}
