package com.taldeno.businessesin.pm.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.fragment.OrderFragment;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order, schedule and money tests: tabs, list rows, texts, dialogs. */
public final class OrderKit {
    /**
     * Login phone numbers of the shop and the staff accounts.
     */
    public static final String SHOP = "13800000001";
    public static final String STAFF = "13900000001";

    private OrderKit() {
    }

    /** The fragment of the main screen of the given class. */
    public static <T extends Fragment> T fragment(Activity main, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        // Fails the test rather than returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Picks a bottom tab of the main screen as a tap would. */
    public static void tab(Activity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        AppDriver.idle();
    }

    /** Shows the order tab page at position and returns its list (the page is made on demand). */
    public static RecyclerView orderList(Activity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        AppDriver.idle();
        for (Fragment page : fragment(main, OrderFragment.class).getChildFragmentManager().getFragments()) {
            // Pages are told apart by their "param" argument, which equals the tab position. A
            // page with no view yet is skipped.
            if (page.getArguments().getInt("param") == position && page.getView() != null) {
                return page.getView().findViewById(R.id.of_recyclerview);
            }
        }
        throw new AssertionError("no order page " + position);
    }

    /** The order tabs as "label count". */
    public static List<String> tabs(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View v = tabs.getTabAt(i).getCustomView();
            // Label and count are joined by one space, e.g. "待确认 0".
            out.add(((TextView) v.findViewById(R.id.tv_mgic)).getText() + " " + ((TextView) v.findViewById(R.id.tv_num)).getText());
        }
        return out;
    }

    /** Drags the pull-to-refresh layout holding view: down to refresh, up (from the list's end) to load more. */
    public static void pull(View view, boolean up) {
        if (up && view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The list's end must be laid out before an upward drag can load more.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1500);
        }
        View layout = view;
        // Walks up to the nearest SmartRefreshLayout. With none above, the walk reaches null and
        // throws.
        while (!(layout instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        // Up drags y 900→300 from low on the screen. Down drags 100→700.
        float[] ys = up ? new float[]{900, 850, 500, 300} : new float[]{100, 150, 500, 700};
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are 50 ms apart, all at x 100.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        AppDriver.idle();
    }

    /** The intent the app started last (not started here), or null. */
    public static Intent started() {
        Intent last = null;
        // Each call takes one intent off the queue. Draining it keeps the last one, so a second
        // call returns null until another start.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** The list laid out tall enough that every row is bound; its row views in order. */
    public static List<View> rows(RecyclerView list) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        // 60000 px tall so every row is bound at once. Only rows within that height become
        // children.
        list.measure(w, View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Waits until the list holds at least n items; returns its rows. */
    public static List<View> waitRows(RecyclerView list, int n) {
        AppDriver.idleUntil(() -> data(list).size() >= n, 10000);
        return rows(list);
    }

    /** The items the list's adapter holds now (a copy). */
    public static List<Object> data(RecyclerView list) {
        // A copy, so later loads don't change a snapshot. Items are compared by identity in
        // reloaded().
        return new ArrayList<Object>(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** Waits until the list was loaded again: it holds items, none of them one it held before. */
    public static void reloaded(RecyclerView list, List<Object> before) {
        AppDriver.idleUntil(() -> {
            List<Object> now = data(list);
            // An empty list never counts as reloaded.
            if (now.isEmpty()) return false;
            for (Object o : before) {
                for (Object n : now) {
                    // Identity, not equals: an equal item from a new load still counts as new.
                    if (n == o) return false;
                }
            }
            return true;
        }, 10000);
        // One more idle pass so the new items are bound to views before callers read rows.
        AppDriver.idle();
    }

    /** The first row whose texts contain the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + allTexts(list));
    }

    public static List<List<String>> allTexts(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(texts(row));
        }
        return out;
    }

    /** The texts of the visible TextViews under root, in view order (lists under root are laid out first). */
    public static List<String> texts(View root) {
        layoutLists(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden subtree, gone or invisible, is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so indexes match only shown strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first visible view under root that shows exactly the text (lists under root are laid out first). */
    public static View withText(View root, String text) {
        layoutLists(root);
        return search(root, text);
    }

    private static void layoutLists(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) rows((RecyclerView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) layoutLists(group.getChildAt(i));
        }
    }

    private static View search(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view under root showing the text (the row of a button list when the text sits in it). */
    public static void press(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        // Climbs to the nearest ancestor with a click listener, such as a button list row. With
        // none, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.click(view);
    }

    /** The newest dialog's window root, once one showing the text is up. */
    public static View dialog(String text) {
        AppDriver.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        }, 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        // The wait above may time out, so the dialog is checked again before it is returned.
        if (d == null || withText(d.getWindow().getDecorView(), text) == null) {
            throw new AssertionError("no dialog shows " + text);
        }
        return d.getWindow().getDecorView();
    }

    /** Presses the digits on the pay sheet's own number pad (its keys are the clickable texts). */
    public static void type(View sheet, String digits) {
        for (char c : digits.toCharArray()) {
            AppDriver.click(key(sheet, String.valueOf(c)));
        }
    }

    private static View key(View view, String text) {
        // Only clickable texts count as keys, so a digit already shown in the entry field is never
        // matched.
        if (view instanceof TextView && view.hasOnClickListeners() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the toast and returns whether it came. */
    public static boolean toast(String text) {
        boolean shown = AppDriver.toastShown(text, 10000);
        if (!shown) {
            // On failure, prints the last toast and dialog so the log shows what came instead.
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + " dialog: "
                    + (d == null ? null : d.isShowing() + " " + texts(d.getWindow().getDecorView())));
        }
        return shown;
    }
}
