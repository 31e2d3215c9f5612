/*
 * One Robolectric test follows a notice from the 大会堂 page of MainActivity into
 * BlackboardDetailActivity and on to the download of its attachment. Data moves between the
 * screens only by intents. The list puts the notice bean in the extra "info", and the detail
 * screen is built from that same intent. Confirming the download starts DownloadService with the
 * file url and name.
 */
package com.quatano.yixiupu.view.communicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.BlackboardInfo;
import com.quatano.yixiupu.service.DownloadService;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** J36 大会堂: the notice list → a notice → its attachment handed to DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class BlackboardTest {

    /**
     * A new stub server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noticeAttachmentGoesToDownloadService() {
        // Logs in as user 2 before MainActivity is built, so the page loads that user's notices.
        TestServer.login("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView notices = WorkGroupTest.page(main, "大会堂", BlackboardFragment.class, 3);   // header + 2 notices
        // Position 1 is the first notice, because row 0 is the header.
        notices.performItemClick(notices.getAdapter().getView(1, null, notices), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        BlackboardInfo info = (BlackboardInfo) intent.getSerializableExtra("info");
        assertEquals("关于2024年续修族谱的通知", info.getName());

        // The detail screen is built from the very intent that the list started.
        BlackboardDetailActivity detail = Robolectric.buildActivity(BlackboardDetailActivity.class, intent)
                .setup().get();
        assertEquals("2024年修谱通知", ((TextView) detail.findViewById(R.id.tv_attachment_name)).getText().toString());
        detail.findViewById(R.id.iv_attachment).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right_btn).performClick();     // 确认

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The wait lets queued work run until a started service is recorded.
        TestServer.idleUntil(() -> app.peekNextStartedService() != null);
        Intent service = app.getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The service receives the notice's url and the attachment name that the detail screen
        // showed.
        assertEquals(info.getUrl(), service.getStringExtra("file_url"));
        assertEquals("2024年修谱通知", service.getStringExtra("file_name"));
    }
}
