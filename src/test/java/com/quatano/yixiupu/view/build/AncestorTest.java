/*
 * Walks the 修谱 screens as a role-5 user using the BuildScreens helpers. A test taps a page row,
 * chooses a popup item, fills the screen that starts, opens pickers and hands their results back,
 * saves, then reads what the server stored through the network layer. Lists and wheels that fill
 * from server replies are driven by waiting until the wanted row or value appears, then clicking
 * or turning it. Several tests save, reopen with 修改 and save again, to show that an edit keeps the
 * values entered before.
 */
package com.quatano.yixiupu.view.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.httpmanager.HttpUrl;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J17 ancestors: quick entry of a father with an era date; the Add* screens in history mode; J18 the solar/lunar
 * date screen; J19 the address picker; J20 过继 and 添加成员 → payment.
 */
@RunWith(RobolectricTestRunner.class)
public class AncestorTest extends BuildScreens {

    /** Taps the row of a list whose text (tv_text) is `text`, once the list shows it. */
    private static void pick(ListView lv, String text) {
        // Waits on the looper because the list fills from a server reply. The index is looked up
        // again afterwards, since the predicate does not keep its result.
        TestServer.idleUntil(() -> row(lv, text) >= 0);
        int i = row(lv, text);
        // Each row view is inflated fresh with getView(i, null, lv) instead of being taken from
        // the screen, so this works whether or not the list has been laid out.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        TestServer.idleUntil(() -> true);
    }

