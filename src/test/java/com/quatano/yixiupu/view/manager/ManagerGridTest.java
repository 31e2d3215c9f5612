/*
 * Checks which entries the 管理 tab grid shows for roles 1, 2 and 4 and which activity each entry
 * starts, then checks that some screens show or hide controls by role. grid logs in, builds a new
 * MainActivity, switches to the second bottom-bar tab and returns the ManagerFragment's grid. It
 * hands the activity back through a one-element array so the caller can read the intents that the
 * grid's clicks queue.
 */
package com.quatano.yixiupu.view.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.ManagerItemInfo;
import com.quatano.yixiupu.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J21 the 管理 grid by role, each entry opening its screen; the role rules on those screens. */
@RunWith(RobolectricTestRunner.class)
public class ManagerGridTest extends ManagerScreens {

    /** The grid of the 管理 tab after logging in as role. */
    private static GridView grid(String role, MainActivity[] main) {
        TestServer.login(role);
        // A new MainActivity is built for each role, so the grid reflects the login made just
        // before.
        main[0] = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((ViewGroup) main[0].findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // The condition is always true; this only drains pending work so the tab's fragment exists
        // before the search.
        TestServer.idleUntil(() -> true);
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerFragment) {
                return f.getView().findViewById(R.id.expand_gridview_manager_item);
            }
        }
        throw new AssertionError("no 管理 tab");
    }

    @Test
    public void gridFollowsTheRoleAndOpensEachScreen() {
        // Each row is a role followed by pairs of entry name and started class, in grid order:
        // role 1 has six entries, role 2 has four and role 4 has two.
        Object[][] expected = {
                {"1", "修谱批次", ModifyBatchActivity.class, "理事会", CouncilActivity.class,
                        "房系管理", VillageManagermentActivity.class, "族谱概要", FamilyProfileActivity.class,
                        "字辈管理", ZiBeiManagerActivity.class, "家史专员", WordCommissionerActivity.class},
                {"2", "房系管理", VillageManagermentActivity.class, "五服管理", WufuManagermentActivity.class,
                        "修谱专员", WufuCommissionerActivity.class, "字辈管理", ZiBeiManagerActivity.class},
                {"4", "五服管理", WufuManagermentActivity.class, "修谱专员", WufuCommissionerActivity.class}};
        // The same flat shape is built from what the grid shows, so one list comparison checks the
        // count, order, names and targets together.
        for (Object[] e : expected) {
            MainActivity[] main = new MainActivity[1];
            GridView grid = grid((String) e[0], main);
            List<Object> shown = new ArrayList<>();
            shown.add(e[0]);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                shown.add(((ManagerItemInfo) grid.getAdapter().getItem(i)).getItemName());
                grid.performItemClick(cell, i, i);
                // Each click queues one started intent, which is taken at once so that it is
                // paired with the entry just clicked.
                shown.add(classOf(shadowOf(main[0]).getNextStartedActivity()));
            }
            assertEquals(Arrays.asList(e), shown);
        }
    }

    /**
     * Turns the component's class name back into a Class so it equals the expected class literals;
     * an unknown name fails the test.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(ex);
        }
    }

    @Test
    public void screensFollowTheRole() {
        // tv_right is hidden on the 五服 screen for role 4 but visible for role 2; the 字辈 bottom bar
        // is visible for role 2 and hidden for role 1.
        TestServer.login("4");
        assertEquals(View.GONE, open(WufuManagermentActivity.class).get().findViewById(R.id.tv_right).getVisibility());
        TestServer.login("2");
        assertEquals(View.VISIBLE, open(WufuManagermentActivity.class).get().findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.VISIBLE, open(ZiBeiManagerActivity.class).get().findViewById(R.id.ll_bottom).getVisibility());
        TestServer.login("1");
        assertEquals(View.GONE, open(ZiBeiManagerActivity.class).get().findViewById(R.id.ll_bottom).getVisibility());
    }
}
