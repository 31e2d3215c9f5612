/*
 * Lets the user add the mother of a family member, or edit an existing mother record, and saves it
 * through GlobalParam.gHttpMethod.saveFamilyMember. Two intent extras set the mode: "action" is
 * "add" or "edit", and "from" chooses between the "history" layout and the default "lihu" layout.
 * The "history" layout uses HistoryDateSelectActivity and lunar month, day and leap-month rows,
 * while the "lihu" layout uses SelectDateActivity. Date and address pickers return through
 * onActivityResult into fields, and saveInfo reads those fields together with the form's views
 * when it builds the request. When an add comes back flagged as a possible duplicate,
 * showRepeatWnd and showConfirmWnd resend the same stored request with a samePerson answer.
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
import com.quatano.yixiupu.bean.EducationInfo;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.bean.LihuInfo;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.bean.WorkInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.MemberRepeatWnd;
import com.quatano.yixiupu.customview.SoftInputUtils;
import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;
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
 * State is split in two. The bound views are read as text when saveInfo runs. The m-prefixed
 * fields hold picker results and record values, which the views only display.
 */
public class AddMotherActivity extends BaseActivity
{
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    // 谱名
    @BindView(R.id.et_pname)
    EditText et_pname;
    // 出生日期
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    /**
     * saveInfo sends this label's text as bornDate. In history mode it is the five history parts
     * joined; otherwise it is the gzn, year, month and day from SelectDateActivity. An empty label
     * is sent as "不详".
     */
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    /**
     * Holds an entry of mNLMonth picked in onMonthClicked, or the record's lunar month in history
     * edit mode. It is sent as bornNlMonth only in history mode.
     */
    @BindView(R.id.tv_born_month)
    TextView tv_born_month;
    /**
     * Holds an entry of mNLDay picked in onDayClicked, or the record's lunar day in history edit
     * mode. It is sent as bornNlDay only in history mode.
     */
    @BindView(R.id.tv_born_day)
    TextView tv_born_day;
    // 出生时辰
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    /**
     * Holds an entry of mNLHour, or the record's born time in edit mode. It is sent as bornTime,
     * or as "不详" when empty.
     */
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;

    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    // 类型
    @BindView(R.id.tv_type)
    TextView tv_type;

    // 母亲姓氏
    @BindView(R.id.et_mother_surname)
    EditText et_mother_surname;
    // 母亲名字
    @BindView(R.id.et_mother_name)
    EditText et_mother_name;

    @BindView(R.id.rl_mother_address)
    RelativeLayout rl_mother_address;
    // 籍贯
    @BindView(R.id.tv_mother_address)
    TextView tv_mother_address;

    /**
     * Hidden in history mode, where saveInfo always sends alive as 2 without reading tv_live.
     */
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    // 是否在世
    @BindView(R.id.tv_live)
    TextView tv_live;

    /**
     * The death and burial rows below are shown or hidden by initView and onLiveClicked together,
     * so they appear only for a member who is not marked as living.
     */
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    // 去世日期
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;

    //去世时辰
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
    // 去世时辰
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    //墓地
    @BindView(R.id.rl_bury_address)
    RelativeLayout rl_bury_address;
    // 墓地
    @BindView(R.id.tv_bury_address)
    TextView tv_bury_address;

    //墓志铭
    @BindView(R.id.rl_burn_info)
    RelativeLayout rl_burn_info;
    // 墓志铭
    @BindView(R.id.et_burn_info)
    EditText et_burn_info;

    //埋葬日期
    @BindView(R.id.rl_burn_date)
    RelativeLayout rl_burn_date;
    // 埋葬日期
    @BindView(R.id.tv_burn_date)
    TextView tv_burn_date;
    //入土时辰
    @BindView(R.id.rl_burn_hour)
    RelativeLayout rl_burn_hour;
    // 入土时辰
    @BindView(R.id.tv_burn_hour)
    TextView tv_burn_hour;

    //生平
    @BindView(R.id.et_live_story)
    EditText et_live_story;

    //教育经历
    @BindView(R.id.et_education1)
    EditText et_education1;
    //学校1
    @BindView(R.id.et_school1)
    EditText et_school1;

    //教育经历
    @BindView(R.id.et_education2)
    EditText et_education2;
    //学校2
    @BindView(R.id.et_school2)
    EditText et_school2;

    //教育经历
    @BindView(R.id.et_education3)
    EditText et_education3;
    //学校3
    @BindView(R.id.et_school3)
    EditText et_school3;

    //工作经历
    @BindView(R.id.et_work1)
    EditText et_work1;
    //职务1
    @BindView(R.id.et_duty1)
    EditText et_duty1;
    //城市1
    @BindView(R.id.et_work_address)
    EditText et_work_address;
    //工作经历
    @BindView(R.id.et_work2)
    EditText et_work2;
    //职务2
    @BindView(R.id.et_duty2)
    EditText et_duty2;
    //城市2
    @BindView(R.id.et_work_address2)
    EditText et_work_address2;

