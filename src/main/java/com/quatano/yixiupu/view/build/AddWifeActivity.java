/*
 * Adds a wife to a given family member, or edits an existing wife record, by collecting a form and
 * sending it through GlobalParam.gHttpMethod.saveFamilyMember. Two intent extras set the flow.
 * "from" selects history mode, with era-based dates, or the ordinary mode, and "action" selects
 * add or edit. Picker screens return through onActivityResult, keyed by request code, and fill
 * fields that saveInfo later reads. Bottom popups set labels directly, and saveInfo reads those
 * labels back. After a successful add, a duplicate flag can open a list of matches, and the user's
 * choice resends the stored request with samePerson set.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.bean.LihuInfo;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.MemberRepeatWnd;
import com.quatano.yixiupu.customview.SoftInputUtils;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mToast comes from BaseActivity. initView overrides a BaseActivity hook and is called once from
 * onCreate, after the views are bound.
 */
public class AddWifeActivity extends BaseActivity {
    /**
     * ButterKnife injects these views in onCreate. Until ButterKnife.bind runs they hold Java's
     * default null, so nothing may read them before that point.
     */
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.et_mother_surname)
    EditText et_mother_surname;
    @BindView(R.id.et_mother_name)
    EditText et_mother_name;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.rl_mother_address)
    RelativeLayout rl_mother_address;
    @BindView(R.id.tv_mother_address)
    TextView tv_mother_address;
    @BindView(R.id.tv_marriage_status)
    TextView tv_marriage_status;
    @BindView(R.id.et_marriage_info)
    EditText et_marriage_info;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;
    @BindView(R.id.tv_die_month)
    TextView tv_die_month;
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    @BindView(R.id.rl_bury_address)
    RelativeLayout rl_bury_address;
    @BindView(R.id.tv_bury_address)
    TextView tv_bury_address;
    @BindView(R.id.rl_burn_info)
    RelativeLayout rl_burn_info;
    @BindView(R.id.et_burn_info)
    EditText et_burn_info;
    @BindView(R.id.rl_burn_date)
    RelativeLayout rl_burn_date;
    @BindView(R.id.tv_burn_date)
    TextView tv_burn_date;
    @BindView(R.id.rl_burn_hour)
    RelativeLayout rl_burn_hour;
    @BindView(R.id.tv_burn_hour)
    TextView tv_burn_hour;
    @BindView(R.id.et_live_story)
    EditText et_live_story;
    @BindView(R.id.et_education1)
    EditText et_education1;
    @BindView(R.id.et_school1)
    EditText et_school1;
    @BindView(R.id.et_education2)
    EditText et_education2;
    @BindView(R.id.et_school2)
    EditText et_school2;
    @BindView(R.id.et_education3)
    EditText et_education3;
    @BindView(R.id.et_school3)
    EditText et_school3;
    @BindView(R.id.et_work1)
    EditText et_work1;
    @BindView(R.id.et_duty1)
    EditText et_duty1;
    @BindView(R.id.et_work_address)
    EditText et_work_address;
    @BindView(R.id.et_work2)
    EditText et_work2;
    @BindView(R.id.et_duty2)
    EditText et_duty2;
    @BindView(R.id.et_work_address2)
    EditText et_work_address2;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
    @BindView(R.id.tv_die_day)
    TextView tv_die_day;
    @BindView(R.id.tv_burn_month)
    TextView tv_burn_month;
    @BindView(R.id.tv_burn_day)
    TextView tv_burn_day;
    @BindView(R.id.rl_bury_runyue)
    RelativeLayout rl_bury_runyue;
    @BindView(R.id.tv_bury_runyue)
    TextView tv_bury_runyue;
    @BindView(R.id.rl_die_runyue)
    RelativeLayout rl_die_runyue;
    @BindView(R.id.tv_die_runyue)
    TextView tv_die_runyue;
    @BindView(R.id.rl_burn_month)
    RelativeLayout rl_burn_month;
    @BindView(R.id.rl_burn_day)
    RelativeLayout rl_burn_day;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.rl_marriage_status)
    RelativeLayout rl_marriage_status;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.tv_born_month)
    TextView tv_born_month;
    @BindView(R.id.tv_born_day)
    TextView tv_born_day;
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.rl_born_runyue)
    RelativeLayout rl_born_runyue;
    @BindView(R.id.tv_born_runyue)
    TextView tv_born_runyue;
    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;

    /**
     * Address parts behind tv_mother_address. initView seeds them from the passed member, and
     * request 1021 replaces them. saveInfo sends them as province, city, county and address.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    /**
     * Burial address parts. initView seeds them from the passed member, and request 1022 replaces
     * them. saveInfo sends them under the burial* keys, but only when the member is saved as
     * deceased.
     */
    private String mBurnProvince = "";
    private String mBurnCity = "";
    private String mBurnDistrict = "";
    private String mBurnAddress = "";
    /**
     * The member passed as the "info" extra. In add mode its id becomes relateMemberId and its
     * getName appears in the title. In edit mode it is the wife record itself, and its id becomes
     * id.
     */
    private FamilyMemberInfo mInfo = null;
    /**
     * Both are read from intent extras. mAction is compared with "add" and "edit" to choose the
     * request key and what happens after the save succeeds.
     */
    private String mFamilyId = "", mAction = "";
    /**
     * "history" shows the era date rows and always saves the member as deceased. Any other value,
     * including the "lihu" default used when the extra is absent, uses the ordinary date picker.
     * familyId is added to the request only when this equals "lihu".
     */
    private String mFrom = "lihu";
    private PaihangInfo mPaihang = null;

    /**
     * Era-style birth year parts, either returned by HistoryDateSelectActivity for request 1023 or
     * read from the edited record. tv_born_date shows them joined together, and in history mode
     * saveInfo also sends each one under its own born* key.
     */
    private String mBornDynasty = "";
    private String mBornYearName = "";
    private String mBornNf = "";
    private String mBornGzy = "";
    private String mBornYear = "";

    /**
     * Era-style death year parts, from request 1024 or the edited record. In history mode they are
     * sent as deathCd, deathNh, deathNf, deathGzn and deathYear.
     */
    private String mDieDynasty = "";
    private String mDieYearName = "";
    private String mDieNf = "";
    private String mDieGzy = "";
    private String mDieYear = "";

    /**
     * Era-style burial year parts, from request 1025 or the edited record. In history mode they
     * are sent as burialCd, burialNh, burialNf, burialGzn and burialYear.
     */
    private String mBuryDynasty = "";
    private String mBuryYearName = "";
    private String mBuryNf = "";
    private String mBuryGzy = "";
    private String mBuryYear = "";

    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Option lists for the hour, month and day popups, filled once in initView. Index 0 of each is
     * 不详, so a popup position is used directly as a list index. The lists hold 13, 13 and 31
     * entries.
     */
    private List<String> mNLHour = new ArrayList<>();
    private List<String> mNLMonth = new ArrayList<>();
    private List<String> mNLDay = new ArrayList<>();

    /**
     * Birth date parts from SelectDateActivity (request 1017). Apart from the calendar type and
     * leap flag, these reach saveInfo only as the joined text of tv_born_date.
     */
    private String mBornGZN = "";
    private String mBornYear2 = "";
    private String mBornMonth = "";
    private String mBornDay = "";
    private String mBornCalendar = "";
    private boolean mBornLeapMonth = false;

    /**
     * Death date parts from SelectDateActivity (request 1015). Apart from the calendar type and
     * leap flag, they reach saveInfo only through tv_die_date's text.
     */
    private String mDieGZN = "";
    private String mDieYear2 = "";
    private String mDieMonth = "";
    private String mDieDay = "";
    private String mDieCalendar = "";
    private boolean mDieLeapMonth = false;

    /**
     * Burial date parts from SelectDateActivity (request 1016). Apart from the calendar type and
     * leap flag, they reach saveInfo only through tv_burn_date's text.
     */
    private String mBuryGZN = "";
    private String mBuryYear2 = "";
    private String mBuryMonth = "";
    private String mBuryDay = "";
    private String mBuryCalendar = "";
    private boolean mBuryLeapMonth = false;

    /**
     * The last request built by saveInfo. The duplicate dialogs resend it after adding samePerson,
     * and possibly id, to it. It is assigned only after every check in saveInfo has passed.
     */
    private RequestParams mParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView reads the bound views straight away.
        setContentView(R.layout.activity_add_wife);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes the screen without sending anything. The right text runs saveInfo,
        // which checks the form and sends it.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveInfo();
                        break;
                }
            }
        });

        // Extras read here are family_id, action and from. The serializable "info" member is read
        // below.
        mFamilyId = getIntent().getStringExtra("family_id");
        mAction = getIntent().getStringExtra("action");
        mFrom = getIntent().getStringExtra("from");
        if (mFrom == null) {
            mFrom = "lihu";
        }
        // History mode shows every date, lunar month, lunar day, leap-month and burial row from
        // the start and hides the living/deceased selector, because saveInfo always saves these
        // members as deceased. Other modes hide the birth month and day rows and relabel the three
        // year rows as plain dates.
        if (mFrom.equals("history")) {
            rl_born_month.setVisibility(View.VISIBLE);
            rl_born_day.setVisibility(View.VISIBLE);
            rl_live.setVisibility(View.GONE);
            rl_die_date.setVisibility(View.VISIBLE);
            rl_die_hour.setVisibility(View.VISIBLE);
            rl_bury_address.setVisibility(View.VISIBLE);
            rl_burn_info.setVisibility(View.VISIBLE);
            rl_burn_date.setVisibility(View.VISIBLE);
            rl_burn_hour.setVisibility(View.VISIBLE);
            et_live_story.setVisibility(View.VISIBLE);
            rl_die_month.setVisibility(View.VISIBLE);
            rl_die_day.setVisibility(View.VISIBLE);
            rl_burn_month.setVisibility(View.VISIBLE);
            rl_burn_day.setVisibility(View.VISIBLE);
            rl_born_runyue.setVisibility(View.VISIBLE);
            rl_die_runyue.setVisibility(View.VISIBLE);
            rl_bury_runyue.setVisibility(View.VISIBLE);
        } else {
            rl_born_month.setVisibility(View.GONE);
            rl_born_day.setVisibility(View.GONE);
            tv_born_year_title.setText("出生日期");
            tv_die_year_title.setText("去世日期");
            tv_bury_year_title.setText("安葬日期");
        }
        // The address fields are seeded from this member in both modes. In add mode, the related
        // member's address is therefore sent unless the user picks another one, even though the
        // address label starts empty.
        mInfo = (FamilyMemberInfo) getIntent().getSerializableExtra("info");
        mProvince = mInfo.getProvince();
        mCity = mInfo.getCity();
        mDistrict = mInfo.getCounty();
        mAddress = mInfo.getAddress();

        mBurnProvince = mInfo.getBurialProvince();
        mBurnCity = mInfo.getBurialCity();
        mBurnDistrict = mInfo.getBurialCounty();
        mBurnAddress = mInfo.getBurialAddress();

        // Edit mode copies every stored calendar part into the fields saveInfo sends, so any date
        // the user leaves untouched is resent with its stored value rather than blank.
        if (mAction.equals("edit") && mInfo != null) {
            mBornCalendar = mInfo.getBornCalendar();
            mBornLeapMonth = mInfo.isBornLeapMonth();
            mDieCalendar = mInfo.getDeathCalendar();
            mDieLeapMonth = mInfo.isDeathLeapMonth();
            mBuryCalendar = mInfo.getBurialCalendar();
            mBuryLeapMonth = mInfo.isBurialLeapMonth();
            mBornDynasty = mInfo.getBornCd();
            mBornYearName = mInfo.getBornNh();
            mBornNf = mInfo.getBornNf();
            mBornGzy = mInfo.getBornGzn();
            mBornYear = mInfo.getBornYear();
            mDieDynasty = mInfo.getDeathCd();
            mDieYearName = mInfo.getDeathNh();
            mDieNf = mInfo.getDeathNf();
            mDieGzy = mInfo.getDeathGzn();
            mDieYear = mInfo.getDeathYear();
            mBuryDynasty = mInfo.getBurialCd();
            mBuryYearName = mInfo.getBurialNh();
            mBuryNf = mInfo.getBurialNf();
            mBuryGzy = mInfo.getBurialGzn();
            mBuryYear = mInfo.getBurialYear();
            tv_die_month.setText(mInfo.getDeathNlMonth());
            tv_die_day.setText(mInfo.getDeathNlDay());
            tv_burn_month.setText(mInfo.getBurialNlMonth());
            tv_burn_day.setText(mInfo.getBurialNlDay());
            // These labels mirror the leap flags. From here on, the three runyue popups keep each
            // label and its flag in step.
            tv_born_runyue.setText(mBornLeapMonth ? "闰月" : "平月");
            tv_die_runyue.setText(mDieLeapMonth ? "闰月" : "平月");
            tv_bury_runyue.setText(mBuryLeapMonth ? "闰月" : "平月");
            titlebar.setTilte("修改[" + mInfo.getPname() + "]的信息");
            titlebar.setTvRight("修改");

            et_pname.setText(mInfo.getPname());
            et_mother_surname.setText(mInfo.getMotherSurname());
            et_mother_name.setText(mInfo.getMotherName());
            // Any memberType other than 4 shows 默认. Saving an edited record that held some other
            // value therefore writes 0.
            tv_type.setText(mInfo.getMemberType() == 4 ? "招" : "默认");
            if (mFrom.equals("history")) {
                // The birth era parts are joined in the same order that the request 1023 handler
                // uses, so the text matches what a fresh pick would show.
                tv_born_date.setText(mInfo.getBornCd() + mInfo.getBornNh() + mInfo.getBornNf() + mInfo.getBornGzn() + mInfo.getBornYear());
                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            } else {
                tv_born_date.setText(mInfo.getBornDate());
            }
            tv_born_hour.setText(mInfo.getBornTime());
            // The four address parts are joined without separators, the same way the request 1021
            // handler builds this label.
            tv_mother_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            // maritalStatus 1 shows 正常, 2 shows 离异, and any other value shows 再婚. Only the last
            // two show the marriage info box and fill it, matching onMarriageStatusClicked.
            if (mInfo.getMaritalStatus() == 1) {
                tv_marriage_status.setText("正常");
            } else if (mInfo.getMaritalStatus() == 2) {
                tv_marriage_status.setText("离异");
                et_marriage_info.setVisibility(View.VISIBLE);
                et_marriage_info.setText(mInfo.getMarriageInfo());
            } else {
                tv_marriage_status.setText("再婚");
                et_marriage_info.setVisibility(View.VISIBLE);
                et_marriage_info.setText(mInfo.getMarriageInfo());
            }
            // alive 1 means living. Any other value shows the death and burial rows and fills them
            // from the record, and in history mode the lunar month and day rows are also shown.
            if (mInfo.getAlive() == 1) {
                tv_live.setText("在世");
            } else {
                tv_live.setText("去世");
                rl_die_date.setVisibility(View.VISIBLE);
                if (mFrom.equals("history")) {
                    rl_die_month.setVisibility(View.VISIBLE);
                    rl_die_day.setVisibility(View.VISIBLE);
                }
                rl_die_hour.setVisibility(View.VISIBLE);
                rl_bury_address.setVisibility(View.VISIBLE);
                rl_burn_info.setVisibility(View.VISIBLE);
                rl_burn_date.setVisibility(View.VISIBLE);
                if (mFrom.equals("history")) {
                    rl_burn_month.setVisibility(View.VISIBLE);
                    rl_burn_day.setVisibility(View.VISIBLE);
                }
                rl_burn_hour.setVisibility(View.VISIBLE);
                et_live_story.setVisibility(View.VISIBLE);
                tv_die_date.setText(mInfo.getDeathDate());
                tv_die_hour.setText(mInfo.getDeathTime());
                tv_bury_address.setText(mInfo.getBurialProvince() + mInfo.getBurialCity() + mInfo.getBurialCounty() + mInfo.getBurialAddress());
                et_burn_info.setText(mInfo.getBurialInfo());
                tv_burn_date.setText(mInfo.getBurialDate());
                tv_burn_hour.setText(mInfo.getBurialTime());
                et_live_story.setText(mInfo.getLifeStory());
            }
            // The form has three education slots and two work slots. Stored entries beyond those
            // are not shown, and saveInfo rebuilds both lists from the slots alone.
            if (mInfo.getEducations().size() >= 1) {
                et_education1.setText(mInfo.getEducations().get(0).getDegree());
                et_school1.setText(mInfo.getEducations().get(0).getName());
            }
            if (mInfo.getEducations().size() >= 2) {
                et_education2.setText(mInfo.getEducations().get(1).getDegree());
                et_school2.setText(mInfo.getEducations().get(1).getName());
            }
            if (mInfo.getEducations().size() >= 3) {
                et_education3.setText(mInfo.getEducations().get(2).getDegree());
                et_school3.setText(mInfo.getEducations().get(2).getName());
            }
            if (mInfo.getWorks().size() >= 1) {
                et_work1.setText(mInfo.getWorks().get(0).getName());
                et_duty1.setText(mInfo.getWorks().get(0).getDuty());
                et_work_address.setText(mInfo.getWorks().get(0).getCity());
            }
            if (mInfo.getWorks().size() >= 2) {
                et_work2.setText(mInfo.getWorks().get(1).getName());
                et_duty2.setText(mInfo.getWorks().get(1).getDuty());
                et_work_address2.setText(mInfo.getWorks().get(1).getCity());
            }
        } else {
            // Add mode leaves every calendar field at its empty or false default. The title uses
            // getName here, whereas edit mode uses getPname.
            titlebar.setTilte("添加[" + mInfo.getName() + "]的妻子");
        }

        // Entry 0, 不详, is also the text saveInfo sends for empty ordinary dates and hours. The
        // twelve hour names follow in order.
        mNLHour.add("不详");
        mNLHour.add("子时");
        mNLHour.add("丑时");
        mNLHour.add("寅时");
        mNLHour.add("卯时");
        mNLHour.add("辰时");
        mNLHour.add("巳时");
        mNLHour.add("午时");
        mNLHour.add("未时");
        mNLHour.add("申时");
        mNLHour.add("酉时");
        mNLHour.add("戌时");
        mNLHour.add("亥时");

        // The months follow 不详 in order, so a list index equals the lunar month number: index 1 is
        // 正月 and index 12 is 腊月. Leap months are recorded separately through the runyue rows.
        mNLMonth.add("不详");
        mNLMonth.add("正月");
        mNLMonth.add("二月");
        mNLMonth.add("三月");
        mNLMonth.add("四月");
        mNLMonth.add("五月");
        mNLMonth.add("六月");
        mNLMonth.add("七月");
        mNLMonth.add("八月");
        mNLMonth.add("九月");
        mNLMonth.add("十月");
        mNLMonth.add("冬月");
        mNLMonth.add("腊月");

        // Thirty day names follow 不详, so index n is day n. Every month is offered all 30 days.
        mNLDay.add("不详");
        mNLDay.add("初一");
        mNLDay.add("初二");
        mNLDay.add("初三");
        mNLDay.add("初四");
        mNLDay.add("初五");
        mNLDay.add("初六");
        mNLDay.add("初七");
        mNLDay.add("初八");
        mNLDay.add("初九");
        mNLDay.add("初十");
        mNLDay.add("十一");
        mNLDay.add("十二");
        mNLDay.add("十三");
        mNLDay.add("十四");
        mNLDay.add("十五");
        mNLDay.add("十六");
        mNLDay.add("十七");
        mNLDay.add("十八");
        mNLDay.add("十九");
        mNLDay.add("二十");
        mNLDay.add("二十一");
        mNLDay.add("二十二");
        mNLDay.add("二十三");
        mNLDay.add("二十四");
        mNLDay.add("二十五");
        mNLDay.add("二十六");
        mNLDay.add("二十七");
        mNLDay.add("二十八");
        mNLDay.add("二十九");
        mNLDay.add("三十");
    }

    /**
     * The picker depends on the mode: HistoryDateSelectActivity with request 1023 in history mode,
     * otherwise SelectDateActivity with 1017. onActivityResult stores the result.
     */
    @OnClick(R.id.rl_born_date)
    public void onBornDate() {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1023);
        } else {
            startActivityForResult(new Intent(this, SelectDateActivity.class), 1017);
        }
    }

    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        SoftInputUtils.hideKeyboard(this);

        // The items are added in list order, so the clicked position i indexes mNLHour. For
        // example, position 1 sets 子时 and position 0 sets 不详.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label text itself is what saveInfo sends as bornTime. An empty label is
                // replaced by 不详 there.
                tv_born_hour.setText(mNLHour.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_mother_address)
    public void onAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Request 1021 returns the four address parts that replace the seeded mProvince, mCity,
        // mDistrict and mAddress.
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1021);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1021) {
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress = data.getStringExtra("address");
                tv_mother_address.setText(mProvince + mCity + mDistrict + mAddress);
            } else if (requestCode == 1022) {
                mBurnProvince = data.getStringExtra("province");
                mBurnCity = data.getStringExtra("city");
                mBurnDistrict = data.getStringExtra("district");
                mBurnAddress = data.getStringExtra("address");
                tv_bury_address.setText(mBurnProvince + mBurnCity + mBurnDistrict + mBurnAddress);
            } else if (requestCode == 1023) {
                mBornDynasty = data.getStringExtra("dynasty");
                mBornYearName = data.getStringExtra("yearName");
                mBornNf = data.getStringExtra("nf");
                mBornGzy = data.getStringExtra("gzn");
                mBornYear = data.getStringExtra("year");

                tv_born_date.setText(mBornDynasty + mBornYearName + mBornNf + mBornGzy + mBornYear);
            } else if (requestCode == 1024) {
                mDieDynasty = data.getStringExtra("dynasty");
                mDieYearName = data.getStringExtra("yearName");
                mDieNf = data.getStringExtra("nf");
                mDieGzy = data.getStringExtra("gzn");
                mDieYear = data.getStringExtra("year");

                tv_die_date.setText(mDieDynasty + mDieYearName + mDieNf + mDieGzy + mDieYear);
            } else if (requestCode == 1025) {
                mBuryDynasty = data.getStringExtra("dynasty");
                mBuryYearName = data.getStringExtra("yearName");
                mBuryNf = data.getStringExtra("nf");
                mBuryGzy = data.getStringExtra("gzn");
                mBuryYear = data.getStringExtra("year");

                tv_burn_date.setText(mBuryDynasty + mBuryYearName + mBuryNf + mBuryGzy + mBuryYear);
            } else if (requestCode == 1017) {
                // The display text joins gzn and year with no separator, then month and day with
                // dashes. For example, gzn G, year 1990, month 5 and day 12 show as G1990-5-12.
                // Outside history mode, this text is what saveInfo sends as bornDate.
                mBornGZN = data.getStringExtra("gzn");
                mBornYear2 = data.getStringExtra("year");
                mBornMonth = data.getStringExtra("month");
                mBornDay = data.getStringExtra("day");
                // Calendar type and leap-month flag are kept only in fields. saveInfo sends them
                // as bornCalendar and bornLeapMonth even when no date was picked, in which case
                // they are the edited record's, or "" and false.
                mBornCalendar = data.getStringExtra("calendarType");
                mBornLeapMonth = data.getBooleanExtra("runyue", false);

                tv_born_date.setText(mBornGZN + mBornYear2 + "-" + mBornMonth + "-" + mBornDay);
            } else if (requestCode == 1015) {
                mDieGZN = data.getStringExtra("gzn");
                mDieYear2 = data.getStringExtra("year");
                mDieMonth = data.getStringExtra("month");
                mDieDay = data.getStringExtra("day");
                mDieCalendar = data.getStringExtra("calendarType");
                mDieLeapMonth = data.getBooleanExtra("runyue", false);

                tv_die_date.setText(mDieGZN + mDieYear2 + "-" + mDieMonth + "-" + mDieDay);
            } else if (requestCode == 1016) {
                mBuryGZN = data.getStringExtra("gzn");
                mBuryYear2 = data.getStringExtra("year");
                mBuryMonth = data.getStringExtra("month");
                mBuryDay = data.getStringExtra("day");
                mBuryCalendar = data.getStringExtra("calendarType");
                mBuryLeapMonth = data.getBooleanExtra("runyue", false);

                tv_burn_date.setText(mBuryGZN + mBuryYear2 + "-" + mBuryMonth + "-" + mBuryDay);
            }
        }
    }

    /**
     * Only the label changes here; saveInfo maps it to memberType (0 默认, 4 招).
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        popupWnd.addItemText("默认");
        popupWnd.addItemText("招");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the order in which the two items were added above.
                if (i == 0) {
                    tv_type.setText("默认");
                } else if (i == 1) {
                    tv_type.setText("招");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Living/deceased switch. Its row is hidden in history mode. It only changes which rows are
     * visible: text in hidden rows stays in its views, but saveInfo reads those views only when
     * this label is not 在世.
     */
    @OnClick(R.id.rl_live)
    public void onLiveClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_live);
        popupWnd.addItemText("在世");
        popupWnd.addItemText("离世");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);

                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);

                    et_live_story.setVisibility(View.GONE);
                } else if (i == 1) {
                    // This sets 离世, while initView shows 去世 for a stored deceased record. saveInfo
                    // treats any label other than 在世 as alive 2, so both save the same way.
                    tv_live.setText("离世");
                    rl_die_date.setVisibility(View.VISIBLE);
                    rl_die_hour.setVisibility(View.VISIBLE);

                    rl_bury_address.setVisibility(View.VISIBLE);
                    rl_burn_info.setVisibility(View.VISIBLE);
                    rl_burn_date.setVisibility(View.VISIBLE);
                    rl_burn_hour.setVisibility(View.VISIBLE);

                    et_live_story.setVisibility(View.VISIBLE);
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Request 1024 goes to the history picker and 1015 to the ordinary one, matching the mode
     * chosen in initView.
     */
    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1024);
        } else {
            startActivityForResult(new Intent(this, SelectDateActivity.class), 1015);
        }
    }

    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Same 13 entries as the birth hour popup. Position i maps to mNLHour.get(i), and saveInfo
        // sends the label as deathTime.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_hour);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_hour.setText(mNLHour.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Request 1022 returns burial address parts, which are kept apart from the address fields
        // of request 1021.
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1022);
    }

    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Request 1025 goes to the history picker and 1016 to the ordinary one. The resulting
        // label is sent as burialDate.
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1025);
        } else {
            startActivityForResult(new Intent(this, SelectDateActivity.class), 1016);
        }
    }

    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked() {
        SoftInputUtils.hideKeyboard(this);

        // Position i maps to mNLHour.get(i). The label is sent as burialTime, and when empty in
        // ordinary mode it is replaced by 不详.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_hour);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_hour.setText(mNLHour.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Checks the form, builds the request and sends it. Each failed check shows a toast and
     * returns before anything is sent, leaving mParams as it was. The three name fields are
     * required. Each education or work slot is checked only when its first field is filled.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(et_pname.getText().toString())) {
            mToast.show("请输入谱名");
            return;
        }
        if (TextUtils.isEmpty(et_mother_surname.getText().toString())) {
            mToast.show("请输入娘家姓");
            return;
        }
        if (TextUtils.isEmpty(et_mother_name.getText().toString())) {
            mToast.show("请输入娘家名");
            return;
        }
        RequestParams requestParams = new RequestParams();
        // Every request built here carries the token from the global login info.
        requestParams.put("token", GlobalParam.gLoginInfo.getToken());
        // Only lihu mode sends familyId, so a history save goes without it.
        if (mFrom.equals("lihu")) {
            requestParams.put("familyId", mFamilyId);
        }
        // add links the new wife to the passed member through relateMemberId, and edit targets the
        // record itself through id. Any other action sends neither key.
        if (mAction.equals("add")) {
            requestParams.put("relateMemberId", mInfo.getId());
        } else if (mAction.equals("edit")) {
            requestParams.put("id", mInfo.getId());
        }
        // Relation and sex are fixed values, since this screen only creates or edits wives.
        requestParams.put("gx", "妻子");
        requestParams.put("sex", "女");
        requestParams.put("pname", et_pname.getText().toString());
        requestParams.put("motherSurname", et_mother_surname.getText().toString());
        requestParams.put("motherName", et_mother_name.getText().toString());
        requestParams.put("memberType", tv_type.getText().toString().equals("招") ? 4 : 0);
        // Empty date and hour labels are sent as 不详 rather than as empty strings. This applies to
        // birth in both modes.
        if (TextUtils.isEmpty(tv_born_date.getText().toString())) {
            requestParams.put("bornDate", "不详");
        } else {
            requestParams.put("bornDate", tv_born_date.getText().toString());
        }
        if (TextUtils.isEmpty(tv_born_hour.getText().toString())) {
            requestParams.put("bornTime", "不详");
        } else {
            requestParams.put("bornTime", tv_born_hour.getText().toString());
        }
        // The address comes from the fields, not from the label, so it carries the seeded values
        // when no address was picked.
        requestParams.put("province", mProvince);
        requestParams.put("city", mCity);
        requestParams.put("county", mDistrict);
        requestParams.put("address", mAddress);
        // If the label matches none of the three statuses, as in add mode before a status is
        // picked, neither maritalStatus nor marriageInfo is sent.
        if (tv_marriage_status.getText().equals("正常")) {
            requestParams.put("maritalStatus", 1);
        } else if (tv_marriage_status.getText().equals("离异")) {
            requestParams.put("maritalStatus", 2);
            requestParams.put("marriageInfo", et_marriage_info.getText().toString());
        } else if (tv_marriage_status.getText().equals("再婚")) {
            requestParams.put("maritalStatus", 3);
            requestParams.put("marriageInfo", et_marriage_info.getText().toString());
        }

        // History mode always saves as deceased (alive 2) and sends every death and burial field
        // exactly as shown, with no 不详 substitution. The era parts go separately, and the joined
        // labels go as deathDate and burialDate.
        if (mFrom.equals("history")) {
            requestParams.put("alive", 2);
            requestParams.put("deathCd", mDieDynasty);
            requestParams.put("deathNh", mDieYearName);
            requestParams.put("deathNf", mDieNf);
            requestParams.put("deathGzn", mDieGzy);
            requestParams.put("deathYear", mDieYear);
            requestParams.put("deathNlMonth", tv_die_month.getText().toString());
            requestParams.put("deathNlDay", tv_die_day.getText().toString());
            requestParams.put("deathTime", tv_die_hour.getText().toString());
            requestParams.put("deathDate", tv_die_date.getText().toString());

            requestParams.put("burialProvince", mBurnProvince);
            requestParams.put("burialCity", mBurnCity);
            requestParams.put("burialCounty", mBurnDistrict);
            requestParams.put("burialAddress", mBurnAddress);
            requestParams.put("burialInfo", et_burn_info.getText().toString());
            requestParams.put("burialCd", mBuryDynasty);
            requestParams.put("burialNh", mBuryYearName);
            requestParams.put("burialNf", mBuryNf);
            requestParams.put("burialGzn", mBuryGzy);
            requestParams.put("burialYear", mBuryYear);
            requestParams.put("burialNlMonth", tv_burn_month.getText().toString());
            requestParams.put("burialNlDay", tv_burn_day.getText().toString());
            requestParams.put("burialDate", tv_burn_date.getText().toString());
            requestParams.put("burialTime", tv_burn_hour.getText().toString());
            requestParams.put("lifeStory", et_live_story.getText().toString());
        } else {
            // In ordinary mode, death and burial data are sent only when the label is not 在世.
            // Empty date and hour labels are then replaced by 不详.
            if (tv_live.getText().toString().equals("在世")) {
                requestParams.put("alive", 1);
            } else {
                requestParams.put("alive", 2);
                if (TextUtils.isEmpty(tv_die_date.getText().toString())) {
                    requestParams.put("deathDate", "不详");
                } else {
                    requestParams.put("deathDate", tv_die_date.getText().toString());
                }
                if (TextUtils.isEmpty(tv_die_hour.getText().toString())) {
                    requestParams.put("deathTime", "不详");
                } else {
                    requestParams.put("deathTime", tv_die_hour.getText().toString());
                }
                requestParams.put("burialProvince", mBurnProvince);
                requestParams.put("burialCity", mBurnCity);
                requestParams.put("burialCounty", mBurnDistrict);
                requestParams.put("burialAddress", mBurnAddress);
                requestParams.put("burialInfo", et_burn_info.getText().toString());
                if (TextUtils.isEmpty(tv_burn_date.getText().toString())) {
                    requestParams.put("burialDate", "不详");
                } else {
                    requestParams.put("burialDate", tv_burn_date.getText().toString());
                }
                if (TextUtils.isEmpty(tv_burn_hour.getText().toString())) {
                    requestParams.put("burialTime", "不详");
                } else {
                    requestParams.put("burialTime", tv_burn_hour.getText().toString());
                }
                requestParams.put("lifeStory", et_live_story.getText().toString());
            }
        }
        // The era birth parts and the lunar month and day are sent only in history mode. bornDate
        // above already carries the joined label.
        if (mFrom.equals("history")) {
            requestParams.put("bornCd", mBornDynasty);
            requestParams.put("bornNh", mBornYearName);
            requestParams.put("bornNf", mBornNf);
            requestParams.put("bornGzn", mBornGzy);
            requestParams.put("bornYear", mBornYear);
            requestParams.put("bornNlMonth", tv_born_month.getText().toString());
            requestParams.put("bornNlDay", tv_born_day.getText().toString());
        }

        // These six calendar keys are sent on every path, including history, with the edited
        // record's or default values when the ordinary date picker was never used.
        requestParams.put("bornCalendar", mBornCalendar);
        requestParams.put("bornLeapMonth", mBornLeapMonth);
        requestParams.put("deathCalendar", mDieCalendar);
        requestParams.put("deathLeapMonth", mDieLeapMonth);
        requestParams.put("burialCalendar", mBuryCalendar);
        requestParams.put("burialLeapMonth", mBuryLeapMonth);

        // Filled slots are added in slot order and empty ones are skipped. Filling only slots 1
        // and 3 therefore yields a two-element array. A degree without a school stops the save,
        // while a school without a degree is ignored.
        JSONArray eduArray = new JSONArray();
        if (!TextUtils.isEmpty(et_education1.getText().toString())) {
            if (TextUtils.isEmpty(et_school1.getText().toString())) {
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject eduObject = new JSONObject();
            try {
                eduObject.put("name", et_school1.getText().toString());
                eduObject.put("degree", et_education1.getText().toString());
                eduArray.put(eduObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education2.getText().toString())) {
            if (TextUtils.isEmpty(et_school2.getText().toString())) {
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject eduObject = new JSONObject();
            try {
                eduObject.put("name", et_school2.getText().toString());
                eduObject.put("degree", et_education2.getText().toString());
                eduArray.put(eduObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education3.getText().toString())) {
            if (TextUtils.isEmpty(et_school3.getText().toString())) {
                mToast.show("请补充学历三的就读学校");
                return;
            }
            JSONObject eduObject = new JSONObject();
            try {
                eduObject.put("name", et_school3.getText().toString());
                eduObject.put("degree", et_education3.getText().toString());
                eduArray.put(eduObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // educations is left out entirely when no slot is filled. works below is always sent, as
        // "[]" when empty.
        if (eduArray.length() > 0) {
            requestParams.put("educations", eduArray.toString());
        }
        JSONArray workArray = new JSONArray();
        // A work slot with a name needs both duty and city, and either one missing stops the save.
        // A duty or city without a name is ignored.
        if (!TextUtils.isEmpty(et_work1.getText().toString())) {
            if (TextUtils.isEmpty(et_duty1.getText().toString())) {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address.getText().toString())) {
                mToast.show("请输入城市");
                return;
            }
            JSONObject workObject = new JSONObject();
            try {
                workObject.put("name", et_work1.getText().toString());
                workObject.put("duty", et_duty1.getText().toString());
                workObject.put("city", et_work_address.getText().toString());
                workArray.put(workObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_work2.getText().toString())) {
            if (TextUtils.isEmpty(et_duty2.getText().toString())) {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address2.getText().toString())) {
                mToast.show("请输入城市");
                return;
            }
            JSONObject workObject = new JSONObject();
            try {
                workObject.put("name", et_work2.getText().toString());
                workObject.put("duty", et_duty2.getText().toString());
                workObject.put("city", et_work_address2.getText().toString());
                workArray.put(workObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        requestParams.put("works", workArray.toString());
        // Stored only here, after every check has passed, so the duplicate dialogs resend exactly
        // this request.
        mParams = requestParams;
        GlobalParam.gHttpMethod.saveFamilyMember(requestParams, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The callback's results are read by position: index 0 is the duplicate flag, 1
                // the saved member's id and 2 the list of possible matches. Changing their order
                // in the HTTP layer breaks these casts at run time.
                boolean repeat = (boolean) results[0];
                String memberId = (String) results[1];
                final List<LihuInfo> list = (List<LihuInfo>) results[2];

                // Only an add can report a duplicate to merge. An edit closes the screen on any
                // success.
                if (mAction.equals("add")) {
                    if (repeat) {
                        showRepeatWnd(list);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Both failure callbacks show the server's message and keep the form open with its
                // values, so the user can retry.
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * Lists the possible matches returned by the first save. Picking one leads to a second
     * confirmation, while declining resends mParams with samePerson false so the new member stays
     * separate. Both paths rely on mParams having been set by saveInfo.
     */
    private void showRepeatWnd(final List<LihuInfo> list) {
        MemberRepeatWnd wnd = new MemberRepeatWnd(this);
        wnd.setData(list);
        wnd.setYesListener(new MemberRepeatWnd.YesListener() {
            @Override
            public void onYesClicked(int position) {
                // position indexes the same list that was given to setData.
                showConfirmWnd(list.get(position));
            }
        });
        wnd.setNoListener(new MemberRepeatWnd.NoListener() {
            @Override
            public void onNoClicked(int position) {
                // put replaces any earlier samePerson value, so the resent request carries only
                // the latest choice.
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... results) {
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg) {
                        mToast.show(msg);
                    }
                });
            }
        });
        wnd.show();
    }

    /**
     * Final yes/no check against one matched member. Yes adds that member's id with samePerson
     * true, and the success toast reports a merge. No sends samePerson false. Both answers change
     * the shared mParams before resending it.
     */
    private void showConfirmWnd(final LihuInfo info) {
        DialogUtils utils = new DialogUtils(this);
        utils.setTitle("提示");
        utils.setContent("再次确定系统中[" + info.getPname() + "]与刚入谱的[" + et_pname.getText().toString() + "]为同一个人？");
        utils.setOkBtnText("是");
        utils.setCancelBtnText("否");
        utils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                //刚入谱人,是同一个人
                mParams.put("id", info.getId());
                // This flow follows an add, so mParams still carries relateMemberId alongside the
                // matched member's id.
                mParams.put("samePerson", true);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... results) {
                        mToast.show("信息合并成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg) {
                        mToast.show(msg);
                    }
                });
            }
        });
        utils.setCancelListener(new DialogUtils.CancelListener() {
            @Override
            public void onCancelClicked() {
                //非同一人，继续增加这个人
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... results) {
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg) {
                        mToast.show(msg);
                    }
                });
            }
        });
        utils.show();
    }

    @OnClick(R.id.rl_born_month)
    public void onMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lunar birth month, shown only in history mode. Position i indexes mNLMonth, so position
        // 2 sets 二月. The label is sent as bornNlMonth.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_born_month.setText(mNLMonth.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_born_day)
    public void onDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Position i indexes mNLDay, so position 15 sets 十五. The label is sent as bornNlDay in
        // history mode.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_born_day.setText(mNLDay.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lunar death month. The label text is sent as deathNlMonth in history mode, and edit mode
        // pre-fills it from the record.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_month.setText(mNLMonth.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lunar death day. Position i indexes mNLDay, and the label is sent as deathNlDay in
        // history mode.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_day);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_day.setText(mNLDay.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lunar burial month. The label is sent as burialNlMonth in history mode.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_month);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_month.setText(mNLMonth.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lunar burial day. The label is sent as burialNlDay in history mode.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_day);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_day.setText(mNLDay.get(i));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * The leap-month rows (history mode) set their labels and the mBorn/Die/BuryLeapMonth flags
     * saveInfo sends.
     */
    @OnClick(R.id.rl_born_runyue)
    public void onBornRunyueClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_born_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    tv_born_runyue.setText("平月");
                } else {
                    tv_born_runyue.setText("闰月");
                }
                // Position 1 is 闰月, so the flag is true only for that item, and it is sent as
                // bornLeapMonth.
                mBornLeapMonth = i == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);

        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    tv_die_runyue.setText("平月");
                } else {
                    tv_die_runyue.setText("闰月");
                }
                // The flag is true only for position 1, 闰月, and is sent as deathLeapMonth. A pick
                // from the ordinary death picker can overwrite it.
                mDieLeapMonth = i == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_bury_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);

        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    tv_bury_runyue.setText("平月");
                } else {
                    tv_bury_runyue.setText("闰月");
                }
                // The flag is true only for position 1, 闰月, and is sent as burialLeapMonth. A pick
                // from the ordinary burial picker can overwrite it.
                mBuryLeapMonth = i == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_marriage_status)
    public void onMarriageStatusClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_bury_runyue);
        popupWnd.addItemText("正常");
        popupWnd.addItemText("离异");
        popupWnd.addItemText("再婚");
        popupWnd.showCancelBtn(true);

        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    tv_marriage_status.setText("正常");
                    et_marriage_info.setVisibility(View.GONE);
                } else if (i == 1) {
                    tv_marriage_status.setText("离异");
                    et_marriage_info.setVisibility(View.VISIBLE);
                } else {
                    tv_marriage_status.setText("再婚");
                    et_marriage_info.setVisibility(View.VISIBLE);
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
