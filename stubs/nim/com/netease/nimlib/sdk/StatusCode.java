// Stand-in for the NetEase IM SDK's StatusCode: the sign-in state of the chat account.
package com.netease.nimlib.sdk;

/**
 * The SDK's StatusCode has many more states than these three.
 */
public enum StatusCode {
    UNLOGIN,
    LOGINED,
    KICKOUT;

    /** True for the states the SDK does not leave by signing in again on its own. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
