/*
 * Adds a daughter under a given family member, or edits an existing daughter record, and submits
 * it to the server through saveFamilyMember. initView reads the intent extras. It lays the form
 * out in one of two modes: history mode, with era-based dates, lunar month and day rows and
 * leap-month rows, or plain mode. In add mode it asks the server for the generation character; in
 * edit mode it prefills every field from the record. Bottom popups and child activities, the
 * latter returning through onActivityResult, write the user's choices into labels and fields, and
 * saveInfo reads them back. saveInfo validates, builds RequestParams and keeps them in mParams, so
 * the duplicate-member dialogs can resubmit the same request with samePerson and, after a
 * confirmed match, an id.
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

public class AddDaughterActivity extends BaseActivity {
    /**
     * ButterKnife binds these views in onCreate. The rl_ rows are tap targets or containers whose
     * visibility depends on the mode and the alive state. The tv_ labels hold picked values that
     * saveInfo reads back as text, and the et_ fields are free-text inputs sent as typed.
     */
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.rl_zibei)
    RelativeLayout rl_zibei;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.rl_paihang)
    RelativeLayout rl_paihang;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_common_name)
    EditText et_common_name;
    @BindView(R.id.et_user_zi)
    EditText et_user_zi;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.rl_husband_info)
    RelativeLayout rl_husband_info;
    @BindView(R.id.tv_zibei)
    TextView tv_zibei;
    @BindView(R.id.tv_paihang)
    TextView tv_paihang;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
    @BindView(R.id.rl_bury_address)
    RelativeLayout rl_bury_address;
    @BindView(R.id.rl_burn_info)
    RelativeLayout rl_burn_info;
    @BindView(R.id.rl_burn_date)
    RelativeLayout rl_burn_date;
    @BindView(R.id.rl_burn_month)
    RelativeLayout rl_burn_month;
    @BindView(R.id.rl_burn_day)
    RelativeLayout rl_burn_day;
    @BindView(R.id.rl_burn_hour)
    RelativeLayout rl_burn_hour;
    @BindView(R.id.et_husband_info)
    EditText et_husband_info;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.tv_born_month)
    TextView tv_born_month;
    @BindView(R.id.tv_born_day)
    TextView tv_born_day;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;
    @BindView(R.id.tv_die_month)
    TextView tv_die_month;
    @BindView(R.id.tv_die_day)
    TextView tv_die_day;
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    @BindView(R.id.tv_bury_address)
    TextView tv_bury_address;
    @BindView(R.id.et_burn_info)
    EditText et_burn_info;
    @BindView(R.id.tv_burn_date)
    TextView tv_burn_date;
    @BindView(R.id.tv_burn_month)
    TextView tv_burn_month;
    @BindView(R.id.tv_burn_day)
    TextView tv_burn_day;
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
    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;

    /**
     * Residence address parts. initView seeds them from mInfo and request 1021 replaces them.
     * saveInfo always sends them as province, city, county and address. tv_address shows the four
     * joined with no separator.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";
    /**
     * Burial address parts. initView seeds them from mInfo and request 1022 replaces them.
     * saveInfo sends them only when the record goes out as deceased, which covers history mode and
     * any alive label other than 在世.
     */
    private String mBurnProvince = "";
    private String mBurnCity = "";
    private String mBurnDistrict = "";
    private String mBurnAddress = "";
    /**
     * The "info" extra. In add mode it is the member the daughter is added under: its id goes out
     * as relateMemberId, and its zibei is the starting point for the next generation. In edit mode
     * it is the record being changed, and its id goes out as id.
     */
    private FamilyMemberInfo mInfo = null;
    /**
     * Sent as familyId, and only when mFrom is exactly "lihu".
     */
    private String mFamilyId = "";
    private String mAction = "";   // add-新增   edit-编辑
    /**
     * Only the value "history" switches on the era-date layout and fields. A missing extra falls
     * back to "lihu". Any other value gets the plain layout but sends no familyId.
     */
    private String mFrom="lihu";
    /**
     * The chosen rank, sent as rank and rankName. In this class it is only assigned together with
     * tv_paihang (edit prefill and the popup pick). So the non-empty tv_paihang check in saveInfo
     * means it is set by the time it is read.
     */
    private PaihangInfo mPaihang=null;

    /**
     * History-mode birth date parts, filled by edit prefill or request 1023. saveInfo sends them
     * only in history mode, under the keys bornCd, bornNh, bornNf, bornGzn and bornYear. The birth
     * label shows the five joined in this order.
     */
    private String mBornDynasty="";//出生-朝代
    private String mBornYearName="";//出生-年号
    private String mBornNf="";//出生-年份
    private String mBornGzy="";//出生-干支年
    private String mBornYear="";//出生-年

    /**
     * History-mode death date parts, filled by edit prefill or request 1024. They are sent in
     * history mode as deathCd, deathNh, deathNf, deathGzn and deathYear, and the death label shows
     * them joined.
     */
    private String mDieDynasty="";//去世-朝代
    private String mDieYearName="";//去世-年号
    private String mDieNf="";//去世-年份
    private String mDieGzy="";//去世-干支年
    private String mDieYear="";//去世-年

    /**
     * History-mode burial date parts, filled by edit prefill or request 1025. They are sent in
     * history mode as burialCd, burialNh, burialNf, burialGzn and burialYear, and the burial date
     * label shows them joined.
     */
    private String mBuryDynasty ="";//安葬-朝代
    private String mBuryYearName="";//安葬-年号
    private String mBuryNf="";//安葬-年份
    private String mBuryGzy="";//安葬-干支年
    private String mBuryYear="";//安葬-年

    /**
     * Sent as daici on every save. Edit mode copies the record's own value. Add mode takes it from
     * the zibei query reply, and it stays "" if that query fails.
     */
    private String mDaughterDadci="";

    private SimpleDateFormat mSdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat mSdf2=new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * The choice lists for the hour, month and day popups, filled at the end of initView. Each
     * starts with 不详 at index 0, so a popup item index can be used directly as a list index.
     */
    private List<String> mNLHour=new ArrayList<>();
    private List<String> mNLMonth=new ArrayList<>();
    private List<String> mNLDay=new ArrayList<>();

    /**
     * Plain-mode birth values from request 1017. The separate gzn, year, month and day are only
     * joined into tv_born_date, whose text is sent as bornDate. The calendar type and the leap
     * flag are sent as their own keys.
     */
    private String mBornGZN="";
    private String mBornYear2="";
    private String mBornMonth="";
    private String mBornDay="";
    private String mBornCalendar="";
    private boolean mBornLeapMonth=false;

    /**
     * Plain-mode death values from request 1015. They end up in tv_die_date's text, except the
     * calendar type and leap flag, which are sent on their own.
     */
    private String mDieGZN="";
    private String mDieYear2="";
    private String mDieMonth="";
    private String mDieDay="";
    private String mDieCalendar="";
    private boolean mDieLeapMonth=false;

    /**
     * Plain-mode burial values from request 1016. They end up in tv_burn_date's text, except the
     * calendar type and leap flag, which are sent on their own.
     */
    private String mBuryGZN="";
    private String mBuryYear2="";
    private String mBuryMonth="";
    private String mBuryDay="";
    private String mBuryCalendar="";
    private boolean mBuryLeapMonth=false;

    /**
     * The last request built by saveInfo. The duplicate-member callbacks add keys to this same
     * object and resend it, so they keep every field the user entered.
     */
    private RequestParams mParams=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_daughter);
        // Binding must run before initView, because initView reads and changes the bound views
        // straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes the screen without saving, and the right text submits through
        // saveInfo. Edit mode relabels the right text to 修改.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveInfo();
                        break;
                }
            }
        });

        // mAction is compared with equals below without a null check, so callers must pass
        // "action". family_id may be absent, because it is only read when mFrom is "lihu".
        mFamilyId=getIntent().getStringExtra("family_id");
        mAction=getIntent().getStringExtra("action");
        mFrom=getIntent().getStringExtra("from");
        if (mFrom==null){
            mFrom="lihu";
        }

        // History records are always sent as deceased (alive 2). So the alive row is hidden, and
        // every death, burial, lunar month/day and leap-month row is shown up front.
        if (mFrom.equals("history")){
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
        }else {
            // The plain date picker returns a full date, so the separate birth month and day rows
            // are hidden and the year rows are retitled as whole dates. Death and burial rows are
            // left as the layout sets them, until the alive choice or edit prefill reveals them.
            rl_born_month.setVisibility(View.GONE);
            rl_born_day.setVisibility(View.GONE);
            tv_born_year_title.setText("出生日期");
            tv_die_year_title.setText("去世日期");
            tv_bury_year_title.setText("安葬日期");
        }


        //必须首先获取父亲的信息，读取姓、辈、地址等
        mInfo= (FamilyMemberInfo) getIntent().getSerializableExtra("info");
        // mInfo must be non-null from here on. In add mode a new daughter starts with the parent's
        // residence and burial address, which she keeps unless the address pickers replace them.
        // In edit mode these are the record's own addresses.
        mProvince=mInfo.getProvince();
        mCity=mInfo.getCity();
        mDistrict=mInfo.getCounty();
        mAddress=mInfo.getAddress();
        mBurnProvince=mInfo.getBurialProvince();
        mBurnCity=mInfo.getBurialCity();
        mBurnDistrict=mInfo.getBurialCounty();
        mBurnAddress=mInfo.getBurialAddress();

        // Edit prefill copies the stored calendar types, leap flags and era parts into fields. A
        // save that does not touch a date therefore resends the stored values instead of "" and
        // false.
        if (mAction.equals("edit") && mInfo!=null){
            mDaughterDadci=mInfo.getDaici();
            mBornCalendar=mInfo.getBornCalendar();
            mBornLeapMonth=mInfo.isBornLeapMonth();
            mDieCalendar=mInfo.getDeathCalendar();
            mDieLeapMonth=mInfo.isDeathLeapMonth();
            mBuryCalendar=mInfo.getBurialCalendar();
            mBuryLeapMonth=mInfo.isBurialLeapMonth();
            mBornDynasty=mInfo.getBornCd();
            mBornYearName=mInfo.getBornNh();
            mBornNf=mInfo.getBornNf();
            mBornGzy=mInfo.getBornGzn();
            mBornYear=mInfo.getBornYear();
            mDieDynasty=mInfo.getDeathCd();
            mDieYearName=mInfo.getDeathNh();
            mDieNf=mInfo.getDeathNf();
            mDieGzy=mInfo.getDeathGzn();
            mDieYear=mInfo.getDeathYear();
            mBuryDynasty=mInfo.getBurialCd();
            mBuryYearName=mInfo.getBurialNh();
            mBuryNf=mInfo.getBurialNf();
            mBuryGzy=mInfo.getBurialGzn();
            mBuryYear=mInfo.getBurialYear();
            // The lunar death and burial month and day labels are filled in both modes, but
            // saveInfo only sends them in history mode.
            tv_die_month.setText(mInfo.getDeathNlMonth());
            tv_die_day.setText(mInfo.getDeathNlDay());
            tv_burn_month.setText(mInfo.getBurialNlMonth());
            tv_burn_day.setText(mInfo.getBurialNlDay());
            tv_born_runyue.setText(mBornLeapMonth?"闰月":"平月");
            tv_die_runyue.setText(mDieLeapMonth?"闰月":"平月");
            tv_bury_runyue.setText(mBuryLeapMonth?"闰月":"平月");
            titlebar.setTilte("修改["+mInfo.getName()+"]的信息");
            titlebar.setTvRight("修改");
            // Rebuilding a PaihangInfo from the record lets a save that never opens the rank popup
            // resend the same rank and rankName.
            mPaihang=new PaihangInfo();
            mPaihang.setRank(mInfo.getRank());
            mPaihang.setRankName(mInfo.getRankName());
            et_pname.setText(mInfo.getPname());
            et_common_name.setText(mInfo.getName());
            et_user_zi.setText(mInfo.getName2());
            tv_zibei.setText(mInfo.getZibei());
            tv_paihang.setText(mInfo.getRankName());
            // memberType 0 shows 未嫁, 3 shows 嫁 with the husband row and its text, 4 shows 招, and
            // any other value falls back to 未嫁. saveInfo maps these labels back to 0, 3 and 4.
            if (mInfo.getMemberType()==0){
                tv_type.setText("未嫁");
            }else if (mInfo.getMemberType()==3){
                tv_type.setText("嫁");
                rl_husband_info.setVisibility(View.VISIBLE);
                et_husband_info.setText(mInfo.getHusbandInfo());
            }else if (mInfo.getMemberType()==4){
                tv_type.setText("招");
            }else{
                tv_type.setText("未嫁");
            }
            // In history mode the birth label joins the five era parts in the same order
            // onActivityResult uses for request 1023, so an empty part simply drops out. Plain
            // mode shows the stored bornDate as it is.
            if (mFrom.equals("history")){
                tv_born_date.setText(mInfo.getBornCd()+mInfo.getBornNh()+mInfo.getBornNf()
                        +mInfo.getBornGzn()+mInfo.getBornYear());
                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            }else {
                tv_born_date.setText(mInfo.getBornDate());
            }
            tv_born_hour.setText(mInfo.getBornTime());
            tv_address.setText(mInfo.getProvince()+mInfo.getCity()+mInfo.getCounty()+mInfo.getAddress());
            // Only alive == 1 reads as 在世. Any other value shows 去世 and opens the death and burial
            // rows, and the lunar month/day rows open only in history mode. saveInfo treats every
            // label other than 在世 as deceased.
            if (mInfo.getAlive()==1){
                tv_live.setText("在世");
            }else {
                tv_live.setText("去世");
                rl_die_date.setVisibility(View.VISIBLE);
                if (mFrom.equals("history")){
                    rl_die_month.setVisibility(View.VISIBLE);
                    rl_die_day.setVisibility(View.VISIBLE);
                }
                rl_die_hour.setVisibility(View.VISIBLE);
                rl_bury_address.setVisibility(View.VISIBLE);
                rl_burn_info.setVisibility(View.VISIBLE);
                rl_burn_date.setVisibility(View.VISIBLE);
                if (mFrom.equals("history")){
                    rl_burn_month.setVisibility(View.VISIBLE);
                    rl_burn_day.setVisibility(View.VISIBLE);
                }
                rl_burn_hour.setVisibility(View.VISIBLE);
                et_live_story.setVisibility(View.VISIBLE);
                tv_die_date.setText(mInfo.getDeathDate());
                tv_die_hour.setText(mInfo.getDeathTime());
                tv_bury_address.setText(mInfo.getBurialProvince()+mInfo.getBurialCity()+
                        mInfo.getBurialCounty()+mInfo.getBurialAddress());
                et_burn_info.setText(mInfo.getBurialInfo());
                tv_burn_date.setText(mInfo.getBurialDate());
                tv_burn_hour.setText(mInfo.getBurialTime());
                et_live_story.setText(mInfo.getLifeStory());
            }
            // At most three education entries and two work entries are shown, in list order.
            // saveInfo rebuilds both arrays only from these fields. getEducations and getWorks
            // must return non-null lists here.
            if (mInfo.getEducations().size()>=1){
                et_education1.setText(mInfo.getEducations().get(0).getDegree());
                et_school1.setText(mInfo.getEducations().get(0).getName());
            }
            if (mInfo.getEducations().size()>=2){
                et_education2.setText(mInfo.getEducations().get(1).getDegree());
                et_school2.setText(mInfo.getEducations().get(1).getName());
            }
            if (mInfo.getEducations().size()>=3){
                et_education3.setText(mInfo.getEducations().get(2).getDegree());
                et_school3.setText(mInfo.getEducations().get(2).getName());
            }
            if (mInfo.getWorks().size()>=1){
                et_work1.setText(mInfo.getWorks().get(0).getName());
                et_duty1.setText(mInfo.getWorks().get(0).getDuty());
                et_work_address.setText(mInfo.getWorks().get(0).getCity());
            }
            if (mInfo.getWorks().size()>=2){
                et_work2.setText(mInfo.getWorks().get(1).getName());
                et_duty2.setText(mInfo.getWorks().get(1).getDuty());
                et_work_address2.setText(mInfo.getWorks().get(1).getCity());
            }
        }else {
            // In add mode the address label starts from the parent's address. The zibei label is
            // filled asynchronously by initZibei, and until the reply arrives saveInfo stops at
            // the 请选择字辈 prompt.
            titlebar.setTilte("添加["+mInfo.getName()+"]的女儿");
            tv_address.setText(mInfo.getProvince()+mInfo.getCity()+mInfo.getCounty()+mInfo.getAddress());
            initZibei();
        }

        // 13 hour entries: 不详, then the twelve two-hour periods from 子时 to 亥时. The picked text is
        // sent as-is as bornTime, deathTime or burialTime.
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

        // 13 month entries: 不详 at index 0, then 正月 at 1 through 腊月 at 12. History-mode saves send
        // the picked text as the NlMonth values.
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

        // 31 day entries: 不详 at index 0, then 初一 at 1 through 三十 at 30.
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
     * Asks the server for the next generation below mInfo, sending the token and mInfo's id. The
     * reply is read by position: [2] is the new zibei and [3] the daici, while [0] and [1] are
     * read but not used. An empty or null zibei opens the error dialog. onError and onWrong do
     * nothing, so the label stays empty.
     */
    private void initZibei(){
        RequestParams params=new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("memberId",mInfo.getId());
        GlobalParam.gHttpMethod.queryZibei(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                String fatherZibei=(String)objects[0];
                String fatherDaici=(String)objects[1];
                String zibei=(String)objects[2];
                String daici=(String)objects[3];
                if (zibei==null||TextUtils.isEmpty(zibei)){
                    showZibeiError();
                }else {
                    // daici is filled here in add mode. An edit sends the record's own.
                    mDaughterDadci=daici;
                    tv_zibei.setText(zibei);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the family's ordered zibei list, and in add mode shows the entry that follows
     * mInfo's zibei. For the list [A,B,C], a parent at B gives C, and a parent at C gets the error
     * dialog. A parent not found in the list leaves the label unchanged. The list must be
     * non-empty, because its last element is read first. In edit mode the reply is ignored.
     */
    public void onZibeiClicked(){
        RequestParams params=new RequestParams();
        params.put("token",GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                List<String> list=(List<String>)objects[0];
                if (mAction.equals("add")){
                    //                    先判断字辈是否已用尽，如果已用尽，则直接提示，如果未用尽，则在其基础之上加1
                    if (list.get(list.size()-1).equals(mInfo.getZibei())){
                        showZibeiError();
                    }else {
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).equals(mInfo.getZibei())){
                                //                            把下一个字辈值付值给当前字辈显示
                                tv_zibei.setText(list.get(i+1));
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });

    }

    /**
     * The dialog's only button finishes the activity, so no daughter can be added once the
     * parent's zibei has no successor.
     */
    private void showZibeiError(){
        DialogUtils dialog=new DialogUtils(this);
        dialog.setTitle("提示");
        dialog.setContent("本家族字辈已用完，需增加后代需先增加字辈");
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
     * Splits the string into one-char substrings in order, for example "ABC" becomes
     * ["A","B","C"], and "" gives an empty list. Each element is one UTF-16 char, so a character
     * outside the Basic Multilingual Plane comes out as two elements.
     */
    public static List<String> StringToList(String str) {
        List<String> list = new ArrayList<String>();
        int index = 0;
        while (index < str.length()) {
            list.add(str.substring(index, index + 1));
            index++;
        }
        return list;
    }

    /**
     * Items are added in list order, so the clicked index i picks list.get(i) straight away. The
     * chosen text lands in tv_zibei, which saveInfo sends as zibei.
     */
    public void showZiBeiList(List<String> list){
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_zibei);
        for (int i=0;i<list.size();i++){
            wnd.addItemText(list.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_zibei.setText(list.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Requests the rank choices with sex=2 and opens the popup only on success. onError and
     * onWrong do nothing, so a failed request shows no popup and leaves the current rank.
     */
    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked(){
        SoftInputUtils.hideKeyboard(this);

        //后台获取排行数据
        RequestParams params=new RequestParams();
        params.put("token",GlobalParam.gLoginInfo.getToken());
        params.put("sex",2);
        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                List<PaihangInfo> list=(List<PaihangInfo>)objects[0];
                showPaihang(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * The list is captured by the click listener. Setting the label and mPaihang from the same
     * element keeps the shown rankName and the sent rank in step.
     */
    private void showPaihang(final List<PaihangInfo> list){
        SoftInputUtils.hideKeyboard(this);

        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_paihang);
        for (int i=0;i<list.size();i++){
            wnd.addItemText(list.get(i).getRankName());
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_paihang.setText(list.get(i).getRankName());
                mPaihang=list.get(i);
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * The item order is fixed: 0 is 未嫁, 1 is 嫁 and 2 is 招. Only 嫁 shows the husband row. Switching
     * away hides the row but keeps its text, and saveInfo then sends husbandInfo only while the
     * label is 嫁.
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_type);
        wnd.addItemText("未嫁");
        wnd.addItemText("嫁");
        wnd.addItemText("招");
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    tv_type.setText("未嫁");
                    rl_husband_info.setVisibility(View.GONE);
                }else if (i==1){
                    tv_type.setText("嫁");
                    rl_husband_info.setVisibility(View.VISIBLE);
                }else{
                    tv_type.setText("招");
                    rl_husband_info.setVisibility(View.GONE);
                }
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * History mode opens the era-date picker under request 1023, and plain mode opens the
     * full-date picker under 1017. No extras are passed to either picker. onActivityResult tells
     * the two replies apart by their request codes.
     */
    @OnClick(R.id.rl_born_date)
    public void onBornDate(){
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent,1023);
        }else {
            Intent intent=new Intent(this,SelectDateActivity.class);
            startActivityForResult(intent,1017);
        }

    }

    /**
     * The picked hour text is sent as bornTime, and an empty label goes out as 不详.
     */
    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_type);
        for (int i=0;i<mNLHour.size();i++){
            wnd.addItemText(mNLHour.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_born_hour.setText(mNLHour.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * The result comes back under request 1021 and replaces all four residence parts at once.
     */
    @OnClick(R.id.rl_address)
    public void onAddressClicked(){
        SoftInputUtils.hideKeyboard(this);
        Intent intent=new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent,1021);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves every field and label as it was.
        // Each branch overwrites all the parts for its date or address, never just some of them.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // Request codes: 1021 and 1022 are the residence and burial addresses; 1023, 1024 and
            // 1025 are the history-mode birth, death and burial dates; 1017, 1015 and 1016 are the
            // plain-mode birth, death and burial dates.
            if (requestCode==1021){
                mProvince=data.getStringExtra("province");
                mCity=data.getStringExtra("city");
                mDistrict=data.getStringExtra("district");
                mAddress=data.getStringExtra("address");
                tv_address.setText(mProvince+mCity+mDistrict+mAddress);
            }else if (requestCode==1022){
                mBurnProvince=data.getStringExtra("province");
                mBurnCity=data.getStringExtra("city");
                mBurnDistrict=data.getStringExtra("district");
                mBurnAddress=data.getStringExtra("address");
                tv_bury_address.setText(mBurnProvince+mBurnCity+mBurnDistrict+mBurnAddress);
            }else if (requestCode==1023){
                mBornDynasty=data.getStringExtra("dynasty");
                mBornYearName=data.getStringExtra("yearName");
                mBornNf=data.getStringExtra("nf");
                mBornGzy=data.getStringExtra("gzn");
                mBornYear=data.getStringExtra("year");
                // The label joins the five era parts with no separator, and saveInfo sends this
                // text as bornDate next to the separate parts.
                tv_born_date.setText(mBornDynasty+mBornYearName+mBornNf+mBornGzy+mBornYear);
            }else if (requestCode==1024){
                mDieDynasty=data.getStringExtra("dynasty");
                mDieYearName=data.getStringExtra("yearName");
                mDieNf=data.getStringExtra("nf");
                mDieGzy=data.getStringExtra("gzn");
                mDieYear=data.getStringExtra("year");
                tv_die_date.setText(mDieDynasty+mDieYearName+mDieNf+mDieGzy+mDieYear);
            }else if (requestCode==1025){
                mBuryDynasty=data.getStringExtra("dynasty");
                mBuryYearName=data.getStringExtra("yearName");
                mBuryNf=data.getStringExtra("nf");
                mBuryGzy=data.getStringExtra("gzn");
                mBuryYear=data.getStringExtra("year");
                tv_burn_date.setText(mBuryDynasty+mBuryYearName+mBuryNf+mBuryGzy+mBuryYear);
            }else if (requestCode==1017){
                mBornGZN=data.getStringExtra("gzn");
                mBornYear2=data.getStringExtra("year");
                mBornMonth=data.getStringExtra("month");
                mBornDay=data.getStringExtra("day");
                mBornCalendar=data.getStringExtra("calendarType");
                mBornLeapMonth=data.getBooleanExtra("runyue",false);
                // Plain dates are shown as gzn+year-month-day. For example, gzn "", year "1990",
                // month "5" and day "12" give "1990-5-12", and that text is what saveInfo sends as
                // bornDate. runyue defaults to false when the picker omits it.
                tv_born_date.setText(mBornGZN+mBornYear2+"-"+mBornMonth+"-"+mBornDay);
            }else if (requestCode==1015){
                mDieGZN=data.getStringExtra("gzn");
                mDieYear2=data.getStringExtra("year");
                mDieMonth=data.getStringExtra("month");
                mDieDay=data.getStringExtra("day");
                mDieCalendar=data.getStringExtra("calendarType");
                mDieLeapMonth=data.getBooleanExtra("runyue",false);
                tv_die_date.setText(mDieGZN+mDieYear2+"-"+mDieMonth+"-"+mDieDay);
            }else if (requestCode==1016){
                mBuryGZN=data.getStringExtra("gzn");
                mBuryYear2=data.getStringExtra("year");
                mBuryMonth=data.getStringExtra("month");
                mBuryDay=data.getStringExtra("day");
                mBuryCalendar=data.getStringExtra("calendarType");
                mBuryLeapMonth=data.getBooleanExtra("runyue",false);
                tv_burn_date.setText(mBuryGZN+mBuryYear2+"-"+mBuryMonth+"-"+mBuryDay);
            }
        }
    }

    /**
     * Index 0 (在世) hides the death and burial rows, and index 1 (离世) shows them. The lunar
     * month/day rows are left alone, because history mode, the only mode that shows them, hides
     * this row. Hidden fields keep their text but are not sent while the label is 在世.
     */
    @OnClick(R.id.rl_live)
    public void onLiveClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_live);
        wnd.addItemText("在世");
        wnd.addItemText("离世");
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);
                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);
                    et_live_story.setVisibility(View.GONE);
                }else if (i==1){
                    tv_live.setText("离世");
                    rl_die_date.setVisibility(View.VISIBLE);
                    rl_die_hour.setVisibility(View.VISIBLE);
                    rl_bury_address.setVisibility(View.VISIBLE);
                    rl_burn_info.setVisibility(View.VISIBLE);
                    rl_burn_date.setVisibility(View.VISIBLE);
                    rl_burn_hour.setVisibility(View.VISIBLE);
                    et_live_story.setVisibility(View.VISIBLE);
                }
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * As for the birth date, history mode uses request 1024 and plain mode uses 1015.
     */
    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked(){
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent,1024);
        }else {
            Intent intent=new Intent(this,SelectDateActivity.class);
            startActivityForResult(intent,1015);
        }
    }

    /**
     * The picked text is sent as deathTime. A deceased plain-mode record with an empty label sends
     * 不详.
     */
    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_die_hour);
        for (int i=0;i<mNLHour.size();i++){
            wnd.addItemText(mNLHour.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_hour.setText(mNLHour.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * The result comes back under request 1022 and replaces all four burial address parts.
     */
    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked(){
        SoftInputUtils.hideKeyboard(this);
        Intent intent=new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent,1022);
    }

    /**
     * History mode uses request 1025 and plain mode uses 1016.
     */
    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked(){
        SoftInputUtils.hideKeyboard(this);
        if (mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent,1025);
        }else {
            Intent intent=new Intent(this,SelectDateActivity.class);
            startActivityForResult(intent,1016);
        }
    }

    /**
     * The picked text is sent as burialTime. A deceased plain-mode record with an empty label
     * sends 不详.
     */
    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_burn_hour);
        for (int i=0;i<mNLHour.size();i++){
            wnd.addItemText(mNLHour.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_hour.setText(mNLHour.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Checks run in this order: pname, zibei and rank must be non-empty. The request is then
     * built, but the education and work checks further down can still return before anything is
     * sent. Only a fully valid form reaches saveFamilyMember and is stored in mParams.
     */
    private void saveInfo(){
        if (TextUtils.isEmpty(et_pname.getText().toString())){
            mToast.show("请输入谱名");
            return;
        }
        if (TextUtils.isEmpty(tv_zibei.getText().toString())){
            mToast.show("请选择字辈");
            return;
        }
        if (TextUtils.isEmpty(tv_paihang.getText().toString())){
            mToast.show("请选择排行");
            return;
        }
        RequestParams params=new RequestParams();
        params.put("token",GlobalParam.gLoginInfo.getToken());
        // familyId is sent only for an exact "lihu"; history and any other mode omit it.
        if (mFrom.equals("lihu")){
            params.put("familyId",mFamilyId);
        }

        // Add links the new daughter to mInfo through relateMemberId, and edit targets the record
        // itself through id. Any other action sends neither key.
        if (mAction.equals("add")){
            params.put("relateMemberId",mInfo.getId());
        }else if (mAction.equals("edit")){
            params.put("id",mInfo.getId());
        }
        params.put("gx","女儿");
        params.put("sex","女");
        params.put("pname",et_pname.getText().toString());
        params.put("name",et_common_name.getText().toString());
        params.put("name2", et_user_zi.getText().toString());
        // The tv_paihang check above, together with the way this class assigns mPaihang, ensures
        // it is non-null here.
        params.put("rank", mPaihang.getRank());
        params.put("rankName", mPaihang.getRankName());
        params.put("zibei", tv_zibei.getText().toString());
        params.put("daici", mDaughterDadci);
        // Labels map back to memberType 0, 3 and 4, and any other text sends 0. husbandInfo is
        // added only for 嫁, so text in the hidden husband row is not sent otherwise.
        if (tv_type.getText().toString().equals("未嫁")){
            params.put("memberType", 0);
        }else if (tv_type.getText().toString().equals("嫁")){
            params.put("memberType",3);
            params.put("husbandInfo",et_husband_info.getText().toString());
        }else if (tv_type.getText().toString().equals("招")){
            params.put("memberType",4);
        }else{
            params.put("memberType", 0);
        }

        // Empty birth date and time labels are sent as 不详 rather than "". In history mode this
        // covers the case where no era date was picked.
        if (TextUtils.isEmpty(tv_born_date.getText().toString())){
            params.put("bornDate", "不详");
        }else{
            params.put("bornDate", tv_born_date.getText().toString());
        }
        if (TextUtils.isEmpty(tv_born_hour.getText().toString())){
            params.put("bornTime", "不详");
        }else{
            params.put("bornTime", tv_born_hour.getText().toString());
        }
        params.put("province", mProvince);
        params.put("city",mCity);
        params.put("county",mDistrict);
        params.put("address",mAddress);

        // History mode always sends alive 2 and every death and burial key. It sends the raw label
        // text with no 不详 substitution, so unpicked labels go out as "".
        if (mFrom.equals("history")){
            params.put("alive",2);
            params.put("deathCd",mDieDynasty);
            params.put("deathNh",mDieYearName);
            params.put("deathNf",mDieNf);
            params.put("deathGzn",mDieGzy);
            params.put("deathYear",mDieYear);
            params.put("deathNlMonth",tv_die_month.getText().toString());
            params.put("deathNlDay",tv_die_day.getText().toString());
            params.put("deathTime",tv_die_hour.getText().toString());
            params.put("deathDate",tv_die_date.getText().toString());
            params.put("burialProvince",mBurnProvince);
            params.put("burialCity",mBurnCity);
            params.put("burialCounty",mBurnDistrict);
            params.put("burialAddress",mBurnAddress);
            params.put("burialInfo",et_burn_info.getText().toString());
            params.put("burialCd",mBuryDynasty);
            params.put("burialNh",mBuryYearName);
            params.put("burialNf",mBuryNf);
            params.put("burialGzn",mBuryGzy);
            params.put("burialYear",mBuryYear);
            params.put("burialNlMonth",tv_burn_month.getText().toString());
            params.put("burialNlDay",tv_burn_day.getText().toString());
            params.put("burialDate",tv_burn_date.getText().toString());
            params.put("burialTime",tv_burn_hour.getText().toString());
            params.put("lifeStory",et_live_story.getText().toString());
        }else{
            // Only the exact label 在世 sends alive 1 and leaves out every death and burial key. 离世,
            // 去世 or an empty label send alive 2, with 不详 in place of each empty date or time.
            if (tv_live.getText().toString().equals("在世")){
                params.put("alive",1);
            }else {
                params.put("alive",2);
                if (TextUtils.isEmpty(tv_die_date.getText().toString())){
                    params.put("deathDate","不详");
                }else {
                    params.put("deathDate",tv_die_date.getText().toString());
                }

                if (TextUtils.isEmpty(tv_die_hour.getText().toString())){
                    params.put("deathTime","不详");
                }else {
                    params.put("deathTime",tv_die_hour.getText().toString());
                }

                params.put("burialProvince",mBurnProvince);
                params.put("burialCity",mBurnCity);
                params.put("burialCounty",mBurnDistrict);
                params.put("burialAddress",mBurnAddress);
                params.put("burialInfo",et_burn_info.getText().toString());

                if (TextUtils.isEmpty(tv_burn_date.getText().toString())){
                    params.put("burialDate","不详");
                }else {
                    params.put("burialDate",tv_burn_date.getText().toString());
                }

                if (TextUtils.isEmpty(tv_burn_hour.getText().toString())){
                    params.put("burialTime","不详");
                }else {
                    params.put("burialTime",tv_burn_hour.getText().toString());
                }

                params.put("lifeStory",et_live_story.getText().toString());
            }
        }

        // The era parts and lunar month/day for birth are sent only in history mode; plain mode
        // carries the birth date only in bornDate.
        if (mFrom.equals("history")){
            params.put("bornCd",mBornDynasty);
            params.put("bornNh",mBornYearName);
            params.put("bornNf",mBornNf);
            params.put("bornGzn",mBornGzy);
            params.put("bornYear",mBornYear);
            params.put("bornNlMonth",tv_born_month.getText().toString());
            params.put("bornNlDay",tv_born_day.getText().toString());
        }

        // Calendar type and leap-month flags are sent in every mode. When neither a plain date picker
        // nor a 平月/闰月 row set them, they keep the edited record's values, or "" and false.
        params.put("bornCalendar",mBornCalendar);
        params.put("bornLeapMonth",mBornLeapMonth);
        params.put("deathCalendar",mDieCalendar);
        params.put("deathLeapMonth",mDieLeapMonth);
        params.put("burialCalendar",mBuryCalendar);
        params.put("burialLeapMonth",mBuryLeapMonth);

        // An education row is included only when its degree field has text. A degree without a
        // school stops the save with a prompt, while a school without a degree is silently
        // dropped. If rows one and three are filled, the array holds two objects in that order.
        // The key is added only when at least one row exists.
        JSONArray jsonArray=new JSONArray();
        if (!TextUtils.isEmpty(et_education1.getText().toString())){
            if (TextUtils.isEmpty(et_school1.getText().toString())){
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject education=new JSONObject();
            try {
                education.put("name",et_school1.getText().toString());
                education.put("degree",et_education1.getText().toString());
                jsonArray.put(education);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education2.getText().toString())){
            if (TextUtils.isEmpty(et_school2.getText().toString())){
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject education=new JSONObject();
            try {
                education.put("name",et_school2.getText().toString());
                education.put("degree",et_education2.getText().toString());
                jsonArray.put(education);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education3.getText().toString())){
            if (TextUtils.isEmpty(et_school3.getText().toString())){
                mToast.show("请补充学历三的就读学校");
                return;
            }
            JSONObject education=new JSONObject();
            try {
                education.put("name",et_school3.getText().toString());
                education.put("degree",et_education3.getText().toString());
                jsonArray.put(education);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray.length()>0){
            params.put("educations", jsonArray.toString());
        }

        // A work row is included when its company field has text, and it then needs both a duty
        // and a city or the save stops. Unlike educations, "works" is always sent, as "[]" when no
        // row is filled.
        JSONArray jsonArray2=new JSONArray();
        if (!TextUtils.isEmpty(et_work1.getText().toString())){
            if (TextUtils.isEmpty(et_duty1.getText().toString())){
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address.getText().toString())){
                mToast.show("请输入城市");
                return;
            }
            JSONObject work=new JSONObject();
            try {
                work.put("name",et_work1.getText().toString());
                work.put("duty",et_duty1.getText().toString());
                work.put("city",et_work_address.getText().toString());
                jsonArray2.put(work);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_work2.getText().toString())){
            if (TextUtils.isEmpty(et_duty2.getText().toString())){
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address2.getText().toString())){
                mToast.show("请输入城市");
                return;
            }
            JSONObject work=new JSONObject();
            try {
                work.put("name",et_work2.getText().toString());
                work.put("duty",et_duty2.getText().toString());
                work.put("city",et_work_address2.getText().toString());
                jsonArray2.put(work);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("works", jsonArray2.toString());

        // The stored request is reused by every duplicate-member path below, so all of them
        // resubmit exactly what the user entered.
        mParams=params;
        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // The save reply is read by position: [0] is the duplicate flag, [1] the saved
                // member's id and [2] the candidate members shown in the duplicate window.
                boolean repeat=(boolean)objects[0];
                String memberId=(String)objects[1];
                final List<LihuInfo> list=(List<LihuInfo>)objects[2];

                // Only add mode acts on the duplicate flag. Edit mode, and an add without a
                // duplicate, finish on any success. Failures show the server's message and keep
                // the form open for another try.
                if (mAction.equals("add")){
                    if (repeat){
                        showRepeatWnd(list);
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mToast.show(errorMsg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * Each candidate row has yes and no actions. Yes opens a second confirmation for that
     * candidate, and no resends the request with samePerson false and closes on success.
     */
    private void showRepeatWnd(final List<LihuInfo> list){
        MemberRepeatWnd wnd=new MemberRepeatWnd(this);
        wnd.setData(list);
        wnd.setYesListener(new MemberRepeatWnd.YesListener() {
            @Override
            public void onYesClicked(int position) {
                showConfirmWnd(list.get(position));
            }
        });
        wnd.setNoListener(new MemberRepeatWnd.NoListener() {
            @Override
            public void onNoClicked(int position) {
                // Sets samePerson false on the shared mParams; the no action does not read the row
                // position.
                mParams.put("samePerson",false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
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
     * Confirming puts the candidate's id under "id" and samePerson true into the shared mParams,
     * then resends; on success it shows 信息合并成功 and closes. Declining resends with samePerson
     * false, as the no action in showRepeatWnd does. Either way an error keeps the screen open
     * with the message.
     */
    private void showConfirmWnd(final LihuInfo lihuInfo){
        DialogUtils dialog=new DialogUtils(this);
        dialog.setTitle("提示");
        dialog.setContent("再次确定系统中["+lihuInfo.getPname()+"]与刚入谱的["+et_pname.getText().toString()+"]为同一个人？");
        dialog.setOkBtnText("是");
        dialog.setCancelBtnText("否");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                mParams.put("id",lihuInfo.getId());
                mParams.put("samePerson",true);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        mToast.show("信息合并成功");
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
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
                mParams.put("samePerson",false);
                GlobalParam.gHttpMethod.saveFamilyMember(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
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
     * Birth lunar month. The text goes out as bornNlMonth, and only in history mode.
     */
    @OnClick(R.id.rl_born_month)
    public void onMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_type);
        for (int i=0;i<mNLMonth.size();i++){
            wnd.addItemText(mNLMonth.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_born_month.setText(mNLMonth.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Birth lunar day. The text goes out as bornNlDay, and only in history mode.
     */
    @OnClick(R.id.rl_born_day)
    public void onDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_type);
        for (int i=0;i<mNLDay.size();i++){
            wnd.addItemText(mNLDay.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_born_day.setText(mNLDay.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Death lunar month, sent as deathNlMonth only in history mode; edit prefill also fills it in
     * plain mode.
     */
    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_type);
        for (int i=0;i<mNLMonth.size();i++){
            wnd.addItemText(mNLMonth.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_month.setText(mNLMonth.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Death lunar day, sent as deathNlDay only in history mode.
     */
    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_die_day);
        for (int i=0;i<mNLDay.size();i++){
            wnd.addItemText(mNLDay.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_die_day.setText(mNLDay.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Lunar burial month and day go out only in history mode, read from these labels.
     */
    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_burn_month);

        for (int i=0;i<mNLMonth.size();i++){
            wnd.addItemText(mNLMonth.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_month.setText(mNLMonth.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Burial lunar day, sent as burialNlDay only in history mode.
     */
    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_burn_day);
        for (int i=0;i<mNLDay.size();i++){
            wnd.addItemText(mNLDay.get(i));
        }
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_burn_day.setText(mNLDay.get(i));
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Leap-month choice for birth (history mode). It sets the label and the flag saveInfo sends.
     */
    @OnClick(R.id.rl_born_runyue)
    public void onBornRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_born_runyue);
        wnd.addItemText("平月");
        wnd.addItemText("闰月");
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    tv_born_runyue.setText("平月");
                }else{
                    tv_born_runyue.setText("闰月");
                }
                // Index 1 is 闰月, so the flag is true exactly when the label reads 闰月, and the sent
                // value always matches what is shown.
                mBornLeapMonth=i==1;
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Sets the label and the flag sent as deathLeapMonth. A later plain-date result under request
     * 1015 overwrites the flag with the picker's runyue value.
     */
    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_die_runyue);
        wnd.addItemText("平月");
        wnd.addItemText("闰月");
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    tv_die_runyue.setText("平月");
                }else{
                    tv_die_runyue.setText("闰月");
                }
                mDieLeapMonth=i==1;
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }

    /**
     * Sets the label and the flag sent as burialLeapMonth. A later plain-date result under request
     * 1016 overwrites the flag.
     */
    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        BottomPopupWnd wnd=new BottomPopupWnd(this,rl_bury_runyue);
        wnd.addItemText("平月");
        wnd.addItemText("闰月");
        wnd.showCancelBtn(true);
        wnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    tv_bury_runyue.setText("平月");
                }else{
                    tv_bury_runyue.setText("闰月");
                }
                mBuryLeapMonth=i==1;
                wnd.closeWnd();
            }
        });
        wnd.showWnd();
    }
}
