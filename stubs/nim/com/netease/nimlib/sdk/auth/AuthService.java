// Stand-in for the NetEase IM SDK's AuthService. There is no chat service here: login signs the
// account in locally (nothing is sent anywhere) and answers onSuccess with the LoginInfo on the
// main thread; logout signs it out. Online-status observers hear both.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    /**
     * Never answers onFailed here, while the SDK's login can.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<>(info, new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(AuthServiceObserver.class).setStatus(StatusCode.LOGINED);
            }
        });
    }

    public void logout() {
        NIMClient.getService(AuthServiceObserver.class).setStatus(StatusCode.UNLOGIN);
    }
}
