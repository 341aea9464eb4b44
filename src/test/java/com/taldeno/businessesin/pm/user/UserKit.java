package com.taldeno.businessesin.pm.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Ways into the user part's screens as the app takes them, and small looks at what they show. */
public final class UserKit {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private UserKit() {
    }

    /** Logs in and opens the 我的 tab; returns its fragment once the profile has loaded. */
    public static UserFragment mine(String phone, boolean staff) {
        // Every call starts the app from launch, so each test logs in afresh.
        AppDriver.launch();
        AppDriver.idleFor(3500);
        Activity login = AppDriver.next();
        FragmentActivity main = (FragmentActivity) AppDriver.login(login, phone, staff);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // The 我的 tab sits at index 3 for staff and at index 4 otherwise.
        bar.selectTab(staff ? 3 : 4);
        AppDriver.idle();
        UserFragment mine = null;
        // If more than one UserFragment is attached, the last one in the manager's list is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) mine = (UserFragment) f;
        }
        assertNotNull(mine);
        // mine is reassigned in the loop, so the lambda below needs this effectively final copy.
        UserFragment f = mine;
        int nick = staff ? R.id.user_tv_staffname : R.id.user_tv_usernick;
        // A non-empty name field (the staff name for staff, the nickname otherwise) is the sign
        // that the profile answer has arrived. The wait gives up after 5000 ms.
        assertTrue(AppDriver.idleUntil(() -> ((TextView) f.getView().findViewById(nick)).length() > 0, 5000));
        return f;
    }

    /** Taps the 我的 menu entry with this label. */
    public static void menu(UserFragment mine, String label) {
        // Rows are matched by their whole text, not by position, so the menu order can change
        // without breaking callers. The first match is clicked.
        RecyclerView list = mine.getView().findViewById(R.id.shop_manager_recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (hasText(row, label)) {
                AppDriver.click(row);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The simple name of the screen the app asked for last (not started), or null; clears the queue. */
    public static String opened() {
        // The first pop is the newest request, because of the newest-first order noted on asked().
        android.content.Intent last = asked();
        // Draining the queue means a later opened() or asked() sees only requests made after this
        // call.
        while (asked() != null) {
            // older requests are dropped
        }
        if (last == null) return null;
        // The request must name its class explicitly. For example,
        // com.taldeno.businessesin.amap.AMapActivity gives AMapActivity.
        String c = last.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }

    /** Takes the screen request the app made last off the queue (Robolectric hands out the newest first). */
    public static android.content.Intent asked() {
        // Returns null when nothing is queued. Each call removes the request it returns.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a view of the 我的 tab; returns the screen it opens. */
    public static Activity tap(UserFragment mine, int id) {
        AppDriver.click(mine.getView().findViewById(id));
        return AppDriver.next();
    }

    /** The row view at this adapter position, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        // There are two layout paths. A list with a real size is laid out at that size. A detached
        // or zero-sized list gets a 1080 px wide pass up to 20000 px tall, so many rows are bound
        // in one go.
        if (list.isAttachedToWindow() && list.getWidth() > 0 && list.getHeight() > 0) {
            // on screen: scroll the row into view as a finger would
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            // The height is kept at 1 px or more so a list that measures to 0 still gets laid out.
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        }
        // Null when the row was not laid out, for example past 20000 px in the off-screen path.
        // The assert then names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Waits until the list shows count rows (server answers come on other threads). */
    public static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // The count must match exactly, not "at least". The failure message shows the last count,
        // or -1 while no adapter is set.
        assertTrue("rows: " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()),
                AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 5000));
        return list;
    }

    /**
     * Depth-first search that includes root itself. It needs an exact match on the whole text,
     * with no trimming and no substring match.
     */
    public static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view under root that shows exactly this text. */
    public static TextView withText(View root, String text) {
        // Returns the first match in depth-first order, or null when none exists.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        // The latest toast's text goes into the failure message so a wrong toast can be seen.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), AppDriver.toastShown(text, 5000));
    }

    /** Waits for a dialog other than the one shown before; returns it. */
    public static Dialog dialog(Dialog before) {
        // A one-element array lets the lambda hand the dialog it found back out.
        Dialog[] found = new Dialog[1];
        // With before == null any dialog counts. Otherwise the same instance (compared by
        // identity) is ignored until a different one is on top.
        assertTrue("no dialog", AppDriver.idleUntil(() -> (found[0] = topDialog()) != null && found[0] != before, 5000));
        return found[0];
    }

    /** The last shown dialog still on screen, leaving out the wait spinner of requests. */
    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest. It skips dismissed dialogs, any class named like
        // WaitDialog, and any dialog showing 请稍后....
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d.getClass().getName().contains("WaitDialog")) && !hasText(root(d), "请稍后...")) {
                return d;
            }
        }
        return null;
    }

    public static View root(Dialog d) {
        // The decor view holds the whole window, including title and buttons, so text searches
        // cover the dialog's buttons too.
        return d.getWindow().getDecorView();
    }

    public static boolean shows(Activity a, String text) {
        return AppDriver.texts(a).contains(text);
    }

    public static boolean showsAll(Activity a, List<String> texts) {
        return AppDriver.texts(a).containsAll(texts);
    }
    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void returnResult(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
        // The result code and intent are only read once the child has finished, so an unfinished
        // screen fails here instead of passing on an empty result.
        assertTrue("screen not finished", child.isFinishing());
        // The child's own start intent serves as the request, as if the parent had started it.
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        AppDriver.idle();
    }

    /** Presses 确定 (tv_confirm) on the confirm dialog the app shows. */
    public static void confirm() {
        // Takes whatever non-spinner dialog is on top.
        Dialog d = dialog(null);
        AppDriver.click(d.findViewById(R.id.tv_confirm));
    }

    /** Text of a TextView of the screen. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into an EditText of the screen. */
    public static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }
    /** On the wheel picker the app shows: turns each wheel to its index and presses 确定. */
    public static void pick(int... values) {
        // values[i] goes to the i-th NumberPicker in depth-first order. More values than wheels
        // throws. With fewer values, the remaining wheels keep their value.
        Dialog d = dialog(null);
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root(d), android.widget.NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        AppDriver.click(withText(root(d), "确定"));
    }

    /** All views of the class under root, depth first. */
    public static <T extends View> void collect(View root, Class<T> cls, java.util.List<T> out) {
        // Pre-order: root comes first, then children in index order.
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), cls, out);
        }
    }
    /** The screen goes to the background and comes back (onPause, onResume). */
    public static void resume(Activity a) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Only pause and resume run, not stop and start, so anything the screen does in onResume
        // (such as reloading) runs again.
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        AppDriver.idle();
    }
    /** A finger tap on the view's centre (for views that act on touches, not clicks), then its animation runs. */
    public static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Coordinates are relative to the view itself, because the events go straight to it.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, so it reads as a short tap.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Waits 1000 ms so the view's animation can finish before its state is read.
        AppDriver.idleFor(1000);
    }
    /** A finger drags the list up by half the screen (the pull that loads the next page). */
    public static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        // The drag runs from 90% to 10% of the height. For a height of 1000 the points are 900,
        // 860, 500, 100, 100, spaced 20 ms apart.
        float x = layout.getWidth() / 2f, y0 = layout.getHeight() * 0.9f, y1 = layout.getHeight() * 0.1f;
        float[] ys = {y0, y0 - 40, (y0 + y1) / 2, y1, y1};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
        AppDriver.idle();
    }
    /** Waits until a view showing exactly this text is under root (frames run meanwhile); returns it. */
    public static TextView waitText(View root, String text) {
        TextView[] found = new TextView[1];
        assertTrue("no text " + text, AppDriver.idleUntil(() -> {
            // Each check lets 20 ms pass so posted frames and animations run between lookups.
            AppDriver.idleFor(20);
            return (found[0] = withText(root, text)) != null;
        }, 5000));
        return found[0];
    }

    /** Clicks the nearest clickable view holding the text, as a finger on that text would. */
    public static void clickText(View root, String text) {
        View v = waitText(root, text);
        // Climbs the parents until one has a click listener. Reaching the top without one leaves
        // null, which fails the assert.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable at " + text, v);
        AppDriver.click(v);
    }

    /** Presses the positive button (确认) of the app's MaterialDialog. */
    public static void positive() {
        // Throws ClassCastException if the top dialog is not a MaterialDialog.
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) dialog(null);
        AppDriver.click(d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
    }

    /** The content view of the popup window the app showed last. */
    public static View popup() {
        // Only the latest popup can be reached; earlier ones cannot.
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }
    /** Waits until a row of the list shows the text; returns that row. */
    public static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        assertTrue("no row with " + text, AppDriver.idleUntil(() -> {
            // The adapter is checked on every pass because it may still be unset while the answer
            // is pending.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (hasText(row(list, i), text)) {
                    // row() is called again so the returned view comes from the latest layout
                    // pass.
                    found[0] = row(list, i);
                    return true;
                }
            }
            return false;
        }, 5000));
        return found[0];
    }
    /** Shows the pager tab with this title, then waits for a row (in any page's list of that id) holding the text. */
    public static View pagerRow(Activity a, String tab, int listId, String text) {
        // clickText waits for the tab title to appear before clicking it.
        clickText(a.getWindow().getDecorView(), tab);
        View[] found = new View[1];
        assertTrue("no row with " + text, AppDriver.idleUntil(() -> {
            List<RecyclerView> lists = new java.util.ArrayList<>();
            collect(a.getWindow().getDecorView(), RecyclerView.class, lists);
            for (RecyclerView list : lists) {
                // Pages of a pager can share one list id. Hidden pages are skipped so only the
                // shown tab's list is searched.
                if (list.getId() != listId || list.getAdapter() == null || !list.isShown()) continue;
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    if (hasText(row(list, i), text)) {
                        found[0] = row(list, i);
                        return true;
                    }
                }
            }
            return false;
        }, 5000));
        return found[0];
    }
}
