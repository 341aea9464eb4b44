/*
 * Opens DemandListActivity from a shop's 我的 tab and checks row counts as paging, category, sort
 * and distance filters change. The rows helper waits up to 5000 ms for the adapter count to equal
 * the given number exactly. Filter tabs are found by their current text, which changes after a
 * choice, so each tab call must use the label the previous choice left. The search test opens
 * SearchNeedActivity from the right list: an empty keyword keeps it open, while a keyword closes
 * it and narrows the list, and the second visit reuses the saved history tag.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer demands (jobs 22-23): paging, category, distance and sort filters, keyword search with history. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {
    /**
     * setUp assigns this before every test, once the first page of 10 rows has loaded.
     */
    private DemandListActivity demands;

    @Before
    public void setUp() {
        AppDriver.startServer();
        Activity main = UserKit.mine("13800000001", false).getActivity();
        UIHelper.showDemandListActivity(main);
        demands = (DemandListActivity) AppDriver.next();
        // Each test starts from the unfiltered first page.
        rows(10);
    }

    private RecyclerView rows(int count) {
        // The count must match exactly; a list that stays longer or shorter fails after 5000 ms.
        return UserKit.list(demands.getWindow().getDecorView(), R.id.recyclerview, count);
    }

    private String nickname(int position) {
        RecyclerView list = demands.findViewById(R.id.recyclerview);
        // UserKit.row lays the list out first, so a holder exists even for a position not yet on
        // screen.
        return ((TextView) UserKit.row(list, position).findViewById(R.id.tv_nickname)).getText().toString();
    }

    private void tab(String text) {
        // withText matches the whole text exactly, so a label that has changed is not found.
        AppDriver.click(UserKit.withText(demands.findViewById(R.id.dropDownMenu), text));
    }

    private static void choose(AdapterView<?> list, int position) {
        // A fresh row view comes from getView, and the position doubles as the id, mimicking a tap
        // on that row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.idle();
    }

    @Test
    public void demandsPageAndFilterByCategoryDistanceAndSort() {
        assertEquals("孙女士", nickname(0));
        // Laying out row 9 first puts the list at its last row before the pull.
        UserKit.row(rows(10), 9);
        // pullUp drags from 90% to 10% of the layout's height; the next page adds one row, 10 to
        // 11.
        UserKit.pullUp(demands.findViewById(R.id.refreshLayouts));
        rows(11);

        tab("全部分类");
        GridView grid = demands.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Index 1 is the 维修 category, as the label check below shows, and it leaves 4 rows.
        choose(grid, 1);
        rows(4);
        assertTrue(UserKit.withText(demands.findViewById(R.id.dropDownMenu), "维修") != null);

        tab("智能排序");
        ListView sort = AppDriver.find(demands.findViewById(R.id.dropDownMenu), ListView.class);
        choose(sort, 1);
        // Sort item 1 only reorders: the same 4 rows remain, with a different first row.
        assertTrue(AppDriver.idleUntil(() -> "冯先生".equals(nickname(0)), 5000));
        rows(4);
        tab("离我最近");
        // Choosing item 0 brings back 10 rows led by the same first row as at start.
        choose(sort, 0);
        rows(10);
        assertEquals("孙女士", nickname(0));

        tab("附近");
        RecyclerView right = demands.findViewById(R.id.recyclerView_right);
        // There are six distance options; row 2 narrows the list to 4 rows.
        assertEquals(6, right.getAdapter().getItemCount());
        AppDriver.click(UserKit.row(right, 2));
        rows(4);

        AppDriver.click(UserKit.row(demands.findViewById(R.id.recyclerview), 0));
        // Read directly to check the extras: the first row passes its id as the single call
        // parameter.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApiUrls.neesInfo, page.getStringExtra("url"));
        assertArrayEquals(new String[]{"1001"}, page.getStringArrayExtra("call_params"));
    }

    @Test
    public void searchSendsTheKeywordAndKeepsItInHistory() {
        AppDriver.click(UserKit.row(demands.mRightRecyclerView, 0));
        Activity search = AppDriver.next();
        assertTrue(search instanceof SearchNeedActivity);
        AppDriver.click(search.findViewById(R.id.tv_search));
        // An empty keyword leaves the search screen open.
        assertTrue(!search.isFinishing());
        UserKit.type(search, R.id.et_add_search, "开荒");
        AppDriver.click(search.findViewById(R.id.tv_search));
        assertTrue(search.isFinishing());
        rows(2);

        AppDriver.click(UserKit.row(demands.mRightRecyclerView, 0));
        Activity again = AppDriver.next();
        TextView tag = UserKit.withText(again.findViewById(R.id.flowlayout_history), "开荒");
        assertTrue(tag != null);
        // The click goes to the tag's parent view, not to the text itself.
        AppDriver.click((View) tag.getParent());
        assertTrue(again.isFinishing());
        rows(2);
    }
}
