/*
 * Android screen that adds a father for a given family member, or edits an existing member, and
 * posts the record through the shared GlobalParam.gHttpMethod. initView reads the intent extras
 * family_id, action, from and info. It switches between the default layout and the history layout
 * (era-style dates plus lunar month, day and leap-month rows), pre-fills the form, and when adding
 * asks the server for the father's zibei. Popup pickers write straight into TextViews, while the
 * address and date screens return through onActivityResult, keyed by request codes 1015 to 1017
 * and 1021 to 1025, and store their parts in fields. saveInfo checks the form, builds one
 * RequestParams and keeps it in mParams; if the server reports possible duplicates on an add, the
 * duplicate dialogs resend it marked samePerson true or false.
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
 * All form state lives in fields for the life of the screen. mInfo, mAction and mFrom are set once
 * in initView, and every later click, result and save handler reads them, so initView has to run
 * before any of those handlers.
 */
public class AddFatherActivity extends BaseActivity {

    /**
     * The tv_ TextViews below hold picker results that saveInfo reads back as request values. The
     * rl_ rows are the clickable containers whose visibility initView, onTypeClicked and
     * onLiveClicked switch.
     */
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.et_common_name)
    EditText et_common_name;
    @BindView(R.id.et_user_zi)
    EditText et_user_zi;
    @BindView(R.id.tv_zibei)
    TextView tv_zibei;
    @BindView(R.id.rl_zibei)
    RelativeLayout rl_zibei;
    @BindView(R.id.tv_paihang)
    TextView tv_paihang;
    @BindView(R.id.rl_paihang)
    RelativeLayout rl_paihang;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Shown by onTypeClicked only when the member type is 赘 or 继, and hidden again for 亲生.
     */
    @BindView(R.id.rl_benming)
    RelativeLayout rl_benming;
    /**
     * Outside history mode its text decides alive in saveInfo: exactly 在世 gives 1, and any other
     * text gives 2.
     */
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    @BindView(R.id.tv_bury_address)
    TextView tv_bury_address;
    @BindView(R.id.rl_bury_address)
    RelativeLayout rl_bury_address;
    @BindView(R.id.et_burn_info)
    EditText et_burn_info;
    @BindView(R.id.rl_burn_info)
    RelativeLayout rl_burn_info;
    @BindView(R.id.tv_burn_date)
    TextView tv_burn_date;
    @BindView(R.id.rl_burn_date)
    RelativeLayout rl_burn_date;
    @BindView(R.id.tv_burn_hour)
    TextView tv_burn_hour;
    @BindView(R.id.rl_burn_hour)
    RelativeLayout rl_burn_hour;
    @BindView(R.id.et_education1)
    EditText et_education1;
    @BindView(R.id.et_education2)
    EditText et_education2;
    @BindView(R.id.et_education3)
    EditText et_education3;
    @BindView(R.id.et_school1)
    EditText et_school1;
    @BindView(R.id.et_school2)
    EditText et_school2;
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
    /**
     * Life story box, shown together with the death and burial rows and sent as lifeStory only
     * when the member is treated as deceased.
     */
    @BindView(R.id.et_live_story)
    EditText et_live_story;

    /**
     * Birthplace parts, sent separately as province, city, county and address. initView seeds them
     * from mInfo, request 1021 replaces them, and et_address only displays their concatenation.
     */
    private String mProvince = "";  // 省
    private String mCity = "";  // 城市
    private String mDistrict = "";  // 区县
    private String mAddress = "";    // 详细信息

    /**
     * Burial place parts, seeded from mInfo and replaced by request 1022. tv_bury_address shows
     * their concatenation, while saveInfo sends the parts.
     */
    private String mBurnProvince = "";  // 埋葬地省
    private String mBurnCity = "";  // 埋葬地城市
    private String mBurnDistrict = "";  // 埋葬地区县
    private String mBurnAddress = "";    // 埋葬地详细信息

    /**
     * In add mode this is the child the father is added for; in edit mode it is the member being
     * edited. Its id goes out as relateMemberId or as id to match.
     */
    private FamilyMemberInfo mInfo = null;
    /**
     * Sent as familyId, and only when mFrom is lihu.
     */
    private String mFamilyId = "";
    /**
     * Either add or edit. It picks the title, the pre-fill path, the id key in saveInfo and
     * whether a duplicate check follows a successful save.
     */
    private String mAction = "";
    /**
     * The value history selects era-style dates and lunar rows. lihu or any other value keeps the
     * default layout, and a missing extra becomes lihu in initView.
     */
    private String mFrom = "lihu";
    /**
     * Rank chosen in showPaihang, or rebuilt from mInfo in edit mode; saveInfo reads rank and
     * rankName from it.
     */
    private PaihangInfo mPaihang = null;

    /**
     * History-mode birth date parts from request 1023, sent as bornCd, bornNh, bornNf, bornGzn and
     * bornYear.
     */
    private String mBornDynasty = "";
    private String mBornYearName = "";
    private String mBornNf = "";
    private String mBornGzy = "";
    private String mBornYear = "";

    /**
     * History-mode death date parts from request 1024, sent as deathCd, deathNh, deathNf, deathGzn
     * and deathYear.
     */
    private String mDieDynasty = "";
    private String mDieYearName = "";
    private String mDieNf = "";
    private String mDieGzy = "";
    private String mDieYear = "";

    /**
     * History-mode burial date parts from request 1025, sent as burialCd, burialNh, burialNf,
     * burialGzn and burialYear.
     */
    private String mBuryDynasty = "";
    private String mBuryYearName = "";
    private String mBuryNf = "";
    private String mBuryGzy = "";
    private String mBuryYear = "";

    /**
     * Sent as daici. It is filled by initZibei in add mode or from mInfo in edit mode, and
     * otherwise stays empty.
     */
    private String mFatherDaici = "";
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
    @BindView(R.id.rl_burn_month)
    RelativeLayout rl_burn_month;
    @BindView(R.id.rl_burn_day)
    RelativeLayout rl_burn_day;
    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;
    @BindView(R.id.tv_born_month)
    TextView tv_born_month;
    @BindView(R.id.tv_born_day)
    TextView tv_born_day;
    @BindView(R.id.tv_die_month)
    TextView tv_die_month;
    @BindView(R.id.tv_die_day)
    TextView tv_die_day;
    @BindView(R.id.tv_burn_month)
    TextView tv_burn_month;
    @BindView(R.id.tv_burn_day)
    TextView tv_burn_day;
    /**
     * Choices for the lunar hour, month and day pickers. Popup positions index straight into these
     * lists, so position 0 is the 不详 entry and the order of the add calls in initView is the order
     * shown.
     */
    private List<String> mNLHour = new ArrayList<>();
    private List<String> mNLMonth = new ArrayList<>();
    private List<String> mNLDay = new ArrayList<>();
    @BindView(R.id.rl_born_runyue)
    RelativeLayout rl_born_runyue;
    @BindView(R.id.tv_born_runyue)
    TextView tv_born_runyue;
    @BindView(R.id.rl_die_runyue)
    RelativeLayout rl_die_runyue;
    @BindView(R.id.tv_die_runyue)
    TextView tv_die_runyue;
    @BindView(R.id.rl_bury_runyue)
    RelativeLayout rl_bury_runyue;
    @BindView(R.id.tv_bury_runyue)
    TextView tv_bury_runyue;

    /**
     * Default-mode birth date from request 1017. The four text parts only build the tv_born_date
     * text, which is what saveInfo sends as bornDate; mBornCalendar and mBornLeapMonth are sent as
     * separate values.
     */
    private String mBornGZN = "";
    private String mBornYear2 = "";
    private String mBornMonth = "";
    private String mBornDay = "";
    private String mBornCalendar = "";
    private boolean mBornLeapMonth = false;             //是否闰月

    /**
     * Default-mode death date from request 1015, handled the same way as the birth set, with
     * tv_die_date as the displayed and sent text.
     */
    private String mDieGZN = "";
    private String mDieYear2 = "";
    private String mDieMonth = "";
    private String mDieDay = "";
    private String mDieCalendar = "";
    private boolean mDieLeapMonth = false;             //是否闰月

    /**
     * Default-mode burial date from request 1016, handled the same way, with tv_burn_date as the
     * displayed and sent text.
     */
    private String mBuryGZN = "";
    private String mBuryYear2 = "";
    private String mBuryMonth = "";
    private String mBuryDay = "";
    private String mBuryCalendar = "";
    private boolean mBuryLeapMonth = false;             //是否闰月

    /**
     * The last request built by saveInfo, kept so the duplicate dialogs can resend the same fields
     * with samePerson, and possibly id, added.
     */
    private RequestParams mParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before initView, because initView touches
        // nearly every bound view and they are null until bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_father);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes the screen without saving; the right text runs saveInfo.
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

        // Extras read once here. from falls back to lihu when it is absent, so later equals calls
        // on mFrom have a value.
        mFamilyId = getIntent().getStringExtra("family_id");
        mAction = getIntent().getStringExtra("action");
        mFrom = getIntent().getStringExtra("from");
        if (mFrom == null) {
            mFrom = "lihu";
        }

        // History mode opens the lunar month and day rows, the death and burial rows and the three
        // leap-month rows whatever the alive state, because saveInfo always sends such a member as
        // deceased.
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

        // The member extra seeds the birthplace and burial parts in both modes, so a newly added
        // father starts with the child's addresses.
        mInfo = (FamilyMemberInfo)getIntent().getSerializableExtra("info");
        mProvince = mInfo.getProvince();  // 省
        mCity = mInfo.getCity();  // 城市
        mDistrict = mInfo.getCounty();  // 区县
        mAddress = mInfo.getAddress();    // 详细信息

        mBurnProvince = mInfo.getBurialProvince();  // 埋葬地省
        mBurnCity = mInfo.getBurialCity();  // 埋葬地城市
        mBurnDistrict = mInfo.getBurialCounty();  // 埋葬地区县
        mBurnAddress = mInfo.getBurialAddress();    // 埋葬地详细信息

        // Edit path: the stored calendar types, leap flags and era parts are copied into state, so
        // a field the user does not touch is resent with its stored value.
        if (mAction.equals("edit") && mInfo != null) {
            mFatherDaici = mInfo.getDaici();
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
            // Leap flags show as 闰月 for true and 平月 for false, the same labels the leap-month
            // pickers use.
            tv_born_runyue.setText(mBornLeapMonth ? "闰月" : "平月");
            tv_die_runyue.setText(mDieLeapMonth ? "闰月" : "平月");
            tv_bury_runyue.setText(mBuryLeapMonth ? "闰月" : "平月");
            // In edit mode the title names the edited member and the right button reads 修改; it
            // still calls saveInfo.
            titlebar.setTilte("修改[" + mInfo.getName() + "]的信息");
            titlebar.setTvRight("修改");

            // Rebuilt here so that saveInfo can read rank and rankName even if the user never
            // opens the rank picker.
            mPaihang = new PaihangInfo();
            mPaihang.setRank(mInfo.getRank());
            mPaihang.setRankName(mInfo.getRankName());

            et_pname.setText(mInfo.getPname());
            et_common_name.setText(mInfo.getName());
            et_user_zi.setText(mInfo.getName2());
            tv_zibei.setText(mInfo.getZibei());
            tv_paihang.setText(mInfo.getRankName());
            // memberType 0 maps to 亲生, 1 to 赘 and any other value to 继, mirroring the encoding
            // saveInfo sends.
            if (mInfo.getMemberType() == 0) {
                tv_type.setText("亲生");
            } else if (mInfo.getMemberType() == 1) {
                tv_type.setText("赘");
            } else {
                tv_type.setText("继");
            }

            et_name.setText(mInfo.getName());
            if (mFrom.equals("history")) {
                // History records show the concatenated era parts plus the lunar month and day;
                // other records show the stored bornDate text.
                tv_born_date.setText(mInfo.getBornCd() + mInfo.getBornNh() + mInfo.getBornNf() + mInfo.getBornGzn() + mInfo.getBornYear());
                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            } else {
                tv_born_date.setText(mInfo.getBornDate());
            }
            tv_born_hour.setText(mInfo.getBornTime());
            et_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            // alive 1 means living. Any other value shows 去世 and opens the death and burial rows,
            // with the lunar month and day rows only in history mode.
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

            // 学历
            if (mInfo.getEducations().size() >= 1) {
                // Education entries fill rows by list position, so only the first three are shown;
                // work entries below fill at most two rows the same way.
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

            // 工作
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
            // Add path: the title names the child, the address row shows the child's address, and
            // initZibei asks the server for the father's zibei.
            titlebar.setTilte("添加[" + mInfo.getName() + "]的父亲");

            et_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            initZibei();
        }

        // Thirteen hour entries: 不详 first, then the twelve 时 names in order.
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

        // Thirteen month entries: 不详 at position 0, so position n above 0 is month n.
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

        // Thirty-one day entries: 不详 at position 0, so position n above 0 is day n.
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
     * 获取字辈
     */
    private void initZibei() {
        // The lookup uses mInfo's id, which in add mode is the child whose father is being added.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("memberId", mInfo.getId());     // 父亲根据孩子id来获取字辈

        GlobalParam.gHttpMethod.queryZibei(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... args) {
                // args holds the zibei and daici for the father, followed by values for the son in
                // args[2] and args[3].
                String zibei = (String)args[0];
                String daici = (String)args[1];
                String sonZibei = (String)args[2];
                String sonDaici = (String)args[3];

                // An empty or null zibei opens a dialog whose OK closes the screen. Otherwise the
                // daici is kept for saveInfo and the zibei is shown.
                if (zibei == null || TextUtils.isEmpty(zibei)) {
                    showZibeiError();
                } else {
                    mFatherDaici = daici;
                    tv_zibei.setText(zibei);
                }
            }

            // Errors leave the zibei row empty, so saveInfo then stops with 请选择字辈.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the ordered zibei list and, in add mode only, picks the entry just before the
     * child's zibei. If the child's zibei is first in the list, the error dialog closes the
     * screen, and if it is not found nothing changes.
     */
    public void onZibeiClicked() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... args) {
                List<String> list = (List<String>)args[0];
                if (mAction.equals("add")) {
                    if (list.get(0).equals(mInfo.getZibei())) {
                        showZibeiError();

                        return;
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(mInfo.getZibei())) {
                                // i is at least 1 here because a match at index 0 already returned
                                // above. For example, with list [A, B, C] and the child's zibei C,
                                // the loop matches at i = 2 and shows B.
                                tv_zibei.setText(list.get(i-1));

                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * Shared by both zibei lookups. Its only button finishes the activity, so the screen cannot
     * stay open after a missing zibei is reported.
     */
    private void showZibeiError() {
        DialogUtils dialog = new DialogUtils(this);
        dialog.setTitle("提示");
        dialog.setContent("[" + mInfo.getName() + "]的父亲字辈不详，不能添加");
        dialog.setOkBtnText("确认");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Splits a string into one-character strings by char index. For example, "ABC" gives [A, B, C]
     * and an empty string gives an empty list.
     */
    public static List<String> StringToList(String str) {
        int length = str.length();
        List<String> list = new ArrayList<String>();

        for (int i = 0; i < length; i++) {
            list.add(str.substring(i, i + 1));
        }

        return list;
    }

    /**
     * Lists the given strings in a bottom popup anchored at the zibei row and writes the tapped
     * string into tv_zibei.
     */
    public void showZiBeiList(List<String> list) {
        BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_zibei);
        for (int i = 0; i < list.size(); i++) {
            popupWnd.addItemText(list.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_zibei.setText(list.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Fetches rank options with sex set to 1 and shows them. Errors are ignored, so no popup
     * appears and the rank row stays as it was.
     */
    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked() {
        SoftInputUtils.hideKeyboard(this);

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("sex", 1);
        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... args) {
                List<PaihangInfo> list = (List<PaihangInfo>)args[0];
                showPaihang(list);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * The tapped position indexes the same list whose names were added, so tv_paihang and mPaihang
     * change together; the edit-mode load also sets both. This pairing lets saveInfo read mPaihang
     * after finding tv_paihang non-empty.
     */
    private void showPaihang(final List<PaihangInfo> list) {
        BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_paihang);
        for (int i = 0; i < list.size(); i++) {
            popupWnd.addItemText(list.get(i).getRankName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_paihang.setText(list.get(position).getRankName());
                mPaihang = list.get(position);
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Positions 0 to 2 match memberType 0 to 2 in saveInfo. 赘 and 继 also reveal the rl_benming
     * row.
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        popupWnd.addItemText("亲生");
        popupWnd.addItemText("赘");
        popupWnd.addItemText("继");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_type.setText("亲生");
                    rl_benming.setVisibility(View.GONE);
                } else if (position == 1) {
                    tv_type.setText("赘");
                    rl_benming.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setText("继");
                    rl_benming.setVisibility(View.VISIBLE);
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * History mode opens HistoryDateSelectActivity with code 1023, and otherwise
     * SelectDateActivity with 1017; onActivityResult routes the answer by these codes.
     */
    @OnClick(R.id.rl_born_date)
    public void onBornDate() {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")) {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1023);
        } else {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1017);
        }
    }

    /**
     * Writes the chosen hour name into tv_born_hour, which saveInfo sends as bornTime, or 不详 when
     * empty.
     */
    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_born_hour.setText(mNLHour.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Request 1021 returns province, city, district and address, which replace the birthplace
     * parts.
     */
    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1021);
    }

    /**
     * Only RESULT_OK answers are read, so a cancelled picker keeps the earlier values. Each
     * request code fills one group of fields and rebuilds one TextView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1021) {          // 出生地
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress = data.getStringExtra("address");

                et_address.setText(mProvince + mCity + mDistrict + mAddress);
            } else if (requestCode == 1022) {          // 埋葬地
                mBurnProvince = data.getStringExtra("province");
                mBurnCity = data.getStringExtra("city");
                mBurnDistrict = data.getStringExtra("district");
                mBurnAddress = data.getStringExtra("address");

                tv_bury_address.setText(mBurnProvince + mBurnCity + mBurnDistrict + mBurnAddress);
            } else if (requestCode == 1023) {          // 出生历史日期
                mBornDynasty = data.getStringExtra("dynasty");
                mBornYearName = data.getStringExtra("yearName");
                mBornNf = data.getStringExtra("nf");
                mBornGzy = data.getStringExtra("gzn");
                mBornYear = data.getStringExtra("year");

                // The text is the five parts joined with no separator; for example, parts A, B,
                // empty, C and D display as ABCD. saveInfo sends this text as bornDate and the
                // parts on their own as well.
                tv_born_date.setText(mBornDynasty + mBornYearName + mBornNf + mBornGzy + mBornYear);
            } else if (requestCode == 1024) {          // 去世历史日期
                mDieDynasty = data.getStringExtra("dynasty");
                mDieYearName = data.getStringExtra("yearName");
                mDieNf = data.getStringExtra("nf");
                mDieGzy = data.getStringExtra("gzn");
                mDieYear = data.getStringExtra("year");

                tv_die_date.setText(mDieDynasty + mDieYearName + mDieNf + mDieGzy + mDieYear);
            } else if (requestCode == 1025) {          // 安葬历史日期
                mBuryDynasty = data.getStringExtra("dynasty");
                mBuryYearName = data.getStringExtra("yearName");
                mBuryNf = data.getStringExtra("nf");
                mBuryGzy = data.getStringExtra("gzn");
                mBuryYear = data.getStringExtra("year");

                tv_burn_date.setText(mBuryDynasty + mBuryYearName + mBuryNf + mBuryGzy + mBuryYear);
            } else if (requestCode == 1017) {
                mBornGZN = data.getStringExtra("gzn");
                mBornYear2 = data.getStringExtra("year");
                mBornMonth = data.getStringExtra("month");
                mBornDay = data.getStringExtra("day");
                mBornCalendar = data.getStringExtra("calendarType");
                mBornLeapMonth = data.getBooleanExtra("runyue", false);

                // For example, an empty gzn, year 1984, month 2 and day 5 show as 1984-2-5, and
                // saveInfo sends that text as bornDate.
                tv_born_date.setText(mBornGZN + mBornYear2 + "-" + mBornMonth + "-" + mBornDay);
            } else if (requestCode == 1015) {             // 去世日期
                mDieGZN = data.getStringExtra("gzn");
                mDieYear2 = data.getStringExtra("year");
                mDieMonth = data.getStringExtra("month");
                mDieDay = data.getStringExtra("day");
                mDieCalendar = data.getStringExtra("calendarType");
                mDieLeapMonth = data.getBooleanExtra("runyue", false);

                tv_die_date.setText(mDieGZN + mDieYear2 + "-" + mDieMonth + "-" + mDieDay);
            } else if (requestCode == 1016) {             // 安葬日期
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
     * Toggles only the death, burial and life story rows; the lunar month and day rows are left as
     * they are. The label here is 离世 while the edit load writes 去世, and saveInfo only compares
     * with 在世, so both mean deceased.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);
                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);
                    et_live_story.setVisibility(View.GONE);
                } else if (position == 1) {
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
     * History mode uses code 1024 for era-style parts; otherwise 1015 for a calendar date.
     */
    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")) {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1024);
        } else {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1015);
        }
    }

    /**
     * Writes the chosen hour into tv_die_hour, sent as deathTime.
     */
    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_hour);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_die_hour.setText(mNLHour.get(position));
                popupWnd.closeWnd();
            }
        });

        popupWnd.showWnd();
    }

    /**
     * Request 1022 returns the burial place parts.
     */
    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1022);
    }

    /**
     * History mode uses code 1025; otherwise 1016.
     */
    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")) {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1025);
        } else {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1016);
        }
    }

    /**
     * Writes the chosen hour into tv_burn_hour, sent as burialTime.
     */
    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_hour);
        for (int i = 0; i < mNLHour.size(); i++) {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_burn_hour.setText(mNLHour.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * 保存成员信息
     */
    private void saveInfo() {
        // The required fields are checked in the order pname, zibei, rank; the first empty one
        // shows a toast and stops before any request is built.
        if (TextUtils.isEmpty(et_pname.getText().toString())) {
            mToast.show("请输入谱名");
            return;
        }

        if (TextUtils.isEmpty(tv_zibei.getText().toString())) {
            mToast.show("请选择字辈");
            return;
        }
        // A non-empty rank text means mPaihang was set along with it, so the rank lookups below
        // can read it.
        if (TextUtils.isEmpty(tv_paihang.getText().toString())) {
            mToast.show("请选择排行");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // familyId goes out only for lihu; history and any other from value leave it out.
        if (mFrom.equals("lihu")) {
            params.put("familyId", mFamilyId);
        }

        // Add links the new father to the child through relateMemberId, while edit targets the
        // member itself through id.
        if (mAction.equals("add")) {
            params.put("relateMemberId", mInfo.getId());
        } else if (mAction.equals("edit")) {
            params.put("id", mInfo.getId());
        }
        // The relationship and sex are fixed values for this screen.
        params.put("gx", "父亲");
        params.put("sex", "男");
        params.put("pname", et_pname.getText().toString());
        params.put("name", et_common_name.getText().toString());
        params.put("name2", et_user_zi.getText().toString());
        params.put("rank", mPaihang.getRank());
        params.put("rankName", mPaihang.getRankName());
        params.put("zibei", tv_zibei.getText().toString());
        params.put("daici", mFatherDaici);

        // The label maps back to 0, 1 or 2, and any other text falls back to 0.
        if (tv_type.getText().toString().equals("亲生")) {
            params.put("memberType", 0);
        } else if (tv_type.getText().toString().equals("赘")) {
            params.put("memberType", 1);
        } else if (tv_type.getText().toString().equals("继")) {
            params.put("memberType", 2);
        } else {
            params.put("memberType", 0);
        }

        // An empty birth date or hour is sent as 不详 rather than as an empty string.
        if (TextUtils.isEmpty(tv_born_date.getText().toString())) {
            params.put("bornDate", "不详");
        } else {
            params.put("bornDate", tv_born_date.getText().toString());
        }

        if (TextUtils.isEmpty(tv_born_hour.getText().toString())) {
            params.put("bornTime", "不详");
        } else {
            params.put("bornTime", tv_born_hour.getText().toString());
        }

        // Birthplace parts are sent in both modes, seeded from mInfo unless request 1021 replaced
        // them.
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("address", mAddress);

        // History mode always sends alive 2 and every death and burial field, even empty ones.
        // Only the burial date and time fall back to 不详; the death date and time are sent as
        // shown.
        if (mFrom.equals("history")) {
            params.put("alive", 2);

            params.put("deathCd", mDieDynasty);
            params.put("deathNh", mDieYearName);
            params.put("deathNf", mDieNf);
            params.put("deathGzn", mDieGzy);
            params.put("deathYear", mDieYear);
            params.put("deathNlMonth", tv_die_month.getText().toString());
            params.put("deathNlDay", tv_die_day.getText().toString());
            params.put("deathTime", tv_die_hour.getText().toString());
            params.put("deathDate", tv_die_date.getText().toString());

            params.put("burialProvince", mBurnProvince);
            params.put("burialCity", mBurnCity);
            params.put("burialCounty", mBurnDistrict);
            params.put("burialAddress", mBurnAddress);
            params.put("burialInfo", et_burn_info.getText().toString());
            params.put("burialCd", mBuryDynasty);
            params.put("burialNh", mBuryYearName);
            params.put("burialNf", mBuryNf);
            params.put("burialGzn", mBuryGzy);
            params.put("burialYear", mBuryYear);
            params.put("burialNlMonth", tv_burn_month.getText().toString());
            params.put("burialNlDay", tv_burn_day.getText().toString());

            if (TextUtils.isEmpty(tv_burn_date.getText().toString())) {
                params.put("burialDate", "不详");
            } else {
                params.put("burialDate", tv_burn_date.getText().toString());
            }
            if (TextUtils.isEmpty(tv_burn_hour.getText().toString())) {
                params.put("burialTime", "不详");
            } else {
                params.put("burialTime", tv_burn_hour.getText().toString());
            }

            params.put("lifeStory", et_live_story.getText().toString());
        } else {
            // Default mode: exactly 在世 gives alive 1 and no death fields. Any other text,
            // including an empty row, gives alive 2, with the death date and time defaulting to 不详
            // and the burial date and time sent as shown.
            if (tv_live.getText().toString().equals("在世")) {
                params.put("alive", 1);
            } else {
                params.put("alive", 2);

                if (TextUtils.isEmpty(tv_die_date.getText().toString())) {
                    params.put("deathDate", "不详");
                } else {
                    params.put("deathDate", tv_die_date.getText().toString());
                }

                if (TextUtils.isEmpty(tv_die_hour.getText().toString())) {
                    params.put("deathTime", "不详");
                } else {
                    params.put("deathTime", tv_die_hour.getText().toString());
                }

                params.put("burialProvince", mBurnProvince);
                params.put("burialCity", mBurnCity);
                params.put("burialCounty", mBurnDistrict);
                params.put("burialAddress", mBurnAddress);
                params.put("burialInfo", et_burn_info.getText().toString());
                params.put("burialDate", tv_burn_date.getText().toString());
                params.put("burialTime", tv_burn_hour.getText().toString());
                params.put("lifeStory", et_live_story.getText().toString());
            }
        }

        // 出生的历史日期
        if (mFrom.equals("history")) {
            params.put("bornCd", mBornDynasty);
            params.put("bornNh", mBornYearName);
            params.put("bornNf", mBornNf);
            params.put("bornGzn", mBornGzy);
            params.put("bornYear", mBornYear);

            params.put("bornNlMonth", tv_born_month.getText().toString());
            params.put("bornNlDay", tv_born_day.getText().toString());
        }

        // Sent in both modes. In history mode the leap flags come from the 平月/闰月 rows; the
        // calendar types keep their initial empty values unless the edited record has them.
        params.put("bornCalendar", mBornCalendar);
        params.put("bornLeapMonth", mBornLeapMonth);                // true: 闰月
        params.put("deathCalendar", mDieCalendar);
        params.put("deathLeapMonth", mDieLeapMonth);                // true: 闰月
        params.put("burialCalendar", mBuryCalendar);
        params.put("burialLeapMonth", mBuryLeapMonth);

        // Education rows are collected in order. A degree without a school stops the save with a
        // toast, and a school without a degree is skipped. For example, filling rows one and three
        // gives a two-element array, so on the next edit the third row's entry loads into row two.
        JSONArray educations = new JSONArray();
        // 学历一
        if (!TextUtils.isEmpty(et_education1.getText().toString())) {
            if (TextUtils.isEmpty(et_school1.getText().toString())) {
                mToast.show("请补充学历一的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", et_school1.getText().toString());
                    object.put("degree", et_education1.getText().toString());
                    educations.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 学历二
        if (!TextUtils.isEmpty(et_education2.getText().toString())) {
            if (TextUtils.isEmpty(et_school2.getText().toString())) {
                mToast.show("请补充学历二的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", et_school2.getText().toString());
                    object.put("degree", et_education2.getText().toString());
                    educations.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 学历三
        if (!TextUtils.isEmpty(et_education3.getText().toString())) {
            if (TextUtils.isEmpty(et_school3.getText().toString())) {
                mToast.show("请补充学历三的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", et_school3.getText().toString());
                    object.put("degree", et_education3.getText().toString());
                    educations.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // educations is sent only when at least one row qualified.
        if (educations.length() > 0) {
            params.put("educations", educations.toString());
        }

        // A work row counts once its name is filled. It then needs both a duty and a city, or the
        // save stops with a toast.
        JSONArray works = new JSONArray();
        // 工作一
        if (!TextUtils.isEmpty(et_work1.getText().toString())) {
            if (TextUtils.isEmpty(et_duty1.getText().toString())) {
                mToast.show("请输入职务");
                return;
            } else if (TextUtils.isEmpty(et_work_address.getText().toString())) {
                mToast.show("请输入城市");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", et_work1.getText().toString());
                    object.put("duty", et_duty1.getText().toString());
                    object.put("city", et_work_address.getText().toString());
                    works.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 工作二
        if (!TextUtils.isEmpty(et_work2.getText().toString())) {
            if (TextUtils.isEmpty(et_duty2.getText().toString())) {
                mToast.show("请输入职务");
                return;
            } else if (TextUtils.isEmpty(et_work_address2.getText().toString())) {
                mToast.show("请输入城市");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", et_work2.getText().toString());
                    object.put("duty", et_duty2.getText().toString());
                    object.put("city", et_work_address2.getText().toString());
                    works.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // works is always sent, as [] when no row qualified.
        params.put("works", works.toString());

        // Stored before the request so that the duplicate dialogs resend exactly these fields.
        mParams = params;
        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... args) {
                // onSuccess args hold the duplicate flag, the saved member's id and the list of
                // possible duplicates.
                boolean repeat = (Boolean)args[0];
                String memberId = (String)args[1];
                final List<LihuInfo> list = (List<LihuInfo>)args[2];

                // Only adds check for duplicates; an edit closes the screen on any success.
                if (mAction.equals("add")) {
                    if (repeat) {                   // 有重复用户，弹出对话框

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
                // Server and request failures show the message and keep the screen open, so the
                // user can correct the form and save again.
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * 如果有重复的人
     * @param list
     */
    private void showRepeatWnd(final List<LihuInfo> list) {
        // Lists the possible duplicates. Yes on a candidate leads to a second confirmation, and No
        // resends mParams marked as a different person.
        MemberRepeatWnd wnd = new MemberRepeatWnd(AddFatherActivity.this);
        wnd.setData(list);
        wnd.setYesListener(new MemberRepeatWnd.YesListener() {
            @Override
            public void onYesClicked(int position) {
                // 确认是否为同一个人
                showConfirmWnd(list.get(position));

            }
        });
        wnd.setNoListener(new MemberRepeatWnd.NoListener() {
            @Override
            public void onNoClicked(int position) {
                // Adds samePerson to the shared mParams. The resend's result is not checked for
                // duplicates again; any success closes the screen.
                mParams.put("samePerson", false);
                // 正常添加
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... args) {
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
     * 第二次确认
     * @param info
     */
    private void showConfirmWnd(final LihuInfo info) {
        // Second confirmation. 是 resends with the candidate's id and samePerson true and reports a
        // merge, while 否 resends with samePerson false like the No button.
        DialogUtils dialog = new DialogUtils(this);
        dialog.setTitle("提示");
        dialog.setContent("再次确定系统中[" + info.getPname() + "]与刚入谱的[" + et_pname.getText().toString() + "]为同一个人？");
        dialog.setOkBtnText("是");
        dialog.setCancelBtnText("否");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                // In add mode mParams already carries relateMemberId, and id now names the
                // existing member chosen in the list.
                mParams.put("id", info.getId());
                mParams.put("samePerson", true);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... args) {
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
        dialog.setCancelListener(new DialogUtils.CancelListener() {
            @Override
            public void onCancelClicked() {
                mParams.put("samePerson", false);
                // 正常添加
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... args) {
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
        dialog.show();
    }

    /**
     * Writes the birth lunar month name, sent as bornNlMonth in history mode.
     */
    @OnClick(R.id.rl_born_month)
    public void onMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_born_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Writes the birth lunar day name, sent as bornNlDay in history mode.
     */
    @OnClick(R.id.rl_born_day)
    public void onDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_born_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Writes the death lunar month name, sent as deathNlMonth in history mode.
     */
    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_die_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Writes the death lunar day name, sent as deathNlDay in history mode.
     */
    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_day);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_die_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Writes the burial lunar month name, sent as burialNlMonth in history mode.
     */
    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_month);
        for (int i = 0; i < mNLMonth.size(); i++) {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_burn_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Writes the burial lunar day name, sent as burialNlDay in history mode.
     */
    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_day);
        for (int i = 0; i < mNLDay.size(); i++) {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_burn_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Position 1 makes the flag true and position 0 false; the label and the flag change together,
     * and saveInfo sends the flag as bornLeapMonth.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_born_runyue.setText("平月");
                } else {
                    tv_born_runyue.setText("闰月");
                }
                mBornLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same pairing for the death date, sent as deathLeapMonth.
     */
    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_die_runyue.setText("平月");
                } else {
                    tv_die_runyue.setText("闰月");
                }
                mDieLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same pairing for the burial date, sent as burialLeapMonth.
     */
    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_bury_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_bury_runyue.setText("平月");
                } else {
                    tv_bury_runyue.setText("闰月");
                }
                mBuryLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