    //出生农历月、日
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;

    //去世农历月、日
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
    /**
     * Filled from mNLMonth or from the edited record. It is sent as deathNlMonth only in history
     * mode; in the other mode its text is ignored.
     */
    @BindView(R.id.tv_die_month)
    TextView tv_die_month;
    @BindView(R.id.tv_die_day)
    TextView tv_die_day;

    //埋葬农历月、日
    @BindView(R.id.rl_burn_month)
    RelativeLayout rl_burn_month;
    @BindView(R.id.rl_burn_day)
    RelativeLayout rl_burn_day;
    /**
     * Like the death month and day, these burial lunar labels are only read by saveInfo in history
     * mode.
     */
    @BindView(R.id.tv_burn_month)
    TextView tv_burn_month;
    @BindView(R.id.tv_burn_day)
    TextView tv_burn_day;

    //日期标题
    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;

    //出生闰月
    @BindView(R.id.rl_born_runyue)
    RelativeLayout rl_born_runyue;
    /**
     * In edit mode this label is set from mBornLeapMonth, and later by onBornRunyueClicked. The
     * row is shown only in history mode.
     */
    @BindView(R.id.tv_born_runyue)
    TextView tv_born_runyue;

    //去世闰月
    @BindView(R.id.rl_die_runyue)
    RelativeLayout rl_die_runyue;
    @BindView(R.id.tv_die_runyue)
    TextView tv_die_runyue;

    //安葬闰月
    @BindView(R.id.rl_bury_runyue)
    RelativeLayout rl_bury_runyue;
    @BindView(R.id.tv_bury_runyue)
    TextView tv_bury_runyue;

    /**
     * Native-place parts. initView seeds them from mInfo, and a request 1021 result replaces them.
     * saveInfo sends them as province, city, county and address, and tv_mother_address shows them
     * joined in that order.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    /**
     * Burial-place parts, seeded from mInfo and replaced by a request 1022 result. saveInfo sends
     * them only in history mode or when the member is not marked living.
     */
    private String mBurnProvince = "";
    private String mBurnCity = "";
    private String mBurnDistrict = "";
    private String mBurnAddress = "";

    /**
     * The member passed as the "info" extra. In add mode it is the member whose mother is being
     * added, and its id goes out as relateMemberId. In edit mode it is the mother record itself,
     * and its id goes out as id.
     */
    private FamilyMemberInfo mInfo = null;
    /**
     * Sent as familyId only when mFrom is "lihu".
     */
    private String mFamilyId = "";
    /**
     * Either "add" or "edit". It picks the id key in saveInfo and decides whether a duplicate flag
     * from the server is acted on.
     */
    private String mAction = "";
    /**
     * initView also applies this default when the "from" extra is missing. Any value other than
     * "history" gets the non-history layout, but only "lihu" also sends familyId.
     */
    private String mFrom = "lihu";

    private PaihangInfo mPaihang = null;

    /**
     * History-mode birth parts. They come from the edited record or a request 1023 result and are
     * sent as bornCd, bornNh, bornNf, bornGzn and bornYear only in history mode.
     */
    private String mBornDynasty = "";
    private String mBornYearName = "";
    private String mBornNf = "";
    private String mBornGzy = "";
    private String mBornYear = "";

    /**
     * History-mode death parts. They come from the record or a request 1024 result and are sent
     * only in history mode.
     */
    private String mDieDynasty = "";
    private String mDieYearName = "";
    private String mDieNf = "";
    private String mDieGzy = "";
    private String mDieYear = "";

    /**
     * History-mode burial parts. They come from the record or a request 1025 result and are sent
     * only in history mode.
     */
    private String mBuryDynasty = "";
    private String mBuryYearName = "";
    private String mBuryNf = "";
    private String mBuryGzy = "";
    private String mBuryYear = "";

    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * These three lists are filled at the end of initView with "不详" at position 0. Each popup maps
     * a clicked position straight to an entry here. The hour list has 13 entries, the month list
     * 13 and the day list 31.
     */
    private List<String> mNLHour = new ArrayList<String>();
    private List<String> mNLMonth = new ArrayList<String>();
    private List<String> mNLDay = new ArrayList<String>();


    /**
     * Filled only by a request 1017 result. The gzn, year, month and day only reach the server
     * through the tv_born_date text, while the calendar type and leap flag are sent as their own
     * keys.
     */
    private String mBornGZN = "";
    private String mBornYear2 = "";
    private String mBornMonth = "";
    private String mBornDay = "";
    private String mBornCalendar = "";
    private boolean mBornLeapMonth = false;