    private static int row(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_text)).getText().toString()
                    .equals(text)) {
                return i;
            }
        }
        // -1 means the row is not there yet, which the wait in pick treats as "keep waiting".
        return -1;
    }

    private static void offers(NumberPicker np, String value) {
        // A wheel has no displayed values until its data arrives, so null counts as not ready.
        TestServer.idleUntil(() -> np.getDisplayedValues() != null
                && Arrays.asList(np.getDisplayedValues()).contains(value));
    }

    /** Turns a wheel to `value` as a user's scroll does, once the wheel offers it. */
    private static void turn(NumberPicker np, String value) {
        offers(np, value);
        int old = np.getValue();
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with the old and new values, as a scroll would call it.
        np.setValue(Arrays.asList(np.getDisplayedValues()).indexOf(value));
        if (shadowOf(np).getOnValueChangeListener() != null) {
            shadowOf(np).getOnValueChangeListener().onValueChange(np, old, np.getValue());
        }
        TestServer.idleUntil(() -> true);
    }

    /** Picks a 民国 year on the era date screen that `row` opens. */
    private static void eraDate(Activity a, int row, String year) {
        // Each list fills only after the choice above it, so the three are picked in order. For
        // 民国, the year name is the same text as the dynasty.
        HistoryDateSelectActivity date = picker(a, row, HistoryDateSelectActivity.class);
        pick(date.lv_dynasty, "民国");
        pick(date.lv_year_name, "民国");
        pick(date.lv_year_number, year);
        save(date);
        answer(a, date);
    }

    private static FamilyMemberInfo ancestor(String pname) {
        for (FamilyMemberInfo m : ancestors()) {
            // Matches on pname and returns null when nothing matches, so a caller's next getter
            // then throws NullPointerException.
            if (m.getPname().equals(pname)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void quickEntryOfAnAncestorsFatherWithAnEraDate() {
        Fragment page = page(1);
        // In the server's starting data, row 1 of the 先人 page is 陈章远, and the quick-entry tests
        // work from him.
        assertEquals("陈章远", rowText(page.getView(), 1, R.id.tv_name));
        tapRow(page.getView(), 1);
        choose("简单录入父亲");
        AddMemberActivitySimple a = next(page.getActivity(), AddMemberActivitySimple.class);
        // The zibei field is filled from a server reply, so the test waits for it before typing.
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        a.et_pname.setText("陈文德");
        tap(a, R.id.rl_paihang);
        choose("次子");

        HistoryDateSelectActivity date = picker(a, R.id.rl_born_date, HistoryDateSelectActivity.class);
        pick(date.lv_dynasty, "清");
        pick(date.lv_year_name, "光绪");
        pick(date.lv_year_number, "二十年甲午1894");
        save(date);
        answer(a, date);
        // The date text joins the dynasty, the year name and the year label with no separators.
        assertEquals("清光绪二十年甲午1894", a.tv_born_date.getText().toString());
        save(a);

        TestServer.idleUntil(a::isFinishing);
        FamilyMemberInfo f = ancestor("陈文德");
        assertEquals("父亲", f.getGx());
        // The test typed neither zibei nor daici; these asserts pin the values stored for the
        // father without them.
        assertEquals("文", f.getZibei());
        assertEquals("1", f.getDaici());
        assertEquals("光绪", f.getBornNh());
        assertEquals("1894", f.getBornYear());
        assertEquals("吉水县", f.getCounty());   // the address shown: the son's

        tapRow(page.getView(), 1);
        choose("简单录入儿子");
        AddMemberActivitySimple son = next(page.getActivity(), AddMemberActivitySimple.class);
        TestServer.idleUntil(() -> son.tv_zibei.length() > 0);
        son.et_pname.setText("陈华远");
        tap(son, R.id.rl_paihang);
        choose("长子");
        save(son);
        TestServer.idleUntil(son::isFinishing);
        // rowOf throws when no row shows the name, so this call is itself the check.
        rowOf(page(1).getView(), "陈华远");   // no 本名 was entered: the row shows the 谱名

        Fragment again = page(1);
        tapRow(again.getView(), rowOf(again.getView(), "陈文德"));
        choose("修改");
        AddMemberActivitySimple edit = next(again.getActivity(), AddMemberActivitySimple.class);
        edit.et_user_zi.setText("德之");
        save(edit);
        TestServer.idleUntil(edit::isFinishing);
        // Editing only the 字 must leave daici at the value from the first save.
        assertEquals("1", ancestor("陈文德").getDaici());   // an edit keeps the generation
    }

    @Test
    public void quickEntryForAnAncestorDeletedElsewhereSaysSoAndCloses() {
        Fragment page = page(1);
        RequestParams p = new RequestParams();
        p.put("token", GlobalParam.gLoginInfo.getToken());
        p.put("ids", ancestor("陈章远").getId());
        TestServer.call(GlobalParam.gHttpMethod::delHistoryInfo, p);   // by another user, after the list loaded
        // The page was loaded before the delete, so the stale row can still be tapped; the add
        // screen must then learn from the server that the member is gone.
        tapRow(page.getView(), 1);
        choose("简单录入父亲");
        AddMemberActivitySimple a = next(page.getActivity(), AddMemberActivitySimple.class);
        waitToast("成员不存在");
        assertTrue(a.isFinishing());
    }

    /** A new dynasty or year name drops the earlier one's lists at once, even when the next list fails. */
    @Test
    public void eraDateScreenDropsTheEarlierLists() {
        HistoryDateSelectActivity date = Robolectric.buildActivity(HistoryDateSelectActivity.class).setup().get();
        pick(date.lv_dynasty, "清");
        pick(date.lv_year_name, "光绪");
        // More than one row means 光绪's year numbers have arrived, so there is something that could
        // wrongly be left behind.
        TestServer.idleUntil(() -> date.lv_year_number.getAdapter().getCount() > 1);
        HttpUrl.SERVER_URL = server.baseUrl() + "gone/";   // from here on every call fails
        pick(date.lv_year_name, "宣统");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The year list must already be empty after 宣统 is picked, even though the request for its
        // years failed.
        assertEquals(0, date.lv_year_number.getAdapter().getCount());   // not 光绪's years
        pick(date.lv_dynasty, "不详");
        assertEquals(0, date.lv_year_name.getAdapter().getCount());   // not 清's year names
    }

    @Test
    public void sonAddedInHistoryModeJoinsTheAncestors() {
        Fragment page = page(1);
        tapRow(page.getView(), 1);
        choose("添加儿子");
        AddSonActivity a = next(page.getActivity(), AddSonActivity.class);
        // In history mode the row for alive is hidden.
        assertEquals(View.GONE, a.rl_live.getVisibility());
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        a.et_pname.setText("陈华茂");
        tap(a, R.id.rl_paihang);
        choose("三子");
        tap(a, R.id.rl_born_month);
        choose("腊月");
        save(a);

        TestServer.idleUntil(a::isFinishing);
        FamilyMemberInfo s = ancestor("陈华茂");
        assertEquals("儿子", s.getGx());
        // Alive is stored as 2 although the screen showed no alive choice.
        assertEquals(2, s.getAlive());
        assertEquals("腊月", s.getBornNlMonth());
    }

    @Test
    public void historyEditKeepsTheEraDatesAndTheLeapMonth() {
        Fragment page = page(1);
        tapRow(page.getView(), 1);
        choose("添加女儿");
        AddDaughterActivity a = next(page.getActivity(), AddDaughterActivity.class);
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        a.et_pname.setText("陈秀英");
        a.et_common_name.setText("陈秀英");
        tap(a, R.id.rl_paihang);
        choose("长女");
        // eraDate picks 民国 both as the dynasty and as the year name, which is why the reopened
        // dates below show 民国 twice.
        eraDate(a, R.id.rl_born_date, "十二年癸亥1923");
        tap(a, R.id.rl_born_runyue);
        choose("闰月");
        eraDate(a, R.id.rl_die_date, "二十年辛未1931");
        eraDate(a, R.id.rl_burn_date, "三十年辛巳1941");
        save(a);
        TestServer.idleUntil(a::isFinishing);

        // The first pass reopens the saved member. The second reopens it after an edit that left
        // the dates untouched, so the dates must survive a save that did not re-pick them.
        for (String zi : new String[]{"秀", "英"}) {   // reopened, then edited without re-picking and reopened
            page = page(1);
            tapRow(page.getView(), rowOf(page.getView(), "陈秀英"));
            choose("修改");
            AddDaughterActivity edit = next(page.getActivity(), AddDaughterActivity.class);
            assertEquals("民国民国十二年癸亥1923", edit.tv_born_date.getText().toString());
            assertEquals("闰月", edit.tv_born_runyue.getText().toString());
            assertEquals("民国民国二十年辛未1931", edit.tv_die_date.getText().toString());
            assertEquals("民国民国三十年辛巳1941", edit.tv_burn_date.getText().toString());
            edit.et_user_zi.setText(zi);
            save(edit);
            TestServer.idleUntil(edit::isFinishing);
        }
        FamilyMemberInfo d = ancestor("陈秀英");
        // name2 holds 英, the 字 set in the last pass.
        assertEquals("英", d.getName2());
        assertEquals("1923", d.getBornYear());
        assertTrue(d.isBornLeapMonth());
        assertEquals("1941", d.getBurialYear());
    }

    @Test
    public void lunarDateWithALeapMonthIsSavedAsPicked() {
        // Built directly from the extras a screen would send: the member 陈国强 of family P3, that
        // family's id, and add as the action.
        AddMotherActivity a = Robolectric.buildActivity(AddMotherActivity.class, new Intent()
                .putExtra("info", member("P3", "陈国强")).putExtra("family_id", "P3").putExtra("action", "add"))
                .setup().get();
        SelectDateActivity date = picker(a, R.id.rl_born_date, SelectDateActivity.class);
        tap(date, R.id.rb_lunar);
        // Waiting for the day wheel lets the current year's months and days load before the year
        // wheel is turned.
        offers(date.findViewById(R.id.np_day), "初一");   // this year's months and days have come
        turn(date.findViewById(R.id.np_year), "庚子 2020");
        // turn waits until the month wheel lists 闰四月, which it offers once 庚子 2020 is chosen.
        turn(date.findViewById(R.id.np_month), "闰四月");
        turn(date.findViewById(R.id.np_day), "初五");
        save(date);
        Intent result = shadowOf(date).getResultIntent();
        assertEquals("农历", result.getStringExtra("calendarType"));
        // The runyue extra carries the leap month back to the screen, and the stored member's
        // isBornLeapMonth below must match it.
        assertTrue(result.getBooleanExtra("runyue", false));
        answer(a, date);
        assertEquals("庚子2020-闰四月-初五", a.tv_born_date.getText().toString());
        a.et_pname.setText("王桂兰");
        save(a);

        TestServer.idleUntil(a::isFinishing);
        FamilyMemberInfo m = member("P3", "王桂兰");
        assertEquals("农历", m.getBornCalendar());
        assertTrue(m.isBornLeapMonth());
    }

    @Test
    public void addressPickerAnswersTheChosenPlace() {
        // BuildFamilyActivity only hosts the address picker, which it opens from rl_address.
        BuildFamilyActivity a = Robolectric.buildActivity(BuildFamilyActivity.class).setup().get();
        AddAddressActivity address = picker(a, R.id.rl_address, AddAddressActivity.class);
        tap(address, R.id.rl_sel_city);
        Dialog wheels = ShadowDialog.getLatestDialog();
        View root = wheels.getWindow().getDecorView();
        // Only the province wheel is turned; the expected text names the city and district the
        // other wheels hold afterwards.
        NumberPicker province = find(root, NumberPicker.class, 0);
        turn(province, "江西省");
        find(root, TextView.class, 2).performClick();   // 确定
        assertEquals("江西省-南昌市-东湖区", ((TextView) address.findViewById(R.id.tv_city)).getText().toString());
        ((TextView) address.findViewById(R.id.et_address)).setText("八一大道1号");
        save(address);
        answer(a, address);
        // The host shows province, city, district and street joined without separators.
        assertEquals("江西省南昌市东湖区八一大道1号", a.tv_address.getText().toString());
    }

    /** The n-th view of a type in a view tree, depth first. */
    private static <T extends View> T find(View v, Class<T> type, int n) {
        List<T> found = new ArrayList<>();
        collect(v, type, found);
        // Throws IndexOutOfBoundsException when the tree holds fewer than n + 1 views of the type.
        return found.get(n);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        // A matching view is added before its children are visited, so the order is pre-order.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void adoptionAndAddMemberScreensLeadToPayment() {
        // Page 0 is 立户, and its row 0 offers both items.
        Fragment page = page(0);
        String[] items = {"过继", "添加成员"};
        Class<?>[] screens = {GuojiActivity.class, AddMemberActivity.class};
        for (int i = 0; i < items.length; i++) {
            tapRow(page.getView(), 0);
            choose(items[i]);
            // Each screen is saved without any input and must still finish and start
            // Pay4BuildActivity.
            Activity screen = next(page.getActivity(), screens[i].asSubclass(Activity.class));
            save(screen);
            assertTrue(screen.isFinishing());
            Pay4BuildActivity pay = next(screen, Pay4BuildActivity.class);
            tap(pay, R.id.btn_pay);
            // Pressing pay must end with the 支付未完成 toast before the loop moves on to the next
            // item.
            waitToast("支付未完成");
        }
    }
}
