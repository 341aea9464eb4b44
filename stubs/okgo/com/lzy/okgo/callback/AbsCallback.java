// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): the request callback. The request calls,
// on the main thread, onBefore, then onSuccess or onError, then onAfter; convertSuccess runs on the
// network thread and turns the response into the result.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Reads the successful response into the result (network thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onBefore(BaseRequest request) {
    }

    /** response is null when no HTTP answer came (no connection, timeout, bad URL). */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + e);
    }

    /** t is null and e set after an error; t set and e null after a success. */
    public void onAfter(T t, Exception e) {
    }

    /** Download progress (main thread): bytes so far, total bytes (-1 if unknown), fraction 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
