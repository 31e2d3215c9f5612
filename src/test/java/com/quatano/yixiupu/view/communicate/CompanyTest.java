/*
 * Robolectric tests for the 家族项目 page in MainActivity and AddNewProjectActivity in its add, edit
 * and view modes, together with the supporter picker and the large-image viewer that it starts.
 * The system never runs sub-screens here. Each step takes the intent the parent started, builds
 * the child with Robolectric, and returns its result with receiveResult. Results are checked on
 * the stub server, read through the app's own HTTP call in projects and through a raw POST in
 * picFileIds. A new stub server runs for each test, and each test logs in before any screen is
 * built.
 */
package com.quatano.yixiupu.view.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.FamilyCompanyInfo;
import com.quatano.yixiupu.bean.SupportInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.view.MainActivity;
import com.quatano.yixiupu.view.manager.ViewlargerImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J37 家族项目: add (industry, address, photos, supporters, plan-book file), edit, view, delete. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private StubServer server;
    /**
     * The application shadow records popups and started services across all screens; popupItem
     * reads the latest popup from it.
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

    @SuppressWarnings("unchecked")
    private static List<FamilyCompanyInfo> projects() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The first data entry of the reply holds the project list, newest first; the cast is
        // unchecked.
        return (List<FamilyCompanyInfo>) TestServer.call(GlobalParam.gHttpMethod::getFamilyCompany, params).data[0];
    }

    private static List<String> supportIds(FamilyCompanyInfo p) {
        List<String> ids = new ArrayList<>();
        for (SupportInfo s : p.getSupports()) {
            ids.add(s.getId());
        }
        return ids;
    }

    private static void click(GridView grid, int position) {
        // performItemClick needs a row view, so the adapter builds one for the same position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Picks an item of the bottom popup that is showing. */
    private void popupItem(int which) {
        // Each popup used here lists its choices in lv_item_list, and which is a position in that
        // list.
        ListView items = app.getLatestPopupWindow().getContentView().findViewById(R.id.lv_item_list);
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    /** Opens a row's menu, picks an item and returns the screen that it starts. */
    private AddNewProjectActivity rowAction(MainActivity main, ListView list, int row, int which) {
        // A fresh row view from the adapter carries the iv_action handler bound for that row.
        list.getAdapter().getView(row, null, list).findViewById(R.id.iv_action).performClick();
        popupItem(which);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The project screen is built from the intent the menu started, so it opens in the mode
        // that menu item chose.
        return Robolectric.buildActivity(AddNewProjectActivity.class, intent).setup().get();
    }

    /** Taps a supporter avatar and deletes it in the viewer. */
    private static void deleteSupporter(AddNewProjectActivity a, int position) {
        click(a.findViewById(R.id.expand_gridview_support), position);
        ShadowActivity.IntentForResult viewer = shadowOf(a).getNextStartedActivityForResult();
        Activity large = Robolectric.buildActivity(ViewlargerImage.class, viewer.intent).setup().get();
        large.findViewById(R.id.tv_right).performClick();
        // The viewer's delete sets a result code, which is passed back without data as the project
        // screen's result.
        shadowOf(a).receiveResult(viewer.intent, shadowOf(large).getResultCode(), null);
    }

    private static void save(AddNewProjectActivity a) {
        a.findViewById(R.id.tv_right).performClick();
        // The progress dialog shows from the tap until the reply and must be dismissed once the
        // screen finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());             // until the server replies
        TestServer.idleUntil(a::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The newest project's photo ids: the list answer carries them, the app's bean does not read them. */
    private String picFileIds() throws Exception {
        // A plain form POST with the token, read as JSON; the first element of data is the newest
        // project.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "xiupu/familyProject/list").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + GlobalParam.gLoginInfo.getToken()).getBytes("UTF-8"));
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().get("picFileIds").getAsString();
    }

    /** Taps a plan-book slot's icon and returns the picked Uri to it. */
    private static void pickFile(AddNewProjectActivity a, int icon, Uri uri) {
        TestServer.idleUntil(() -> true);                                   // ButterKnife takes clicks again
        a.findViewById(icon).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
    }

    /** A document Uri of a provider that the system lists as a documents provider. */
    private static Uri document(String authority, String id) {
        // Registers the authority as a provider with the documents-provider intent filter before
        // building its document Uri.
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = "android";
        info.name = authority;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addOrUpdateProvider(info);
        pm.addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void projectIsAddedEditedViewedAndDeleted() throws Exception {
        // User 1 owns the project that is added here, but not the one at list row 2.
        TestServer.login("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = WorkGroupTest.page(main, "家族项目", CompanyFragment.class, 3);   // header + 2 projects

        main.findViewById(R.id.tv_add).performClick();
        AddNewProjectActivity add = Robolectric.buildActivity(AddNewProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.et_project_name)).setText("陈家村民宿");
        ((TextView) add.findViewById(R.id.et_scale)).setText("300000");
        ((TextView) add.findViewById(R.id.et_forecast)).setText("60000");
        add.findViewById(R.id.rl_trade).performClick();
        // The industry popup appears only after its list arrives, so the wait covers that request.
        TestServer.idleUntil(() -> app.getLatestPopupWindow() != null);
        popupItem(7);                                                       // 文化旅游
        add.findViewById(R.id.rl_address).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("province", "江西省").putExtra("city", "吉安市")
                        .putExtra("district", "吉水县").putExtra("address", "陈家村口"));

        GridView photos = add.findViewById(R.id.expand_gridview_project);
        click(photos, 0);
        popupItem(0);                                                       // 从相册上传
        // Two one-byte files in the cache dir stand for the gallery picks, returned as the
        // all_path array.
        File a = new File(add.getCacheDir(), "a.jpg"), b = new File(add.getCacheDir(), "b.jpg");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2});
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("all_path", new String[]{a.getPath(), b.getPath()}));
        assertEquals(3, photos.getAdapter().getCount());                   // two photos and the add cell

        click(add.findViewById(R.id.expand_gridview_support), 0);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Activity sel = Robolectric.buildActivity(SelSupportsActivity.class, pick.intent).setup().get();
        ListView candidates = sel.findViewById(R.id.lv_supports);
        TestServer.idleUntil(() -> candidates.getAdapter().getCount() == 4);   // 陈章平 陈华清 陈国栋 陈诗雨
        // Picks the first three candidates; once the second is removed at 687, the two left are
        // stored as U2 and U4.
        for (int i = 0; i < 3; i++) {
            candidates.performItemClick(candidates.getAdapter().getView(i, null, candidates), i, i);
        }
        sel.findViewById(R.id.tv_right).performClick();
        // The picker's own result code and intent are handed back to the form unchanged.
        shadowOf(add).receiveResult(pick.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        deleteSupporter(add, 1);                                            // 陈华清 leaves again

        add.findViewById(R.id.iv_add1).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The file picker must accept at least the Word, Excel, PowerPoint and PDF types.
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).containsAll(Arrays.asList(
                "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint", "application/pdf")));
        File plan = new File(add.getCacheDir(), "民宿计划书.docx");
        Files.write(plan.toPath(), "计划".getBytes("UTF-8"));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        // The slot shows the file name without its extension, and no toast means the pick was
        // accepted without complaint.
        assertEquals("民宿计划书", ((TextView) add.findViewById(R.id.tv_file_name1)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
        save(add);

        FamilyCompanyInfo added = projects().get(0);
        assertEquals("陈家村民宿", added.getProjectName());
        assertEquals("文化旅游", added.getIndustry());
        assertEquals("江西省吉安市吉水县陈家村口", added.getProvince() + added.getCity() + added.getCounty() + added.getAddress());
        assertEquals(1, added.getPlanBookFiles().size());
        assertEquals("民宿计划书.docx", added.getPlanBookFiles().get(0).getName());
        // picFileIds is a comma-separated string, so two ids give two parts.
        assertEquals(2, picFileIds().split(",").length);                    // the two photos
        assertEquals(Arrays.asList("U2", "U4"), supportIds(added));

        // Pausing and resuming MainActivity reloads the page; the header plus three projects makes
        // four rows.
        controller.pause().resume();                                        // back on the list
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 4);
        // Row 1 is the newest project, the one just added, and menu item 0 opens it for editing.
        AddNewProjectActivity edit = rowAction(main, list, 1, 0);          // 修改
        ((TextView) edit.findViewById(R.id.et_project_name)).setText("陈家村民宿二期");
        deleteSupporter(edit, 0);                                           // 陈章平
        save(edit);
        List<FamilyCompanyInfo> after = projects();
        assertEquals(3, after.size());
        // The edit keeps the same id and the project count stays three, so the record was updated
        // and not copied.
        assertEquals(added.getId(), after.get(0).getId());
        assertEquals("陈家村民宿二期", after.get(0).getProjectName());
        assertEquals(Arrays.asList("U4"), supportIds(after.get(0)));

        controller.pause().resume();
        TestServer.idleUntil(() -> "陈家村民宿二期".equals(((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_project_name)).getText().toString()));
        AddNewProjectActivity view = rowAction(main, list, 2, 0);          // 查看 someone else's
        assertEquals("查看[陈家村有机茶园]的信息",
                ((TextView) view.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertFalse(view.findViewById(R.id.tv_right).isShown());
        // In view mode the save button is hidden and the fields are disabled.
        assertFalse(view.findViewById(R.id.et_project_name).isEnabled());

        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_action).performClick();
        popupItem(1);                                                       // 删除
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        // After the confirmed delete, the list drops back to the header and two projects, and the
        // newest stored project is no longer the added one.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertNotEquals(added.getId(), projects().get(0).getId());
    }

    @Test
    public void pickedPlanBookFilesShowTheirNames() {
        TestServer.login("1");
        AddNewProjectActivity add = Robolectric.buildActivity(AddNewProjectActivity.class).setup().get();
        String dir = add.getCacheDir().getPath();
        // A file Uri with no extension shows its whole name.
        pickFile(add, R.id.iv_add1, Uri.fromFile(new File(dir, "预算")));   // no extension
        // A downloads-provider document with a raw: path shows the file name without .pdf.
        pickFile(add, R.id.iv_add2, document("com.android.providers.downloads.documents", "raw:" + dir + "/用地.pdf"));
        ContentValues row = new ContentValues();                            // a document in the media store
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "章程.doc");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/");
        // A media-store row supplies the display name for the media documents provider; only the
        // start of the shown name is checked.
        Uri media = add.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        pickFile(add, R.id.iv_add3, document("com.android.providers.media.documents", "document:" + media.getLastPathSegment()));
        assertEquals("预算", ((TextView) add.findViewById(R.id.tv_file_name1)).getText().toString());
        assertEquals("用地", ((TextView) add.findViewById(R.id.tv_file_name2)).getText().toString());
        assertTrue(((TextView) add.findViewById(R.id.tv_file_name3)).getText().toString().startsWith("章程"));
    }

    @Test
    public void refreshShowsWhatTheServerHolds() {
        TestServer.login("2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = WorkGroupTest.page(controller.get(), "家族项目", CompanyFragment.class, 3);
        View pending = list.getAdapter().getView(1, null, list);
        // A pending application is shown in red.
        assertEquals(Color.RED, ((TextView) pending.findViewById(R.id.tv_apply_status)).getCurrentTextColor());
        // Row 2 reuses row 1's view, so the status colour must be set back to black, not left red.
        View approved = list.getAdapter().getView(2, pending, list);        // the row view recycled
        assertEquals("已通过", ((TextView) approved.findViewById(R.id.tv_apply_status)).getText().toString());
        assertEquals(Color.BLACK, ((TextView) approved.findViewById(R.id.tv_apply_status)).getCurrentTextColor());

        RequestParams params = new RequestParams();                          // both deleted elsewhere
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("ids", "J1,J2");
        // Both projects are deleted through the API, outside the UI.
        assertTrue(TestServer.call(GlobalParam.gHttpMethod::delProject, params).ok());
        controller.pause().resume();
        // After the reload, only the header row is left.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 1);      // only the header
    }
}
