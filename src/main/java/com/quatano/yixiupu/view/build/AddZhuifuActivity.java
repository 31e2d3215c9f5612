/*
 * Provides a form screen that creates or edits a family member record which saveInfo always sends
 * with gx set to "赘夫" and sex set to "男". The "from" extra picks the mode: "history" uses
 * HistoryDateSelectActivity for era-based dates and shows lunar month, day and leap-month rows,
 * while any other value uses a calendar date wheel. In edit mode initView fills the fields and
 * widgets from the passed FamilyMemberInfo. Pickers and activity results write into TextViews and
 * member fields. saveInfo reads them back, validates them, builds RequestParams and calls
 * saveFamilyMember, and the screen finishes on success.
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
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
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

public class AddZhuifuActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.et_surname)
    EditText et_surname;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_zibei)
    EditText et_zibei;
    @BindView(R.id.tv_paihang)
    TextView tv_paihang;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_die_date)
    TextView tv_die_date;
    @BindView(R.id.tv_die_hour)
    TextView tv_die_hour;
    @BindView(R.id.tv_bury_address)
    TextView tv_bury_address;
    @BindView(R.id.et_burn_info)
    EditText et_burn_info;
    @BindView(R.id.tv_burn_date)
    TextView tv_burn_date;
    @BindView(R.id.tv_burn_hour)
    TextView tv_burn_hour;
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
    @BindView(R.id.et_live_story)
    EditText et_live_story;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_zibei)
    RelativeLayout rl_zibei;
    @BindView(R.id.rl_paihang)
    RelativeLayout rl_paihang;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.rl_born_date)
    RelativeLayout rl_born_date;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.rl_born_month)
    RelativeLayout rl_born_month;
    @BindView(R.id.rl_born_day)
    RelativeLayout rl_born_day;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.rl_die_date)
    RelativeLayout rl_die_date;
    @BindView(R.id.rl_die_hour)
    RelativeLayout rl_die_hour;
    @BindView(R.id.rl_die_month)
    RelativeLayout rl_die_month;
    @BindView(R.id.rl_die_day)
    RelativeLayout rl_die_day;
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
    @BindView(R.id.tv_die_year_title)
    TextView tv_die_year_title;
    @BindView(R.id.tv_born_year_title)
    TextView tv_born_year_title;
    @BindView(R.id.tv_bury_year_title)
    TextView tv_bury_year_title;
    @BindView(R.id.tv_born_runyue)
    TextView tv_born_runyue;
    @BindView(R.id.tv_die_runyue)
    TextView tv_die_runyue;
    @BindView(R.id.tv_bury_runyue)
    TextView tv_bury_runyue;
    @BindView(R.id.rl_born_runyue)
    RelativeLayout rl_born_runyue;
    @BindView(R.id.rl_die_runyue)
    RelativeLayout rl_die_runyue;
    @BindView(R.id.rl_bury_runyue)
    RelativeLayout rl_bury_runyue;

    /**
     * Parts of the home address, filled by request 1021 or copied from the record in edit mode.
     * Each starts as an empty string, so an add with no address picked sends empty province, city,
     * county and address.
     */
    private String mProvince="",mCity="",mDistrict="",mAddress="";
    /**
     * Parts of the burial address, filled by request 1022 or the edit prefill, and sent as the
     * burial* address fields.
     */
    private String mBurnProvince="",mBurnCity="",mBurnDistrict="",mBurnAddress="";
    /**
     * In edit mode this is the record being changed, and its id is sent as "id". In add mode it is
     * the related member: its id is sent as relateMemberId and its name goes into the title.
     * Either way the "info" extra must be present.
     */
    private FamilyMemberInfo mInfo=null;
    /**
     * Sent as familyId only when mFrom equals "lihu".
     */
    private String mFamilyId="";
    /**
     * equals is called on this value directly in initView and saveInfo, so the launching intent
     * must carry an "action" extra.
     */
    private String mAction="";          //add:添加，edit:修改
    /**
     * initView overwrites this with the "from" extra and falls back to "lihu" when the extra is
     * absent, so it is never null after initView.
     */
    private String mFrom="lihu";        //history,lihu
    /**
     * Supplies rank and rankName to saveInfo. The edit prefill builds it from the record, and
     * showPaihang replaces it when the user picks a rank. Its text twin is tv_paihang.
     */
    private PaihangInfo mPaihang=null;

    /**
     * Era-based birth date parts from request 1023 or the edit prefill. They are concatenated in
     * this order into tv_born_date and sent as bornCd, bornNh, bornNf, bornGzn and bornYear only
     * in history mode.
     */
    private String mBornDynasty="",mBornYearName="",mBornNf="",mBornGzy="",mBornYear="";
    /**
     * Era-based death date parts from request 1024 or the edit prefill. They are sent as the
     * death* era fields only in history mode.
     */
    private String mDieDynasty="",mDieYearName="",mDieNf="",mDieGzy="",mDieYear="";
    /**
     * Same parts for request 1025, shown in tv_burn_date and sent as the burial* fields in history
     * mode.
     */
    private String mBuryDynasty="",mBuryYearName="",mBuryNf="",mBuryGzy="",mBuryYear="";

    /**
     * Formats the millisecond value from the calendar date wheel as a four-digit year, then month
     * and day, joined by hyphens. That text goes straight into the date label and is sent as the
     * date string.
     */
    private SimpleDateFormat mSdf=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    private SimpleDateFormat mSdf2=new SimpleDateFormat("HH:mm",Locale.CHINA);

    /**
     * Hour option labels. Index 0 is "不详", followed by twelve hour names, so a popup position maps
     * directly to a list index.
     */
    private List<String> mNLHour=new ArrayList<>();
    /**
     * Thirteen month labels with "不详" at index 0 and the twelve months after it.
     */
    private List<String> mNLMonth=new ArrayList<>();
    /**
     * Thirty-one day labels: "不详" at index 0, then day one through day thirty.
     */
    private List<String> mNLDay=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zhuifu);
        // Binding must come before initView, because initView reads and changes the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes the screen without saving. The right text runs saveInfo, which
        // validates first and finishes only after the server accepts the data.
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
        mFamilyId=getIntent().getStringExtra("family_id");
        mAction=getIntent().getStringExtra("action");

        mFrom=getIntent().getStringExtra("from");
        if(mFrom==null){
            mFrom="lihu";
        }
        // History mode shows every death and burial row and the leap-month rows, and hides the
        // alive/deceased row. This matches saveInfo, which always sends alive=2 in this mode.
        if(mFrom.equals("history")){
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
        else{
            rl_born_month.setVisibility(View.GONE);
            rl_born_day.setVisibility(View.GONE);

            tv_born_year_title.setText("出生日期");
            tv_die_year_title.setText("去世日期");
            tv_bury_year_title.setText("安葬日期");

        }
        mInfo=(FamilyMemberInfo)getIntent().getSerializableExtra("info");
        // The edit prefill runs only when action is "edit" and a record was passed. Otherwise the
        // else branch sets the add-mode title.
        if(mAction.equals("edit")&&mInfo!=null){
            titlebar.setTvRight("修改");
            // A fresh PaihangInfo is built from the record's rank so that saveInfo can send rank
            // data even if the user never reopens the rank picker.
            mPaihang=new PaihangInfo();
            mPaihang.setRank(mInfo.getRank());
            mPaihang.setRankName(mInfo.getRankName());
            // The stored address, burial address and era parts are copied into the fields, so an
            // unchanged edit resends the same values instead of empty strings.
            mProvince=mInfo.getProvince();
            mCity=mInfo.getCity();
            mDistrict=mInfo.getCounty();
            mAddress=mInfo.getAddress();
            mBurnProvince=mInfo.getBurialProvince();
            mBurnCity=mInfo.getBurialCity();
            mBurnDistrict=mInfo.getBurialCounty();
            mBurnAddress=mInfo.getBurialAddress();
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
            tv_die_month.setText(mInfo.getDeathNlMonth());
            tv_die_day.setText(mInfo.getDeathNlDay());
            tv_burn_month.setText(mInfo.getBurialNlMonth());
            tv_burn_day.setText(mInfo.getBurialNlDay());
            // Leap flags become labels here. saveInfo turns them back into booleans by checking
            // equality with "闰月", so a true flag survives a save unchanged.
            tv_born_runyue.setText(mInfo.isBornLeapMonth()?"闰月":"平月");
            tv_die_runyue.setText(mInfo.isDeathLeapMonth()?"闰月":"平月");
            tv_bury_runyue.setText(mInfo.isBurialLeapMonth()?"闰月":"平月");

            et_pname.setText(mInfo.getPname());
            et_surname.setText(mInfo.getFatherSurname());
            et_name.setText(mInfo.getName());
            et_zibei.setText(mInfo.getZibei());
            tv_paihang.setText(mInfo.getRankName());
            // memberType 1 shows "赘", 2 shows "继" and any other value shows "默认". saveInfo maps
            // these labels back to 1, 2 and 0, so an unknown stored type is saved as 0.
            tv_type.setText(mInfo.getMemberType()==1?"赘":mInfo.getMemberType()==2?"继":"默认");

            if(mFrom.equals("history")){
                // The label is the five era parts joined in the same order used for request 1023,
                // so a prefilled label looks like one chosen freshly.
                tv_born_date.setText(mInfo.getBornCd()+mInfo.getBornNh()+mInfo.getBornNf()+mInfo.getBornGzn()+mInfo.getBornYear());

                tv_born_month.setText(mInfo.getBornNlMonth());
                tv_born_day.setText(mInfo.getBornNlDay());
            }
            else{
                tv_born_date.setText(mInfo.getBornDate());
            }

            tv_born_hour.setText(mInfo.getBornTime());
            tv_address.setText(mInfo.getProvince()+mInfo.getCity()+mInfo.getCounty()+mInfo.getAddress());
            // Only alive==1 counts as living. Any other value shows "去世" and reveals the death and
            // burial rows. The month and day rows are revealed only in history mode, because the
            // calendar mode has no lunar month or day.
            if(mInfo.getAlive()==1){
                tv_live.setText("在世");
            }
            else{
                tv_live.setText("去世");
                rl_die_date.setVisibility(View.VISIBLE);
                if(mFrom.equals("history")){
                    rl_die_month.setVisibility(View.VISIBLE);
                    rl_die_day.setVisibility(View.VISIBLE);
                }
                rl_die_hour.setVisibility(View.VISIBLE);
                rl_bury_address.setVisibility(View.VISIBLE);
                rl_burn_info.setVisibility(View.VISIBLE);
                rl_burn_date.setVisibility(View.VISIBLE);
                if(mFrom.equals("history")){
                    rl_burn_month.setVisibility(View.VISIBLE);
                    rl_burn_day.setVisibility(View.VISIBLE);
                }
                rl_burn_hour.setVisibility(View.VISIBLE);
                et_live_story.setVisibility(View.VISIBLE);

                tv_die_date.setText(mInfo.getDeathDate());
                tv_die_hour.setText(mInfo.getDeathTime());

                tv_bury_address.setText(mInfo.getBurialProvince()+mInfo.getBurialCity()+mInfo.getBurialCounty()+mInfo.getBurialAddress());
                et_burn_info.setText(mInfo.getBurialInfo());

                tv_burn_date.setText(mInfo.getBurialDate());
                tv_burn_hour.setText(mInfo.getBurialTime());

                et_live_story.setText(mInfo.getLifeStory());
            }
            // Up to three education entries fill the three degree/school pairs in order, and later
            // entries are not shown. getEducations must return a list, since size() is called on
            // it directly.
            if(mInfo.getEducations().size()>=1){
                et_education1.setText(mInfo.getEducations().get(0).getDegree());
                et_school1.setText(mInfo.getEducations().get(0).getName());
            }
            if(mInfo.getEducations().size()>=2){
                et_education2.setText(mInfo.getEducations().get(1).getDegree());
                et_school2.setText(mInfo.getEducations().get(1).getName());
            }
            if(mInfo.getEducations().size()>=3){
                et_education3.setText(mInfo.getEducations().get(2).getDegree());
                et_school3.setText(mInfo.getEducations().get(2).getName());
            }
            // Up to two work entries fill the name, duty and city triples. getWorks must be
            // non-null for the same reason.
            if(mInfo.getWorks().size()>=1){
                et_work1.setText(mInfo.getWorks().get(0).getName());
                et_duty1.setText(mInfo.getWorks().get(0).getDuty());
                et_work_address.setText(mInfo.getWorks().get(0).getCity());
            }
            if(mInfo.getWorks().size()>=2){
                et_work2.setText(mInfo.getWorks().get(1).getName());
                et_duty2.setText(mInfo.getWorks().get(1).getDuty());
                et_work_address2.setText(mInfo.getWorks().get(1).getCity());
            }
        }
        else{
            // In add mode the title names the related member from mInfo, so an add launch without
            // the "info" extra would fail here.
            titlebar.setTilte("添加["+mInfo.getName()+"]的赘夫");
        }

        // The option lists are filled at the end of initView. Every picker that reads them opens
        // only after the user taps, which is after this has run.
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
     * Fetches the user's zibei list with the login token. A non-empty result opens a popup. A null
     * or empty result shows a toast. Server errors are ignored, so nothing changes on screen.
     */
    public void onZibeiClicked(){
        RequestParams params=new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... obj) {
                // The callback passes its payload as obj[0], and the cast assumes it is a
                // List<String>.
                List<String> list=(List<String>)obj[0];
                if(list!=null&&list.size()>0){
                    showZiBeiList(list);
                }
                else{
                    mToast.show("您尚未添加字辈");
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
     * Splits a string into one-character strings, in order. For example "abc" becomes
     * ["a","b","c"], and an empty string gives an empty list.
     */
    public static List<String> StringToList(String str){
        List<String> list = new ArrayList<String>();

        for (int i = 0; i < str.length(); i++) {
            list.add(str.substring(i, i + 1));
        }
        return list;
    }

    /**
     * Items are added in list order, so the clicked position indexes the same list. The chosen
     * entry replaces the text in et_zibei.
     */
    public void showZiBeiList(final List<String> list){
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_zibei);
        for(int i=0;i<list.size();i++){
            popupWnd.addItemText(list.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_zibei.setText(list.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Requests rank options with sex=1 and the login token, and shows them in a popup. Errors are
     * ignored, so a failed request leaves the previous rank in place.
     */
    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked(){
        SoftInputUtils.hideKeyboard(this);
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("sex", 1);
        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... obj) {
                List<PaihangInfo> list=(List<PaihangInfo>)obj[0];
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
     * The chosen PaihangInfo is stored in mPaihang and its name is shown in tv_paihang, keeping
     * the label that saveInfo validates in step with the object it sends.
     */
    private void showPaihang(final List<PaihangInfo> list){
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_paihang);
        for(int i=0;i<list.size();i++){
            popupWnd.addItemText(list.get(i).getRankName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_paihang.setText(list.get(position).getRankName());
                mPaihang=list.get(position);
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Positions 0, 1 and 2 match the order the three labels were added. saveInfo derives
     * memberType from the resulting label text.
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_type);
        popupWnd.addItemText("默认");
        popupWnd.addItemText("赘");
        popupWnd.addItemText("继");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    tv_type.setText("默认");
                }
                else if(position==1){
                    tv_type.setText("赘");
                }
                else{
                    tv_type.setText("继");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * History mode opens HistoryDateSelectActivity under request 1023, and onActivityResult fills
     * the era parts and the label. Otherwise a date wheel writes only tv_born_date, leaving the
     * era fields untouched; those fields are sent only in history mode.
     */
    @OnClick(R.id.rl_born_date)
    public void onBornDate(){
        SoftInputUtils.hideKeyboard(this);
        if(mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent, 1023);
        }
        else{
            // The selectable range is a window placed around the current time, and the wheel opens
            // on today. The dialog is shown under the fragment tag "year_month_day".
            new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - 5392656000000L)
                    .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextSize(12)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = mSdf.format(millseconds);
                            tv_born_date.setText(text);
                        }

                        @Override
                        public void onDateSet(DoubleTimePickerDialog doubleTimePickerDialog, long startTime, long endTimes) {

                        }
                    }).build().show(getSupportFragmentManager(),"year_month_day");
        }
    }

    /**
     * Shows the hour labels. The chosen text is saved as bornTime, and an empty label is sent as
     * "不详".
     */
    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_type);
        for(int i=0;i<mNLHour.size();i++){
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
     * Opens AddAddressActivity under request 1021. The result's province, city, district and
     * address extras fill the home address fields.
     */
    @OnClick(R.id.rl_address)
    public void onAddressClicked(){
        SoftInputUtils.hideKeyboard(this);
        Intent intent=new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent,1021);
    }

    /**
     * Results are handled only when resultCode is RESULT_OK. A cancelled picker keeps the earlier
     * values. Codes 1021 and 1022 carry address parts for home and burial. Codes 1023, 1024 and
     * 1025 carry era date parts for birth, death and burial, and each label shows those parts
     * joined in order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==1021){
                mProvince=data.getStringExtra("province");
                mCity=data.getStringExtra("city");
                mDistrict=data.getStringExtra("district");
                mAddress=data.getStringExtra("address");
                tv_address.setText(mProvince+mCity+mDistrict+mAddress);
            }
            else if(requestCode==1022) {
                mBurnProvince=data.getStringExtra("province");
                mBurnCity=data.getStringExtra("city");
                mBurnDistrict=data.getStringExtra("district");
                mBurnAddress=data.getStringExtra("address");
                tv_bury_address.setText(mBurnProvince+mBurnCity+mBurnDistrict+mBurnAddress);
            }
            else if(requestCode==1023) {
                mBornDynasty=data.getStringExtra("dynasty");
                mBornYearName=data.getStringExtra("yearName");
                mBornNf=data.getStringExtra("nf");
                mBornGzy=data.getStringExtra("gzn");
                mBornYear=data.getStringExtra("year");
                tv_born_date.setText(mBornDynasty+mBornYearName+mBornNf+mBornGzy+mBornYear);
            }
            else if(requestCode==1024) {
                mDieDynasty=data.getStringExtra("dynasty");
                mDieYearName=data.getStringExtra("yearName");
                mDieNf=data.getStringExtra("nf");
                mDieGzy=data.getStringExtra("gzn");
                mDieYear=data.getStringExtra("year");
                tv_die_date.setText(mDieDynasty+mDieYearName+mDieNf+mDieGzy+mDieYear);
            }
            else if(requestCode==1025) {
                mBuryDynasty=data.getStringExtra("dynasty");
                mBuryYearName=data.getStringExtra("yearName");
                mBuryNf=data.getStringExtra("nf");
                mBuryGzy=data.getStringExtra("gzn");
                mBuryYear=data.getStringExtra("year");
                tv_burn_date.setText(mBuryDynasty+mBuryYearName+mBuryNf+mBuryGzy+mBuryYear);
            }
        }
    }

    /**
     * Position 0 hides the death and burial rows and position 1 shows them. The lunar month, day
     * and leap rows are not toggled here. saveInfo treats any label other than "在世" as deceased,
     * so "离世" from here and "去世" from the edit prefill both send alive=2.
     */
    @OnClick(R.id.rl_live)
    public void onLiveClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_live);
        popupWnd.addItemText("在世");
        popupWnd.addItemText("离世");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);
                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);
                    et_live_story.setVisibility(View.GONE);
                }
                else if(position==1){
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
     * Works like onBornDate for the death date: request 1024 in history mode, otherwise the date
     * wheel writes tv_die_date.
     */
    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked(){
        SoftInputUtils.hideKeyboard(this);
        if(mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent,1024);
        }
        else{
            new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - 5392656000000L)
                    .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextSize(12)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = mSdf.format(millseconds);
                            tv_die_date.setText(text);
                        }

                        @Override
                        public void onDateSet(DoubleTimePickerDialog doubleTimePickerDialog, long startTime, long endTimes) {

                        }
                    }).build().show(getSupportFragmentManager(),"year_month_day");

        }
    }

    /**
     * The chosen hour label is sent as deathTime. Outside history mode an empty label becomes
     * "不详".
     */
    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_die_hour);
        for(int i=0;i<mNLHour.size();i++){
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
     * Opens AddAddressActivity under request 1022 to fill the burial address fields.
     */
    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked(){
        SoftInputUtils.hideKeyboard(this);
        Intent intent=new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent,1022);
    }

    /**
     * Works like onBornDate for the burial date: request 1025 in history mode, otherwise the date
     * wheel writes tv_burn_date.
     */
    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked(){
        SoftInputUtils.hideKeyboard(this);
        if(mFrom.equals("history")){
            Intent intent=new Intent(this,HistoryDateSelectActivity.class);
            startActivityForResult(intent,1025);
        }
        else{
            new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - 5392656000000L)
                    .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                    .setWheelItemTextSize(12)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = mSdf.format(millseconds);
                            tv_burn_date.setText(text);
                        }

                        @Override
                        public void onDateSet(DoubleTimePickerDialog doubleTimePickerDialog, long startTime, long endTimes) {

                        }
                    }).build().show(getSupportFragmentManager(),"year_month_day");
        }
    }

    /**
     * The chosen hour label is sent as burialTime.
     */
    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_burn_hour);
        for(int i=0;i<mNLHour.size();i++){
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
     * Validates the required fields in order, builds the request from labels and fields, and posts
     * it. The first failing check shows a toast and returns, so no request is sent and the screen
     * stays open.
     */
    private void saveInfo(){
        if(TextUtils.isEmpty(et_pname.getText().toString())){
            mToast.show("请输入谱名");
            return;
        }
        if(TextUtils.isEmpty(et_surname.getText().toString())){
            mToast.show("请输入本姓");
            return;
        }
        if(TextUtils.isEmpty(et_name.getText().toString())){
            mToast.show("请输入本名");
            return;
        }
        if(TextUtils.isEmpty(et_zibei.getText().toString())){
            mToast.show("请输入字辈");
            return;
        }
        // The rank check reads the label. mPaihang is set whenever the label was filled by the
        // prefill or the picker.
        if(TextUtils.isEmpty(tv_paihang.getText().toString())){
            mToast.show("请选择排行");
            return;
        }
        RequestParams params=new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // familyId goes only in "lihu" mode. A history save and any other "from" value send none.
        if(mFrom.equals("lihu")){
            params.put("familyId",mFamilyId);
        }
        // Add mode links the new record to mInfo through relateMemberId. Edit mode sends the
        // record's own id, so the server receives exactly one of the two.
        if(mAction.equals("add")){
            params.put("relateMemberId",mInfo.getId());
        }
        else if(mAction.equals("edit")){
            params.put("id",mInfo.getId());
        }
        params.put("gx","赘夫");
        params.put("sex","男");
        params.put("pname",et_pname.getText().toString());
        params.put("fatherSurname",et_surname.getText().toString());
        params.put("name",et_name.getText().toString());
        params.put("zibei",et_zibei.getText().toString());
        params.put("rank",mPaihang.getRank());
        params.put("rankName",mPaihang.getRankName());
        // The type label is mapped back to a number: "赘" gives 1, "继" gives 2 and anything else
        // gives 0. This is the inverse of the prefill mapping in initView.
        params.put("memberType",tv_type.getText().toString().equals("赘")?1:tv_type.getText().toString().equals("继")?2:0);
        // An empty date label is sent as "不详". For example, if no birth date was picked, bornDate
        // is "不详". The same fallback is used for bornTime.
        if(TextUtils.isEmpty(tv_born_date.getText().toString())){
            params.put("bornDate","不详");
        }
        else{
            params.put("bornDate",tv_born_date.getText().toString());
        }
        if(TextUtils.isEmpty(tv_born_hour.getText().toString())){
            params.put("bornTime", "不详");
        }
        else{
            params.put("bornTime", tv_born_hour.getText().toString());
        }
        // Address parts come from fields, not from tv_address, so the label text is never parsed.
        params.put("province",mProvince);
        params.put("city",mCity);
        params.put("county",mDistrict);
        params.put("address",mAddress);
        // History records are always sent as deceased (alive=2), with the era-based death and burial
        // parts, the lunar month and day labels and the 平月/闰月 rows. Burial date and time go as label text without the 不详
        // fallback.
        if(mFrom.equals("history")){
            params.put("alive",2);
            params.put("deathCd", mDieDynasty);
            params.put("deathNh", mDieYearName);
            params.put("deathNf", mDieNf);
            params.put("deathGzn", mDieGzy);
            params.put("deathYear", mDieYear);
            params.put("deathNlMonth", tv_die_month.getText().toString());
            params.put("deathNlDay", tv_die_day.getText().toString());
            params.put("deathTime", tv_die_hour.getText().toString());
            params.put("deathDate", tv_die_date.getText().toString());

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
            params.put("bornLeapMonth",tv_born_runyue.getText().toString().equals("闰月"));
            params.put("deathLeapMonth",tv_die_runyue.getText().toString().equals("闰月"));
            params.put("burialLeapMonth",tv_bury_runyue.getText().toString().equals("闰月"));
            params.put("burialDate",tv_burn_date.getText().toString());
            params.put("burialTime",tv_burn_hour.getText().toString());
            params.put("lifeStory",et_live_story.getText().toString());
        }
        else{
            // Only the exact label "在世" sends alive=1. In the deceased path, death and burial
            // dates and times fall back to "不详" when empty.
            if(tv_live.getText().toString().equals("在世")){
                params.put("alive",1);
            }
            else{
                params.put("alive",2);
                if(TextUtils.isEmpty(tv_die_date.getText().toString())){
                    params.put("deathDate", "不详");
                }
                else{
                    params.put("deathDate",tv_die_date.getText().toString());
                }
                if(TextUtils.isEmpty(tv_die_hour.getText().toString())){
                    params.put("deathTime","不详");
                }
                else{
                    params.put("deathTime",tv_die_hour.getText().toString());
                }

                params.put("burialProvince",mBurnProvince);
                params.put("burialCity",mBurnCity);
                params.put("burialCounty",mBurnDistrict);
                params.put("burialAddress",mBurnAddress);
                params.put("burialInfo",et_burn_info.getText().toString());
                if(TextUtils.isEmpty(tv_burn_date.getText().toString())){
                    params.put("burialDate", "不详");
                }
                else{
                    params.put("burialDate",tv_burn_date.getText().toString());
                }
                if(TextUtils.isEmpty(tv_burn_hour.getText().toString())){
                    params.put("burialTime", "不详");
                }
                else{
                    params.put("burialTime",tv_burn_hour.getText().toString());
                }

                params.put("lifeStory",et_live_story.getText().toString());
            }
        }
        // The birth era parts and lunar month/day labels are sent only in history mode. Calendar
        // mode sends the birth date only as the bornDate text.
        if(mFrom.equals("history")){
            params.put("bornCd",mBornDynasty);
            params.put("bornNh",mBornYearName);
            params.put("bornNf",mBornNf);
            params.put("bornGzn",mBornGzy);
            params.put("bornYear",mBornYear);

            params.put("bornNlMonth",tv_born_month.getText().toString());
            params.put("bornNlDay",tv_born_day.getText().toString());

        }
        // Each education row is sent only when its degree is filled, and then its school is
        // required. A filled school with an empty degree is skipped. For example, degree1 set and
        // school1 empty shows a toast and returns before any request.
        JSONArray array=new JSONArray();
        if(!TextUtils.isEmpty(et_education1.getText().toString())){
            if(TextUtils.isEmpty(et_school1.getText().toString())){
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject obj=new JSONObject();
            try {
                obj.put("name",et_school1.getText().toString());
                obj.put("degree",et_education1.getText().toString());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(et_education2.getText().toString())){
            if(TextUtils.isEmpty(et_school2.getText().toString())){
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject obj=new JSONObject();
            try {
                obj.put("name",et_school2.getText().toString());
                obj.put("degree",et_education2.getText().toString());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(et_education3.getText().toString())){
            if(TextUtils.isEmpty(et_school3.getText().toString())){
                mToast.show("请补充学历三的就读学校");
                return;
            }
            JSONObject obj=new JSONObject();
            try {
                obj.put("name",et_school3.getText().toString());
                obj.put("degree",et_education3.getText().toString());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // educations is omitted when no row qualifies, while works below is always sent, as "[]"
        // when empty.
        if(array.length()>0){
            params.put("educations",array.toString());
        }

        // A work row is included only when its name is filled, and then its duty and city are both
        // required, checked in that order.
        JSONArray workArray=new JSONArray();
        if(!TextUtils.isEmpty(et_work1.getText().toString())){
            if(TextUtils.isEmpty(et_duty1.getText().toString())){
                mToast.show("请输入职务");
                return;
            }
            if(TextUtils.isEmpty(et_work_address.getText().toString())){
                mToast.show("请输入城市");
                return;
            }
            JSONObject obj=new JSONObject();
            try {
                obj.put("name",et_work1.getText().toString());
                obj.put("duty",et_duty1.getText().toString());
                obj.put("city",et_work_address.getText().toString());
                workArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(et_work2.getText().toString())){
            if(TextUtils.isEmpty(et_duty2.getText().toString())){
                mToast.show("请输入职务");
                return;
            }
            if(TextUtils.isEmpty(et_work_address2.getText().toString())){
                mToast.show("请输入城市");
                return;
            }
            JSONObject obj=new JSONObject();
            try {
                obj.put("name",et_work2.getText().toString());
                obj.put("duty",et_duty2.getText().toString());
                obj.put("city",et_work_address2.getText().toString());
                workArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        params.put("works",workArray.toString());

        // Success closes the screen. Both failure callbacks show the server message and keep the
        // form open, so the user can correct it and save again.
        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... obj) {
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

    /**
     * Offers the month labels. Position 0 gives "不详", and the text is sent as bornNlMonth in
     * history mode.
     */
    @OnClick(R.id.rl_born_month)
    public void onMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_type);
        for(int i=0;i<mNLMonth.size();i++){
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
     * Offers the day labels, sent as bornNlDay in history mode.
     */
    @OnClick(R.id.rl_born_day)
    public void onDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_type);
        for(int i=0;i<mNLDay.size();i++){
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
     * The chosen month label is sent as deathNlMonth in history mode.
     */
    @OnClick(R.id.rl_die_month)
    public void onDieMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_type);
        for(int i=0;i<mNLMonth.size();i++){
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
     * The chosen day label is sent as deathNlDay in history mode.
     */
    @OnClick(R.id.rl_die_day)
    public void onDieDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_die_day);
        for(int i=0;i<mNLDay.size();i++){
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
     * The chosen month label is sent as burialNlMonth in history mode.
     */
    @OnClick(R.id.rl_burn_month)
    public void onBurnMonthClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_burn_month);
        for(int i=0;i<mNLMonth.size();i++){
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
     * The chosen day label is sent as burialNlDay in history mode.
     */
    @OnClick(R.id.rl_burn_day)
    public void onBurnDayClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_burn_day);
        for(int i=0;i<mNLDay.size();i++){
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
     * Position 0 sets "平月" and position 1 sets "闰月". saveInfo sends bornLeapMonth as true only for
     * "闰月", so an empty label also sends false.
     */
    @OnClick(R.id.rl_born_runyue)
    public void onBornRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_born_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    tv_born_runyue.setText("平月");
                }
                else{
                    tv_born_runyue.setText("闰月");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same two choices for the death date, read by saveInfo as deathLeapMonth.
     */
    @OnClick(R.id.rl_die_runyue)
    public void onDieRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_die_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    tv_die_runyue.setText("平月");
                }
                else{
                    tv_die_runyue.setText("闰月");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    /**
     * Same two choices for the burial date, read by saveInfo as burialLeapMonth.
     */
    @OnClick(R.id.rl_bury_runyue)
    public void onBuryRunyueClicked(){
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd popupWnd=new BottomPopupWnd(this,rl_bury_runyue);
        popupWnd.addItemText("平月");
        popupWnd.addItemText("闰月");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    tv_bury_runyue.setText("平月");
                }
                else{
                    tv_bury_runyue.setText("闰月");
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
