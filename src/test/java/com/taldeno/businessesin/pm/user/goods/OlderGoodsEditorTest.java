/*
 * Robolectric tests that drive GoodsEditActivity against the stub server started in setUp, using
 * the AppDriver and UserKit helpers. Started with no extras, the editor is in create mode. Started
 * with isEdit and a goods_info DataBean, it fills its fields from that record. One test walks the
 * save checks and the keyword, unit and door-time dialogs. Another saves a seeded record off-shelf
 * and finds it in the goods manager. The last saves an untouched record fetched from the detail
 * endpoint and reads it back to see which fields survive.
 */
package com.taldeno.businessesin.pm.user.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldeno.businessesin.Activity.OldScreens;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.bean.GoodsDetailsBean;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older goods editor (job 30, no caller: opened by its own extras) and its keyword, unit and door-time dialogs (job 31). */
@RunWith(RobolectricTestRunner.class)
public class OlderGoodsEditorTest {
    /**
     * Built fresh in each setUp. Its activity launches the editor, and the second test also uses
     * it to reach the goods management menu.
     */
    private com.taldeno.businessesin.pm.user.fragment.UserFragment mine;
    private Activity main;

    @Before
    public void setUp() {
        // Starts before UserKit.mine so the fragment and every screen opened later talk to a fresh
        // stub server.
        AppDriver.startServer();
        mine = UserKit.mine("13800000001", false);
        main = mine.getActivity();
    }

    @Test
    public void newGoodsNeedNameAndIntroAndTheServerWantsAPicture() {
        // With no extras the editor takes its create-mode title.
        Activity edit = AppDriver.start(new Intent(main, GoodsEditActivity.class));
        assertEquals("上传商品", UserKit.text(edit, R.id.tv_title));
        // An empty form fails on the name first. The next save, with a name, fails on the intro,
        // so the checks run in a fixed order.
        AppDriver.click(edit.findViewById(R.id.btn_edit_save));
        UserKit.toast("请输入商品名称");
        UserKit.type(edit, R.id.et_goods_name, "窗帘清洗");
        AppDriver.click(edit.findViewById(R.id.btn_edit_save));
        UserKit.toast("请输入商品简介");

        AppDriver.click(edit.findViewById(R.id.ll_keyworks));
        Dialog words = UserKit.dialog(null);
        // Confirming with the keyword field empty is refused. Each confirm with text adds one
        // word, so the two passes below give the adapter two items and hide the hint.
        AppDriver.click(words.findViewById(R.id.btn_confirm));
        UserKit.toast("请输入关键词");
        for (String w : new String[]{"窗帘", "布艺"}) {
            ((TextView) words.findViewById(R.id.et_keywords)).setText(w);
            AppDriver.click(words.findViewById(R.id.btn_confirm));
        }
        AppDriver.click(words.findViewById(R.id.btn_save));
        assertTrue(edit.findViewById(R.id.tv_keywords_hint).getVisibility() != android.view.View.VISIBLE);
        assertEquals(2, ((android.support.v7.widget.RecyclerView) edit.findViewById(R.id.recyclerview_keywords)).getAdapter().getItemCount());

        AppDriver.click(edit.findViewById(R.id.ll_unit));
        Dialog units = UserKit.dialog(words);
        UserKit.clickText(UserKit.root(units), "小时");
        AppDriver.click(units.findViewById(R.id.btn_save));
        assertEquals("小时", UserKit.text(edit, R.id.et_goods_unit));

        AppDriver.click(edit.findViewById(R.id.ll_door_time));
        Dialog door = UserKit.dialog(units);
        // The option label carries a unit, but only the number "1.5" lands in the door-time field.
        UserKit.clickText(UserKit.root(door), "1.5 小时");
        AppDriver.click(door.findViewById(R.id.btn_save));
        assertEquals("1.5", UserKit.text(edit, R.id.et_door_time));

        UserKit.type(edit, R.id.et_goods_content, "上门拆装清洗");
        // Name, intro, keywords, unit and door time are all set here, so the picture check is the
        // one left to fail.
        AppDriver.click(edit.findViewById(R.id.btn_edit_save));
        UserKit.toast("请上传商品图片");
    }

