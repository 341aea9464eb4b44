/*
 * Reaches ArriveTimeActivity through 及时达 for the qualified shop. The first test opens the state
 * screen of the listed good and switches to a category with no goods. It then publishes a waiting
 * good through UpArriveTimeActivity and a dialog that picks category and time, resumes the list,
 * and deletes that good. The second test attaches two category fragments without a container and
 * checks that each inflates a view.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.goods.fragment.TimelyCateRightFragment;
import com.taldeno.businessesin.pm.user.goods.timelycategory.ItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Timely delivery (及时达, jobs 3, 33, 34): the timely goods by category, publishing more, their state, removal. */
@RunWith(RobolectricTestRunner.class)
public class TimelyTest {
    /**
     * This is set in setUp by a polling wait, because the screen opens only after an asynchronous
     * answer.
     */
    private ArriveTimeActivity timely;

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserKit.menu(UserKit.mine("13800000001", false), "及时达");
        // The assignment inside the lambda keeps whatever AppDriver.next returns, and the wait
        // ends once that is non-null.
        assertTrue(AppDriver.idleUntil(() -> (timely = (ArriveTimeActivity) AppDriver.next()) != null, 5000));
    }

    private RecyclerView goods(int count) {
        return UserKit.list(timely.getWindow().getDecorView(), R.id.recyclerview, count);
    }

    @Test
    public void timelyGoodsArePublishedByCategoryAndRemoved() {
        // The first category holds exactly one timely good.
        View row = UserKit.rowWith(goods(1), "日常保洁3小时");
        assertTrue(UserKit.hasText(row, "已上架"));
        AppDriver.click(row);
        Activity state = AppDriver.next();
        assertEquals("已上架及时达", UserKit.text(state, R.id.tv_state));
        // clickText climbs from the text to the nearest ancestor with a click listener.
        UserKit.clickText(timely.findViewById(R.id.recycler_menu), "急速维修");
        assertTrue(AppDriver.idleUntil(() -> UserKit.shows(timely, "暂无及时达商品"), 5000));

        AppDriver.click(timely.findViewById(R.id.btn_up_goods));
        Activity up = AppDriver.next();
        assertTrue(up instanceof UpArriveTimeActivity);
        RecyclerView waiting = UserKit.list(up.getWindow().getDecorView(), R.id.recyclerview, 2);
        View deep = UserKit.rowWith(waiting, "深度保洁（按平米）");
        AppDriver.click(deep.findViewById(R.id.checkbox));
        AppDriver.click(up.findViewById(R.id.tv_send));
        // null accepts any dialog other than a request spinner.
        Dialog pick = UserKit.dialog(null);
        UserKit.clickText(UserKit.root(pick), "急速维修");
        UserKit.clickText(UserKit.root(pick), "1小时上门");
        AppDriver.click(pick.findViewById(R.id.btn_save));
        Activity published = AppDriver.next();
        assertTrue(published instanceof ArriveTimeStateActivity);
        assertEquals("已上架及时达", UserKit.text(published, R.id.tv_state));
        assertEquals("深度保洁（按平米）", UserKit.text(published, R.id.tv_name));

        // After onPause and onResume, the list shows one row: the newly published good.
        UserKit.resume(timely);
        row = UserKit.rowWith(goods(1), "深度保洁（按平米）");
        AppDriver.click(row.findViewById(R.id.tv_delete));
        UserKit.positive();
        UserKit.toast("删除成功");
        assertTrue(AppDriver.idleUntil(() -> UserKit.shows(timely, "暂无及时达商品"), 5000));
    }

    @Test
    public void inflateOnlyCategoryFragmentsShowTheirLayouts() {
        for (Fragment f : new Fragment[]{TimelyCateRightFragment.newInstance(), ItemFragment.getInstance(null)}) {
            // commitNow runs the transaction at once, so getView can be checked right away.
            timely.getSupportFragmentManager().beginTransaction().add(f, f.getClass().getSimpleName()).commitNow();
            assertNotNull(f.getView());
        }
    }
}
