/*
 * Robolectric tests that drive the household screens the way a user would and then check the stub
 * server's stored members, not only the views. The steps are the first list page, its row menu,
 * the BuildFamilyActivity form, its dialogs and Pay4BuildActivity. Each asynchronous reply is
 * awaited with TestServer.idleUntil before anything is asserted. The fixture holds household P3
 * with five members and a head stored under the pname 陈华明, plus household P8, which the search for
 * 亮 reaches.
 */
package com.quatano.yixiupu.view.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

/** J5 households list/search/delete, J6 create a household, J7 edit its head; the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdTest extends BuildScreens {

    /** The head's form filled as a user does, the address as the picker answers. */
    private static void fillHead(BuildFamilyActivity a, String pname, boolean withRank) {
        // Sex, zibei and rank are chosen through their picker rows rather than set directly, so
        // the form's own selection handlers fill the values that saving reads.
        a.et_name.setText("陈德新");
        tap(a, R.id.rl_sex);
        choose("男");
        tap(a, R.id.rl_zibei);
        choose("(3)华");
        a.et_puming.setText(pname);
        // With withRank false the rank stays unset, which is what
        // headWithoutRankIsRefusedBeforeTheServer needs to reach its toast.
        if (withRank) {
            tap(a, R.id.rl_paihang);
            choose("次子");
        }
        // The address comes back as a result handed straight to onActivityResult with request code
        // 1013 and four extras, so no address screen runs.
        a.onActivityResult(1013, Activity.RESULT_OK, new Intent().putExtra("province", "江西省")
                .putExtra("city", "吉安市").putExtra("district", "吉水县").putExtra("address", "陈家村20号"));
    }

    /**
     * Searches the household list, deletes the single match through its menu and a confirm dialog,
     * and checks that only that household's members are gone.
     */
    @Test
    public void householdsListSearchAndDelete() {
        View page = page(0).getView();
        // Two households are listed before any search.
        assertEquals(2, rows(page));
        ((EditText) page.findViewById(R.id.et_search)).setText("亮");
        page.findViewById(R.id.btn_search).performClick();
        // The search reply arrives asynchronously, so the wait ends only once the list has shrunk
        // to its one match.
        TestServer.idleUntil(() -> rows(page) == 1);
        assertEquals("陈德亮", rowText(page, 0, R.id.tv_name));

        tapRow(page, 0);
        choose("删除");
        // Choosing delete opens a confirm dialog, and its right button carries out the delete.
        dialog(R.id.tv_right_btn).findViewById(R.id.tv_right_btn).performClick();
        TestServer.idleUntil(() -> rows(page) == 0);
        // Deleting household P8 empties its member list while P3 keeps all five members, so only
        // the tapped row's household was removed.
        assertTrue(members("P8", "").isEmpty());
        assertEquals(5, members("P3", "").size());
    }

    /**
     * A new household whose head resembles a stored one is declared a different person, is
     * created, and moves on to payment with the summed fee.
     */
    @Test
    public void newHouseholdNotTheSamePersonGoesToPaymentWithTheFee() {
        Locale.setDefault(Locale.GERMANY);   // a device whose decimal separator is a comma
        Fragment lihu = page(0);
        lihu.getView().findViewById(R.id.btn_add).performClick();
        BuildFamilyActivity a = next(lihu.getActivity(), BuildFamilyActivity.class);
        // Waiting for 19.9 in the fee label means the prices have loaded before saving; under the
        // German default locale the label must still show a dot.
        TestServer.idleUntil(() -> a.tv_yirupu.getText().toString().contains("19.9"));
        fillHead(a, "陈华明", true);   // the pname of a stored head
        a.et_had_people_num.setText("3");
        a.et_not_people_num.setText("1");
        a.et_new_people_num.setText("2");
        // The total is the sum of the three counts, 3 + 1 + 2 = 6.
        assertEquals("6", a.tv_people_num.getText().toString());
        save(a);

        // Saving with a pname that matches a stored head raises the similar-person dialog, whose
        // title counts one match.
        TextView title = dialog(R.id.btn_no).findViewById(R.id.tv_title);
        assertEquals("发现1个与【陈华明】类似的信息", title.getText().toString());
        // btn_no declares a different person, so creation goes on to Pay4BuildActivity.
        title.getRootView().findViewById(R.id.btn_no).performClick();
        Pay4BuildActivity pay = next(a, Pay4BuildActivity.class);
        // 3×19.9 + 1×9.9 + 2×29.9 adds up to 129.39999999999998, rounded to cents
        assertEquals(129.4, pay.getIntent().getDoubleExtra("fee", 0), 0);
        assertEquals("陈德新", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        // The household exists before payment: the id in the intent resolves to a stored list
        // whose first entry is the head.
        assertEquals("户主", members(pay.getIntent().getStringExtra("id"), "").get(0).getGx());

        // An unfinished payment only toasts and leaves both the payment screen and the form open.
        tap(pay, R.id.btn_pay);
        waitToast("支付未完成");
        assertFalse(pay.isFinishing());
        assertFalse(a.isFinishing());
    }

    /**
     * Confirming twice that the new head is the stored 陈华明 updates that record in place and starts
     * no payment.
     */
    @Test
    public void sameHeadConfirmedUpdatesTheStoredOneWithoutPayment() {
        BuildFamilyActivity a = Robolectric.buildActivity(BuildFamilyActivity.class).setup().get();
        fillHead(a, "陈华明", true);
        a.et_had_people_num.setText("4");
        save(a);
        // btn_yes means the same person; a second dialog then asks again, naming both people.
        dialog(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        TextView confirm = dialog(R.id.tv_right_btn).findViewById(R.id.tv_content);
        assertEquals("再次确定系统中[陈华明]与刚入谱的[陈华明]为同一个人？", confirm.getText().toString());
        confirm.getRootView().findViewById(R.id.tv_right_btn).performClick();

        // The form finishes with no started activity, so no payment was asked for. The stored head
        // takes the new name and P3 still has five members, so nothing was added.
        TestServer.idleUntil(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("陈德新", member("P3", "陈华明").getName());
        assertEquals(5, members("P3", "").size());
    }

    /**
     * Editing the head saves only the changed alias and keeps every other stored field, even after
     * the zibei song no longer contains the head's 华.
     */
    @Test
    public void editHeadSavesAndKeepsWhatWasNotTouched() throws Exception {
        Fragment lihu = page(0);
        tapRow(lihu.getView(), 0);
        choose("修改");
        BuildFamilyActivity a = next(lihu.getActivity(), BuildFamilyActivity.class);
        // In edit mode the count of people already in the record cannot be changed.
        assertFalse(a.et_had_people_num.isEnabled());
        Field zibeis = BuildFamilyActivity.class.getDeclaredField("mZeibeiList");
        zibeis.setAccessible(true);
        // mZeibeiList is private, so reflection is used to wait until the form has received its
        // zibei list before saving.
        TestServer.idleUntil(() -> !((List<?>) get(zibeis, a)).isEmpty());
        a.et_name2.setText("明仔");
        save(a);

        waitToast("已修改");
        assertTrue(a.isFinishing());
        FamilyMemberInfo head = member("P3", "陈华明");
        assertEquals("明仔", head.getName2());
        // Fields the edit never touched, such as daici 3, the calendar and the address, keep their
        // stored values.
        assertEquals("3", head.getDaici());
        assertEquals("公历", head.getBornCalendar());
        assertEquals("陈家村12号", head.getAddress());

        RequestParams song = new RequestParams();   // the 字辈 song is cut back to before 华
        song.put("token", GlobalParam.gLoginInfo.getToken());
        song.put("txt", "文,章");
        // The song is saved through the app's own HTTP method, the same call the app makes.
        TestServer.call(GlobalParam.gHttpMethod::saveZibeiSong, song);
        tapRow(lihu.getView(), 0);
        choose("修改");
        BuildFamilyActivity again = next(lihu.getActivity(), BuildFamilyActivity.class);
        TestServer.idleUntil(() -> !((List<?>) get(zibeis, again)).isEmpty());
        // A second edit is saved without changes against the shortened song.
        save(again);
        TestServer.idleUntil(again::isFinishing);
        assertEquals("3", member("P3", "陈华明").getDaici());   // not the song's first daici
    }

    /**
     * Wraps the checked IllegalAccessException so the read can be used inside idleUntil's lambda;
     * any failure becomes a test error.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A head with no rank is refused by the form itself: it shows a toast, stays open and starts
     * nothing.
     */
    @Test
    public void headWithoutRankIsRefusedBeforeTheServer() {
        BuildFamilyActivity a = Robolectric.buildActivity(BuildFamilyActivity.class).setup().get();
        fillHead(a, "陈华新", false);
        save(a);
        waitToast("请选择排行");
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
