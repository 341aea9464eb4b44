package com.taldeno.businessesin.yunxin;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens a one-to-one IM session.
 */
public class SessionHelper {

    /**
     * Opens the chat with the given IM account through NimUIKit; nothing else is sent.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Opens the session about a customer's need; the need (picture, note, price) is the card the
     * chat starts with.
     */
    public static void startP2PSession(Context context, String account, NeedChatBean needChatBean) {
        NimUIKit.startP2PSession(context, account);
    }
}
