/*
 * Reaches the goods picker through 我的, then 设置, then the rl_ceshi row, and checks it for a shop
 * with two goods and a shop with none. Sending with nothing checked shows a toast. Checking one
 * good finishes the screen, with a serializable list of GoodsAttachment under goodsAttachment in
 * the result intent. The empty shop shows ll_empty_need and a different toast.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods picker of the settings' test row (job 32): checked goods are handed back as attachments. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Each AppDriver.next picks up the screen started by the step just before it.
     */
    private static Activity open(String phone) {
        UserFragment mine = UserKit.mine(phone, false);
        UserKit.menu(mine, "设置");
        Activity set = AppDriver.next();
        AppDriver.click(set.findViewById(R.id.rl_ceshi));
        return AppDriver.next();
    }

    @Test
    public void checkedGoodsAreHandedBack() {
        Activity shop = open("13800000001");
        RecyclerView list = UserKit.list(shop.getWindow().getDecorView(), R.id.recyclerview, 2);
        View send = shop.findViewById(R.id.tv_send);
        AppDriver.click(send);
        UserKit.toast("请选择要发送的商品");
        // Row order is not assumed; whichever of the two rows shows the title is used.
        View daily = UserKit.hasText(UserKit.row(list, 0), "日常保洁3小时") ? UserKit.row(list, 0) : UserKit.row(list, 1);
        AppDriver.click(daily.findViewById(R.id.checkbox));
        AppDriver.click(send);
        assertTrue(shop.isFinishing());
        // The result intent is read from the shadow of the finishing screen.
        List<?> picked = (List<?>) shadowOf(shop).getResultIntent().getSerializableExtra("goodsAttachment");
        assertEquals(1, picked.size());
        assertEquals("日常保洁3小时", ((com.taldeno.businessesin.yunxin.extension.GoodsAttachment) picked.get(0)).getTitle());
        AppDriver.click(shop.findViewById(R.id.tv_up_goods));
        assertEquals("GoodsEditPithyActivity", UserKit.opened());
    }

    @Test
    public void shopWithoutGoodsHasNothingToSend() {
        Activity shop = open("13800000003");
        // The empty view appears only after the asynchronous goods answer, so it is polled.
        assertTrue(AppDriver.idleUntil(() -> shop.findViewById(R.id.ll_empty_need).getVisibility() == View.VISIBLE, 5000));
        AppDriver.click(shop.findViewById(R.id.tv_send));
        UserKit.toast("暂时没有可发送的商品");
    }
}
