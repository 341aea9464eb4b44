package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldeno.businessesin.AppDriver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Drives the older version's screens: opened as their callers open them, from a logged-in session. */
public final class OldScreens {

    private OldScreens() {
    }

    /** Logs the shop owner of shop 101 in through the login screen (it writes the token the old screens read). */
    public static void login() {
        // startServer resets the server store, so every test starts from the same seeded shop 101.
        AppDriver.startServer();
        AppDriver.loginAs("13800000001", false);
    }

    /** Opens an old screen with the extras its caller passes (name, value, ...). */
    public static Activity open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras go in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppDriver.start(intent);
    }

    /** Hosts a fragment of the old main screen as its tab did. */
    public static Fragment host(Fragment fragment) {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so getView() is set when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's first requests answer before the caller looks at its view.
        AppDriver.idle();
        return fragment;
    }

    /** Waits until the view shows all the texts. */
    public static boolean shows(View root, String... texts) {
        // Texts are read again on every round because server answers arrive on other threads. The
        // wait gives up after 5000 ms.
        return AppDriver.idleUntil(() -> {
            List<String> seen = texts(root);
            for (String t : texts) {
                // Substring match: a text passes if any shown text contains it.
                if (seen.stream().noneMatch(s -> s.contains(t))) return false;
            }
            return true;
        }, 5000);
    }

    /** Asserts that the view comes to show all the texts. */
    public static void expect(View root, String... texts) {
        // The latest toast goes into the message because a screen may report the problem only
        // there.
        if (!shows(root, texts)) throw new AssertionError("expected " + java.util.Arrays.toString(texts) + " in " + texts(root)
                + " (toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    public static void expect(Activity activity, String... texts) {
        expect(activity.getWindow().getDecorView(), texts);
    }

    public static boolean shows(Activity activity, String... texts) {
        return shows(activity.getWindow().getDecorView(), texts);
    }

    /** The visible texts under root; RecyclerViews are laid out tall enough to bind every row. */
    public static List<String> texts(View root) {
        // A RecyclerView binds only the rows that fit its bounds. Laying it out 1080 px wide and
        // up to 100000 px tall binds every row, so collect() sees them all.
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (list.getAdapter() != null && list.isShown()) {
                // With AT_MOST the list takes its content height, capped at 100000 px.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
            }
        }
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped with their whole subtree. Unlike AppDriver.collect,
        // hints are never taken.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Depth-first, in view order, and root itself counts if it matches.
     */
    public static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(all(group.getChildAt(i), cls));
        }
        return out;
    }

    /** The row of the list (laid out by texts()) that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Called for its layout side effect: afterwards every row is a child of the list.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first row, in child order, that contains the text is returned.
            if (texts(child).stream().anyMatch(s -> s.contains(text))) return child;
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Presses the view with the given id inside the row that shows the text. */
    public static void press(RecyclerView list, String text, int id) {
        AppDriver.click(row(list, text).findViewById(id));
    }

    /** Presses the OK (positive) button of the dialog on top. */
    public static void confirm() {
        // Fails with ClassCastException if the top dialog is no AlertDialog, and with
        // NullPointerException if no dialog was shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Types into the input dialog on top and presses OK. */
    public static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first EditText of the dialog, depth first, gets the text.
        AppDriver.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        confirm();
    }

    public static boolean toast(String text) {
        // The text must match exactly and belong to a toast newer than the last one waited for.
        return AppDriver.toastShown(text, 5000);
    }

    /** Hands the finished screen's result back to the screen (or fragment) that started it. */
    public static void returnTo(Activity caller, Activity finished) {
        // The finished screen's own start intent is passed back, so Robolectric can find the
        // request code the caller used.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppDriver.idle();
    }

    /** Pulls the list of a refresh layout up at its end, as a user asks for the next page. */
    public static void pullUp(SmartRefreshLayout layout) {
        RecyclerView list = AppDriver.find(layout, RecyclerView.class);
        // With an empty adapter the position is -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A fixed 1080x800 layout puts the touch coordinates below inside the layout.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 800);
        // All events share one down time so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = 500;
        // The finger goes down at y=700 and moves up in 50 px steps to 300: eight moves, 400 px in
        // all, as a drag past the list's end.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 700, 0));
        for (int y = 650; y >= 300; y -= 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 300, 0));
        AppDriver.idle();
    }

    /** Posts to the stand-in server in the older version's form (for setting up data the test needs). */
    public static String post(String path, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        // The base URL comes from the system property stub.server; if it is unset the URL begins
        // with "null".
        Request request = new Request.Builder().url(System.getProperty("stub.server") + "/" + path).post(body.build()).build();
        // try-with-resources closes the response once the body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The token the login wrote where the old screens read it. */
    public static String token() {
        // Mode 0 is MODE_PRIVATE. "" comes back when no token is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginpreferences", 0).getString("token", "");
    }

    /** The view with the id in any window on screen, popups included (the newest window first). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onScreen(int id) {
        try {
            // WindowManagerGlobal is hidden API. Its mViews field lists the root view of every
            // added window, dialogs and popups included, oldest first.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied so windows opening or closing during the search don't disturb the loop.
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            // Walked from the end so the newest window wins when ids repeat.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = roots.get(i).findViewById(id);
                if (found != null) return (T) found;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no window shows view " + id);
    }
}
