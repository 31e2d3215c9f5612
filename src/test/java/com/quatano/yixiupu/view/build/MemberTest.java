/*
 * Robolectric tests for the member screens of household P3: the member list, its long-press menu,
 * and each add or edit screen reached from it, checked through what the stub server stores
 * afterwards. Small helpers chain the steps. household opens the list and waits for at least five
 * rows. menu long-presses a row found by its shown name and picks the entries in order. add
 * combines the two and returns the screen that was started, and saved saves and waits until the
 * screen finishes. Some tests first write a member with storeMember, giving the menu a member type
 * to act on or the form a record to edit.
 */
package com.quatano.yixiupu.view.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.httpmanager.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J8 a household's members list/search/delete, J9–J14 add (and edit) father, mother, son, daughter, wife and 赘夫
 * from a member's menu, J15 the 生父 screen, J16 a member with a relation from the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends BuildScreens {

    /** 陈德明's household (P3) as its list page shows it. */
    private static FamilyMemberActivity household() {
        // The list is opened for household P3 with its head's name, the two extras the title and
        // the query are built from.
        FamilyMemberActivity a = Robolectric.buildActivity(FamilyMemberActivity.class,
                new Intent().putExtra("id", "P3").putExtra("name", "陈德明")).setup().get();
        // At least five rows rather than exactly five, because tests that add members first see
        // more.
        TestServer.idleUntil(() -> rows(root(a)) >= 5);
        return a;
    }

    private static View root(Activity a) {
        // The list helpers take a view tree, and an activity's decor view holds the whole window
        // content.
        return a.getWindow().getDecorView();
    }

    /** Long-presses the member shown as `name`, then picks the menu entries. */
    private static void menu(FamilyMemberActivity a, String name, String... items) {
        // Rows are found by the shown name, so the tests do not depend on list order.
        pressRow(root(a), rowOf(root(a), name));
        for (String item : items) {
            choose(item);
        }
    }

    private static <T extends Activity> T add(String to, String relation, Class<T> screen) {
        FamilyMemberActivity a = household();
        // The first entry opens the add submenu, and the relation picked there decides which
        // screen starts.
        menu(a, to, "添加成员", relation);
        return next(a, screen);
    }

    private static void rank(Activity a, String rankName) {
        tap(a, R.id.rl_paihang);
        choose(rankName);
    }

    /**
     * Only for saves that succeed outright; tests that expect a dialog call save themselves.
     */
    private static void saved(Activity a) {
        save(a);
        TestServer.idleUntil(a::isFinishing);
    }

    /**
     * Opens the members of the first household from the households page, searches them, deletes
     * one, and then checks that a failed pull refresh stops the loading label.
     */
    @Test
    public void membersListSearchAndDelete() {
        Fragment lihu = page(0);
        tapRow(lihu.getView(), 0);
        choose("家庭成员");
        FamilyMemberActivity a = next(lihu.getActivity(), FamilyMemberActivity.class);
        TestServer.idleUntil(() -> rows(root(a)) == 5);
        // The title carries the household head's name; the head is listed first and then 李秀英.
        assertEquals("[陈德明]家庭成员", ((TextView) a.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals("陈德明", rowText(root(a), 0, R.id.tv_name));
        assertEquals("李秀英", rowText(root(a), 1, R.id.tv_name));

        a.et_search.setText("国");
        tap(a, R.id.btn_search);
        // The search for 国 narrows the list to two members.
        TestServer.idleUntil(() -> rows(root(a)) == 2);
        menu(a, "陈国芳", "删除");
        dialog(R.id.tv_right_btn).findViewById(R.id.tv_right_btn).performClick();
        TestServer.idleUntil(() -> rows(root(a)) == 1);
        assertNull(member("P3", "陈国芳"));
        // The deleted member is gone from the server and P3 drops from five members to four.
        assertEquals(4, members("P3", "").size());

        // The first child of the adapter's first row is the loading label that the refresh shows
        // and hides.
        View label = ((ViewGroup) list(root(a)).getAdapter().getView(0, null, list(root(a)))).getChildAt(0);
        HttpUrl.SERVER_URL = server.baseUrl() + "gone/";   // a pull refresh that fails
        ((PullToRefreshListView) a.findViewById(R.id.pullToRefresh_listview)).setRefreshing();
        // A toast marks the end of the failed refresh.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, label.getVisibility());   // the 正在载入 label does not spin on
    }

    @Test
    public void addFather() {
        // A father added for 陈国强 gets zibei 华 from the form and is stored with daici 3.
        AddFatherActivity a = add("陈国强", "父亲", AddFatherActivity.class);
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        assertEquals("华", a.tv_zibei.getText().toString());
        a.et_pname.setText("陈华强");
        rank(a, "次子");
        saved(a);
        FamilyMemberInfo f = member("P3", "陈华强");
        assertEquals("父亲", f.getGx());
        assertEquals("3", f.getDaici());
        assertEquals("次子", f.getRankName());
        // No birth date was entered, so the stored value is 不详.
        assertEquals("不详", f.getBornDate());
    }

    @Test
    public void addMother() {
        AddMotherActivity a = add("陈国强", "母亲", AddMotherActivity.class);
        a.et_pname.setText("王桂兰");
        a.et_mother_surname.setText("王");
        a.et_mother_name.setText("桂兰");
        tap(a, R.id.rl_type);
        choose("招");
        saved(a);
        FamilyMemberInfo m = member("P3", "王桂兰");
        assertEquals("母亲", m.getGx());
        // Choosing 招 stores the mother as memberType 4.
        assertEquals(4, m.getMemberType());
        assertEquals("南山区", m.getCounty());   // the child's address
    }

    @Test
    public void addSon() {
        AddSonActivity a = add("陈国强", "儿子", AddSonActivity.class);
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        a.et_pname.setText("陈诗远");
        rank(a, "次子");
        tap(a, R.id.rl_type);
        choose("过");
        saved(a);
        FamilyMemberInfo s = member("P3", "陈诗远");
        assertEquals("诗", s.getZibei());
        // The son takes zibei 诗 and daici 5, and choosing 过 stores memberType 5.
        assertEquals("5", s.getDaici());
        assertEquals(5, s.getMemberType());
    }

    @Test
    public void addDaughterMarriedOut() {
        AddDaughterActivity a = add("陈国强", "女儿", AddDaughterActivity.class);
        TestServer.idleUntil(() -> a.tv_zibei.length() > 0);
        a.et_pname.setText("陈诗琪");
        rank(a, "长女");
        tap(a, R.id.rl_type);
        choose("嫁");
        // Choosing 嫁 shows the husband-info row, and its text is saved with the daughter.
        assertEquals(View.VISIBLE, a.rl_husband_info.getVisibility());
        a.et_husband_info.setText("嫁南昌刘氏");
        saved(a);
        FamilyMemberInfo d = member("P3", "陈诗琪");
        assertEquals(3, d.getMemberType());
        assertEquals("嫁南昌刘氏", d.getHusbandInfo());
        assertEquals("5", d.getDaici());
    }

    @Test
    public void editKeepsTheRecordsDaiciCalendarAndLeapFlag() {
        // storeMember takes key/value pairs; here a daughter with a lunar birth date in a leap
        // month.
        storeMember("familyId", "P3", "relateMemberId", "P5", "gx", "女儿", "sex", "女", "pname", "陈诗琪",
                "name", "陈诗琪", "zibei", "诗", "daici", "5", "rank", "1", "rankName", "长女", "memberType", "3",
                "husbandInfo", "嫁南昌刘氏", "bornDate", "甲子1984-闰十月-初五", "bornCalendar", "农历",
                "bornLeapMonth", "true", "alive", "1");
        FamilyMemberActivity list = household();
        menu(list, "陈诗琪", "修改");
        AddDaughterActivity a = next(list, AddDaughterActivity.class);
        // A stored memberType of 3 makes the edit form open with the husband row already showing.
        assertEquals(View.VISIBLE, a.rl_husband_info.getVisibility());
        a.et_user_zi.setText("琪琪");
        saved(a);
        FamilyMemberInfo d = member("P3", "陈诗琪");
        assertEquals("琪琪", d.getName2());
        // Daici, calendar and the leap flag come back unchanged, although only the courtesy name
        // was edited.
        assertEquals("5", d.getDaici());
        assertEquals("农历", d.getBornCalendar());
        assertTrue(d.isBornLeapMonth());
        assertEquals("嫁南昌刘氏", d.getHusbandInfo());
    }

    @Test
    public void addWifeWithTheNameOfAStoredOneAsAnotherPerson() {
        AddWifeActivity a = add("陈国强", "妻子", AddWifeActivity.class);
        a.et_pname.setText("李秀英");
        a.et_mother_surname.setText("李");
        a.et_mother_name.setText("秀英");
        tap(a, R.id.rl_type);
        choose("招");
        save(a);
        // btn_no stores the wife as another person, so P3 then holds two members named 李秀英, and
        // get(1) takes the second.
        dialog(R.id.btn_no).findViewById(R.id.btn_no).performClick();
        TestServer.idleUntil(a::isFinishing);
        FamilyMemberInfo w = members("P3", "李秀英").get(1);
        assertEquals("妻子", w.getGx());
        assertEquals(4, w.getMemberType());
        assertEquals("不详", w.getBornDate());
    }

    @Test
    public void addZhuifuToADaughterWhoTakesAHusbandIn() {
        // Gives P6 (陈国芳) memberType 4 before the 赘夫 entry is used on her.
        storeMember("id", "P6", "pname", "陈国芳", "memberType", "4");
        AddZhuifuActivity a = add("陈国芳", "赘夫", AddZhuifuActivity.class);
        a.et_pname.setText("陈国栋");
        a.et_surname.setText("刘");
        a.et_name.setText("刘建国");
        a.et_zibei.setText("国");
        rank(a, "三子");
        tap(a, R.id.rl_type);
        choose("赘");
        saved(a);
        FamilyMemberInfo z = member("P3", "陈国栋");
        assertEquals("赘夫", z.getGx());
        // The husband's own surname 刘 is stored as fatherSurname, and choosing 赘 gives memberType
        // 1.
        assertEquals("刘", z.getFatherSurname());
        assertEquals(1, z.getMemberType());
    }

    @Test
    public void birthFatherScreenOffersTheSongAndSaysTheFamilyIsNotOnTheApp() {
        // Sets P5 (陈国强) to memberType 1 before the 生父 screen is opened from him.
        storeMember("id", "P5", "pname", "陈国强", "memberType", "1");
        AddFather2Activity a = add("陈国强", "生父", AddFather2Activity.class);
        tap(a, R.id.rl_zibei);
        TestServer.idleUntil(() -> position("章") >= 0);
        // The picker offers the song's characters such as 章, and never the comma as a choice.
        assertEquals(-1, position(","));
        choose("章");
        assertEquals("章", a.tv_zibei.getText().toString());
        tap(a, R.id.btn_search);
        // Searching for the birth father's family ends in a toast that the family is not on the
        // platform.
        waitToast("生父家族未进入易谱平台");
    }

    @Test
    public void addMemberWithARelationFromTheList() {
        FamilyMemberActivity list = household();
        tap(list, R.id.iv_add_member);
        // The add icon on the list opens the generic form, where the relation comes from a server
        // list and not from a row menu.
        AddFamilyMemberActivity a = next(list, AddFamilyMemberActivity.class);
        tap(a, R.id.rl_gx);
        choose("儿子");
        tap(a, R.id.rl_zibei);
        choose("国");
        a.et_paihang.setText("三子");
        a.et_firstname.setText("陈");
        a.et_name.setText("国伟");
        a.et_pname.setText("陈国伟");
        a.et_name2.setText("伟生");
        // The date and hour views are set directly, and the stored bornDate keeps the exact text.
        a.tv_born_date.setText("1985-02-03");
        a.tv_born_hour.setText("08:30");
        saved(a);
        FamilyMemberInfo m = member("P3", "陈国伟");
        assertEquals("儿子", m.getGx());
        assertEquals("国", m.getZibei());
        assertEquals("1985-02-03", m.getBornDate());
        FamilyMemberActivity again = household();   // listed with the sex of the relation, edited with the 排行
        assertEquals("男", rowText(root(again), rowOf(root(again), "国伟"), R.id.tv_sex));
        menu(again, "国伟", "修改");
        assertEquals("三子", next(again, AddSonActivity.class).tv_paihang.getText().toString());
    }
}