    /**
     * The same set for death, filled by a request 1015 result.
     */
    private String mDieGZN = "";
    private String mDieYear2 = "";
    private String mDieMonth = "";
    private String mDieDay = "";
    private String mDieCalendar = "";
    private boolean mDieLeapMonth = false;

    /**
     * The same set for burial, filled by a request 1016 result.
     */
    private String mBuryGZN = "";
    private String mBuryYear2 = "";
    private String mBuryMonth = "";
    private String mBuryDay = "";
    private String mBuryCalendar = "";
    private boolean mBuryLeapMonth = false;

    /**
     * The last request built by saveInfo. It is kept so that the duplicate dialogs can add
     * samePerson (and, on a confirmed match, id) and send it again.
     */
    private RequestParams mParams = null;


    /**
     * ButterKnife.bind must run before initView, because initView reads and writes the bound views
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mother);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the extras, sets the layout for the mode, prefills the form in edit mode, and then
     * fills the lunar pick lists.
     */
    @Override
    protected void initView()
    {
        // The left title-bar icon closes the screen without saving. The right text runs saveInfo,
        // which may close the screen once the server answers.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener()
        {
            @Override
            public void performAction(View view)
            {
                switch (view.getId())
                {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveInfo();
                        break;
                    default:
                        break;
                }
            }
        });
        // mFamilyId and mAction are used as read. saveInfo calls equals on mAction, so the caller
        // has to supply "action".
        mFamilyId = getIntent().getStringExtra("family_id");
        mAction = getIntent().getStringExtra("action");
        mFrom = getIntent().getStringExtra("from");
        if (mFrom == null)
        {
            mFrom = "lihu";
        }
        // History mode shows the lunar month, day and leap-month rows and the death and burial
        // rows from the start. It hides rl_live, because saveInfo treats every history member as
        // deceased.
        if (mFrom.equals("history"))
        {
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
        }
        else
        {
            // Outside history mode, the born lunar rows are hidden and the three year titles are
            // set to plain date captions. The death and burial rows keep whatever the layout gives
            // them until the alive branch below or onLiveClicked changes them.
            rl_born_month.setVisibility(View.GONE);
            rl_born_day.setVisibility(View.GONE);

            tv_born_year_title.setText("出生日期");
            tv_die_year_title.setText("去世日期");
            tv_bury_year_title.setText("安葬日期");
        }

        // The address parts are copied in both modes. In add mode this means the mother's native
        // place and burial place start out as the related member's values until a picker replaces
        // them.
        mInfo = (FamilyMemberInfo) getIntent().getSerializableExtra("info");
        mProvince = mInfo.getProvince();
        mCity = mInfo.getCity();
        mDistrict = mInfo.getCounty();
        mAddress = mInfo.getAddress();


        mBurnProvince = mInfo.getBurialProvince();
        mBurnCity = mInfo.getBurialCity();
        mBurnDistrict = mInfo.getBurialCounty();
        mBurnAddress = mInfo.getBurialAddress();

        // Edit mode loads every value the form can send, so a save without changes sends back what
        // the record held.
        if (mAction.equals("edit") && mInfo != null)
        {
            // Loading the calendar types and leap flags here means saveInfo resends them unchanged
            // unless a date picker result or a leap-month row replaces them.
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
            // Each flag becomes "闰月" when true and "平月" when false, matching the two entries
            // offered by the leap-month popups.
            tv_born_runyue.setText(mBornLeapMonth ? "闰月" : "平月");
            tv_die_runyue.setText(mDieLeapMonth ? "闰月" : "平月");
            tv_bury_runyue.setText(mBuryLeapMonth ? "闰月" : "平月");
            titlebar.setTilte("修改[" + mInfo.getName() + "]的信息");
            titlebar.setTvRight("修改");

            et_pname.setText(mInfo.getPname());
            // memberType 4 shows "招", and 0 or any other value shows "嫁入". saveInfo maps the label
            // back, so an unknown stored type is saved as 0.
            if (mInfo.getMemberType() == 0)
            {
                tv_type.setText("嫁入");
            }
            else if (mInfo.getMemberType() == 4)
            {
                tv_type.setText("招");
            }
            else
            {
                tv_type.setText("嫁入");
            }

            // In history mode the born label is built by the same concatenation that a request
            // 1023 result produces, so both paths give the same bornDate text.
            if (mFrom.equals("history"))
            {
                tv_born_date.setText(mInfo.getBornCd() + mInfo.getBornNh() + mInfo.getBornNf() + mInfo.getBornGzn() + mInfo.getBornYear());
                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            }
            else
            {
                tv_born_date.setText(mInfo.getBornDate());
            }
            tv_born_hour.setText(mInfo.getBornTime());
            et_mother_surname.setText(mInfo.getMotherSurname());
            et_mother_name.setText(mInfo.getMotherName());
            tv_mother_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());

