/*
 * Connects the update library's HttpManager interface to OkGo requests. asyncGet and asyncPost
 * send the given parameters and return the response body as a string through the library callback,
 * or the exception message on failure. download fetches the URL with OkGo's file callback and
 * forwards the start, progress, success and error events to the library's FileCallback.
 */
package com.taldeno.businessesin.updateApp;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件下载 框架底层请求处理
 */

class UpdateHttpUtil implements HttpManager {

    /**
     * The params become query parameters; the body is passed on unparsed, for
     * UpdateCallback.parseJson to handle.
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        ((GetRequest) OkGo.get(url)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the exception message is forwarded, and it can be null when the
                        // exception has none.
                        callBack.onError(e.getMessage());
                    }
                });
    }

    /**
     * Same as asyncGet, but OkGo sends the params as a POST body.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        ((PostRequest) OkGo.post(url)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callBack.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        OkGo.get(url)
                .execute(new com.lzy.okgo.callback.FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        callback.onResponse(file);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // super is called first so OkGo's own handling runs before the library is
                        // told the download began.
                        super.onBefore(request);
                        callback.onBefore();
                    }

                    @Override
                    public void onAfter(File file, Exception e) {
                        super.onAfter(file, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // progress is OkGo's completed fraction, and totalSize is the full length
                        // in bytes.
                        callback.onProgress(progress, totalSize);
                    }

                });
    }
}
