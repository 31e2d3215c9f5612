/*
 * Collects a family-member record and posts it through GlobalParam.gHttpMethod.saveFamilyMember.
 * The record is either a new son of the member passed in the intent or an edit of that member.
 * initView reads the intent extras family_id, action, from and info. It then shows or hides rows
 * by mode, and in edit mode it prefills the views and the m-prefixed state fields. Click handlers
 * either open BottomPopupWnd pickers that write straight into TextViews, or start date and address
 * activities whose results onActivityResult copies into fields and labels by request code.
 * saveInfo validates the form, builds RequestParams from views and fields, and keeps them in
 * mParams so the duplicate dialogs can resend them.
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

public class AddSonActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.et_name)
    EditText et_name;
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
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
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
    @BindView(R.id.et_live_story)
    EditText et_live_story;

    /**
     * Residence address parts. They start as the passed member's values, copied in initView, and
     * are replaced by the AddAddressActivity result for request 1021. saveInfo always sends them
     * as province, city, county and address.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    /**
     * Burial address parts, copied from the passed member in initView and replaced by the result
     * for request 1022. saveInfo sends them only in history mode or when the member is not marked
     * "在世".
     */
    private String mBurnProvince = "";
    private String mBurnCity = "";
    private String mBurnDistrict = "";
    private String mBurnAddress = "";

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
    @BindView(R.id.et_work2)
    EditText et_work2;
    @BindView(R.id.et_duty2)
    EditText et_duty2;
    @BindView(R.id.et_work_address)
    EditText et_work_address;
    @BindView(R.id.et_work_address2)
    EditText et_work_address2;
    /**
     * Member from the info extra. In add mode it is the parent, whose id goes out as
     * relateMemberId and whose address prefills the form. In edit mode it is the record being
     * changed, whose id goes out as id.
     */
    private FamilyMemberInfo mInfo = null;

    /**
     * Sent as familyId only when mFrom is "lihu".
     */
    private String mFamilyId = "";
    /**
     * Either "add" or "edit"; saveInfo and the save callback branch on it, and any other value
     * sends neither relateMemberId nor id.
     */
    private String mAction = "";
    /**
     * Mode switch between "lihu" and "history"; initView resets it to "lihu" when the from extra
     * is absent, so later equals calls see a non-null value.
     */
    private String mFrom = "lihu";

    /**
     * Selected rank, read by saveInfo through getRank and getRankName. It is assigned either by
     * the showPaihang picker or, in edit mode, rebuilt from mInfo, and the tv_paihang label is
     * kept in step with it.
     */
    private PaihangInfo mPaihang = null;


    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;

    /**
     * History-mode birth year parts, filled from the request 1023 result or from mInfo in edit
     * mode. They are joined in this order into tv_born_date and sent as bornCd, bornNh, bornNf,
     * bornGzn and bornYear.
     */
    private String mBornDynasty = "";
    private String mBornYearName = "";
    private String mBornNf = "";
    private String mBornGzy = "";
    private String mBornYear = "";

    /**
     * History-mode death year parts from request 1024 or mInfo; saveInfo sends them as deathCd,
     * deathNh, deathNf, deathGzn and deathYear only in history mode.
     */
    private String mDieDynasty = "";
    private String mDieYearName = "";
    private String mDieNf = "";
    private String mDieGzy = "";
    private String mDieYear = "";

    /**
     * History-mode burial year parts from request 1025 or mInfo; sent as burialCd, burialNh,
     * burialNf, burialGzn and burialYear only in history mode.
     */
    private String mBuryDynasty = "";
    private String mBuryYearName = "";
    private String mBuryNf = "";
    private String mBuryGzy = "";
    private String mBuryYear = "";

    /**
     * Value sent as daici. In add mode it comes from the fourth queryZibei result; in edit mode it
     * comes from mInfo.getDaici.
     */
    private String mSonDaici = "";
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Option lists for the lunar hour, month and day pickers, filled once at the end of initView.
     * Index 0 of each is "不详", so a picker position is used directly as the list index.
     */
    private List<String> mNLHour = new ArrayList<>();
    private List<String> mNLMonth = new ArrayList<>();
    private List<String> mNLDay = new ArrayList<>();

    //出生
    private String mBornGZN = "";
    /**
     * Plain-mode birth date parts from the request 1017 result. Only mBornCalendar and
     * mBornLeapMonth are sent as their own parameters; the others only build the tv_born_date
     * label, whose text is what goes out as bornDate.
     */
    private String mBornYear2 = "";//年
    private String mBornMonth = "";//月
    private String mBornDay = "";//日
    private String mBornCalendar = "";
    private boolean mBornLeapMonth = false;
    //去世
    private String mDieGZN = "";
    /**
     * Plain-mode death date parts from request 1015. The joined label becomes deathDate, and the
     * calendar and leap flags are sent separately.
     */
    private String mDieYear2 = "";//年
    private String mDieMonth = "";//月
    private String mDieDay = "";//日
    private String mDieCalendar = "";
    private boolean mDieLeapMonth = false;

    //安葬
    private String mBuryGZN = "";
    /**
     * Plain-mode burial date parts from request 1016. The joined label becomes burialDate, and the
     * calendar and leap flags are sent separately.
     */
    private String mBuryYear2 = "";//年
    private String mBuryMonth = "";//月
    private String mBuryDay = "";//日
    private String mBuryCalendar = "";
    private boolean mBuryLeapMonth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids resolve, and bind must come
        // before initView because initView writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_son);
        ButterKnife.bind(this);
        this.initView();
    }

    @Override
    protected void initView() {
        // Left icon closes the screen without saving; right text runs saveInfo, which may stop
        // early on validation.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;


                    case R.id.tv_right:
                        saveInfo();
                        break;

                }
            }
        });
        // mAction is later compared with equals, so callers need to supply the action extra;
        // family_id may be absent and is only sent in "lihu" mode.
        mFamilyId = getIntent().getStringExtra("family_id");
        mAction = getIntent().getStringExtra("action");
        mFrom = getIntent().getStringExtra("from");
        // A missing from extra falls back to the same default as the field initializer.
        if (mFrom == null) {
            mFrom = "lihu";
        }
        // History mode shows the lunar month, day and leap-month rows and every death and burial
        // row, and hides the alive row. saveInfo always sends alive 2 in this mode, so there is
        // nothing to choose.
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

        // Address parts are copied before the add/edit branch. An added son therefore inherits the
        // parent's residence and burial address unless the user picks new ones.
        mInfo = (FamilyMemberInfo) getIntent().getSerializableExtra("info");
        mProvince = mInfo.getProvince();
        mCity = mInfo.getCity();
        mDistrict = mInfo.getCounty();
        mAddress = mInfo.getAddress();
        mBurnProvince = mInfo.getBurialProvince();
        mBurnCity = mInfo.getBurialCity();
        mBurnDistrict = mInfo.getBurialCounty();
        mBurnAddress = mInfo.getBurialAddress();
        // Edit mode loads every stored value into both the state fields and the labels, so an
        // untouched form resends what the record already holds.
        if (mAction.equals("edit") && mInfo != null) {
            mSonDaici = mInfo.getDaici();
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
            // Lunar month and day labels are filled in both modes, but saveInfo only reads them in
            // history mode.
            tv_die_month.setText(mInfo.getDeathNlMonth());
            tv_die_day.setText(mInfo.getDeathNlDay());
            tv_burn_month.setText(mInfo.getBurialNlMonth());
            tv_burn_day.setText(mInfo.getBurialNlDay());
            // The leap-month labels mirror the loaded flags. A true flag shows "闰月" and a false
            // one shows "平月".
            tv_born_runyue.setText(mBornLeapMonth ? "闰月" : "平月");
            tv_die_runyue.setText(mDieLeapMonth ? "闰月" : "平月");
            tv_bury_runyue.setText(mBuryLeapMonth ? "闰月" : "平月");
            // Title and right button text switch to the edit wording; the right button still calls
            // saveInfo.
            titlebar.setTilte("修改[" + mInfo.getName() + "]的信息");
            titlebar.setTvRight("修改");

            // The rank object is rebuilt from the record so saveInfo can read it without the user
            // reopening the rank picker.
            mPaihang = new PaihangInfo();
            mPaihang.setRank(mInfo.getRank());
            mPaihang.setRankName(mInfo.getRankName());
            et_pname.setText(mInfo.getPname());
            et_common_name.setText(mInfo.getName());
            et_user_zi.setText(mInfo.getName2());
            tv_zibei.setText(mInfo.getZibei());
            tv_paihang.setText(mInfo.getRankName());
            // Stored codes map to labels as 0 to "自家", 1 to "赘" and 5 to "过". Any other code also
            // shows "自家", matching saveInfo's fallback to 0.
            if (mInfo.getMemberType() == 0) {
                tv_type.setText("自家");
            } else if (mInfo.getMemberType() == 1) {
                tv_type.setText("赘");
            } else if (mInfo.getMemberType() == 5) {
                tv_type.setText("过");
            } else {
                tv_type.setText("自家");
            }

            // In history mode the birth label uses the same part order as the request 1023 branch,
            // so a reload matches a fresh pick. Plain mode shows the stored bornDate string as is.
            if (mFrom.equals("history")) {
                tv_born_date.setText(mInfo.getBornCd() + mInfo.getBornNh() + mInfo.getBornNf() + mInfo.getBornGzn() + mInfo.getBornYear());
                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            } else {
                tv_born_date.setText(mInfo.getBornDate());
            }
            tv_born_hour.setText(mInfo.getBornTime());
            // The residence parts are joined with no separator, the same way onActivityResult
            // builds the label for request 1021.
            et_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            // Only alive == 1 counts as living. Any other value shows the death and burial rows
            // and fills them, and the label "去世" still differs from "在世", so saveInfo treats the
            // member as not alive.
            if (mInfo.getAlive() == 1) {
                tv_live.setText("在世");
            } else {
                tv_live.setText("去世");

                rl_die_date.setVisibility(View.VISIBLE);
                rl_die_hour.setVisibility(View.VISIBLE);
                rl_bury_address.setVisibility(View.VISIBLE);
                rl_burn_info.setVisibility(View.VISIBLE);
                rl_burn_date.setVisibility(View.VISIBLE);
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

            // Up to three education entries fill the three fixed field pairs, and any later
            // entries are left out. With size 2, only the first two pairs are filled.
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

            // Up to two work entries fill the fixed name, duty and city fields.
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
            // Add mode leaves most fields empty and shows the parent's name in the title.
            titlebar.setTilte("添加[" + mInfo.getName() + "]的儿子");

            // The parent's full address prefills the son's address label, matching the fields
            // copied above.
            et_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            // Fetches the zibei the new son should receive; the label stays empty until the
            // response arrives.
            initZibei();
        }


        //农历数据
        mNLHour.add("不详");
        // Twelve hour names follow "不详", giving 13 hour options.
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
        // Twelve month names follow "不详", giving 13 month options.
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
        // Thirty day names follow "不详", giving 31 day options.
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
     * 获取用户的字辈
     */
    private void initZibei() {
        // Asks the server for the generation data of the parent identified by memberId.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("memberId", mInfo.getId());

        GlobalParam.gHttpMethod.queryZibei(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(final Object... result) {
                // The callback returns four strings in a fixed order. Only index 2, the son's
                // zibei, and index 3, his daici, are read here.
                String fatherZibei = (String) result[0];
                String fatherDaici = (String) result[1];
                String zibei = (String) result[2];
                String daici = (String) result[3];

                // An empty zibei opens showZibeiError, whose OK button closes the screen, so a son
                // cannot be added without one.
                if (zibei != null && !TextUtils.isEmpty(zibei)) {
                    mSonDaici = daici;
                    tv_zibei.setText(zibei);
                } else {
                    showZibeiError();
                }

            }

            // Failures are silent; tv_zibei stays empty, and saveInfo then stops at the "请选择字辈"
            // check.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * Derives the next zibei from the ordered list the server returns. It acts only in add mode.
     */
    public void onZibeiClicked() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());

        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(final Object... result) {
                List<String> list = (List<String>) result[0];
                if (mAction.equals("add")) {
                    // The last-entry check keeps the loop below from reading past the end. With
                    // list [A, B, C], a parent with C gets the error dialog, while a parent with B
                    // gets C.
                    if (list.get(list.size() - 1).equals(mInfo.getZibei())) {
                        showZibeiError();
                        return;
                    }
                    // If the parent's zibei is not in the list, the loop ends without changing
                    // tv_zibei.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(mInfo.getZibei())) {
                            tv_zibei.setText(list.get(i + 1));
                            return;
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
     * 显示字辈已用完，的提示
     */
    private void showZibeiError() {
        // The dialog has only an OK button, and that button finishes the activity, so the form is
        // abandoned.
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.setTitle("提示");
        dialogUtils.setContent("本家族字辈已用完，需增加后代需先增加字辈");
        dialogUtils.setOkBtnText("确认");
        dialogUtils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                finish();
            }
        });
        dialogUtils.show();
    }


    /**
     * Splits the string into one-character strings by UTF-16 unit, so "abc" gives [a, b, c] and ""
     * gives an empty list.
     */
    public static List<String> StringToList(String str) {
        List<String> list_str = new ArrayList<String>();
        for (int i = 0; i < str.length(); i++) {
            list_str.add(str.substring(i, i + 1));
        }
        return list_str;
    }

    /**
     * The popup lists the strings in order, so the clicked position indexes the same list when
     * writing the label.
     */
    public void showZiBeiList(final List<String> list) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_zibei);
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

    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked() {
        // The keyboard is hidden first so the bottom popup is not covered; every picker handler
        // below does the same.
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // Requests the rank list for sex 1, the same sex this screen always saves.
        params.put("sex", 1);

        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(final Object... result) {
                List<PaihangInfo> list = (List<PaihangInfo>) result[0];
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
     * Items are added in list order, so the clicked position picks the matching PaihangInfo.
     */
    private void showPaihang(final List<PaihangInfo> list) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_paihang);
        for (int i = 0; i < list.size(); i++) {
            popupWnd.addItemText(list.get(i).getRankName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Label and mPaihang are set together, so the name shown is the name saveInfo
                // sends.
                tv_paihang.setText(list.get(position).getRankName());
                mPaihang = list.get(position);
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Only the label is stored; saveInfo maps "自家", "赘" and "过" back to 0, 1 and 5.
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
        popupWnd.addItemText("自家");
        popupWnd.addItemText("赘");
        popupWnd.addItemText("过");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_type.setText("自家");
                } else if (position == 1) {
                    tv_type.setText("赘");
                } else {
                    tv_type.setText("过");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_born_date)
    public void onBornDate() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(AddSonActivity.this, HistoryDateSelectActivity.class), 1023);
        } else {
            startActivityForResult(new Intent(AddSonActivity.this, SelectDateActivity.class), 1017);
        }
    }

    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Any of the 13 hour entries, including "不详", becomes the label text that saveInfo sends
        // as bornTime.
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

    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Request 1021 marks the result as the residence address in onActivityResult.
        startActivityForResult(new Intent(AddSonActivity.this, AddAddressActivity.class), 1021);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so backing out of a picker keeps the previous fields
        // and labels.
        if (resultCode == RESULT_OK) {
            // Request codes map as follows: 1021 residence and 1022 burial address; 1023, 1024 and
            // 1025 history birth, death and burial years; 1017, 1015 and 1016 plain birth, death
            // and burial dates.
            if (requestCode == 1021) {
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress = data.getStringExtra("address");

                // The label is rebuilt from the four new parts, so it and the sent fields always
                // agree after a pick.
                et_address.setText(mProvince + mCity + mDistrict + mAddress);

            } else if (requestCode == 1022) {
                mBurnProvince = data.getStringExtra("province");
                mBurnCity = data.getStringExtra("city");
                mBurnDistrict = data.getStringExtra("district");
                mBurnAddress = data.getStringExtra("address");

                tv_bury_address.setText(mBurnProvince + mBurnCity + mBurnDistrict + mBurnAddress);

            } else if (requestCode == 1023) {//出生，历史中的时间
                mBornDynasty = data.getStringExtra("dynasty");
                mBornYearName = data.getStringExtra("yearName");
                mBornNf = data.getStringExtra("nf");
                mBornGzy = data.getStringExtra("gzn");
                mBornYear = data.getStringExtra("year");

                // The five parts are joined with no separator; parts A, B, C, D and E give the
                // label ABCDE.
                tv_born_date.setText(mBornDynasty + mBornYearName + mBornNf + mBornGzy + mBornYear);
            } else if (requestCode == 1024) {//去世
                mDieDynasty = data.getStringExtra("dynasty");
                mDieYearName = data.getStringExtra("yearName");
                mDieNf = data.getStringExtra("nf");
                mDieGzy = data.getStringExtra("gzn");
                mDieYear = data.getStringExtra("year");

                // The history death label is built the same way as the birth one, and saveInfo
                // sends it as deathDate.
                tv_die_date.setText(mDieDynasty + mDieYearName + mDieNf + mDieGzy + mDieYear);
            } else if (requestCode == 1025) {//安葬
                mBuryDynasty = data.getStringExtra("dynasty");
                mBuryYearName = data.getStringExtra("yearName");
                mBuryNf = data.getStringExtra("nf");
                mBuryGzy = data.getStringExtra("gzn");
                mBuryYear = data.getStringExtra("year");

                // The history burial label goes into tv_burn_date, which saveInfo sends as
                // burialDate.
                tv_burn_date.setText(mBuryDynasty + mBuryYearName + mBuryNf + mBuryGzy + mBuryYear);
            } else if (requestCode == 1017) {//出生
                // A plain-mode birth pick also overwrites the calendar type and leap flag,
                // replacing any values loaded in edit mode.
                mBornGZN = data.getStringExtra("gzn");
                mBornYear2 = data.getStringExtra("year");
                mBornMonth = data.getStringExtra("month");
                mBornDay = data.getStringExtra("day");
                mBornCalendar = data.getStringExtra("calendarType");
                mBornLeapMonth = data.getBooleanExtra("runyue", false);

                // The label has the form gzn + year-month-day; gzn "G", year "1990", month "5" and
                // day "3" give "G1990-5-3".
                tv_born_date.setText(mBornGZN + mBornYear2 + "-" + mBornMonth + "-" + mBornDay);
            } else if (requestCode == 1015) {//去世
                mDieGZN = data.getStringExtra("gzn");
                mDieYear2 = data.getStringExtra("year");
                mDieMonth = data.getStringExtra("month");
                mDieDay = data.getStringExtra("day");
                mDieCalendar = data.getStringExtra("calendarType");
                mDieLeapMonth = data.getBooleanExtra("runyue", false);

                // The death label uses the same gzn + year-month-day form and is sent as
                // deathDate.
                tv_die_date.setText(mDieGZN + mDieYear2 + "-" + mDieMonth + "-" + mDieDay);
            } else if (requestCode == 1016) {//安葬
                mBuryGZN = data.getStringExtra("gzn");
                mBuryYear2 = data.getStringExtra("year");
                mBuryMonth = data.getStringExtra("month");
                mBuryDay = data.getStringExtra("day");
                mBuryCalendar = data.getStringExtra("calendarType");
                mBuryLeapMonth = data.getBooleanExtra("runyue", false);

                // The burial label uses the same form and is sent as burialDate.
                tv_burn_date.setText(mBuryGZN + mBuryYear2 + "-" + mBuryMonth + "-" + mBuryDay);
            }

        }
    }

    @OnClick(R.id.rl_live)
    public void onLiveClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Choosing an option switches only the label and row visibility. Values already entered in
        // hidden rows are kept, but saveInfo skips them while the label reads "在世".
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
                    // Any label other than "在世" makes saveInfo send alive 2 along with the death
                    // and burial fields.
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

    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(AddSonActivity.this, HistoryDateSelectActivity.class), 1024);
        } else {
            startActivityForResult(new Intent(AddSonActivity.this, SelectDateActivity.class), 1015);
        }
    }

    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen hour label is sent as deathTime, with "不详" substituted in plain mode only
        // when the label is empty.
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

    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Request 1022 routes the result into the burial address fields rather than the residence
        // ones.
        startActivityForResult(new Intent(AddSonActivity.this, AddAddressActivity.class), 1022);
    }

    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // History mode uses request 1025 and plain mode request 1016; both fill tv_burn_date.
        if (mFrom.equals("history")) {
            startActivityForResult(new Intent(AddSonActivity.this, HistoryDateSelectActivity.class), 1025);
        } else {
            startActivityForResult(new Intent(AddSonActivity.this, SelectDateActivity.class), 1016);
        }
    }

    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen hour label is sent as burialTime.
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

    private void saveInfo() {

        // Required fields are checked in this order: pname, zibei, rank. The first empty one shows
        // a toast and returns before any request is built.
        if (TextUtils.isEmpty(et_pname.getText().toString())) {
            mToast.show("请输入谱名");
            return;
        }
        if (TextUtils.isEmpty(tv_zibei.getText().toString())) {
            mToast.show("请选择字辈");
            return;
        }
        if (TextUtils.isEmpty(tv_paihang.getText().toString())) {
            mToast.show("请选择排行");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The family id is attached only in "lihu" mode; history saves go out without it.
        if (mFrom.equals("lihu")) {
            params.put("familyId", mFamilyId);
        }
        // Add mode links the new record to the parent via relateMemberId, while edit mode targets
        // the existing record via id.
        if (mAction.equals("add")) {
            params.put("relateMemberId", mInfo.getId());
        } else if (mAction.equals("edit")) {
            params.put("id", mInfo.getId());
        }
        // Relation and sex are fixed, since this screen only creates or edits sons.
        params.put("gx", "儿子");
        params.put("sex", "男");
        params.put("pname", et_pname.getText().toString());
        params.put("name", et_common_name.getText().toString());
        params.put("name2", et_user_zi.getText().toString());
        params.put("zibei", tv_zibei.getText().toString());
        params.put("daici", mSonDaici);
        // mPaihang must be non-null here. Add mode sets it only through the rank picker, and edit
        // mode rebuilds it in initView.
        params.put("rank", mPaihang.getRank());
        params.put("rankName", mPaihang.getRankName());
        // The label text is mapped back to the code that initView mapped from; an unrecognised
        // label sends 0.
        if (tv_type.getText().toString().equals("自家")) {
            params.put("memberType", 0);
        } else if (tv_type.getText().toString().equals("赘")) {
            params.put("memberType", 1);
        } else if (tv_type.getText().toString().equals("过")) {
            params.put("memberType", 5);
        } else {
            params.put("memberType", 0);
        }

        // An empty birth date or time label is sent as "不详" rather than an empty string.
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
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("address", mAddress);
        // History mode always sends alive 2 and every death and burial field raw, with no "不详"
        // substitution for empty labels.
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
            params.put("burialDate", tv_burn_date.getText().toString());
            params.put("burialTime", tv_burn_hour.getText().toString());
            params.put("lifeStory", et_live_story.getText().toString());
        } else {
            // Plain mode sends the death and burial block only when the alive label is not "在世";
            // otherwise those keys are left out entirely.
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
            }
        }
        // History-mode birth parts and the lunar month and day labels are added after the alive
        // block; plain mode sends only bornDate for the birth date.
        if (mFrom.equals("history")) {
            params.put("bornCd", mBornDynasty);
            params.put("bornNh", mBornYearName);
            params.put("bornNf", mBornNf);
            params.put("bornGzn", mBornGzy);
            params.put("bornYear", mBornYear);
            params.put("bornNlMonth", tv_born_month.getText().toString());
            params.put("bornNlDay", tv_born_day.getText().toString());
        }
        // Calendar type and leap-month flags are sent in every mode. They stay "" and false (or the
        // edited record's) unless the plain date picker or the 平月/闰月 rows set them.
        params.put("bornCalendar", mBornCalendar);
        params.put("bornLeapMonth", mBornLeapMonth);
        params.put("deathCalendar", mDieCalendar);
        params.put("deathLeapMonth", mDieLeapMonth);
        params.put("burialCalendar", mBuryCalendar);
        params.put("burialLeapMonth", mBuryLeapMonth);

        // Each filled degree needs its school. If education1 is filled and school1 is empty, the
        // method toasts and returns, and nothing is sent. A school with an empty degree is skipped
        // silently.
        JSONArray arr = new JSONArray();
        if (!TextUtils.isEmpty(et_education1.getText().toString())) {
            if (TextUtils.isEmpty(et_school1.getText().toString())) {
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject json = new JSONObject();

            // If building the JSON entry throws, that entry is left out and the save continues.
            try {
                json.put("name", et_school1.getText().toString());
                json.put("degree", et_education1.getText().toString());
                arr.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(et_education2.getText().toString())) {
            if (TextUtils.isEmpty(et_school2.getText().toString())) {
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject json = new JSONObject();

            try {
                json.put("name", et_school2.getText().toString());
                json.put("degree", et_education2.getText().toString());
                arr.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education3.getText().toString())) {
            if (TextUtils.isEmpty(et_school3.getText().toString())) {
                mToast.show("请补充学历三的就读学校");
                return;
            }
            JSONObject json = new JSONObject();

            try {
                json.put("name", et_school3.getText().toString());
                json.put("degree", et_education3.getText().toString());
                arr.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // educations is only attached when at least one entry was built.
        if (arr.length() > 0) {
            params.put("educations", arr.toString());
        }

        JSONArray arr2 = new JSONArray();
        // A filled work name requires both duty and city, each checked with its own toast and
        // early return.
        if (!TextUtils.isEmpty(et_work1.getText().toString())) {
            if (TextUtils.isEmpty(et_duty1.getText().toString())) {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address.getText().toString())) {
                mToast.show("请输入城市");
                return;
            }

            JSONObject json = new JSONObject();
            try {
                json.put("name", et_work1.getText().toString());
                json.put("duty", et_duty1.getText().toString());
                json.put("city", et_work_address.getText().toString());

                arr2.put(json);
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
            JSONObject json = new JSONObject();
            try {
                json.put("name", et_work2.getText().toString());
                json.put("duty", et_duty2.getText().toString());
                json.put("city", et_work_address2.getText().toString());

                arr2.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // works is always sent, as "[]" when no work name was filled, unlike educations.
        params.put("works", arr2.toString());
        // The finished params are kept so the duplicate dialogs can resend them with extra keys.
        mParams = params;
        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(final Object... result) {
                // The reply carries a repeat flag, a member id and a list of possible duplicates,
                // in that order.
                boolean repeat = (boolean) result[0];
                String memberId = (String) result[1];
                final List<LihuInfo> list = (List<LihuInfo>) result[2];
                // Only an add that the server flags as a repeat keeps the screen open for the
                // duplicate dialog; every other success finishes.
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
                // Errors show the server message and leave the form open for another try.
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * Set by saveInfo before the first request and read by the duplicate dialogs. They add
     * samePerson, and for a confirmed match id, then resend it.
     */
    private RequestParams mParams = null;

    private void showRepeatWnd(final List<LihuInfo> list) {
        // Yes passes the chosen candidate on to a second confirmation; No resends the original
        // data with samePerson false.
        MemberRepeatWnd memberRepeatWnd = new MemberRepeatWnd(AddSonActivity.this);
        memberRepeatWnd.setData(list);
        memberRepeatWnd.setYesListener(new MemberRepeatWnd.YesListener() {
            @Override
            public void onYesClicked(int position) {
                showConfirmWnd(list.get(position));

            }
        });
        memberRepeatWnd.setNoListener(new MemberRepeatWnd.NoListener() {
            @Override
            public void onNoClicked(int position) {
                // mParams is not rebuilt, so keys added here stay in it if the resend fails and
                // the user chooses again.
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(final Object... result) {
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
        memberRepeatWnd.show();
    }

    private void showConfirmWnd(final LihuInfo info) {
        DialogUtils dialogUtils = new DialogUtils(AddSonActivity.this);
        dialogUtils.setTitle("提示");
        // The dialog asks the user to confirm a match by showing the candidate's pname next to the
        // pname just typed.
        dialogUtils.setContent("再次确定系统中[" + info.getPname() + "]与刚入谱的[" + et_pname.getText().toString() + "]为同一个人？");
        dialogUtils.setOkBtnText("是");
        dialogUtils.setCancelBtnText("否");
        dialogUtils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                // Confirming adds the candidate's id and samePerson true, asking the server to
                // merge into that record; success toasts "信息合并成功" and finishes.
                mParams.put("id", info.getId());
                mParams.put("samePerson", true);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(final Object... result) {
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
        dialogUtils.setCancelListener(new DialogUtils.CancelListener() {
            @Override
            public void onCancelClicked() {
                // Declining here has the same effect as No in the repeat window: resend with
                // samePerson false and finish on success.
                mParams.put("samePerson", false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(final Object... result) {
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
        dialogUtils.show();

    }


    /**
     * Birth lunar month and day rows, shown only in history mode, where their labels are sent as
     * bornNlMonth and bornNlDay.
     */
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.tv_born_month)
    TextView tv_born_month;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;
    @BindView(R.id.tv_born_day)
    TextView tv_born_day;

    @OnClick(R.id.rl_born_month)
    public void onMonthClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Any of the 13 month entries becomes the tv_born_month text.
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

    @OnClick(R.id.rl_born_day)
    public void onDayClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // Any of the 31 day entries becomes the tv_born_day text.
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
     * Death lunar month and day rows; their labels go out as deathNlMonth and deathNlDay only in
     * history mode.
     */
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.tv_die_month)
    TextView tv_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
    @BindView(R.id.tv_die_day)
    TextView tv_die_day;

    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen month text goes straight into tv_die_month, which edit mode also fills from
        // the record.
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

    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen day text goes straight into tv_die_day.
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
     * Burial lunar month and day rows; their labels go out as burialNlMonth and burialNlDay only
     * in history mode.
     */
    @BindView(R.id.rl_burn_month)
    RelativeLayout rl_burn_month;
    @BindView(R.id.tv_burn_month)
    TextView tv_burn_month;
    @BindView(R.id.rl_burn_day)
    RelativeLayout rl_burn_day;
    @BindView(R.id.tv_burn_day)
    TextView tv_burn_day;

    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen month text goes into tv_burn_month.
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

    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
        // The chosen day text goes into tv_burn_day.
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


    //闰月
    @BindView(R.id.rl_born_runyue)
    RelativeLayout rl_born_runyue;
    /**
     * The leap labels are set from the loaded flags in edit mode, and otherwise until a pick is
     * made they keep whatever text the layout gives them.
     */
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
     * The leap-month pickers (history mode) set their labels and the flags sent by saveInfo.
     */
    @OnClick(R.id.rl_born_runyue)
    public void onBornRunyueClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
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
                // Position 1, "闰月", gives true and position 0 gives false. Cancelling leaves both
                // the label and the flag unchanged.
                mBornLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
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
                // The flag follows the picked position, so the label and the value sent as
                // deathLeapMonth cannot disagree after a pick.
                mDieLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked() {
        SoftInputUtils.hideKeyboard(AddSonActivity.this);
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
                // Only a pick of position 1 sends burialLeapMonth true.
                mBuryLeapMonth = position == 1;
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
