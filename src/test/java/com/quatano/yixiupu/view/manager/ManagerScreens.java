package com.quatano.yixiupu.view.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the 管理 tests share: the server, and the taps the screens are driven with. */
abstract class ManagerScreens {

    /**
     * A fresh stub server for every test, started before and stopped after each one.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // The intent names cls explicitly. setup() runs create, start and resume, so whatever the
        // screen loads in onResume has already been requested on return.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
    }

    /** Builds the screen that from started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This takes the intent off the shadow's queue, so a second call sees the activity started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Leaves and re-enters a screen: it reloads in onResume. */
    static void back(ActivityController<?> c) {
        c.pause().resume();
    }

    /** Clicks view id and runs what the click posted. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper makes handlers and runnables that the click posted take effect
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the title bar's right-hand text (保存/修改/添加) and waits until the screen closes or refuses. */
    static void save(Activity a) {
        tap(a, R.id.tv_right);
        TestServer.idleUntil(a::isFinishing);
    }

    /** Taps item of the bottom popup once one is open. */
    static void pick(String item) {
        // The popup may open only after posted work or a server reply, so this waits for it.
        // popup() is read afresh each time because a newer popup replaces the latest one.
        TestServer.idleUntil(() -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        ListView items = content.findViewById(R.id.lv_item_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched with equals() against the adapter's items, so the popup's adapter
            // must hold the plain item strings.
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + item);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the dialog that is open. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks today in the date picker dialog the screen opened. */
    static void pickToday(FragmentActivity a) {
        // A shown fragment is committed through posted main-looper work. Pending work has to run
        // before the tag lookup can find the picker.
        TestServer.idleUntil(() -> true);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("year_month_day");
        picker.getDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListAdapter rows(Activity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pullToRefresh_listview)).getRefreshableView();
        // The pull list wraps its adapter in a HeaderViewListAdapter for its header row. The
        // wrapped adapter counts rows from 0 without that header.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the list to hold n rows. */
    static void rowCount(Activity a, int n) {
        TestServer.idleUntil(() -> rows(a).getCount() == n);
    }

    /** Opens row pos's menu (iv_action) and taps item. */
    static void rowMenu(Activity a, int pos, String item) {
        // getView builds a new row view. The tap reaches the screen only through listeners the
        // adapter sets inside getView.
        rows(a).getView(pos, null, null).findViewById(R.id.iv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(item);
    }

    /** Text of view id in row pos. */
    static String cell(Activity a, int pos, int id) {
        return ((TextView) rows(a).getView(pos, null, null).findViewById(id)).getText().toString();
    }

    /** Whether account userNo logs in with passwd. */
    static boolean canLogin(String userNo, String passwd) {
        RequestParams params = new RequestParams();
        params.put("userNo", userNo);
        params.put("passwd", passwd);
        // This goes straight to the server's login call and leaves the screens out of it.
        return TestServer.call(GlobalParam.gHttpMethod::login, params).ok();
    }
}
