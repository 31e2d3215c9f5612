/*
 * Builds MainActivity after TestServer.login and checks what it does on its own. It covers the
 * version check run at start, the update popup and the service that popup starts, the sale tab for
 * role 4, and the fragment count after a recreate. Each test gets a new StubServer. The
 * ShadowApplication field records popups, started services and permission requests, so the checks
 * read it after draining the looper with TestServer.idleUntil.
 */
package com.quatano.yixiupu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.UpdateInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.service.UpdateService;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.view.sale.SaleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

/** J3 version check → update popup → UpdateService; J38 the 卖谱 tab of role 4. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    /**
     * Shadow of the one application object; the activity's popups and started services show up in
     * its queues.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity main(String role) {
        TestServer.login(role);
        // setup() runs create, start and resume, so the startup version request has already been
        // sent when this returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    private static UpdateInfo release() {
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        // Asks the server for the release directly, so a test can compare what the screen shows
        // with what the server reports.
        return (UpdateInfo) TestServer.call(GlobalParam.gHttpMethod::updateVersion, params).data[0];
    }

    @Test
    public void newerVersionOffersUpdateServiceWithTheUrl() {
        // Version 2 is above the installed versionCode of 1 (see sameVersionOffersNothing), so the
        // activity must offer an update.
        server.setReleaseVersion(2);
        // With storage permission denied, the activity must request it, and the update popup still
        // appears afterwards.
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main("1");
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        TestServer.idleUntil(() -> app.getLatestPopupWindow() != null);
        View pop = app.getLatestPopupWindow().getContentView();
        assertEquals("发现新版本：1.0", ((TextView) pop.findViewById(R.id.tv_version_code)).getText().toString());

        pop.findViewById(R.id.tv_update_now).performClick();
        TestServer.idleUntil(() -> app.peekNextStartedService() != null);
        Intent service = app.getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The service gets the APK URL in the apk_url extra, and it must equal the URL the server
        // reports for the release.
        assertEquals(release().getUrl(), service.getStringExtra("apk_url"));
        assertTrue(!app.getLatestPopupWindow().isShowing());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        main("1");
        assertEquals(1, release().getVersion());   // the installed versionCode; the app's own check ran before
        // The sleep gives the startup reply time to arrive off the main thread before the looper
        // is drained, so a late popup would still be caught by the null check.
        Thread.sleep(200);
        TestServer.idleUntil(() -> true);
        assertNull(app.getLatestPopupWindow());
    }

    @Test
    public void role4SaleTabShowsSaleFragment() {
        MainActivity main = main("4");
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // Child 3 is the fourth tab, which for role 4 is 卖谱 (the order is 交流, 管理, 修谱, 卖谱, 我).
        bar.getChildAt(3).performClick();
        TestServer.idleUntil(() -> true);
        Fragment shown = null;
        // Keeps the last fragment that is not hidden; the assert then requires it to be a
        // SaleFragment whose view is on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof SaleFragment);
        assertTrue(shown.getView().isShown());
    }

    @Test
    public void recreatedMainShowsOneCopyOfItsPage() {
        TestServer.login("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // After the recreate, a count of one shows that the restored page is not joined by a
        // second copy added by the new activity.
        controller.recreate();
        TestServer.idleUntil(() -> true);
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0).getView().isShown());
    }
}
