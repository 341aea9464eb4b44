/*
 * Drives the store-address screens under Robolectric against the test server, starting each test
 * from the shop-info screen kept in hub. Most tests go through manage(), which opens the address
 * list and waits for its two starting rows. The tests then tap rows and buttons and check the
 * toasts, the row text and the default markers that follow. The add test depends on the order of
 * its steps: the new store has to stop being the default before it can be deleted. The picker test
 * opens the same list in selection mode with one id already checked and reads back the ids it
 * returns.
 */
package com.taldeno.businessesin.pm.user.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.amap.AddressBean;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store addresses (jobs 18-21): list, default, add, edit, delete, the picker and the two search screens. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Shop-info screen opened in setUp; manage() and the picker start from it, and returnResult
     * passes the list's result back to it.
     */
    private Activity hub;

    /**
     * The server is started before the user page and shop-info screen are built, and this runs
     * again for each test, so each test opens its own hub.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        UserFragment mine = UserKit.mine("13800000001", false);
        hub = UserKit.tap(mine, R.id.rl_shop_info);
    }

    /**
     * The cast means the click must open an AddressActivity or the test fails here; the wait for 2
     * rows gives callers the two stores the tests below expect.
     */
    private AddressActivity manage() {
        AppDriver.click(hub.findViewById(R.id.rl_shop_manager));
        AddressActivity list = (AddressActivity) AppDriver.next();
        UserKit.list(list.getWindow().getDecorView(), R.id.recyclerView, 2);
        return list;
    }

    /**
     * Positions move when the default changes, since the tests expect the default at position 0,
     * so read the street only after the reorder has been waited for.
     */
    private static String street(Activity list, int position) {
        return ((android.widget.TextView) UserKit.row(list.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_street)).getText().toString();
    }

    /**
     * A row counts as the default only when its marker is VISIBLE; GONE and INVISIBLE both read as
     * false.
     */
    private static boolean isDefault(Activity list, int position) {
        return UserKit.row(list.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    /**
     * The tests use the edit form both to change a store and to reach the delete button in its
     * header.
     */
    private static Activity edit(Activity list, int position) {
        AppDriver.click(UserKit.row(list.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_edit));
        return AppDriver.next();
    }

    @Test
    public void manageListSetsTheDefaultAndReportsTheCount() {
        AddressActivity list = manage();
        // In plain manage mode the save button used by the picker is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_save).getVisibility());
        assertEquals("郑州市金水区花园路", street(list, 0));
        assertTrue(isDefault(list, 0));
        View other = UserKit.row(list.findViewById(R.id.recyclerView), 1);
        // Row 1's address line is the city, the street number and the detail joined by single
        // spaces.
        assertEquals("郑州市 建设路15号 1楼", ((android.widget.TextView) other.findViewById(R.id.tv_address)).getText().toString());
        AppDriver.click(other.findViewById(R.id.tv_set_default));
        UserKit.toast("设置成功");
        // The reorder only shows after the list reloads, so this polls for up to 5000 ms instead
        // of asserting at once.
        assertTrue(AppDriver.idleUntil(() -> "郑州市中原区建设路".equals(street(list, 0)), 5000));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        // Backing out hands the list's result to hub, which then shows the store count, 2 here.
        list.onBackPressed();
        UserKit.returnResult(hub, list);
        assertEquals("已添加2个门店", UserKit.text(hub, R.id.tv_shop_addr));
    }

    @Test
    public void storeIsAddedFromTheMapPickAsTheNewDefault() {
        AddressActivity list = manage();
        AppDriver.click(list.mTvHeaderRight);
        Activity add = AppDriver.next();
        assertEquals("13800000001", UserKit.text(add, R.id.et_add_officenum));
        // Saving the empty form must fail with the fill-in toast before the map is ever opened.
        AppDriver.click(add.findViewById(R.id.tv_save));
        UserKit.toast("请先完善您的信息");
        // Location permissions are granted before the city row is tapped, so that the tap starts
        // the map screen, as the next assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver.click(add.findViewById(R.id.rl_city));
        Intent map = UserKit.asked();
        assertEquals("com.taldeno.businessesin.amap.AMapActivity", map.getComponent().getClassName());
        // the map screen answers with the place the user tapped
        Intent picked = new Intent().putExtra("data", new AddressBean("郑州市二七区德化街", "德化街1号", "郑州市", "0371", "410103", 113.66, 34.75));
        // Answering the map intent with RESULT_OK and an AddressBean under "data" fills the city
        // row as the city and the picked street joined by a space.
        shadowOf(add).receiveResult(map, Activity.RESULT_OK, picked);
        assertEquals("郑州市 郑州市二七区德化街", UserKit.text(add, R.id.tv_city));
        UserKit.type(add, R.id.et_add_address_detail, "2楼");
        SwitchButton def = add.findViewById(R.id.switch_button);
        // With the switch on, the new store becomes the default, so after the reload it sits at
        // position 0 among three rows.
        UserKit.touch(def);
        assertTrue(def.isChecked());
        AppDriver.click(add.findViewById(R.id.tv_save));
        UserKit.toast("保存成功！");
        assertTrue(add.isFinishing());
        // The add form finishes itself, and resuming the list makes it reload, hence the wait for
        // 3 rows.
        UserKit.resume(list);
        UserKit.list(list.getWindow().getDecorView(), R.id.recyclerView, 3);
        assertEquals("郑州市二七区德化街", street(list, 0));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        assertFalse(isDefault(list, 2));

        // once another store is the default, the new one (no staff there) can go
        AppDriver.click(UserKit.row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_set_default));
        UserKit.toast("设置成功");
        // Polls until the new store leaves position 0; it then sits at position 2, which is the
        // row the edit below opens.
        assertTrue(AppDriver.idleUntil(() -> !"郑州市二七区德化街".equals(street(list, 0)), 5000));
        Activity added = edit(list, 2);
        // On the edit form the header's right button deletes, and confirm answers the dialog that
        // comes before the delete.
        AppDriver.click(added.findViewById(R.id.tv_header_right));
        UserKit.confirm();
        UserKit.toast("删除成功");
        assertTrue(added.isFinishing());
        UserKit.resume(list);
        // Back to two rows, so the starting stores are left as they were.
        UserKit.list(list.getWindow().getDecorView(), R.id.recyclerView, 2);
    }

    @Test
    public void storeIsEditedAndOnlyAFreeNonDefaultStoreIsDeleted() {
        AddressActivity list = manage();
        // Row 1 is the store that is not the default: its form shows the delete label, its detail
        // and the switch off.
        Activity edit = edit(list, 1);
        assertEquals("删除", UserKit.text(edit, R.id.tv_header_right));
        assertEquals("1楼", UserKit.text(edit, R.id.et_add_address_detail));
        assertFalse(((SwitchButton) edit.findViewById(R.id.switch_button)).isChecked());
        UserKit.type(edit, R.id.et_add_address_detail, "2楼");
        AppDriver.click(edit.findViewById(R.id.tv_save));
        UserKit.toast("保存成功！");
        UserKit.resume(list);
        // After the save only the detail part of row 1's address changes, while its street stays
        // the same.
        assertTrue(AppDriver.idleUntil(() -> ((android.widget.TextView) UserKit.row(list.findViewById(R.id.recyclerView), 1)
                .findViewById(R.id.tv_address)).getText().toString().equals("郑州市 建设路15号 2楼"), 5000));
        assertEquals("郑州市中原区建设路", street(list, 1));

        // Deleting the default store at row 0 is refused with a toast.
        Activity def = edit(list, 0);
        AppDriver.click(def.findViewById(R.id.tv_header_right));
        UserKit.confirm();
        UserKit.toast("默认地址不能删除");
        // Row 1 is not the default but still has staff, so it is refused as well; only a store
        // with neither condition can go, as the add test shows.
        Activity staffed = edit(list, 1);
        AppDriver.click(staffed.findViewById(R.id.tv_header_right));
        UserKit.confirm();
        UserKit.toast("该地址下还有员工，不能删除");
        assertFalse(staffed.isFinishing());
    }

    @Test
    public void pickerReturnsTheCheckedStores() {
        // Row 0 starts checked: tapping it and saving gives the select-first toast, so the tap
        // unchecked it, which makes "301" row 0's id.
        UIHelper.showAddressActivity(hub, new ArrayList<>(Arrays.asList("301")));
        Activity pick = AppDriver.next();
        RecyclerView rows = UserKit.list(pick.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tv_save).getVisibility());
        AppDriver.click(UserKit.row(rows, 0));
        AppDriver.click(pick.findViewById(R.id.tv_save));
        UserKit.toast("请先选择列表中的地址");
        assertFalse(pick.isFinishing());
        // With only row 1 checked, saving finishes the picker and returns just its id, "302",
        // under "gatIdList".
        AppDriver.click(UserKit.row(rows, 1));
        AppDriver.click(pick.findViewById(R.id.tv_save));
        assertTrue(pick.isFinishing());
        assertEquals(Arrays.asList("302"), shadowOf(pick).getResultIntent().getStringArrayListExtra("gatIdList"));
    }

    @Test
    public void searchScreensOpenAndTheBackButtonCloses() {
        // Both search screens are started directly; only the first one's back button is tested,
        // while the second only has to open and stay open.
        Activity search = AppDriver.start(new Intent(hub, SearchAddressActivity.class));
        AppDriver.click(search.findViewById(R.id.rl_back));
        assertTrue(search.isFinishing());
        Activity results = AppDriver.start(new Intent(hub, SearchListActivity.class));
        assertFalse(results.isFinishing());
    }
}
