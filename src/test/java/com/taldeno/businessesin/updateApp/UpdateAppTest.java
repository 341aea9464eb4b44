/*
 * Drives the login screen's version check against a stub server that publishes a release (its
 * version, a forced flag and the APK bytes), then works the update dialog that appears.
 * ConfigPreferences.newVersion holds a version the user chose to ignore. The first test shows that
 * cancelling stores that version and that a second login then shows no prompt. The second shows
 * that a forced release is still offered when its version is stored, and that the download reaches
 * an install intent. The last test calls getVersionCompare directly.
 */
package com.taldeno.businessesin.updateApp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.pm.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on the login screen: optional and forced updates, ignoring one, downloading. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test needs the stub server running before LoginActivity starts, because the screen asks
     * it for the latest release.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Records the dialog shown before the launch so an old one is not mistaken for the new prompt.
     * It then waits up to 5000 ms for a different dialog that contains tv_version.
     */
    private Dialog openLoginAndWaitForVersionDialog() {
        Dialog before = dialog();
        AppDriver.start(new Intent(app, LoginActivity.class));
        AppDriver.idleUntil(() -> dialog() != before && dialog().findViewById(R.id.tv_version) != null, 5000);
        return dialog();
    }

    @Test
    public void optionalUpdateCanBeIgnoredForThatVersion() {
        // An optional release 1.0.1 with a three-byte APK, so the cancel button must be visible.
        StubServer.release("1.0.1", false, new byte[]{1, 2, 3});
        Dialog update = openLoginAndWaitForVersionDialog();
        View root = update.getWindow().getDecorView();
        assertEquals("V1.0.1", text(root, R.id.tv_version));
        assertEquals("新版本1.0.1", text(root, R.id.tv_content));
        View cancel = root.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        AppDriver.click(cancel);
        assertFalse(update.isShowing());
        // Cancelling stores the offered version as the ignored one.
        assertEquals("1.0.1", Treasure.get(app, ConfigPreferences.class).getNewVersion());

        // Starts the login screen again and gives it 2000 ms to show a new dialog. assertSame then
        // proves that none appeared, because the stored version suppresses the prompt.
        AppDriver.start(new Intent(app, LoginActivity.class));
        AppDriver.idleUntil(() -> dialog() != update, 2000);
        assertSame(update, dialog());
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsTheApk() throws Exception {
        // Each byte is its index cast to byte, so the pattern repeats every 256 bytes (0..127,
        // then -128..-1). A truncated or reordered download fails the byte comparison.
        byte[] apk = new byte[40000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        StubServer.release("1.1.0", true, apk);
        // The forced version is already stored as ignored, yet the dialog still appears with no
        // cancel button.
        Treasure.get(app, ConfigPreferences.class).setNewVersion("1.1.0");
        Dialog update = openLoginAndWaitForVersionDialog();
        View root = update.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.btn_cancel).getVisibility());
        AppDriver.click(root.findViewById(R.id.btn_update));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_progress).getVisibility());
        // The install activity starts only after the download finishes, so its appearance means
        // the progress has reached 100%.
        assertTrue(AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("100%", text(root, R.id.tv_progress));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent's data path points at the downloaded file, which is compared byte for
        // byte with what the server served.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        UpdateAppUtil util = UpdateAppUtil.getInstance();
        // True means the second version is newer. Parts are compared as numbers, so 9 < 10 makes
        // "1.0.10" newer even though string order says otherwise. A missing third part counts as
        // older. Equal versions and an empty second version both give false.
        assertTrue(util.getVersionCompare("1.0.9", "1.0.10"));
        assertTrue(util.getVersionCompare("1.0", "1.0.1"));
        assertFalse(util.getVersionCompare("2.0.0", "1.9.9"));
        assertFalse(util.getVersionCompare("1.0.0", "1.0.0"));
        assertFalse(util.getVersionCompare("1.0.0", ""));
    }
}
