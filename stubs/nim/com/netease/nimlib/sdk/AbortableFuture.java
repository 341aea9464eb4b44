// Stand-in for the NetEase IM SDK's AbortableFuture: a pending request whose answer is handed to
// the callback set on it, on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class AbortableFuture<T> {

    private RequestCallback<T> callback;

    /** Posts the answer to the main thread; a callback set before it runs receives it. */
    public AbortableFuture(final T result, final Runnable beforeAnswer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                beforeAnswer.run();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }
}
