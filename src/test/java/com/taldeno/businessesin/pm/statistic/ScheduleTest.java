/*
 * Covers the schedule tab and the busy-time settings screen, both built from a left list of seven
 * days and one page per day that is created on demand. page and find locate a day's page by
 * searching every fragment manager, nested ones included, for a fragment of the wanted class whose
 * "param" argument equals the day and whose view already exists. In a busy grid, a visible corner
 * mark on a cell means that hour is busy, and busy() reads the marked hours. Saving goes through
 * the header's right button, and a second opening of the screen reads the saved hours back from
 * the server.
 */
package com.taldeno.businessesin.pm.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pm.order.OrderKit;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.statistic.activity.BusySetActivity;
import com.taldeno.businessesin.pm.statistic.fragment.BusyFragment;
import com.taldeno.businessesin.pm.statistic.fragment.SchedulingFragment;
import com.taldeno.businessesin.pm.statistic.fragment.StatisticFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.taldeno.businessesin.pm.order.OrderKit.rows;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schedule tab (days, each day's orders) and the busy-time settings, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * The thirteen hourly slots from 08:00 to 20:00, in grid order; busy() returns exactly this
     * list when every hour is marked.
     */
    private static final List<String> HOURS = Arrays.asList("08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00",
            "15:00", "16:00", "17:00", "18:00", "19:00", "20:00");

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /** The list of the page of the given day (pages are made on demand). */
    private static RecyclerView page(Activity screen, Class<? extends Fragment> cls, int day, int listId) {
        // A day's page appears only after its day has been selected and idled, so this polls for
        // up to 10 s before reading the page's view.
        AppDriver.idleUntil(() -> find(screen, cls, day) != null, 10000);
        return find(screen, cls, day).getView().findViewById(listId);
    }

    private static Fragment find(Activity screen, Class<? extends Fragment> cls, int day) {
        // The list is copied so child managers' fragments can be appended while it is walked by
        // index, a breadth-first search; appending during a for-each loop would fail, and the
        // manager's own list stays untouched.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // A fragment of the right class and day can exist before its view does, and it is
            // skipped until the view is there, since the list lives in that view.
            if (cls.isInstance(f) && f.getArguments().getInt("param") == day && f.getView() != null) return f;
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The busy slots a day's grid shows (those with the corner mark). */
    private static List<String> busy(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (View cell : rows(grid)) {
            if (cell.findViewById(R.id.iv_corner_mark).getVisibility() == View.VISIBLE) {
                // The first text of a cell is its hour label, for example "08:00".
                out.add(texts(cell).get(0));
            }
        }
        return out;
    }

    private static RecyclerView grid(Activity busySet, int day) {
        RecyclerView grid = page(busySet, BusyFragment.class, day, R.id.recyclerview);
        // Waits for 14 items, one more than the 13 hours in HOURS; the grid also holds the "全部"
        // cell that the last test presses.
        OrderKit.waitRows(grid, 14);
        return grid;
    }

    private static Activity openBusySet(Activity main) {
        // The right-hand header area of the statistic fragment opens BusySetActivity; for the
        // staff login this area is hidden.
        AppDriver.click(OrderKit.fragment(main, StatisticFragment.class).getView().findViewById(R.id.ll_right));
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof BusySetActivity);
        // The settings screen is ready only once its own left list holds the seven days.
        OrderKit.waitRows(screen.findViewById(R.id.busy_recyclerview_left), 7);
        return screen;
    }

    @Test
    public void scheduleListsEachDaysOpenOrders() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 1);
        RecyclerView days = main.findViewById(R.id.recyclerview_left);
        List<View> left = OrderKit.waitRows(days, 7);
        assertEquals(Arrays.asList("今天", "明天"), Arrays.asList(texts(left.get(0)).get(0), texts(left.get(1)).get(0)));
        // The left list marks a day that has orders with the corner mark: today (row 0) has one
        // and row 3 has none.
        assertEquals(View.VISIBLE, left.get(0).findViewById(R.id.iv_corner_mark).getVisibility());
        assertEquals(View.GONE, left.get(3).findViewById(R.id.iv_corner_mark).getVisibility());

        RecyclerView today = page(main, SchedulingFragment.class, 0, R.id.recycler_view);
        OrderKit.waitRows(today, 1);
        assertEquals(1, rows(today).size());
        assertTrue(texts(today).containsAll(Arrays.asList("日常保洁3小时", "郑州市中原区桐柏路99号", "¥ 240", "10:00", "服务中")));

        // Clicking row 1 selects tomorrow, whose page is then created, so it is looked up with day
        // 1 only after the click.
        AppDriver.click(left.get(1));
        RecyclerView tomorrow = page(main, SchedulingFragment.class, 1, R.id.recycler_view);
        OrderKit.waitRows(tomorrow, 2);
        assertTrue(texts(tomorrow).containsAll(Arrays.asList("待接单", "10:00", "深度保洁（按平米）", "¥ 660", "14:00", "服务中")));
        // The pending row on tomorrow's page opens the details of order 5001.
        AppDriver.click(OrderKit.row(tomorrow, "待接单"));
        Intent open = OrderKit.started();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra(Contans.OID));
    }

    @Test
    public void staffSeeTheirOwnScheduleWithoutBusySettings() {
        Activity main = AppDriver.loginAs(OrderKit.STAFF, true);
        OrderKit.tab(main, 1);
        assertEquals(View.GONE, OrderKit.fragment(main, StatisticFragment.class).getView().findViewById(R.id.ll_right).getVisibility());
        OrderKit.waitRows(main.findViewById(R.id.recyclerview_left), 7);
        AppDriver.click(rows(main.findViewById(R.id.recyclerview_left)).get(1));
        RecyclerView tomorrow = page(main, SchedulingFragment.class, 1, R.id.recycler_view);
        OrderKit.waitRows(tomorrow, 1);
        assertEquals(1, rows(tomorrow).size());
        assertTrue(texts(tomorrow).contains("14:00"));
    }

    @Test
    public void busySlotsAreSavedAndReadBack() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 1);
        Activity screen = openBusySet(main);
        RecyclerView today = grid(screen, 0);
        // Today starts with no busy hours, while tomorrow already has 08:00 and 09:00.
        assertEquals(Collections.emptyList(), busy(today));
        AppDriver.click(rows(screen.findViewById(R.id.busy_recyclerview_left)).get(1));
        assertEquals(Arrays.asList("08:00", "09:00"), busy(grid(screen, 1)));

        // Today's page is brought back after tomorrow was selected; press then toggles two hour
        // cells on today's grid.
        AppDriver.click(rows(screen.findViewById(R.id.busy_recyclerview_left)).get(0));
        OrderKit.press(today, "08:00");
        OrderKit.press(today, "12:00");
        AppDriver.click(screen.findViewById(R.id.tv_header_right));
        assertTrue(OrderKit.toast("保存成功"));

        // A second opening reads the hours back after the save, and the day row gains the corner
        // mark because it now has busy hours.
        Activity again = openBusySet(main);
        assertEquals(Arrays.asList("08:00", "12:00"), busy(grid(again, 0)));
        assertEquals(View.VISIBLE, rows(again.findViewById(R.id.busy_recyclerview_left)).get(0)
                .findViewById(R.id.iv_corner_mark).getVisibility());
    }

    @Test
    public void allTogglesEveryTimeAndKnowsAFullDay() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 1);
        Activity screen = openBusySet(main);
        RecyclerView today = grid(screen, 0);
        // Pressing "全部" on a day with no busy hours marks all thirteen.
        OrderKit.press(today, "全部");
        assertEquals(HOURS, busy(today));
        AppDriver.click(screen.findViewById(R.id.tv_header_right));
        assertTrue(OrderKit.toast("保存成功"));

        Activity again = openBusySet(main);
        RecyclerView full = grid(again, 0);
        assertEquals(HOURS, busy(full));
        // On a fully busy day the same cell clears every hour, so it toggles the whole day both
        // ways.
        OrderKit.press(full, "全部");
        assertEquals(Collections.emptyList(), busy(full));
        // Robolectric's record of shown toasts is cleared, so the earlier save's toast is no
        // longer recorded before the second save.
        org.robolectric.shadows.ShadowToast.reset();
        AppDriver.click(again.findViewById(R.id.tv_header_right));
        assertTrue(OrderKit.toast("保存成功"));
        // A third opening confirms that the cleared day was saved as empty.
        assertEquals(Collections.emptyList(), busy(grid(openBusySet(main), 0)));
    }
}
