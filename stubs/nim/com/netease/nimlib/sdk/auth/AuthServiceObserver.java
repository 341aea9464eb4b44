// Stand-in for the NetEase IM SDK's AuthServiceObserver: tells registered observers of each change
// of the local sign-in state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {

    private final List<Observer<StatusCode>> observers = new ArrayList<>();
    private StatusCode status = StatusCode.UNLOGIN;

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    void setStatus(StatusCode status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        for (Observer<StatusCode> observer : new ArrayList<>(observers)) {
            observer.onEvent(status);
        }
    }
}
