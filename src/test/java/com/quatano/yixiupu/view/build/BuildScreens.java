package com.quatano.yixiupu.view.build;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Shared steps of the 修谱 tests: a fresh stand-in server, logged in as the 修谱专员 (role 5), and the ways the
 * screens are driven (rows, bottom popups, dialogs, started screens and their results).
 */
abstract class BuildScreens {

    /**
     * Package-private so the test classes can set the release or point calls elsewhere.
     */
    StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        // Role 5 shows the 修谱 tab that page(...) looks for.
        TestServer.login("5");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The 修谱 tab's page (0 立户, 1 先人) of the main screen, with its list loaded. */
    static Fragment page(int index) {
        // A new main screen on each call, so the page loads its list from the server again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The first pass adds the pager's pages; the second, after setCurrentItem, adds the page
        // asked for.
        layout(main);
        BuildFragment build = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuildFragment) {
                build = (BuildFragment) f;
            }
        }
        // build stays null, and this throws, when the logged-in role has no 修谱 tab.
        build.viewpager_manager.setCurrentItem(index);
        layout(main);
        // This relies on the child fragments being listed in page order.
        Fragment page = build.getChildFragmentManager().getFragments().get(index);
        // A page whose list stays empty never passes this wait.
        TestServer.idleUntil(() -> rows(page.getView()) > 0);
        return page;
    }

    /** Measures and lays out the window (the pager adds its pages in a layout pass). */
    static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A fixed 1080 x 1920 window, so the layout and the pages it adds are the same on every
        // run.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        TestServer.idleUntil(() -> true);
    }

    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.pullToRefresh_listview)).getRefreshableView();
    }

    /** Data rows of the pull-to-refresh list (its header row not counted). */
    static int rows(View root) {
        // A root of null, when the page has no view yet, counts as 0 rows.
        return root == null ? 0 : list(root).getAdapter().getCount() - 1;
    }

    /** The data row that shows `name` in its tv_name. */
    static int rowOf(View root, String name) {
        for (int i = 0; i < rows(root); i++) {
            if (rowText(root, i, R.id.tv_name).equals(name)) {
                return i;
            }
        }
        // Throws rather than answer -1, so rowOf also serves as an assertion.
        throw new AssertionError("no row " + name);
    }

    static void tapRow(View root, int row) {
        ListView lv = list(root);
        // +1 skips the header row: data row 0 is list position 1.
        lv.performItemClick(lv.getAdapter().getView(row + 1, null, lv), row + 1, row + 1);
    }

    static void pressRow(View root, int row) {
        ListView lv = list(root);
        // The long-click listener is called directly, with a null view.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row + 1, row + 1);
    }

    static String rowText(View root, int row, int id) {
        ListView lv = list(root);
        return ((TextView) lv.getAdapter().getView(row + 1, null, lv).findViewById(id)).getText().toString();
    }

    /** Taps an item of the bottom popup on screen (waiting for it when it opens after a reply). */
    static void choose(String item) {
        TestServer.idleUntil(() -> position(item) >= 0);
        ListView lv = popupList();
        int i = position(item);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        TestServer.idleUntil(() -> true);
    }

    private static ListView popupList() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // null when no popup is showing, so position(...) answers -1 and choose keeps waiting.
        return w == null || !w.isShowing() ? null : (ListView) w.getContentView().findViewById(R.id.lv_item_list);
    }

    static int position(String item) {
        ListView lv = popupList();
        for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
            // Items are compared by equals with the adapter's item, so the adapter has to hold the
            // text itself.
            if (item.equals(lv.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The dialog on screen, once it has the view. */
    static Dialog dialog(int id) {
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestServer.idleUntil(() -> true);
    }

    /** The title bar's right-hand action (save). */
    static void save(Activity a) {
        // Does not wait; callers wait for the finish, toast or result they expect.
        a.findViewById(R.id.titlebar).findViewById(R.id.tv_right).performClick();
    }

    static void waitToast(String text) {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen `from` started, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        // The started screen is built here from its intent, with setup run on it.
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** Opens the picker `from` starts for a result when `row` is tapped; answer(...) hands its result back. */
    static <T extends Activity> T picker(Activity from, int row, Class<T> cls) {
        tap(from, row);
        return next(from, cls);
    }

    static void answer(Activity from, Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the result back under the picker's intent, so `from` can match the request it
        // made.
        shadowOf(from).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    // ------------------------------------------------------------------ the server's side

    static List<FamilyMemberInfo> members(String familyId, String keyword) {
        RequestParams p = new RequestParams();
        p.put("token", GlobalParam.gLoginInfo.getToken());
        p.put("familyId", familyId);
        p.put("keyword", keyword);
        // data[0] is cast unchecked to a list of members.
        return (List<FamilyMemberInfo>) TestServer.call(GlobalParam.gHttpMethod::getFamilyMembers, p).data[0];
    }

    static FamilyMemberInfo member(String familyId, String pname) {
        for (FamilyMemberInfo m : members(familyId, pname)) {
            if (m.getPname().equals(pname)) {
                return m;
            }
        }
        return null;
    }

    static List<FamilyMemberInfo> ancestors() {
        RequestParams p = new RequestParams();
        p.put("token", GlobalParam.gLoginInfo.getToken());
        p.put("keyword", "");
        return (List<FamilyMemberInfo>) TestServer.call(GlobalParam.gHttpMethod::getFamilyHistoryList, p).data[0];
    }

    /** Stores a member as the screens would (key, value pairs); answers its id. */
    static String storeMember(String... kv) {
        RequestParams p = new RequestParams();
        p.put("token", GlobalParam.gLoginInfo.getToken());
        // kv is read in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // data[1] of the reply holds the new member's id.
        return (String) TestServer.call(GlobalParam.gHttpMethod::saveFamilyMember, p).data[1];
    }
}
