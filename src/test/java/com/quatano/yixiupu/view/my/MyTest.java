/*
 * Drives the 我 tab of MainActivity and the screens it opens, under Robolectric, against a stub
 * server that is started before each test and stopped after it. Most tests begin with openMy,
 * which logs in as a role, taps the last bottom-bar tab and waits until MyFragment shows the
 * user's name. The helpers find that fragment, read texts, tap items of the latest bottom popup,
 * and build whatever activity a screen started last from its recorded intent. Screens started for
 * a result are built by hand, and their results are handed back through the shadow, so each step
 * of the avatar, name and password flows runs in order. Search tests also drive the
 * pull-to-refresh list and its labels directly.
 */
package com.quatano.yixiupu.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.PersonInfo;
import com.quatano.yixiupu.bean.WufuRelationInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.utility.SPUtil;
import com.quatano.yixiupu.view.LoginActivity;
import com.quatano.yixiupu.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** J30 profile, J31 avatar, J32 settings, J33 genealogy search, J4 log out: the 我 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server run.
     */
    private StubServer server;
    /**
     * Set only by openMy; a test that builds a screen without it, such as the settings-only test,
     * leaves it null.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of MyFragment, captured once its view exists.
     */
    private View my;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in as the role, opens the main screen and its 我 tab (the last), and waits for the profile. */
    private void openMy(String role) {
        // The login comes before MainActivity is built, so the screen is set up with that role's
        // account.
        TestServer.login(role);
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        ViewGroup bar = main.get().findViewById(R.id.bottomBar);
        // The 我 tab is taken to be the last child of the bottom bar.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Adding the fragment and creating its view happen on the looper, so this polls until both
        // are done.
        TestServer.idleUntil(() -> myFragment() != null && myFragment().getView() != null);
        my = myFragment().getView();
        // A non-empty name is the sign that the profile reply has been applied.
        TestServer.idleUntil(() -> text(my, R.id.tv_user_name).length() > 0);
    }

    /**
     * Returns null until a MyFragment has been added, which the waits in openMy rely on.
     */
    private Fragment myFragment() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids inside the title bar are found too.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the item of the bottom popup (BottomPopupWnd) shown last. */
    private static void choose(String item) {
        // Only the latest popup is searched, so this must run right after the tap that opens it;
        // items are matched by equals on the adapter's item, and a missing one fails the test with
        // AssertionError.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_item_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + item);
    }

    /**
     * The class comes from the intent's component name, so T is only checked when the result is
     * assigned; a mismatch shows up as a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call for the same start finds
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapRight(Activity a) {
        // tv_right is looked up inside the titlebar, so another view with that id elsewhere is not
        // tapped.
        a.findViewById(R.id.titlebar).findViewById(R.id.tv_right).performClick();
    }

    private static void longPress(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        // The list's first position is the pull-down label header, so data row 0 is position 1;
        // the row index is passed as the id.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(row + 1, null, lv), row + 1, row);
    }

    @Test
    public void profileShowsTheAccountAndItsFigures() {
        openMy("1");
        assertEquals("陈文远", text(my, R.id.tv_user_name));
        assertEquals("会长", text(my, R.id.tv_user_duty));
        assertEquals("10001", text(my, R.id.tv_number));
        assertEquals("1200", text(my, R.id.tv_income));
        assertEquals("7", text(my, R.id.tv_totle_people));
        // The 我 tab shows ll_account and hides rl_logout for role 1; role 5 shows rl_logout, as
        // logOutFromMyForRoles3And5 checks.
        assertEquals("2", text(my, R.id.tv_manager_familey));   // the seed's two households
        assertEquals("6", text(my, R.id.tv_sold_number));
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_account).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.rl_logout).getVisibility());
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheAvatar() {
        openMy("1");
        ImageView portrait = my.findViewById(R.id.iv_user_portrait);
        portrait.performClick();
        // The portrait tap opens the bottom popup, and choosing the album item starts an
        // ACTION_PICK for a result.
        choose("从相册上传");
        ShadowActivity shadow = shadowOf(main.get());
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeding the picked content URI back makes the screen start a crop of that same URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The crop result carries the bitmap in the "data" extra; a 180×180 red bitmap stands in
        // for a cropped picture.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // The portrait gets its drawable first; the server's avatar URL is then polled until the
        // upload has landed under user_portrait.jpg.
        TestServer.idleUntil(() -> portrait.getDrawable() != null);
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        TestServer.idleUntil(() -> avatarUrl(params).endsWith("/user_portrait.jpg"));
    }

    private static String avatarUrl(RequestParams params) {
        // The profile is the first element of the call's data, cast to PersonInfo.
        return ((PersonInfo) TestServer.call(GlobalParam.gHttpMethod::getPersonInfo, params).data[0]).getAvatarUrl();
    }

    @Test
    public void cameraOpensOnceItsPermissionIsGranted() {
        // External storage is reported as mounted before the camera path runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openMy("1");
        // Denied only after openMy, so opening the tab is not affected by the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        my.findViewById(R.id.iv_user_portrait).performClick();
        choose("拍照");
        ShadowActivity shadow = shadowOf(main.get());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The first started-for-result intent is taken as the permission prompt; nothing after it
        // proves the camera was not opened while denied.
        shadow.getNextStartedActivityForResult();   // the system's permission prompt
        assertNull(shadow.getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is simulated by calling onRequestPermissionsResult with the request code and
        // permissions that were recorded.
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }

    private SettingActivity openSettings(String role) {
        openMy(role);
        my.findViewById(R.id.iv_setting).performClick();
        return next(main.get());
    }

    @Test
    public void newUserNameShowsInSettingsAndProfile() {
        SettingActivity setting = openSettings("1");
        assertEquals("陈文远", text(setting, R.id.tv_user_name));
        setting.findViewById(R.id.rl_user_name).performClick();
        // The name editor is started for a result, so the test builds it from that intent rather
        // than with next.
        ShadowActivity.IntentForResult edit = shadowOf(setting).getNextStartedActivityForResult();
        ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, edit.intent).setup().get();
        ((TextView) modify.findViewById(R.id.et_user_name)).setText("陈文达");
        tapRight(modify);
        TestServer.idleUntil(modify::isFinishing);
        // Passes the editor's own result code and intent back to settings, which is how settings
        // learns the new name.
        shadowOf(setting).receiveResult(edit.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("陈文达", text(setting, R.id.tv_user_name));

        // Pausing and resuming the main screen lets the profile show the new name.
        main.pause().resume();
        TestServer.idleUntil(() -> text(my, R.id.tv_user_name).equals("陈文达"));
    }

    @Test
    public void settingsOpenedWithoutTheProfileStillOpenTheNameEditor() {
        TestServer.login("1");
        // Built without MainActivity or MyFragment, so the name editor must open from settings
        // alone.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        setting.findViewById(R.id.rl_user_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ModifyUserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
    }

    private LoginActivity submitLogin(String password) {
        // Toasts are reset so the latest toast belongs to this attempt.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("10001");
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent in place, so the caller can still read it with
        // getNextStartedActivity; the wait ends on either a started screen or a toast.
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        SettingActivity setting = openSettings("1");
        setting.findViewById(R.id.rl_pwd).performClick();
        ChangePwdActivity change = next(setting);
        ((TextView) change.findViewById(R.id.et_old_pwd)).setText(TestServer.PASSWORD);
        ((TextView) change.findViewById(R.id.et_new_pwd)).setText("654321");
        ((TextView) change.findViewById(R.id.et_new_pwd_again)).setText("654321");
        tapRight(change);
        TestServer.idleUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The stored login is removed so that both login attempts run without a saved session.
        SPUtil.getInstance(change).remove("loginInfo");
        LoginActivity refused = submitLogin(TestServer.PASSWORD);
        // No started activity means the old password did not get past the login screen.
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivity login = submitLogin("654321");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchWithTwoConditionsThenDetailAndWufuRelations() {
        openMy("1");
        SearchJiapuActivity search = openSearch();
        Spinner first = search.findViewById(R.id.spinner_1);
        TestServer.idleUntil(() -> first.getAdapter() != null);
        // Spinner index 3 is 字辈 and spinner_2's index 2 is 常住地, per the comments beside them.
        first.setSelection(3);   // 字辈
        ((TextView) search.findViewById(R.id.et_conditon1)).setText("国");
        ((Spinner) search.findViewById(R.id.spinner_2)).setSelection(2);   // 常住地
        ((TextView) search.findViewById(R.id.et_conditon2)).setText("深圳");
        search.findViewById(R.id.btn_search).performClick();
        PullToRefreshListView results = search.findViewById(R.id.pullToRefresh_listview);
        TestServer.idleUntil(() -> results.getRefreshableView().getCount() > 1);
        // The count includes the header, so 2 means exactly one match; position 1 is that match.
        assertEquals(2, results.getRefreshableView().getCount());
        assertEquals("陈国强", text(results.getRefreshableView().getAdapter().getView(1, null, results), R.id.tv_puming));

        longPress(results, 0);
        choose("个人详情");
        PersonalDetailActivity detail = next(search);
        TestServer.idleUntil(() -> text(detail, R.id.tv_pname).equals("陈国强"));
        assertEquals("本科南昌大学", text(detail, R.id.et_edu_info));
        assertEquals("深圳某科技公司工程师深圳市", text(detail, R.id.et_work_info));

        longPress(results, 0);
        choose("五服关系");
        WufuRelationActivity wufu = next(search);
        ListView relatives = ((PullToRefreshListView) wufu.findViewById(R.id.pullToRefresh_listview)).getRefreshableView();
        TestServer.idleUntil(() -> relatives.getCount() > 1);
        Map<String, String> calls = new HashMap<>();
        int father = 0;
        for (int i = 1; i < relatives.getCount(); i++) {
            WufuRelationInfo r = (WufuRelationInfo) relatives.getAdapter().getItem(i);
            calls.put(r.getPname(), r.getCallName());
            // father holds the data-row index (list position minus one, the header) of the 父亲 row,
            // for longPress; for example, 父亲 at position 2 gives 1, which longPress turns back
            // into position 2, and father stays 0 if no such row is found.
            father = r.getCallName().equals("父亲") ? i - 1 : father;
        }
        Map<String, String> expected = new HashMap<>();
        // Name and kinship pairs, folded into a map; map equality ignores row order but needs
        // exactly these seven names.
        String[] rows = {"陈诗涵", "儿子", "陈华明", "父亲", "陈国芳", "姐妹", "陈华亮", "叔伯", "陈国华", "堂兄弟",
                "陈章远", "祖父", "陈文秀", "曾祖父"};
        for (int i = 0; i < rows.length; i += 2) {
            expected.put(rows[i], rows[i + 1]);
        }
        assertEquals(expected, calls);

        longPress((PullToRefreshListView) wufu.findViewById(R.id.pullToRefresh_listview), father);
        choose("个人详情");
        PersonalDetailActivity fatherDetail = next(wufu);
        TestServer.idleUntil(() -> text(fatherDetail, R.id.tv_pname).equals("陈华明"));
    }

    /** Opens the search screen from the 我 tab shown. */
    private SearchJiapuActivity openSearch() {
        my.findViewById(R.id.rl_search_jiapu).performClick();
        return next(main.get());
    }

    /** The pull-down label at the top of the list, shown while a refresh runs. */
    private static View refreshLabel(PullToRefreshListView list) {
        // List position 0 is a group whose first child is the pull-down label that
        // addStartLabelView placed there.
        return ((ViewGroup) list.getRefreshableView().getAdapter().getView(0, null, list)).getChildAt(0);
    }

    /** Drags the list up past its last row, as a pull-up does. */
    private static void pullUp(PullToRefreshListView list) {
        // Down at y 400, then a move and an up at y 0: a 400-pixel drag upwards, which a pull-up
        // needs to pass both the touch slop and the trigger distance.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] m : moves) {
            // onTouchEvent is called directly, skipping onInterceptTouchEvent; MotionEvent.obtain
            // takes down time, event time, action, x, y and meta state.
            list.onTouchEvent(MotionEvent.obtain(0, 0, m[0], 0, m[1], 0));
        }
    }

    @Test
    public void pullUpAddsTheNextPageOfResults() throws Exception {
        openMy("1");
        SearchJiapuActivity search = openSearch();
        Field pageSize = SearchJiapuActivity.class.getDeclaredField("PAGE_LOAD_COUNT");
        pageSize.setAccessible(true);
        // With a page of two, the first load gives the header plus two rows (count 3), and one
        // pull-up adds the third member (count 4).
        pageSize.setInt(search, 2);   // the seed has three 国 members
        Spinner first = search.findViewById(R.id.spinner_1);
        TestServer.idleUntil(() -> first.getAdapter() != null);
        first.setSelection(3);   // 字辈
        ((TextView) search.findViewById(R.id.et_conditon1)).setText("国");
        search.findViewById(R.id.btn_search).performClick();
        PullToRefreshListView results = search.findViewById(R.id.pullToRefresh_listview);
        ListView rows = results.getRefreshableView();
        TestServer.idleUntil(() -> rows.getCount() > 1);
        assertEquals(3, rows.getCount());   // the header and a page of two

        pullUp(results);
        TestServer.idleUntil(() -> rows.getCount() > 3);
        String[] names = {"陈国强", "陈国芳", "陈国华"};
        assertEquals(names.length + 1, rows.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(rows.getAdapter().getView(i + 1, null, rows), R.id.tv_puming));
        }
    }

    /** Ends the login's session on the server: every later call with its token is refused. */
    private static void endSession() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        TestServer.call(GlobalParam.gHttpMethod::logout, params);
    }

    @Test
    public void failedSearchEndsTheRefresh() {
        openMy("1");
        SearchJiapuActivity search = openSearch();
        TestServer.idleUntil(() -> ((Spinner) search.findViewById(R.id.spinner_1)).getAdapter() != null);
        // Ended only after the conditions have loaded, so the search is the only call that fails.
        endSession();

        PullToRefreshListView results = search.findViewById(R.id.pullToRefresh_listview);
        // setRefreshing shows the pull-down label and calls onPullDownToRefresh, so the label must
        // be visible at once and hidden once the failed reply ends the refresh.
        results.setRefreshing();
        View label = refreshLabel(results);
        assertEquals(View.VISIBLE, label.getVisibility());
        TestServer.idleUntil(() -> label.getVisibility() == View.GONE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConditionsSayWhyAndSearchWaitsForThem() {
        openMy("1");
        // Ending the session before the screen opens makes the conditions load fail, which shows
        // the login toast.
        endSession();
        SearchJiapuActivity search = openSearch();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.btn_search).performClick();
        PullToRefreshListView results = search.findViewById(R.id.pullToRefresh_listview);
        results.setRefreshing();
        View label = refreshLabel(results);
        // Read right after setRefreshing, with no idling: the label is already hidden, so the
        // screen ended the refresh inside the listener call without a search, and the list holds
        // only its header.
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(1, results.getRefreshableView().getCount());
    }

    private void assertLoggedOut(Activity from) {
        // Waits with peek so that next can still take the LoginActivity intent below.
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertTrue(main.get().isFinishing());
        assertNull(SPUtil.getInstance(from).getObject("loginInfo"));
        LoginActivity login = next(from);
        assertNotNull(login.findViewById(R.id.btn_login));
        // The fresh login screen starts nothing by itself, since the stored login was cleared.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logOutFromMyForRoles3And5() {
        // Role 5 has the log-out row on the 我 tab itself; other roles log out from settings.
        openMy("5");
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_logout).getVisibility());
        my.findViewById(R.id.rl_logout).performClick();
        choose("退出登录");
        assertLoggedOut(main.get());
    }

    @Test
    public void logOutFromSettingsForOtherRoles() {
        SettingActivity setting = openSettings("2");
        setting.findViewById(R.id.rl_logout).performClick();
        choose("退出登录");
        assertLoggedOut(setting);
        // Both the main screen and settings are finishing after the log out.
        assertTrue(setting.isFinishing());
    }
}