    @Test
    public void goodsHandedInAreEditedAndSavedOffShelf() {
        // fastjson builds the record straight from a literal. is_show "0" must come out as the
        // checked off-shelf radio, and the third-level category name fills the type field.
        GoodsDetailsBean.DataBean info = JSON.parseObject("{\"goods_id\":\"403\",\"goods_name\":\"挂式空调清洗\","
                + "\"thumb\":[\"https://static.service.example/seed/goods403.png\"],\"thumb_key\":[\"seed/goods403.png\"],"
                + "\"current_price\":\"80.00\",\"original_price\":\"99.00\",\"unit\":\"台\",\"door_price\":\"0\",\"min_num\":\"1\","
                + "\"description\":\"拆洗过滤网、蒸发器消毒\",\"door_time\":\"2\",\"is_show\":\"0\","
                + "\"category_one\":{\"id\":\"1\",\"name\":\"家政服务\"},\"category_two\":{\"id\":\"12\",\"name\":\"家电清洗\"},"
                + "\"category_three\":{\"id\":\"121\",\"name\":\"空调清洗\"}}", GoodsDetailsBean.DataBean.class);
        Activity edit = AppDriver.start(new Intent(main, GoodsEditActivity.class).putExtra("isEdit", true).putExtra("goods_info", info));
        assertEquals("编辑商品", UserKit.text(edit, R.id.tv_title));
        assertEquals("空调清洗", UserKit.text(edit, R.id.et_goods_type));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_goods_down)).isChecked());
        UserKit.type(edit, R.id.et_goods_name, "挂式空调拆洗");
        AppDriver.click(edit.findViewById(R.id.ll_unit));
        Dialog units = UserKit.dialog(null);
        UserKit.clickText(UserKit.root(units), "台");
        AppDriver.click(units.findViewById(R.id.btn_save));
        // Saving finishes the editor, so the manager opened next must reload to show the new name.
        AppDriver.click(edit.findViewById(R.id.btn_edit_save));
        UserKit.toast("保存成功");
        assertTrue(edit.isFinishing());

        UserKit.menu(mine, "商品管理");
        Activity manager = AppDriver.next();
        // Waits for the list to hold its two seeded rows before touching the tabs.
        UserKit.list(manager.getWindow().getDecorView(), R.id.recyclerview_goods, 2);
        // Waits up to 5000 ms for the manager's static isCanClick flag to turn true before
        // pressing the off-shelf tab.
        assertTrue(AppDriver.idleUntil(() -> com.taldeno.businessesin.pm.user.goods.activity.GoodsManagerActivity.isCanClick, 5000));
        AppDriver.click(manager.findViewById(R.id.tv_goods_down));
        UserKit.rowWith(manager.findViewById(R.id.recyclerview_goods), "挂式空调拆洗");
    }

    @Test
    public void savingAnEditWithoutPickingAgainKeepsTheUnitAndTheMostPerOrder() throws Exception {
        // Reads the stored record through the detail endpoint with the current token. Its data
        // goes to the editor unchanged, so the save below sends only what the editor fills in by
        // itself.
        GoodsDetailsBean stored = JSON.parseObject(OldScreens.post("api/shop/goods/detail", "token", OldScreens.token(), "gid", "403"), GoodsDetailsBean.class);
        Activity edit = AppDriver.start(new Intent(main, GoodsEditActivity.class).putExtra("isEdit", true).putExtra("goods_info", stored.getData()));
        AppDriver.click(edit.findViewById(R.id.btn_edit_save));
        UserKit.toast("保存成功");
        GoodsDetailsBean saved = JSON.parseObject(OldScreens.post("api/shop/goods/detail", "token", OldScreens.token(), "gid", "403"), GoodsDetailsBean.class);
        // The unit and max_num must come back as seeded even though neither dialog was opened.
        assertEquals("台", saved.getData().getUnit());
        assertEquals("5", saved.getData().getMax_num());
    }
}
