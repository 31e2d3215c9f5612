/*
 * Exercises three manager screens through the shared ManagerScreens helpers: the 族谱概要 form, the 字辈
 * editor and the 修谱批次 form. Each test logs in as a role, opens a screen, fills fields, saves, and
 * then opens a new instance of the screen or reloads it and waits for the stub server's data to
 * appear. This covers both the save path and the read-back path. Toast texts are used to confirm a
 * save and to detect rejected or not-found input.
 */
package com.quatano.yixiupu.view.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J23 族谱概要, J24 字辈颂 and the master clan's song, J29 修谱批次. */
@RunWith(RobolectricTestRunner.class)
public class ManagerClanTest extends ManagerScreens {

    @Test
    public void outlineSavedAndReadBack() {
        TestServer.login("1");
        FamilyProfileActivity profile = open(FamilyProfileActivity.class).get();
        // Typing starts only after the seeded profile has loaded, so a late load cannot overwrite
        // the typed values.
        TestServer.idleUntil(() -> text(profile, R.id.et_zp_name).equals("颍川陈氏族谱"));
        type(profile, R.id.et_tang_no, "德星堂");
        type(profile, R.id.et_family_precepts, "忠厚传家");
        save(profile);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A second instance loads from the server, so matching values show that the save reached
        // it; the forefather field was never typed, and it still shows the seeded value.
        FamilyProfileActivity again = open(FamilyProfileActivity.class).get();
        TestServer.idleUntil(() -> text(again, R.id.et_tang_no).equals("德星堂"));
        assertEquals("忠厚传家", text(again, R.id.et_family_precepts));
        assertEquals("陈实", text(again, R.id.et_forefather));
    }

    /**
     * Reads the grid's adapter items in order; each item holds up to four characters, as the
     * assertions below show.
     */
    private static List<String> cells(Activity a) {
        GridView grid = a.findViewById(R.id.gridview_zibeisong);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }

    @Test
    public void zibeiSongSavedAndShownWithTheMasterSong() {
        TestServer.login("2");
        ZiBeiManagerActivity zb = open(ZiBeiManagerActivity.class).get();
        List<String> seed = Arrays.asList("文章华国", "诗礼传家", "孝友忠信", "光前裕后");
        // The seeded song arrives as four cells of four characters each.
        TestServer.idleUntil(() -> cells(zb).equals(seed));

        // The first tap on the right button puts the song into the edit box as comma-separated
        // single characters: 4 cells × 4 = 16 characters.
        tap(zb, R.id.tv_right);
        assertEquals("文,章,华,国,诗,礼,传,家,孝,友,忠,信,光,前,裕,后", text(zb, R.id.et_zibei));
        type(zb, R.id.et_zibei, "");
        tap(zb, R.id.tv_right);
        // An emptied box is rejected with the 请输入字辈 toast instead of being saved.
        TestServer.idleUntil(() -> "请输入字辈".equals(ShadowToast.getTextOfLatestToast()));
        type(zb, R.id.et_zibei, "仁,义,礼,智,信");
        tap(zb, R.id.tv_right);
        // Five comma-separated characters are regrouped into cells of four: 仁义礼智, then 信.
        TestServer.idleUntil(() -> cells(zb).equals(Arrays.asList("仁义礼智", "信")));
        assertEquals(View.VISIBLE, zb.findViewById(R.id.gridview_zibeisong).getVisibility());

        // The toggle swaps in the master clan's song, where 18 characters make cells of 4, 4, 4, 4
        // and 2, and it relabels itself; a second tap brings back the clan's own saved song.
        tap(zb, R.id.tv_lookup_main_zibei);
        TestServer.idleUntil(() -> cells(zb).equals(Arrays.asList("德行文章", "华国诗礼", "传家永世", "昌荣福泽", "绵长")));
        assertEquals("返回本族字辈", text(zb, R.id.tv_lookup_main_zibei));
        tap(zb, R.id.tv_lookup_main_zibei);
        TestServer.idleUntil(() -> cells(zb).equals(Arrays.asList("仁义礼智", "信")));
    }

    @Test
    public void batchSavedFoundByNumberAndClosed() {
        TestServer.login("1");
        ModifyBatchActivity add = open(ModifyBatchActivity.class).get();
        type(add, R.id.et_batch_num, "XP2025001");
        tap(add, R.id.ll_modify_date);
        pickToday(add);
        tap(add, R.id.ll_modify_address);
        // The address picker's result is delivered by hand; its four extras are later shown joined
        // with no separator.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("province", "江西省").putExtra("city", "吉安市")
                        .putExtra("district", "吉水县").putExtra("address", "陈氏宗祠"));
        type(add, R.id.et_founder, "陈文远");
        type(add, R.id.et_founder_tel, "13800000001");
        type(add, R.id.et_president, "陈文远");
        type(add, R.id.tv_president_tel, "13800000001");
        type(add, R.id.et_modify_reason, "添丁续谱");
        type(add, R.id.et_introduce, "二〇二五年续修");
        type(add, R.id.et_fee, "8000");
        save(add);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        ModifyBatchActivity find = open(ModifyBatchActivity.class).get();
        // An unknown batch number produces only the not-found toast.
        type(find, R.id.et_search_num, "XP2099");
        tap(find, R.id.btn_search_num);
        TestServer.idleUntil(() -> "没有查到相关批次数据".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.et_search_num, "XP2025001");
        tap(find, R.id.btn_search_num);
        // The close button becomes visible once the found batch has loaded into the form.
        TestServer.idleUntil(() -> find.findViewById(R.id.btn_close).getVisibility() == View.VISIBLE);
        // Province, city, district and address are joined in that order, with no separators.
        assertEquals("江西省吉安市吉水县陈氏宗祠", text(find, R.id.tv_modify_address));
        assertEquals("8000", text(find, R.id.et_fee));
        tap(find, R.id.btn_close);
        // Closing the batch must end with this screen finishing.
        TestServer.idleUntil(find::isFinishing);
    }
}
