package com.taldeno.businessesin.yunxin;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * The IM account of the logged-in user, kept for the IM screens.
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    /**
     * Sets both this cache and NimUIKit's account, so the two stay in step.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }
}
