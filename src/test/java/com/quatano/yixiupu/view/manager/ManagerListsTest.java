/*
 * Walks the five manager list screens through add, edit and delete. Each test opens a list that
 * starts with one seeded row, follows its add button or row menu into the form that the list
 * started, saves, and goes back so the list reloads. Where a form creates an account, canLogin
 * checks against the stub server whether that number and password log in, before and after the
 * account is disabled or deleted. The last test deletes a row with a direct server call and checks
 * that the reloaded list drops it.
 */
package com.quatano.yixiupu.view.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.VillageInfo;
import com.quatano.yixiupu.bean.WordCommissionerInfo;
import com.quatano.yixiupu.common.GlobalParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J22 房系, J25 家史专员, J26 修谱专员, J27 五服, J28 理事会: each list with add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ManagerListsTest extends ManagerScreens {

    /**
     * Fills the password field and its confirmation with the same value.
     */
    private static void passwords(Activity a, String pw) {
        type(a, R.id.et_password, pw);
        type(a, R.id.et_password_again, pw);
    }

    @Test
    public void villageWithItsMasters() {
        TestServer.login("1");
        ActivityController<VillageManagermentActivity> c = open(VillageManagermentActivity.class);
        VillageManagermentActivity list = c.get();
        // The seeded list holds one village row, at index 0; the rows added below start at index
        // 1.
        rowCount(list, 1);

        tap(list, R.id.tv_right);
        AddVillageActivity add = next(list, AddVillageActivity.class);
        type(add, R.id.et_village_name, "二房");
        tap(add, R.id.rl_address);
        // The address result is delivered by hand; its four extras come back on the item as
        // province, city, county and town.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("province", "江西省").putExtra("city", "吉安市")
                        .putExtra("district", "吉水县").putExtra("address", "八都镇"));
        type(add, R.id.et_total_people, "80");
        type(add, R.id.et_manager, "陈二房");
        type(add, R.id.et_manager_No, "20001");
        type(add, R.id.et_tel, "13900000001");
        type(add, R.id.et_manager_range, "二房全支");
        passwords(add, "pw2001");
        // The eye icon switches the password field to visible text, seen as a
        // HideReturnsTransformationMethod.
        tap(add, R.id.iv_eye1);
        assertTrue(((EditText) add.findViewById(R.id.et_password)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        save(add);
        // Saving the village also creates a login for its manager number.
        assertTrue(canLogin("20001", "pw2001"));

        back(c);
        rowCount(list, 2);
        rowMenu(list, 1, "修改");
        AddVillageActivity edit = next(list, AddVillageActivity.class);
        type(edit, R.id.et_village_name, "二房新");
        save(edit);
        back(c);
        // Waits for the edited name, since the list reloads from the server after going back.
        TestServer.idleUntil(() -> "二房新".equals(cell(list, 1, R.id.tv_village_name)));
        VillageInfo v = (VillageInfo) rows(list).getItem(1);
        // The address extras read back in order give 江西省吉安市吉水县八都镇.
        assertEquals("江西省吉安市吉水县八都镇", v.getProvince() + v.getCity() + v.getCounty() + v.getTown());

        rowMenu(list, 1, "添加负责人");
        AddVillageMasterActivity master = next(list, AddVillageMasterActivity.class);
        type(master, R.id.et_manager, "陈二副");
        type(master, R.id.et_manager_No, "20002");
        type(master, R.id.et_tel, "13900000002");
        type(master, R.id.et_manager_range, "二房东片");
        passwords(master, "pw2002");
        save(master);
        assertTrue(canLogin("20002", "pw2002"));
        back(c);
        // Adding a second manager adds a row for the same village, so the count goes from 2 to 3
        // and row 2 also shows 二房新.
        rowCount(list, 3);
        assertEquals("二房新", cell(list, 2, R.id.tv_village_name));

        // After the confirm dialog, deleting the village removes one row (3 to 2), and the first
        // manager's login stops working.
        rowMenu(list, 1, "删除");
        confirm();
        rowCount(list, 2);
        assertFalse(canLogin("20001", "pw2001"));
    }

    @Test
    public void familyHistoryWriters() {
        TestServer.login("1");
        ActivityController<WordCommissionerActivity> c = open(WordCommissionerActivity.class);
        WordCommissionerActivity list = c.get();
        rowCount(list, 1);

        tap(list, R.id.iv_right);
        AddWordCommissionerActivity add = next(list, AddWordCommissionerActivity.class);
        type(add, R.id.et_user_name, "陈史");
        type(add, R.id.et_user_No, "30001");
        type(add, R.id.et_tel, "13900000003");
        tap(add, R.id.rl_duty);
        // The duty is chosen from a picker list rather than typed.
        pick("秘书长");
        passwords(add, "pw3001");
        save(add);
        assertTrue(canLogin("30001", "pw3001"));

        back(c);
        rowCount(list, 2);
        assertEquals("秘书长", cell(list, 1, R.id.tv_duty));
        rowMenu(list, 1, "修改");
        AddWordCommissionerActivity edit = next(list, AddWordCommissionerActivity.class);
        tap(edit, R.id.rl_status);
        // Setting the status to 停用 disables the login while the row stays in the list.
        pick("停用");
        save(edit);
        assertFalse(canLogin("30001", "pw3001"));

        // No confirm() is called here, and the row count still drops back to one.
        rowMenu(list, 1, "删除");
        rowCount(list, 1);
    }

    @Test
    public void genealogyWriters() {
        // The 修谱专员 list is exercised as role 4, which the grid test shows has this entry.
        TestServer.login("4");
        ActivityController<WufuCommissionerActivity> c = open(WufuCommissionerActivity.class);
        WufuCommissionerActivity list = c.get();
        rowCount(list, 1);

        tap(list, R.id.iv_right);
        AddWufuCommissionerActivity add = next(list, AddWufuCommissionerActivity.class);
        type(add, R.id.et_user_name, "陈录");
        type(add, R.id.et_user_No, "50001");
        type(add, R.id.et_duty, "资料录入");
        type(add, R.id.et_tel, "13900000005");
        type(add, R.id.et_manager_range, "长房二支");
        passwords(add, "pw5001");
        save(add);
        assertTrue(canLogin("50001", "pw5001"));

        back(c);
        rowCount(list, 2);
        // The range field reads back as the item's scope.
        assertEquals("长房二支", ((WordCommissionerInfo) rows(list).getItem(1)).getScope());
        rowMenu(list, 1, "修改");
        AddWufuCommissionerActivity edit = next(list, AddWufuCommissionerActivity.class);
        type(edit, R.id.et_manager_range, "长房三支");
        save(edit);
        back(c);
        TestServer.idleUntil(() -> "长房三支".equals(((WordCommissionerInfo) rows(list).getItem(1)).getScope()));

        rowMenu(list, 1, "删除");
        rowCount(list, 1);
    }

    @Test
    public void wufuManagers() {
        TestServer.login("2");
        ActivityController<WufuManagermentActivity> c = open(WufuManagermentActivity.class);
        WufuManagermentActivity list = c.get();
        rowCount(list, 1);

        tap(list, R.id.tv_right);
        EditWufuActivity add = next(list, EditWufuActivity.class);
        type(add, R.id.et_user, "陈五服");
        type(add, R.id.et_user_account, "40001");
        type(add, R.id.et_people_num, "12");
        type(add, R.id.et_tel, "13900000004");
        tap(add, R.id.rl_effect_date);
        // The effective date and the expiry date are both set through the date picker.
        pickToday(add);
        tap(add, R.id.rl_expire_date);
        pickToday(add);
        type(add, R.id.et_manager_range, "二房五服内");
        passwords(add, "pw4001");
        save(add);
        assertTrue(canLogin("40001", "pw4001"));

        back(c);
        rowCount(list, 2);
        rowMenu(list, 1, "修改");
        EditWufuActivity edit = next(list, EditWufuActivity.class);
        type(edit, R.id.et_people_num, "15");
        save(edit);
        back(c);
        // The people count is shown in tv_num, so the edit from 12 to 15 appears there after the
        // reload.
        TestServer.idleUntil(() -> "15".equals(cell(list, 1, R.id.tv_num)));

        rowMenu(list, 1, "删除");
        rowCount(list, 1);
    }

    @Test
    public void councilMembers() {
        TestServer.login("1");
        ActivityController<CouncilActivity> c = open(CouncilActivity.class);
        CouncilActivity list = c.get();
        rowCount(list, 1);

        tap(list, R.id.iv_right);
        EditCouncilActivity add = next(list, EditCouncilActivity.class);
        type(add, R.id.et_user_name, "陈副");
        type(add, R.id.et_user_account, "10101");
        tap(add, R.id.rl_duty);
        pick("副会长");
        tap(add, R.id.rl_disOrder);
        // The display order is picked from a list as the text 2, like the duty above it.
        pick("2");
        type(add, R.id.et_job, "商人");
        type(add, R.id.et_tel, "13900000006");
        type(add, R.id.et_ratio, "3");
        passwords(add, "pw1101");
        save(add);
        assertTrue(canLogin("10101", "pw1101"));

        back(c);
        rowCount(list, 2);
        assertEquals("副会长", cell(list, 1, R.id.tv_duty));
        rowMenu(list, 1, "修改");
        EditCouncilActivity edit = next(list, EditCouncilActivity.class);
        type(edit, R.id.et_job, "医生");
        save(edit);
        back(c);
        TestServer.idleUntil(() -> "医生".equals(cell(list, 1, R.id.tv_job)));

        rowMenu(list, 1, "删除");
        rowCount(list, 1);
    }

    /**
     * Role 2's 五服 list starts with one row, U4; deleting U4 straight through the HTTP method,
     * outside the UI, must still empty the list once it reloads.
     */
    @Test
    public void listEmptiedElsewhereEmptiesOnReload() {
        TestServer.login("2");
        ActivityController<WufuManagermentActivity> c = open(WufuManagermentActivity.class);
        rowCount(c.get(), 1);
        RequestParams params = new RequestParams();
        // The call carries the current login's token, like the app's own requests.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("ids", "U4");
        // The delete must report success before the list is checked.
        assertTrue(TestServer.call(GlobalParam.gHttpMethod::delWufu, params).ok());
        back(c);
        // Zero rows, not one, shows that the old row was dropped when the reply came back empty.
        rowCount(c.get(), 0);
    }
}
