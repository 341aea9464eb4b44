// Stand-in for update-app's DownloadService (com.vector.update_app.service), written from the
// app's calls: only its DownloadCallback is used; UpdateAppManager downloads through the app's
// HttpManager and reports here (no service or notification: the app turns the notification off).
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        /** progress: 0..1 of total bytes. */
        void onProgress(float progress, long total);

        void setMax(long total);

        /** Return true to go on to install the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return true if the app installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
