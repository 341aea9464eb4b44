package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers of the core tests: toasts, the dialog on top, typing into a screen. */
public final class TestUi {
    private TestUi() {
    }

    /**
     * Gives the latest toast of the test even if the last action showed none, so use it only where
     * the toast comes at once.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a new toast with this text (server answers come on other threads). */
    public static boolean waitToast(String text) {
        // Waits up to 10 seconds.
        return AppDriver.toastShown(text, 10000);
    }

    public static Dialog dialog() {
        // Gives the latest dialog even after it is dismissed, which is why tests compare it with
        // an earlier one.
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the dialog on top. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inDialog(int id) {
        // The cast is unchecked; a wrong type fails at the caller's assignment.
        return (T) dialog().getWindow().getDecorView().findViewById(id);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        AppDriver.click(screen.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
