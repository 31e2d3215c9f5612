/*
 * Drives LoginActivity and MainActivity through their views, with a fresh StubServer for each
 * test. The form is filled and submitted, and the test then drains the looper until it sees a
 * started activity, a toast, or nothing. A successful login must fill GlobalParam.gLoginInfo and
 * save the login under the loginInfo key of SPUtil, which is what lets a later LoginActivity skip
 * the form. The remaining tests check the tab titles for each role, the page a tab click shows, a
 * tab without a title, and ProgressUtils dialogs.
 */
package com.quatano.yixiupu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomBar;
import com.quatano.yixiupu.customview.BottomBarTab;
import com.quatano.yixiupu.customview.ProgressUtils;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.utility.SPUtil;
import com.quatano.yixiupu.view.manager.ManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J1 log in from the launcher, J2 the main tabs by role. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new LoginActivity on each call and clicks login without idling, so each caller
     * waits for the outcome itself.
     */
    private LoginActivity submit(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginFormOpensMainAndIsSaved() {
        // A phone number also works as the account; the asserts show it resolves to user 10002.
        LoginActivity login = submit("13800000002", TestServer.PASSWORD);
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10002", GlobalParam.gLoginInfo.getUserNo());
        assertNotNull(SPUtil.getInstance(login).getObject("loginInfo"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        RequestParams params = new RequestParams();
        params.put("userNo", "10002");
        params.put("passwd", "wrong");
        // The expected text is fetched from the server through the network layer, so the test does
        // not hard-code the server's wording.
        String expected = TestServer.call(GlobalParam.gHttpMethod::login, params).msg;

        LoginActivity login = submit("10002", "wrong");
        TestServer.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeTheServer() {
        LoginActivity login = submit("10002", "");
        // No idling comes first: the toast is already there when the click returns, so the empty
        // password is refused before any request is made.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedLoginSkipsTheForm() {
        // After TestServer.login, simply building LoginActivity starts MainActivity and finishes
        // the login screen, without touching the form.
        TestServer.login("3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * Collects the text of every tv_title view under v, depth first, so the titles come out in
     * child order.
     */
    private static void titles(View v, List<String> out) {
        if (v.getId() == R.id.tv_title && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private MainActivity main(String role) {
        TestServer.login(role);
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    @Test
    public void tabsFollowTheRole() {
        String[][] expected = {
                {"交流", "管理", "修谱", "我"},
                {"交流", "管理", "修谱", "我"},
                {"修谱", "我"},
                {"交流", "管理", "修谱", "卖谱", "我"},
                {"修谱", "我"}};
        // Role r is checked against expected[r - 1]. Roles 3 and 5 see only 修谱 and 我, and only
        // role 4 gets the extra tab 卖谱.
        for (int role = 1; role <= 5; role++) {
            List<String> shown = new ArrayList<>();
            titles(main(String.valueOf(role)).findViewById(R.id.bottomBar), shown);
            assertEquals("role " + role, Arrays.asList(expected[role - 1]), shown);
        }
    }

    @Test
    public void tabClickShowsItsPage() {
        MainActivity main = main("1");
        TestServer.idleUntil(() -> true);
        List<View> tabs = new ArrayList<>();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(bar.getChildAt(i));
        }
        // For role 1, tab 1 is 管理, so the visible page must be a ManagerFragment.
        tabs.get(1).performClick();
        TestServer.idleUntil(() -> true);
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof ManagerFragment);
    }

    @Test
    public void anIconOnlyTabCanBeSelected() {
        // An empty title makes the tab show only an icon; the check is that such a tab can still
        // be selected.
        BottomBarTab tab = new BottomBarTab(main("1"), R.mipmap.nav_build, R.mipmap.nav_build, "");
        new BottomBar(tab.getContext(), null).addItem(tab);                // position 0 selects it
        assertTrue(tab.isSelected());
    }

    @Test
    public void oneCancelClosesASecondProgressToo() {
        MainActivity main = main("1");
        // The second show opens another progress dialog, and a single cancel must close every
        // dialog that was shown.
        ProgressUtils.show(main);
        ProgressUtils.show(main, "保存中，请稍候...");
        ProgressUtils.cancel();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }
}
