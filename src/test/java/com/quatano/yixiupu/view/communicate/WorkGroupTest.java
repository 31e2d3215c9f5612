/*
 * Drives the work-group screens of the 交流 tab through Robolectric against a stub server, which is
 * started before each test and stopped after it. The page helper clicks a tab by its label, finds
 * the child fragment by class and waits for that fragment's pull-to-refresh list to reach a given
 * row count. groups and openChat build on page to reach a group chat, and the chat is built from
 * the intent that the row click queued. One test sends a text and checks the list row, a recycled
 * row and another user's unread badge. The other test opens the member list and sends a video
 * picked through a fake MediaStore provider.
 */
package com.quatano.yixiupu.view.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;

/** J34 the work groups (工作群) with their last message; J35 group chat → members → a picked video. */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupTest {

    /**
     * Stub backend that serves the seeded groups and members these tests count on: two groups and
     * five members across them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server is started before each test, so each test begins from its own start() call.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped after every test.
        server.stop();
    }

    /** Shows a page of the 交流 tab (工作群, 大会堂, 家族项目) and waits for its list to hold rows (header included). */
    static ListView page(MainActivity main, String tab, Class<? extends Fragment> cls, int rows) {
        // Takes the 交流 fragment to be the first fragment of MainActivity; the tab search below
        // runs only inside that fragment's view.
        Fragment communicate = main.getSupportFragmentManager().getFragments().get(0);
        ArrayList<View> tabs = new ArrayList<>();
        // Collects every view in the tab strip whose text matches the label, and only the first
        // match is clicked.
        communicate.getView().findViewById(R.id.smart_tab_layout).findViewsWithText(tabs, tab,
                View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // The condition is always true, so this only drains pending work, letting the tab switch
        // create its child fragments before they are searched.
        TestServer.idleUntil(() -> true);
        // The page is found by fragment class rather than by tab position, so the order of the
        // tabs does not matter.
        for (Fragment f : communicate.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.pullToRefresh_listview))
                        .getRefreshableView();
                // Waits until the stub server's data has loaded; rows includes the list header, so
                // two groups give 3.
                TestServer.idleUntil(() -> list.getAdapter().getCount() == rows);
                return list;
            }
        }
        // Reached only when no child fragment is an instance of cls.
        throw new AssertionError("no page " + tab);
    }

    /**
     * Always waits for a header plus two groups, which holds for users 1 and 2 in these tests.
     */
    private static ListView groups(MainActivity main) {
        return page(main, "工作群", WorkGroupFragment.class, 3);   // header + 2 groups
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a group row (1 = 颍川陈氏理事群, 2 = 长房工作群) and opens the chat it starts. */
    private static ChatActivity openChat(MainActivity main, int row) {
        ListView list = groups(main);
        // Builds a fresh row view and clicks it with position and id both equal to row, so the
        // click listener sees the header-inclusive index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The click only queues the start intent in the shadow; the chat is built from that intent
        // after its target is checked.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void groupsShowTheirOwnLastMessageAndUnreadCount() {
        TestServer.login("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Row 2 is the second group after the header.
        ChatActivity chat = openChat(controller.get(), 2);
        assertEquals("长房工作群", ((TextView) chat.findViewById(R.id.tv_titlebar_title)).getText().toString());
        ((TextView) chat.findViewById(R.id.et_content)).setText("周日到宗祠议事");
        chat.findViewById(R.id.btn_send).performClick();
        // Finishing the chat, then pausing and resuming MainActivity, stands in for going back to
        // the list.
        chat.finish();

        controller.pause().resume();                 // back on the list: it reloads
        ListView list = groups(controller.get());
        View g2 = list.getAdapter().getView(2, null, list);
        assertEquals("周日到宗祠议事", text(g2, R.id.tv_chating_content));
        // Only the shape is checked: a four-digit year and two-digit month, day, hour and minute,
        // because the send time depends on the clock.
        assertTrue(text(g2, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        View g1 = list.getAdapter().getView(1, g2, list);   // a recycled row keeps nothing of 长房工作群
        // Passing g2 as convertView proves the adapter overwrites every field; group 1 has no
        // messages, so it shows [0] and empty content and time.
        assertEquals("[0]", text(g1, R.id.tv_chating_num));
        assertEquals("", text(g1, R.id.tv_chating_content));
        assertEquals("", text(g1, R.id.tv_time));
        assertEquals(5, EaseParams.userInfoList.size());    // 5 members over both groups, each once

        TestServer.login("2");                        // another member sees it unread
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = groups(other);
        View row = list.getAdapter().getView(2, null, list);
        // G2 is the conversation that row 2's chat wrote to; the badge must show the SDK's unread
        // count as plain digits.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("G2");
        assertTrue(conversation.getUnreadMsgCount() > 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_number).getVisibility());
        assertEquals("" + conversation.getUnreadMsgCount(), text(row, R.id.tv_number));
    }

    @Test
    public void chatShowsMembersAndSendsAPickedVideo() {
        TestServer.login("1");
        ChatActivity chat = openChat(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);

        chat.findViewById(R.id.tv_right).performClick();      // 成员
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // The member screen is built from the intent the 成员 click queued.
        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) members.findViewById(R.id.pullToRefresh_listview)).getRefreshableView();
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 4);   // header + 陈文远, 陈章平, 陈国栋
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("陈文远", text(first, R.id.tv_user_name));
        // Row 1 is the first member after the header, so both its name and its duty are checked.
        assertEquals("会长", text(first, R.id.tv_duty));

        // the device holds one video; the grid hands it back to the chat
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
        // DURATION is in milliseconds: 65000 ms is 65 s, which the grid must render as 1:05, and
        // the size is 1048576 bytes.
        videos.addRow(new Object[]{7, "祭祖", "/sdcard/DCIM/jizu.mp4", 65000, 1048576L});
        // Any query against the MediaStore authority gets this one-row cursor, whatever URI,
        // projection or selection is asked for.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return videos; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // The video button starts the picker for a result; its request intent is read back, used
        // to build the grid and then used again to deliver the result.
        chat.findViewById(R.id.btn_video).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView gv = grid.findViewById(R.id.gv_videos);
        // 65000 ms gives 65 s, which is 1 minute and 5 seconds, so 1:05.
        assertEquals("1:05", text(gv.getAdapter().getView(0, null, gv), R.id.tv_duration));
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // Robolectric does not carry a result between separately built activities, so the grid's
        // result intent is handed to the chat with the original request intent.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());

        // The picked file must have been sent into conversation G2 as a VIDEO message.
        EMMessage last = EMClient.getInstance().chatManager().getConversation("G2").getLastMessage();
        assertEquals(EMMessage.Type.VIDEO, last.getType());
        ListView messages = chat.findViewById(R.id.lv_messages);
        // The last adapter row is the newest message; its sender is the logged-in user 1, and its
        // content is [视频] followed by the file path.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertEquals("陈文远", text(row, R.id.tv_sender));
        assertEquals("[视频] /sdcard/DCIM/jizu.mp4", text(row, R.id.tv_content));
    }
}
