/*
 * Uploads pictures through QiniuUploadUtils under Robolectric and checks the results against the
 * server. Before each test, setUp starts the server through AppDriver and logs in. Each test
 * writes files of fixed bytes into the activity's cache and hands them to the upload call. The
 * callbacks store what they receive in arrays or lists, and the test thread polls these with
 * AppDriver.idleUntil. It then downloads each returned key over HTTP from the address in the
 * stub.server system property.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.taldeno.businessesin.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pictures go up with a server upload token to the Qiniu host (the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {
    private Activity main;

    /**
     * Runs before every test, so each test gets its own logged-in activity, whose cache directory
     * holds the pictures it writes.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        main = AppDriver.loginAs("13800000001", false);
    }

    /**
     * Fills 2048 bytes with one value. For example, seed 7 gives 2048 bytes that are all 7, so
     * pictures with different seeds differ in content.
     */
    private File picture(String name, int seed) throws Exception {
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) seed);
        File file = new File(main.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] download(String key) throws Exception {
        // The download URL is the property value, then "/", then the key. For example, key "k1"
        // gives "<stub.server>/k1".
        try (InputStream in = new URL(System.getProperty("stub.server") + "/" + key).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops when read returns -1 at end of stream. A read into a non-empty buffer blocks
        // rather than return 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void onePictureIsUploadedAndItsKeyReturned() throws Exception {
        File file = picture("a.jpg", 7);
        // A one-element array lets the anonymous callback store a value, since locals it captures
        // must be effectively final.
        String[] key = new String[1];
        QiniuUploadUtils.uploadImage(main, file, new QiniuUploadUtils.UploadCall() {
            @Override
            public void onGetKey(String k) {
                key[0] = k;
            }
        });
        // Fails if no key arrives within 10000 ms.
        assertTrue(AppDriver.idleUntil(() -> key[0] != null, 10000));
        assertEquals("上传成功", TestUi.toast());
        // Round trip: the bytes stored under the key must equal the file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(file.toPath()), download(key[0]));
    }

    @Test
    public void severalPicturesReportAllKeysOnce() throws Exception {
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            LocalMedia m = new LocalMedia();
            m.setPath(picture("p" + i + ".jpg", i).getAbsolutePath());
            media.add(m);
        }
        List<List<String>> reports = new ArrayList<>();
        QiniuUploadUtils.uploadImage(main, media, new QiniuUploadUtils.UploadCall() {
            @Override
            public void onGetKeyList(List<String> keys) {
                // Copies the list, so later changes to the list passed to the callback can't alter
                // the recorded report.
                reports.add(new ArrayList<>(keys));
            }
        });
        assertTrue(AppDriver.idleUntil(() -> !reports.isEmpty(), 10000));
        // Idles 500 ms more, so a second onGetKeyList call would show up in the size check below.
        AppDriver.idleFor(500);
        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0).size());
        // Checks only the first key's download, and only by its length of 2048.
        assertTrue(download(reports.get(0).get(0)).length == 2048);
    }
}