            // alive 1 means living. Any other value shows "去世" and reveals the death and burial
            // rows, and in history mode also the burial lunar month and day rows.
            if (mInfo.getAlive() == 1)
            {
                tv_live.setText("在世");
            }
            else
            {
                tv_live.setText("去世");
                rl_die_date.setVisibility(View.VISIBLE);
                rl_die_hour.setVisibility(View.VISIBLE);
                rl_bury_address.setVisibility(View.VISIBLE);
                rl_burn_info.setVisibility(View.VISIBLE);
                rl_burn_date.setVisibility(View.VISIBLE);
                if (mFrom.equals("history"))
                {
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


            // Only the first three educations and the first two works have fields. A record with
            // more shows only those, and a save sends only what is on screen.
            if (mInfo.getEducations().size() >= 1)
            {
                et_education1.setText(mInfo.getEducations().get(0).getDegree());
                et_school1.setText(mInfo.getEducations().get(0).getName());
            }

            if (mInfo.getEducations().size() >= 2)
            {
                et_education2.setText(mInfo.getEducations().get(1).getDegree());
                et_school2.setText(mInfo.getEducations().get(1).getName());
            }

            if (mInfo.getEducations().size() >= 3)
            {
                et_education3.setText(mInfo.getEducations().get(2).getDegree());
                et_school3.setText(mInfo.getEducations().get(2).getName());
            }

            if (mInfo.getWorks().size() >= 1)
            {
                et_work1.setText(mInfo.getWorks().get(0).getName());
                et_duty1.setText(mInfo.getWorks().get(0).getDuty());
                et_work_address.setText(mInfo.getWorks().get(0).getCity());
            }

            if (mInfo.getWorks().size() >= 2)
            {
                et_work2.setText(mInfo.getWorks().get(1).getName());
                et_duty2.setText(mInfo.getWorks().get(1).getDuty());
                et_work_address2.setText(mInfo.getWorks().get(1).getCity());
            }

        }
        else
        {
            // In add mode only the title changes; the fields start empty apart from the addresses
            // copied above.
            titlebar.setTilte("添加[" + mInfo.getName() + "]的母亲");
        }

        // Position 0 of each list is "不详", so choosing it stores that text rather than leaving the
        // label empty.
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
     * History mode asks HistoryDateSelectActivity for the birth year under request 1023; otherwise
     * SelectDateActivity is used under 1017. The keyboard is hidden first so that it does not
     * cover the next screen.
     */
    @OnClick(R.id.rl_born_date)
    public void onBornDate()
    {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history"))
        {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1023);
        }
        else
        {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1017);
        }
    }

    /**
     * Each item's position indexes mNLHour. For example, position 1 stores "子时" and position 0
     * stores "不详". Cancelling leaves the label as it was.
     */
    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked()
    {
        SoftInputUtils.hideKeyboard(this);

        // This popup is anchored to rl_type rather than the hour row, as are the born month, born
        // day and die month pickers below.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLHour.size(); i++)
        {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_born_hour.setText(mNLHour.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * The AddAddressActivity result comes back as request 1021 and replaces the four native-place
     * fields.
     */
    @OnClick(R.id.rl_mother_address)
    public void onAddressClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1021);
    }

    /**
     * The request codes are paired with the launchers: 1021 is native place and 1022 is burial
     * place; 1023, 1024 and 1025 are history birth, death and burial; 1017, 1015 and 1016 are
     * plain birth, death and burial. Any result other than RESULT_OK is ignored, so a cancelled
     * picker keeps the earlier values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1021)
            {
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress = data.getStringExtra("address");
                tv_mother_address.setText(mProvince + mCity + mDistrict + mAddress);
            }
            else if (requestCode == 1022)
            {
                mBurnProvince = data.getStringExtra("province");
                mBurnCity = data.getStringExtra("city");
                mBurnDistrict = data.getStringExtra("district");
                mBurnAddress = data.getStringExtra("address");
                tv_bury_address.setText(mBurnProvince + mBurnCity + mBurnDistrict + mBurnAddress);
            }
            else if (requestCode == 1023)
            {
                // The five parts are stored separately for saveInfo and also joined for the label,
                // which saveInfo sends as bornDate.
                mBornDynasty = data.getStringExtra("dynasty");
                mBornYearName = data.getStringExtra("yearName");
                mBornNf = data.getStringExtra("nf");
                mBornGzy = data.getStringExtra("gzn");
                mBornYear = data.getStringExtra("year");
                tv_born_date.setText(mBornDynasty + mBornYearName + mBornNf + mBornGzy + mBornYear);
            }
            else if (requestCode == 1024)
            {
                mDieDynasty = data.getStringExtra("dynasty");
                mDieYearName = data.getStringExtra("yearName");
                mDieNf = data.getStringExtra("nf");
                mDieGzy = data.getStringExtra("gzn");
                mDieYear = data.getStringExtra("year");
                tv_die_date.setText(mDieDynasty + mDieYearName + mDieNf + mDieGzy + mDieYear);
            }
            else if (requestCode == 1025)
            {
                mBuryDynasty = data.getStringExtra("dynasty");
                mBuryYearName = data.getStringExtra("yearName");
                mBuryNf = data.getStringExtra("nf");
                mBuryGzy = data.getStringExtra("gzn");
                mBuryYear = data.getStringExtra("year");
                tv_burn_date.setText(mBuryDynasty + mBuryYearName + mBuryNf + mBuryGzy + mBuryYear);
            }
            else if (requestCode == 1017)
            {
                // These fields are only set from the plain date picker. The calendar type and leap
                // flag sent by saveInfo come from here, or from the record in edit mode.
                mBornGZN = data.getStringExtra("gzn");
                mBornYear2 = data.getStringExtra("year");
                mBornMonth = data.getStringExtra("month");
                mBornDay = data.getStringExtra("day");
                mBornCalendar = data.getStringExtra("calendarType");
                mBornLeapMonth = data.getBooleanExtra("runyue", false);
                // For example, gzn "G", year "1950", month "03" and day "12" show as
                // "G1950-03-12", and that text becomes bornDate.
                tv_born_date.setText(mBornGZN + mBornYear2 + "-" + mBornMonth + "-" + mBornDay);
            }
            else if (requestCode == 1015)
            {
                mDieGZN = data.getStringExtra("gzn");
                mDieYear2 = data.getStringExtra("year");
                mDieMonth = data.getStringExtra("month");
                mDieDay = data.getStringExtra("day");
                mDieCalendar = data.getStringExtra("calendarType");
                mDieLeapMonth = data.getBooleanExtra("runyue", false);
                // The death label follows the same format, and saveInfo sends it as deathDate.
                tv_die_date.setText(mDieGZN + mDieYear2 + "-" + mDieMonth + "-" + mDieDay);
            }
            else if (requestCode == 1016)
            {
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
     * Position 0 shows "嫁入" and position 1 shows "招". saveInfo turns these labels into memberType
     * 0 and 4.
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        popupWnd.addItemText("嫁入");
        popupWnd.addItemText("招");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    tv_type.setText("嫁入");
                }
                else if (position == 1)
                {
                    tv_type.setText("招");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Picking a state shows or hides the death and burial rows. The row is hidden in history mode,
     * so this runs only in the other layouts.
     */
    @OnClick(R.id.rl_live)
    public void onLiveClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_live);
        popupWnd.addItemText("在世");
        popupWnd.addItemText("离世");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);
                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);
                    et_live_story.setVisibility(View.GONE);
                }
                else if (position == 1)
                {
                    // saveInfo only checks for "在世", so this "离世" label, like the "去世" that
                    // initView sets, leads to alive 2 and the death and burial keys.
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
     * Same split as onBornDate: 1024 goes to the history picker and 1015 to the plain picker.
     */
    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history"))
        {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1024);
        }
        else
        {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1015);
        }
    }

    /**
     * Same hour list and position mapping as the birth hour, with the result in tv_die_hour.
     */
    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_hour);
        for (int i = 0; i < mNLHour.size(); i++)
        {
            popupWnd.addItemText(mNLHour.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_die_hour.setText(mNLHour.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * The AddAddressActivity result comes back as request 1022 and replaces the four burial-place
     * fields.
     */
    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1022);
    }

    /**
     * Same split as onBornDate: 1025 goes to the history picker and 1016 to the plain picker.
     */
    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history"))
        {
            Intent intent = new Intent(this, HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1025);
        }
        else
        {
            Intent intent = new Intent(this, SelectDateActivity.class);
            startActivityForResult(intent, 1016);
        }
    }

    /**
     * History mode offers the lunar hour list. Otherwise an hour-and-minute wheel is used, bounded
     * by the same fixed offset on both sides of the current time and starting at now.
     */
    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history"))
        {
            final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_hour);
            for (int i = 0; i < mNLHour.size(); i++)
            {
                popupWnd.addItemText(mNLHour.get(i));
            }
            popupWnd.showCancelBtn(true);
            popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    tv_burn_hour.setText(mNLHour.get(position));
                    popupWnd.closeWnd();
                }
            });
            popupWnd.showWnd();
        }
        else
        {
            TimePickerDialog dialog = new TimePickerDialog.Builder()
                    .setType(Type.HOURS_MINS)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择时辰")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - 315360000000L)
                    .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextSize(12)
                    .setCallBack(new OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerDialog, long millseconds)
                        {
                            // The picked time is formatted with mSdf2, so for example 14:05 on any
                            // day shows as "14:05", and that text is later sent as burialTime.
                            String text = mSdf2.format(millseconds);
                            tv_burn_hour.setText(text);

                        }

                        @Override
                        public void onDateSet(DoubleTimePickerDialog timePickerView, long milliseconds, long millseconds2)
                        {

                        }


                    })
                    .build();
            dialog.show(getSupportFragmentManager(), "hour_minute");
        }

    }

    /**
     * Checks run first, then params are built, and then the request is sent. Any failed check
     * returns before a request goes out and before mParams is replaced, so a rejected form leaves
     * the earlier stored request untouched.
     */
    private void saveInfo()
    {
        if (TextUtils.isEmpty(et_pname.getText().toString()))
        {
            mToast.show("请输入谱名");
            return;
        }

        RequestParams params = new RequestParams();
        // The login token from GlobalParam is sent on every save.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // familyId is sent only for "lihu". In history mode, or for any other "from" value, it is
        // left out.
        if (mFrom.equals("lihu"))
        {
            params.put("familyId", mFamilyId);
        }

        // An add links the new mother to mInfo through relateMemberId, and an edit names mInfo
        // itself through id. No other action value adds either key.
        if (mAction.equals("add"))
        {
            params.put("relateMemberId", mInfo.getId());
        }
        else if (mAction.equals("edit"))
        {
            params.put("id", mInfo.getId());
        }
        params.put("gx", "母亲");
        params.put("sex", "女");
        params.put("pname", et_pname.getText().toString());
        // Birth date and time fall back to "不详" when their labels are empty, so these two keys are
        // always present.
        if (TextUtils.isEmpty(tv_born_date.getText().toString()))
        {
            params.put("bornDate", "不详");
        }
        else
        {
            params.put("bornDate", tv_born_date.getText().toString());
        }

        if (TextUtils.isEmpty(tv_born_hour.getText().toString()))
        {
            params.put("bornTime", "不详");
        }
        else
        {
            params.put("bornTime", tv_born_hour.getText().toString());
        }
        // 0：嫁入，4：招
        if (tv_type.getText().toString().equals("嫁入"))
        {
            params.put("memberType", 0);
        }
        else if (tv_type.getText().toString().equals("招"))
        {
            params.put("memberType", 4);
        }
        else
        {
            params.put("memberType", 0);
        }
        params.put("motherSurname", et_mother_surname.getText().toString());
        params.put("motherName", et_mother_name.getText().toString());
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("address", mAddress);

        // alive：1 在世，2 去世
        if (mFrom.equals("history"))
        {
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
            params.put("burialDate", tv_burn_date.getText().toString());
            params.put("burialTime", tv_burn_hour.getText().toString());
            params.put("lifeStory", et_live_story.getText().toString());


        }
        else
        {
            // Only the exact label "在世" gives alive 1. The death and burial keys are sent only in
            // the else branch, each date and time falling back to "不详" when empty.
            if (tv_live.getText().toString().equals("在世"))
            {
                params.put("alive", 1);
            }
            else
            {
                params.put("alive", 2);
                if (TextUtils.isEmpty(tv_die_date.getText().toString()))
                {
                    params.put("deathDate", "不详");
                }
                else
                {
                    params.put("deathDate", tv_die_date.getText().toString());
                }
                if (TextUtils.isEmpty(tv_die_hour.getText().toString()))
                {
                    params.put("deathTime", "不详");
                }
                else
                {
                    params.put("deathTime", tv_die_hour.getText().toString());
                }
                params.put("burialProvince", mBurnProvince);
                params.put("burialCity", mBurnCity);
                params.put("burialCounty", mBurnDistrict);
                params.put("burialAddress", mBurnAddress);
                params.put("burialInfo", et_burn_info.getText().toString());
                if (TextUtils.isEmpty(tv_burn_date.getText().toString()))
                {
                    params.put("burialDate", "不详");
                }
                else
                {
                    params.put("burialDate", tv_burn_date.getText().toString());
                }
                if (TextUtils.isEmpty(tv_burn_hour.getText().toString()))
                {
                    params.put("burialTime", "不详");
                }
                else
                {
                    params.put("burialTime", tv_burn_hour.getText().toString());
                }
                params.put("lifeStory", et_live_story.getText().toString());
            }
        }

        // The history birth parts go out only in history mode; the plain-mode birth picker's parts
        // reach the server only through bornDate.
        if (mFrom.equals("history"))
        {
            params.put("bornCd", mBornDynasty);
            params.put("bornNh", mBornYearName);
            params.put("bornNf", mBornNf);
            params.put("bornGzn", mBornGzy);
            params.put("bornYear", mBornYear);
            params.put("bornNlMonth", tv_born_month.getText().toString());
            params.put("bornNlDay", tv_born_day.getText().toString());
        }
        // The calendar types and leap flags are sent in every mode. They come from the edited record,
        // SelectDateActivity results or, in history mode, the 平月/闰月 rows.
        params.put("bornCalendar", mBornCalendar);
        params.put("bornLeapMonth", mBornLeapMonth);
        params.put("deathCalendar", mDieCalendar);
        params.put("deathLeapMonth", mDieLeapMonth);
        params.put("burialCalendar", mBuryCalendar);
        params.put("burialLeapMonth", mBuryLeapMonth);

        // Each education slot with a degree must also have a school. For example, a degree in slot
        // two with an empty school shows "请补充学历二的就读学校" and stops the save. A slot with a school
        // but no degree is dropped without a message.
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(et_education1.getText().toString()))
        {
            if (TextUtils.isEmpty(et_school1.getText().toString()))
            {
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject object1 = new JSONObject();
            try
            {
                object1.put("name", et_school1.getText().toString());
                object1.put("degree", et_education1.getText().toString());
                array.put(object1);
            }
            catch (JSONException e)
            {
                // A JSONException is printed and that slot is left out, while the save goes on.
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education2.getText().toString()))
        {
            if (TextUtils.isEmpty(et_school2.getText().toString()))
            {
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject object1 = new JSONObject();
            try
            {
                object1.put("name", et_school2.getText().toString());
                object1.put("degree", et_education2.getText().toString());
                array.put(object1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education3.getText().toString()))
        {
            if (TextUtils.isEmpty(et_school3.getText().toString()))
            {
                mToast.show("请补充学历三的就读学校");
                return;
            }
            JSONObject object1 = new JSONObject();
            try
            {
                object1.put("name", et_school3.getText().toString());
                object1.put("degree", et_education3.getText().toString());
                array.put(object1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // educations is sent only when at least one slot was filled. A save without any leaves the
        // key out.
        if (array.length() > 0)
        {
            params.put("educations", array.toString());
        }

        // A work name makes duty and city required, and each missing one stops the save with its
        // own message. A duty or city without a name is dropped.
        JSONArray array2 = new JSONArray();
        if (!TextUtils.isEmpty(et_work1.getText().toString()))
        {
            if (TextUtils.isEmpty(et_duty1.getText().toString()))
            {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address.getText().toString()))
            {
                mToast.show("请输入城市");
                return;
            }
            JSONObject object1 = new JSONObject();
            try
            {
                object1.put("name", et_work1.getText().toString());
                object1.put("duty", et_duty1.getText().toString());
                object1.put("city", et_work_address.getText().toString());
                array2.put(object1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_work2.getText().toString()))
        {
            if (TextUtils.isEmpty(et_duty2.getText().toString()))
            {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address2.getText().toString()))
            {
                mToast.show("请输入城市");
                return;
            }
            JSONObject object1 = new JSONObject();
            try
            {
                object1.put("name", et_work2.getText().toString());
                object1.put("duty", et_duty2.getText().toString());
                object1.put("city", et_work_address2.getText().toString());
                array2.put(object1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Unlike educations, works is always sent; with no filled slot, an empty JSONArray
        // serialises as "[]".
        params.put("works", array2.toString());


        // The request is stored before sending so that the duplicate dialogs can send it again
        // with more keys.
        mParams = params;

        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback()
        {
            @Override
            public void onSuccess(Object... obj)
            {
                // The save callback's payload is positional. obj[0] is the duplicate flag; obj[1] is
                // the saved member's id; obj[2] is the list of LihuInfo members offered as possible
                // duplicates. The casts fail if that order or those types change.
                boolean repeat = (boolean) obj[0];
                String memberId = (String) obj[1];
                final List<LihuInfo> members = (List<LihuInfo>) obj[2];
                // Only an add can come back with duplicate candidates. An edit targets a known id,
                // so it finishes whatever the flag says.
                if (mAction.equals("add"))
                {
                    if (repeat)
                    {
                        showRepeatWnd(members);
                    }
                    else
                    {
                        finish();
                    }
                }
                else
                {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg)
            {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg)
            {
                mToast.show(msg);
            }
        });
    }

    /**
     * Lists the candidate members in MemberRepeatWnd. Choosing yes for a position goes to
     * showConfirmWnd for that member, and choosing no resends the stored request marked as not the
     * same person.
     */
    private void showRepeatWnd(final List<LihuInfo> members)
    {
        MemberRepeatWnd wnd = new MemberRepeatWnd(this);
        wnd.setData(members);
        wnd.setYesListener(new MemberRepeatWnd.YesListener()
        {
            @Override
            public void onYesClicked(int position)
            {
                showConfirmWnd(members.get(position));
            }
        });
        wnd.setNoListener(new MemberRepeatWnd.NoListener()
        {
            @Override
            public void onNoClicked(int position)
            {
                // The resend still carries every key from saveInfo, including relateMemberId, with
                // samePerson false added. It closes the screen on success.
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback()
                {
                    @Override
                    public void onSuccess(Object... obj)
                    {
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg)
                    {
                        mToast.show(msg);
                    }
                });
            }
        });
        wnd.show();
    }

    /**
     * Asks once more whether the candidate and the new entry are one person. Either answer resends
     * mParams: yes with the candidate's id, no without it.
     */
    private void showConfirmWnd(final LihuInfo lihu)
    {
        DialogUtils dialog = new DialogUtils(this);
        dialog.setTitle("提示");
        // The stored record's pname first, then the new entry's.
        dialog.setContent("再次确定系统中[" + lihu.getPname() + "]与刚入谱的[" + et_pname.getText().toString() + "]为同一个人？");
        dialog.setOkBtnText("是");
        dialog.setCancelBtnText("否");
        dialog.setOkListener(new DialogUtils.OKListener()
        {
            @Override
            public void onOKClicked()
            {
                // In add mode mParams has no id yet, so this makes the resend name the chosen
                // stored member while relateMemberId stays in the request.
                mParams.put("id", lihu.getId());
                mParams.put("samePerson", true);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback()
                {
                    @Override
                    public void onSuccess(Object... obj)
                    {
                        mToast.show("信息合并成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg)
                    {
                        mToast.show(msg);
                    }
                });
            }
        });
        dialog.setCancelListener(new DialogUtils.CancelListener()
        {
            @Override
            public void onCancelClicked()
            {
                // The same resend as the no choice in showRepeatWnd, closing the screen on
                // success.
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback()
                {
                    @Override
                    public void onSuccess(Object... obj)
                    {
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        mToast.show(msg);
                    }

                    @Override
                    public void onWrong(int code, String msg)
                    {
                        mToast.show(msg);
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * Picks the born lunar month from mNLMonth; for example, position 12 stores "腊月". Cancelling
     * leaves the label unchanged.
     */
    @OnClick(R.id.rl_born_month)
    public void onMonthClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++)
        {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_born_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Picks the born lunar day from mNLDay; for example, position 15 stores "十五".
     */
    @OnClick(R.id.rl_born_day)
    public void onDayClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLDay.size(); i++)
        {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_born_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Fills tv_die_month from mNLMonth, and saveInfo reads it only in history mode.
     */
    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        for (int i = 0; i < mNLMonth.size(); i++)
        {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_die_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Fills tv_die_day from mNLDay, with position 0 storing "不详".
     */
    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_day);
        for (int i = 0; i < mNLDay.size(); i++)
        {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_die_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Fills tv_burn_month from mNLMonth, and saveInfo sends it as burialNlMonth only in history
     * mode.
     */
    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_month);
        for (int i = 0; i < mNLMonth.size(); i++)
        {
            popupWnd.addItemText(mNLMonth.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_burn_month.setText(mNLMonth.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Fills tv_burn_day from mNLDay, and saveInfo sends it as burialNlDay only in history mode.
     */
    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_day);
        for (int i = 0; i < mNLDay.size(); i++)
        {
            popupWnd.addItemText(mNLDay.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                tv_burn_day.setText(mNLDay.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * The choice sets the label and the leap flag that saveInfo sends, in place of the one from
     * the date picker result or the edited record.
     */
    @OnClick(R.id.rl_born_runyue)
    public void onBornRunyueClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_born_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");

        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    tv_born_runyue.setText("平月");
                }
                else
                {
                    tv_born_runyue.setText("闰月");
                }
                // Position 1 sets the flag and position 0 clears it. Cancelling keeps both the
                // label and the flag as they were.
                mBornLeapMonth = position == 1;

                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same two choices as onBornRunyueClicked, driving mDieLeapMonth, which saveInfo sends as
     * deathLeapMonth.
     */
    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");

        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    tv_die_runyue.setText("平月");
                }
                else
                {
                    tv_die_runyue.setText("闰月");
                }
                mDieLeapMonth = position == 1;

                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same two choices, driving mBuryLeapMonth, which saveInfo sends as burialLeapMonth. The value
     * replaces any flag set by a request 1016 result or loaded from the record.
     */
    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked()
    {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_bury_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");

        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    tv_bury_runyue.setText("平月");
                }
                else
                {
                    tv_bury_runyue.setText("闰月");
                }
                mBuryLeapMonth = position == 1;

                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
