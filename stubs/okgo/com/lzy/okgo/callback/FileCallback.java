// Stand-in for OkGo 2.x (com.lzy.okgo.callback.FileCallback): saves the response body to a file in the
// default download folder (the app's external files Download folder, else files/download),
// named after the last URL path segment, reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    public FileCallback() {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = downloadDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The file is named only from the last URL path segment, or from "download_" plus the
        // current milliseconds when that segment is empty; OkGo 2.x first looks for a name in the
        // Content-Disposition header.
        String name = response.request().url().pathSegments().isEmpty() ? ""
                : response.request().url().pathSegments().get(response.request().url().pathSegments().size() - 1);
        if (name.isEmpty()) {
            name = "download_" + System.currentTimeMillis();
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        Handler handler = new Handler(Looper.getMainLooper());
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || current == total) {
                    lastReport = now;
                    postProgress(handler, current, total, start, now);
                }
            }
        }
        if (current != total) {
            postProgress(handler, current, total, start, SystemClock.elapsedRealtime());
        }
        return file;
    }

    private void postProgress(Handler handler, final long current, final long total, long start, long now) {
        final float progress = total > 0 ? current * 1f / total : 0f;
        final long speed = now > start ? current * 1000 / (now - start) : current;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static File downloadDir() {
        Context context = OkGo.getContext();
        if (context != null) {
            File external = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            return external != null ? external : new File(context.getFilesDir(), "download");
        }
        return new File(Environment.getExternalStorageDirectory(), "download");
    }
}
