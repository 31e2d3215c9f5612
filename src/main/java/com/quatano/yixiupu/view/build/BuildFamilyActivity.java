/*
 * Drives a form for creating or editing a household head's genealogy record, then saves it through
 * GlobalParam.gHttpMethod. When the intent carries a "family_info" FamilyInfo, the screen is in
 * edit mode: the form is prefilled, the member counts are locked, and a successful save just
 * closes it. Pickers fill both the visible labels and parallel state fields. Bottom popups handle
 * sex, rank, zibei and hour, and child activities started with request codes handle dates and
 * addresses; onActivityResult copies their results back. pay4Lihu validates the form, builds
 * RequestParams, keeps them in mParams and calls saveLihu. For a new record, a reported duplicate
 * goes through MemberRepeatWnd and a confirm dialog before Pay4BuildActivity, whose OK result
 * finishes this screen.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quatano.yixiupu.bean.BatchInfo;
import com.quatano.yixiupu.bean.EducationInfo;
import com.quatano.yixiupu.bean.FamilyInfo;
import com.quatano.yixiupu.bean.LihuInfo;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.bean.WorkInfo;
import com.quatano.yixiupu.bean.Zibei;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.MemberRepeatWnd;
import com.quatano.yixiupu.customview.SoftInputUtils;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立家庭成员/修改家庭成员信息页
 */
public class BuildFamilyActivity extends BaseActivity {


    //------------------------------------标题栏----------------------------------------

    @BindView(R.id.titlebar)
    CustomTitlebar                          titlebar;               //标题


    //------------------------------------基本信息--------------------------------------

    @BindView(R.id.et_name)
    EditText                                et_name;                //姓名

    /**
     * Holds 男 or 女, set by onSexClicked or copied from the edited record. onPaihangClicked maps 男
     * to sex code 1 and any other text to 2.
     */
    @BindView(R.id.tv_sex)
    TextView                                tv_sex;                 //性别

    @BindView(R.id.rl_sex)
    RelativeLayout                          rl_sex;                 //性别布局

    /**
     * Its text is sent as zibei. It is also compared with the entry at mZibeiPos before a daici is
     * added to the save request.
     */
    @BindView(R.id.tv_zibei)
    TextView                                tv_zibei;               //字辈

    @BindView(R.id.rl_zibei)
    RelativeLayout                          rl_zibei;               //字辈布局

    @BindView(R.id.et_puming)
    EditText                                et_puming;              //谱名

    /**
     * Display only: the rank and rankName that are saved come from mPaihang, not from this label.
     */
    @BindView(R.id.tv_paihang)
    TextView                                tv_paihang;             //排行名

    @BindView(R.id.et_name2)
    EditText                                et_name2;               //又名

    /**
     * Shows the date label built in onActivityResult; pay4Lihu sends its text as bornDate, or 不详
     * when it is empty.
     */
    @BindView(R.id.tv_born_date)
    TextView                                tv_born_date;           //出生日期


    @BindView(R.id.rl_born_date)
    RelativeLayout                          rl_born_date;           //出生日期布局

    @BindView(R.id.tv_born_hour)
    TextView                                tv_born_hour;           //出生时辰

    @BindView(R.id.rl_born_hour)
    RelativeLayout                          rl_born_hour;           //出生时辰布局

    @BindView(R.id.tv_address)
    TextView                                tv_address;                 //地址

    /**
     * Each of the three count fields has a watcher that rewrites tv_people_num with the sum of all
     * three. In edit mode all three are disabled.
     */
    @BindView(R.id.et_had_people_num)
    EditText                                et_had_people_num;          //已入谱人数

    @BindView(R.id.et_not_people_num)
    EditText                                et_not_people_num;          //未入谱人数

    @BindView(R.id.et_new_people_num)
    EditText                                et_new_people_num;          //新招人数

    /**
     * Sent as peopleNum. In edit mode it keeps the record's stored total, because it is set before
     * the watchers are attached.
     */
    @BindView(R.id.tv_people_num)
    TextView                                tv_people_num;          //总人数



    /**
     * pay4Lihu compares this text only with 在世; any other label (去世 from initView, 离世 from
     * onLiveClicked) takes the deceased branch.
     */
    @BindView(R.id.tv_live)
    TextView                                tv_live;                //在世

    @BindView(R.id.rl_live)
    RelativeLayout                          rl_live;                //在世布局

    @BindView(R.id.tv_die_date)
    TextView                                tv_die_date;            //去世日期

    @BindView(R.id.rl_die_date)
    RelativeLayout                          rl_die_date;            //去世日期布局

    @BindView(R.id.rl_die_hour)
    RelativeLayout                          rl_die_hour;           //去世时辰布局

    @BindView(R.id.tv_die_hour)
    TextView                                tv_die_hour;           //去世时辰

    @BindView(R.id.rl_bury_address)
    RelativeLayout                          rl_bury_address;       //安葬地址布局

    @BindView(R.id.tv_bury_address)
    TextView                                tv_bury_address;       //安葬地址


    @BindView(R.id.rl_burn_info)
    RelativeLayout                          rl_burn_info;           //坟墓信息布局

    @BindView(R.id.et_burn_info)
    EditText                                et_burn_info;          //坟墓信息


    @BindView(R.id.rl_burn_date)
    RelativeLayout                          rl_burn_date;           //安葬日期布局

    @BindView(R.id.tv_burn_date)
    TextView                                tv_burn_date;         //安葬日期

    @BindView(R.id.rl_burn_hour)
    RelativeLayout                          rl_burn_hour;          //安葬时辰布局

    @BindView(R.id.tv_burn_hour)
    TextView                                tv_burn_hour;         //安葬时辰

    @BindView(R.id.et_live_story)
    EditText                                et_live_story;        //一生内容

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
     * Label for the per-person price. initPrice rewrites it, and the two labels below, once the
     * prices arrive.
     */
    @BindView(R.id.tv_yirupu)
    TextView tv_yirupu;

    @BindView(R.id.tv_weirupu)
    TextView tv_weirupu;

    @BindView(R.id.tv_xinrupu)
    TextView tv_xinrupu;





    /**
     * Thirteen hour names, filled at the end of initView. All three hour pickers list them in
     * order, so a popup position is used directly as an index.
     */
    private                            List<String>                   mNLHour                  = new ArrayList<>();    //农历
    /**
     * Non-null only in edit mode. It decides the title, whether an id is sent, and whether a save
     * leads to payment or just closes the screen.
     */
    private                            FamilyInfo                     mInfo                    = null;                 //修改人信息
    private                            BatchInfo                      mBatchInfo               = null;
    /**
     * Address parts are kept separately because pay4Lihu sends each one as its own field, while
     * tv_address only shows them joined.
     */
    private                            String                         mProvince                = "";                   //省份
    private                            String                         mCity                    = "";                   //城市
    private                            String                         mDistrict                = "";                   //县区
    private                            String                         mAddress                 = "";                   //详细地址
    /**
     * Burial address parts, filled from the 1022 result or from the edited record, and sent only
     * for a deceased member.
     */
    private                            String                         mBurnProvince            = "";                   //安葬-省份
    private                            String                         mBurnCity                = "";                   //安葬-城市
    private                            String                         mBurnDistrict            = "";                   //安葬-县区
    private                            String                         mBurnAddress             = "";                   //安葬-详细地址
    /**
     * Replaced by each getPaihang response, which depends on the sex sent.
     */
    private                            List<PaihangInfo>              mPaihangList             = new ArrayList<>();    //排行列表
    private                            int                            mPaihangPos              = 0;                    //排行位置
    /**
     * Source of the rank and rankName sent on save. It is set by showPaihang, or in edit mode
     * built from the record's rank and rank name.
     */
    private                            PaihangInfo                    mPaihang                 = null;                 //排行信息
    /**
     * Replaced in full by every zibei list fetch; mZibeiPos indexes into whichever list was stored
     * last.
     */
    private                            List<Zibei>                    mZeibeiList              = new ArrayList<>();    //字辈列表
    /**
     * Index into mZeibeiList of the chosen zibei. It stays 0 until a pick or a match in initZeibei
     * changes it.
     */
    private                            int                            mZibeiPos                = 0;                    //字辈位置
    /**
     * The three prices stay 0 until getXiupuPrice succeeds, so a fee computed earlier counts those
     * members at 0.
     */
    private                            double                         yirupuPrice              = 0;                    //已入谱价格
    private                            double                         weirupuPrice             = 0;                    //未入谱价格
    private                            double                         xinzhaoquPrice           = 0;                    //新招取入谱价格



    private                            SimpleDateFormat               mSdf                     = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);           //日期格式化
    private                            SimpleDateFormat               mSdf2                    = new SimpleDateFormat("HH:mm", Locale.CHINA);

    //出生卦子年月日
    private                            long                           mBornDate                = 0;
    private                            long                           mDieDate                 = 0;                    //作古日期
    private                            long                           mBuryDate                = 0;                    //安葬日期
    /**
     * The gzn prefix and the year, month and day are used only to build the date label; the
     * calendar type and leap flag are what get sent.
     */
    private                            String                         mBornGZN                 = "";
    private                            String                         mBornYear                = "";                   //出生卦子年
    private                            String                         mBornMonth               = "";                   //出生卦子月
    private                            String                         mBornDay                 = "";                   //出生卦子日
    /**
     * Calendar type from the date picker or the edited record, sent on every save as bornCalendar.
     */
    private                            String                         mBornCalendar            = "";
    private                            boolean                        mBornLeapMonth           = false;                  //闰月
    //去世卦子年月日
    private                            String                         mDieGZN                  = "";
    private                            String                         mDieYear                 = "";                   //去世卦子年
    private                            String                         mDieMonth                = "";                   //去世卦子月
    private                            String                         mDieDay                  = "";                   //去世卦子日
    private                            String                         mDieCalendar             = "";
    private                            boolean                        mDieLeapMonth            = false;
    //安葬卦子年月日
    private                            String                         mBuryGZN                 = "";
    private                            String                         mBuryYear                = "";                   //安葬卦子年
    private                            String                         mBuryMonth               = "";                   //安葬卦子月
    private                            String                         mBuryDay                 = "";                   //安葬卦子日
    private                            String                         mBuryCalendar            = "";
    private                            boolean                        mBuryLeapMonth           = false;                  //闰月
    /**
     * Last parameters built by pay4Lihu. The duplicate window and the confirm dialog add
     * samePerson and, on merge, id to this object and send it again.
     */
    private                            RequestParams                  mParams                  = null;                 //保存立户


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_family);
        ButterKnife.bind(this);
        // initView runs first because it reads the intent and prepares mNLHour before any click
        // can use them; initPrice then starts an asynchronous request that fills the prices later.
        initView();
        initPrice();
    }


    @Override
    protected void initView() {
        // The left icon closes the screen without saving; the right text runs pay4Lihu, which is
        // the only path to a save.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        pay4Lihu();
                        break;
                }
            }
        });
        Intent intent = getIntent();
        // A present extra switches the screen into edit mode; a null extra leaves every field
        // empty for a new household head.
        mInfo = (FamilyInfo) intent.getSerializableExtra("family_info");
        if (mInfo != null) {                //更新户主信息
            titlebar.setTilte("修改户主[" + mInfo.getName() + "]的信息");
            titlebar.setTvRight("修改");
            // Loaded only in edit mode so that mZibeiPos can point at the record's own zibei,
            // letting an unchanged zibei still send its daici.
            initZeibei();
            // Building mPaihang here means a resave without opening the rank picker sends the
            // record's existing rank and name.
            mPaihang = new PaihangInfo();
            mPaihang.setRank(Integer.parseInt(mInfo.getRank()));
            mPaihang.setRankName(mInfo.getRankName());
            // The stored calendar types and leap flags are copied so a save without re-picking
            // dates sends the same values back.
            mBornCalendar = mInfo.getBornCalendar();
            mBornLeapMonth = mInfo.isBornLeapMonth();
            mDieCalendar = mInfo.getDeathCalendar();
            mDieLeapMonth = mInfo.isDeathLeapMonth();
            mBuryCalendar = mInfo.getBurialCalendar();
            mBuryLeapMonth = mInfo.isBurialLeapMonth();
            // The address parts are restored so pay4Lihu resends them even if the user never opens
            // the address picker.
            mProvince = mInfo.getProvince();
            mCity     = mInfo.getCity();
            mDistrict = mInfo.getCounty();
            mAddress  = mInfo.getAddress();
            mBurnAddress = mInfo.getBurialAddress();
            mBurnProvince = mInfo.getBurialProvince();
            mBurnCity     = mInfo.getBurialCity();
            mBurnDistrict = mInfo.getBurialCounty();
            et_name.setText(mInfo.getName());
            tv_zibei.setText(mInfo.getZibei());
            et_puming.setText(mInfo.getPname());
            et_name2.setText(mInfo.getName2());
            tv_born_date.setText(mInfo.getBornDate());
            tv_born_hour.setText(mInfo.getBornTime());
            tv_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
            // These setText calls run before the TextWatchers are attached further down, so no
            // recomputation fires and the stored total stays as shown.
            tv_people_num.setText(mInfo.getPeopleNum() + "");
            tv_sex.setText(mInfo.getSex());
            tv_paihang.setText(mInfo.getRankName());
            et_had_people_num.setText(mInfo.getYirupuNum() + "");
            // The counts that feed the fee cannot be edited on an existing record; edit mode never
            // reaches gotoPayment.
            et_had_people_num.setEnabled(false);
            et_not_people_num.setText(mInfo.getWeirupuNum() + "");
            et_not_people_num.setEnabled(false);
            et_new_people_num.setText(mInfo.getXinzhaoquNum() + "");
            et_new_people_num.setEnabled(false);
            // An alive value of 1 means living. Any other value shows 去世, reveals all death and
            // burial rows, and fills them from the record.
            if (mInfo.getAlive().equals("1")) {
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
            // At most three education rows exist in the form; entries past the third in the record
            // are not shown and are not resent.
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
            // Only two work rows exist, so the first two works fill them and later ones are left
            // out.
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
        }

        //输入已入谱人数，总人数相应改变
        et_had_people_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the total from all three fields, using this field's new text and the
                // current text of the other two, with empty text counted as 0. For example, 3,
                // empty and 2 give 5.
                int had_num, not_num, new_num;
                if (!TextUtils.isEmpty(s.toString())) {
                    had_num = Integer.parseInt(s.toString());
                } else {
                    had_num = 0;
                }
                if (!TextUtils.isEmpty(et_not_people_num.getText().toString())) {
                    not_num = Integer.parseInt(et_not_people_num.getText().toString());
                } else {
                    not_num = 0;
                }
                if (!TextUtils.isEmpty(et_new_people_num.getText().toString()) && et_new_people_num.getText().toString().length() > 0) {
                    new_num = Integer.parseInt(et_new_people_num.getText().toString());
                } else {
                    new_num = 0;
                }
                tv_people_num.setText((had_num + not_num + new_num) + "");
            }
        });
        //输入未入谱人数，总人数相应改变
        et_not_people_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same sum as the first watcher; here the edited field supplies not_num.
                int had_num, not_num, new_num;
                if (!TextUtils.isEmpty(s.toString())) {
                    not_num = Integer.parseInt(s.toString());
                } else {
                    not_num = 0;
                }
                if (!TextUtils.isEmpty(et_had_people_num.getText().toString())) {
                    had_num = Integer.parseInt(et_had_people_num.getText().toString());
                } else {
                    had_num = 0;
                }
                if (!TextUtils.isEmpty(et_new_people_num.getText().toString()) && et_new_people_num.getText().toString().length() > 0) {
                    new_num = Integer.parseInt(et_new_people_num.getText().toString());
                } else {
                    new_num = 0;
                }
                tv_people_num.setText((had_num + not_num + new_num) + "");
            }
        });
        //输入新娶(招)人数，总人数相应改变
        et_new_people_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same sum again, with the edited field supplying new_num.
                int had_num, not_num, new_num;
                if (!TextUtils.isEmpty(s.toString())) {
                    new_num = Integer.parseInt(s.toString());
                } else {
                    new_num = 0;
                }
                if (!TextUtils.isEmpty(et_had_people_num.getText().toString()) && et_had_people_num.getText().toString().length() > 0) {
                    had_num = Integer.parseInt(et_had_people_num.getText().toString());
                } else {
                    had_num = 0;
                }
                if (!TextUtils.isEmpty(et_not_people_num.getText().toString()) && et_not_people_num.getText().toString().length() > 0) {
                    not_num = Integer.parseInt(et_not_people_num.getText().toString());
                } else {
                    not_num = 0;
                }
                tv_people_num.setText((had_num + not_num + new_num) + "");
            }
        });

        //农历时辰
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
    }

    /**
     * Fetches the zibei list in edit mode and records where the record's zibei sits in it. It does
     * not show a popup; onZibeiClicked fetches again when the user taps.
     */
    private void initZeibei() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                List<Zibei> list = (List<Zibei>) data[0];
                mZeibeiList = list;
                if (list != null && list.size() > 0) {
                    // The first entry whose zibei text equals the record's wins. If none matches,
                    // mZibeiPos keeps its current value.
                    for (int i = 0; i < mZeibeiList.size(); i++) {
                        Zibei zibei = mZeibeiList.get(i);
                        if (zibei.getZibei().equals(mInfo.getZibei())) {
                            mZibeiPos = i;
                            break;
                        }
                    }
                } else {
                    // Reached when the response list is empty or null; mZeibeiList has already
                    // been replaced with that value.
                    mToast.show("获取字辈错误");
                }
            }

            // Failures are ignored here, so the list and position stay as they were.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * 保存立户
     */
    private void pay4Lihu() {
        // Required fields are checked in screen order. The first empty one shows its prompt and
        // stops the save before any request is built.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            mToast.show("请输入户主名");
            return;
        }
        if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            mToast.show("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tv_zibei.getText().toString())) {
            mToast.show("请输入字辈");
            return;
        }
        if (TextUtils.isEmpty(et_puming.getText().toString())) {
            mToast.show("请输入户主谱名");
            return;
        }
        if (TextUtils.isEmpty(tv_paihang.getText().toString())) {
            mToast.show("请选择排行");
            return;
        }
        if (TextUtils.isEmpty(tv_address.getText().toString())) {
            mToast.show("请输入地址");
            return;
        }
        if (TextUtils.isEmpty(tv_people_num.getText().toString())) {
            mToast.show("请输入人口数量");
            return;
        }
        // A fresh params object is built on every attempt; mParams is only replaced once all
        // checks below have passed.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // Sending the record's id is what makes this save an update of that record rather than a
        // new entry.
        if (mInfo != null) {
            params.put("id", mInfo.getId());
        }
        params.put("name", et_name.getText().toString());
        params.put("sex", tv_sex.getText().toString());
        params.put("zibei", tv_zibei.getText().toString());
        // The daici comes from the list entry at mZibeiPos. That list is loaded by initZeibei or
        // by onZibeiClicked, and the position is set when the user picks a zibei. When that entry
        // is not the zibei shown (an edit whose list failed or lacks the record's zibei), no daici
        // is sent and the record keeps its own.
        if (mZibeiPos < mZeibeiList.size() && mZeibeiList.get(mZibeiPos).getZibei().equals(tv_zibei.getText().toString())) {
            params.put("daici", mZeibeiList.get(mZibeiPos).getDaici());
        }
        // Read from mPaihang, which onPaihangClicked/showPaihang or the edit-mode setup in
        // initView must have set first.
        params.put("rank", mPaihang.getRank());
        params.put("rankName", mPaihang.getRankName());
        params.put("pname", et_puming.getText().toString());
        params.put("name2", et_name2.getText().toString());
        // An unset birth date is sent as 不详 rather than as empty text; the birth hour below
        // follows the same rule.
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
        // The separate parts are sent, not the joined text in tv_address, so they must be kept in
        // step with that label.
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("address", mAddress);
        //人口数量
        params.put("peopleNum", tv_people_num.getText().toString());   //总人数
        params.put("yirupuNum", et_had_people_num.getText().toString()); //已入谱人数
        params.put("weirupuNum", et_not_people_num.getText().toString());    //未入谱人数
        params.put("xinzhaoquNum", et_new_people_num.getText().toString()); //新招取人数

        // Birth calendar and leap flag are sent for living and deceased members alike.
        params.put("bornCalendar", mBornCalendar);
        params.put("bornLeapMonth", mBornLeapMonth);

        // Living members are sent with alive 1. The death, burial and life-story fields are left
        // out entirely, even if they were filled before the user switched back to 在世.
        if (tv_live.getText().toString().equals("在世")) {
            params.put("alive", 1);
        } else {
            // Deceased members are sent with alive 2 plus every death and burial field, whether or
            // not it was filled in.
            params.put("alive", 2);
            params.put("deathDate", tv_die_date.getText().toString());
            params.put("deathTime", tv_die_hour.getText().toString());
            params.put("burialProvince", mBurnProvince);
            params.put("burialCity", mBurnCity);
            params.put("burialCounty", mBurnDistrict);
            params.put("burialAddress", mBurnAddress);
            params.put("burialInfo", et_burn_info.getText().toString());
            params.put("burialDate", tv_burn_date.getText().toString());
            params.put("burialTime", tv_burn_hour.getText().toString());
            params.put("lifeStory", et_live_story.getText().toString());
            params.put("deathCalendar", mDieCalendar);
            params.put("deathLeapMonth", mDieLeapMonth);
            params.put("burialCalendar", mBuryCalendar);
            params.put("burialLeapMonth", mBuryLeapMonth);
        }

        // An education row is added only when its degree is filled. A degree without a school
        // aborts the save, and a school without a degree is ignored.
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(et_education1.getText().toString())) {
            // Returning here drops the params built so far; nothing is sent, and mParams keeps its
            // previous value.
            if (TextUtils.isEmpty(et_school1.getText().toString())) {
                mToast.show("请补充学历一的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name",et_school1.getText().toString());
                    object.put("degree",et_education1.getText().toString());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(et_education2.getText().toString())) {
            if (TextUtils.isEmpty(et_school2.getText().toString())) {
                mToast.show("请补充学历二的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name",et_school2.getText().toString());
                    object.put("degree",et_education2.getText().toString());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(et_education3.getText().toString())) {
            if (TextUtils.isEmpty(et_school3.getText().toString())) {
                mToast.show("请补充学历三的就读学校");
                return;
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("name",et_school3.getText().toString());
                    object.put("degree",et_education3.getText().toString());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The educations key is sent only when at least one row was added, as the JSON array's
        // text.
        if (array.length() > 0) {
            params.put("educations", array.toString());
        }
        // A work row is added only when its name is filled; it then also needs a duty and a city,
        // and the first one missing aborts the save.
        JSONArray array1 = new JSONArray();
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
                    object.put("name",et_work1.getText().toString());
                    object.put("duty",et_duty1.getText().toString());
                    object.put("city",et_work_address.getText().toString());
                    array1.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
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
                    object.put("name",et_work2.getText().toString());
                    object.put("duty",et_duty2.getText().toString());
                    object.put("city",et_work_address2.getText().toString());
                    array1.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // As with educations, works is sent only when it holds at least one row.
        if (array1.length() > 0) {
            params.put("works",array1.toString());
        }
        // Stored before the request so the duplicate and confirm follow-ups can resend the same
        // fields.
        mParams = params;
        GlobalParam.gHttpMethod.saveLihu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // The response is read by position: data[0] is the duplicate flag, data[1] the
                // saved record's id and data[2] the matching records.
                boolean haveSamePerson = (boolean) data[0];
                String id = (String) data[1];
                List<LihuInfo> list = (List<LihuInfo>) data[2];
                // Only a new record can be sent to payment or checked for duplicates; an edit ends
                // here whatever the flag says.
                if (mInfo == null) {
                    if (haveSamePerson) {         //已经存在同名同姓的立户信息，需确认
                        showRepeatWnd(list);
                    } else {                    //不存在相同立户信息，跳到支付页面
                        gotoPayment(id);
                    }
                } else {
                    // The edit has been saved, so the screen closes without going to payment.
                    mToast.show("已修改");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Both failure kinds show the server message and leave the form as it is, so the
                // user can correct it and save again.
                mToast.show(errorMsg);
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                mToast.show(errorMsg);
            }
        });

    }


    //存在同名同姓余人
    private void showRepeatWnd(final List<LihuInfo> list) {
        // Lists the matching records. Yes on a row leads to the merge confirmation for that row,
        // and No saves this entry as a separate person and goes to payment.
        MemberRepeatWnd mrWnd = new MemberRepeatWnd(this);
        mrWnd.setData(list);
        mrWnd.setYesListener(new MemberRepeatWnd.YesListener() {
            @Override
            public void onYesClicked(int pos) {    //并合并为一个立户
                // The position reported by the window indexes the same list that was passed to
                // setData.
                showConfirmWnd(list.get(pos));
            }
        });
        mrWnd.setNoListener(new MemberRepeatWnd.NoListener() {
            @Override
            public void onNoClicked(int pos) {  //确认非同一个人立户
                // samePerson false is added to the stored params and the same save is sent again.
                mParams.put("samePerson",false);
                GlobalParam.gHttpMethod.saveLihu(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        // Only the id is read from this response; the duplicate flag and list are
                        // not checked again.
                        String id = (String) data[1];
                        gotoPayment(id);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }

                    @Override
                    public void onWrong(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }
                });
            }
        });
        mrWnd.show();
    }

    /**
     * Asks a second time whether the chosen existing record and the new entry are the same person.
     * Yes merges into that record, and No saves a new record and goes to payment.
     */
    private void showConfirmWnd(final LihuInfo lihu) {
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.setTitle("提示");
        // The chosen record's pname first, then the new entry's.
        dialogUtils.setContent("再次确定系统中[" + lihu.getPname() + "]与刚入谱的[" + et_puming.getText().toString() + "]为同一个人？");
        dialogUtils.setOkBtnText("是");
        dialogUtils.setCancelBtnText("否");
        dialogUtils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                //是，与已存在立户信息保存为同一个人
                mParams.put("id",lihu.getId());
                mParams.put("samePerson",true);
                GlobalParam.gHttpMethod.saveLihu(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }

                    @Override
                    public void onWrong(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }
                });
            }
        });
        dialogUtils.setCancelListener(new DialogUtils.CancelListener() {
            @Override
            public void onCancelClicked() {
                // Declining the merge follows the same path as No in the duplicate window: save as
                // a separate person, then pay with the returned id.
                mParams.put("samePerson",false);
                GlobalParam.gHttpMethod.saveLihu(mParams, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        String id = (String) data[1];
                        gotoPayment(id);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }

                    @Override
                    public void onWrong(int errorCode, String errorMsg) {
                        mToast.show(errorMsg);
                    }
                });
            }
        });
        dialogUtils.show();
    }

    /**
     * 跳转至支付
     */
    private void gotoPayment(String id) {


        // Passes the new record's id and a few labels for display on the payment screen.
        Intent intent = new Intent(mContext, Pay4BuildActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", et_name.getText().toString());
        intent.putExtra("zibei", tv_zibei.getText().toString());
        intent.putExtra("born_date", tv_born_date.getText().toString());
        intent.putExtra("address", tv_address.getText().toString());
        // Sums each count times its unit price, skipping empty fields. For example, 4 existing
        // members at 10.0 plus 1 new member at 15.5 gives 55.5. All prices are 0 until initPrice
        // has succeeded.
        double fee = 0;
        if (!TextUtils.isEmpty(et_had_people_num.getText().toString())) {
            fee += Integer.parseInt(et_had_people_num.getText().toString()) * yirupuPrice;
        }
        if (!TextUtils.isEmpty(et_not_people_num.getText().toString())) {
            fee += Integer.parseInt(et_not_people_num.getText().toString()) * weirupuPrice;
        }
        if (!TextUtils.isEmpty(et_new_people_num.getText().toString())) {
            fee += Integer.parseInt(et_new_people_num.getText().toString()) * xinzhaoquPrice;
        }
        // The fee is rounded to two decimals by formatting and parsing it back. For example 3×12.5
        // + 2×8 + 1×20.333 = 73.833, which becomes "73.83" and then 73.83. A zero fee formats as
        // ".00", which parses back to 0.0. The point is always '.', whatever the device's locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        fee = Double.parseDouble(df.format(fee));
        intent.putExtra("fee", fee);
        // Request code 1014. A RESULT_OK return finishes this screen in onActivityResult, and any
        // other result leaves the form open.
        startActivityForResult(intent, 1014);
    }

    @OnClick(R.id.rl_born_date)
    public void onBornDateClicked() {
        // The keyboard is hidden before each picker opens so it does not cover the popup or the
        // next screen.
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, SelectDateActivity.class);
        // Request code 1017; onActivityResult fills the birth date state and label from the
        // returned extras.
        startActivityForResult(intent, 1017);
    }

    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Lists every entry of mNLHour in order, so the clicked position is also its index in
        // mNLHour.
        BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_die_hour);  //农历
        for (int i = 0; i < mNLHour.size(); i++) {
            bWnd.addItemText(mNLHour.get(i));
        }
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 0 shows 不详 and position 1 shows 子时. Only the label is set,
                // and pay4Lihu reads it back as bornTime.
                tv_born_hour.setText(mNLHour.get(position));
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }

    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Request code 1013; the result sets the four home address parts and the joined label.
        startActivityForResult(intent, 1013);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled child leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1013) {
                // Each part is stored for pay4Lihu and also concatenated into the label with no
                // separators.
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mAddress = data.getStringExtra("address");
                tv_address.setText(mProvince + mCity + mDistrict + mAddress);

            } else if (requestCode == 1017) {   //出生日期
                // The label is the gzn text followed by year-month-day; with year 1950, month 3
                // and day 12 it ends in 1950-3-12.
                mBornGZN = data.getStringExtra("gzn");
                mBornYear = data.getStringExtra("year");
                mBornMonth = data.getStringExtra("month");
                mBornDay = data.getStringExtra("day");
                mBornCalendar = data.getStringExtra("calendarType");
                // A missing runyue extra counts as not a leap month.
                mBornLeapMonth = data.getBooleanExtra("runyue", false);
                tv_born_date.setText(mBornGZN + mBornYear + "-" + mBornMonth + "-" + mBornDay);
            } else if (requestCode == 1015) {  //去世日期
                // Same extras and label format as the birth date, stored in the death fields.
                mDieGZN = data.getStringExtra("gzn");
                mDieYear = data.getStringExtra("year");
                mDieMonth = data.getStringExtra("month");
                mDieDay = data.getStringExtra("day");
                mDieCalendar = data.getStringExtra("calendarType");
                mDieLeapMonth = data.getBooleanExtra("runyue", false);
                tv_die_date.setText(mDieGZN + mDieYear + "-" + mDieMonth + "-" + mDieDay);
            } else if (requestCode == 1016) {  //安葬日期
                // Same extras and label format again, stored in the burial fields.
                mBuryGZN = data.getStringExtra("gzn");
                mBuryYear = data.getStringExtra("year");
                mBuryMonth = data.getStringExtra("month");
                mBuryDay = data.getStringExtra("day");
                mBuryCalendar = data.getStringExtra("calendarType");
                mBuryLeapMonth = data.getBooleanExtra("runyue", false);
                tv_burn_date.setText(mBuryGZN + mBuryYear + "-" + mBuryMonth + "-" + mBuryDay);
            } else if (requestCode == 1022) {   //安葬地址
                // Same extras as the home address, stored in the burial address parts.
                mBurnProvince = data.getStringExtra("province");
                mBurnCity = data.getStringExtra("city");
                mBurnDistrict = data.getStringExtra("district");
                mBurnAddress = data.getStringExtra("address");
                tv_bury_address.setText(mBurnProvince + mBurnCity + mBurnDistrict + mBurnAddress);
            } else if (requestCode == 1014) {   //支付页面返回
                // Payment finished with RESULT_OK, so this form closes as well.
                finish();
            }
        }
    }

    @OnClick(R.id.rl_zibei)
    public void onZibeiClicked() {
        // Fetches the list again on every tap, replaces mZeibeiList, and shows the popup only when
        // the list has entries.
        SoftInputUtils.hideKeyboard(this);
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                List<Zibei> list = (List<Zibei>) data[0];
                // The stored list changes before any pick. pay4Lihu sends a daici only when the
                // entry at mZibeiPos still matches the label, so a list that has changed under the
                // old position is not trusted.
                mZeibeiList = list;
                if (list != null && list.size() > 0) {
                    showZiBeiList(list);
                } else {
                    mToast.show("您尚未添加字辈");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Splits a string into one-character strings by UTF-16 unit; "ab" gives [a, b], and an empty
     * string gives an empty list.
     */
    public static List<String> StringToList(String str) {
        List<String> listStr = new ArrayList<String>();
        for (int i = 0; i < str.length(); i++) {
            listStr.add(str.substring(i, i + 1));
        }
        return listStr;
    }

    /**
     * Each item reads as the daici in brackets followed by the zibei, so a daici of 5 before zibei
     * X shows as (5)X. The clicked position indexes the same list.
     */
    public void showZiBeiList(final List<Zibei> list) {
        final BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_zibei);
        for (int i = 0; i < list.size(); i++) {
            bWnd.addItemText("(" + list.get(i).getDaici() + ")" + list.get(i).getZibei());
        }
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and label are set together, which keeps the daici check in pay4Lihu
                // consistent with what the user sees.
                mZibeiPos = position;
                tv_zibei.setText(list.get(position).getZibei());
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }


    @OnClick(R.id.rl_sex)
    public void onSexClicked() {
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_sex);
        // Only two items exist, so the else branch below always means the second item, 女.
        bWnd.addItemText("男");
        bWnd.addItemText("女");
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_sex.setText("男");
                } else {
                    tv_sex.setText("女");
                }
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }


    @OnClick(R.id.rl_paihang)
    public void onPaihangClicked() {
        SoftInputUtils.hideKeyboard(this);
        // The rank list depends on sex, so it cannot be requested until a sex is chosen.
        if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            mToast.show("请先选择性别");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // 男 is sent as 1 and anything else as 2, matching the codes this screen uses for the rank
        // list.
        if (tv_sex.getText().toString().equals("男")) {
            params.put("sex", 1);
        } else {
            params.put("sex", 2);
        }
        GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // The response list is stored and shown at once; a failed request leaves the
                // previous list and shows nothing.
                mPaihangList = (List<PaihangInfo>) data[0];
                showPaihang(mPaihangList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Shows each rank's name; the clicked position picks the PaihangInfo whose rank and name are
     * saved.
     */
    private void showPaihang(final List<PaihangInfo> list) {
        final BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_sex);
        for (int i = 0; i < list.size(); i++) {
            bWnd.addItemText(list.get(i).getRankName());
        }
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_paihang.setText(list.get(position).getRankName());
                mPaihangPos = position;
                // The whole PaihangInfo is kept because pay4Lihu reads both its rank number and
                // its rank name.
                mPaihang = list.get(position);
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }

    /**
     * Loads the three per-person prices once, when the screen is created, for the labels and for
     * the fee in gotoPayment.
     */
    private void initPrice() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getXiupuPrice(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // The prices arrive by position: data[0] for members already in the genealogy,
                // data[1] for those not yet in it, and data[2] for newly married-in members.
                yirupuPrice = (double) data[0];
                weirupuPrice = (double) data[1];
                xinzhaoquPrice = (double) data[2];
                // The double is concatenated as Java prints it, so 12.5 shows as ￥12.5 and 20
                // shows as ￥20.0.
                tv_yirupu.setText("--已入谱成员数量(￥" + yirupuPrice + "元/人)");
                tv_weirupu.setText("--未入谱成员数量(￥" + weirupuPrice + "元/人)");
                tv_xinrupu.setText("--新娶(招)成员数量(￥" + xinzhaoquPrice + "元/人)");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {

            }
        });
    }

    @OnClick(R.id.rl_live)
    public void onLiveClicked() {
        // Switching between living and deceased only changes visibility and the label. Values
        // typed into the death rows stay in place, but pay4Lihu sends them only in the deceased
        // branch.
        SoftInputUtils.hideKeyboard(this);
        final BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_live);
        bWnd.addItemText("在世");
        bWnd.addItemText("离世");
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides every death and burial row together with the life story field;
                // position 1 shows them all.
                if (position == 0) {
                    tv_live.setText("在世");
                    rl_die_date.setVisibility(View.GONE);
                    rl_die_hour.setVisibility(View.GONE);
                    rl_bury_address.setVisibility(View.GONE);
                    rl_burn_info.setVisibility(View.GONE);
                    rl_burn_date.setVisibility(View.GONE);
                    rl_burn_hour.setVisibility(View.GONE);
                    et_live_story.setVisibility(View.GONE);
                } else if(position == 1){
                    tv_live.setText("离世");
                    rl_die_date.setVisibility(View.VISIBLE);
                    rl_die_hour.setVisibility(View.VISIBLE);
                    rl_bury_address.setVisibility(View.VISIBLE);
                    rl_burn_info.setVisibility(View.VISIBLE);
                    rl_burn_date.setVisibility(View.VISIBLE);
                    rl_burn_hour.setVisibility(View.VISIBLE);
                    et_live_story.setVisibility(View.VISIBLE);
                }
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }

    @OnClick(R.id.rl_die_date)
    public void onDieDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, SelectDateActivity.class);
        // Request code 1015; the result fills the death date fields and label.
        startActivityForResult(intent, 1015);
    }

    @OnClick(R.id.rl_die_hour)
    public void onDieHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Same hour list as the birth picker; the chosen name goes only into the death hour label.
        BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_burn_hour);  //农历
        for (int i = 0; i < mNLHour.size(); i++) {
            bWnd.addItemText(mNLHour.get(i));
        }
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_die_hour.setText(mNLHour.get(position));
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }

    @OnClick(R.id.rl_bury_address)
    public void onBurnAddressClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Request code 1022; the result fills the burial address parts and label.
        startActivityForResult(intent, 1022);
    }

    @OnClick(R.id.rl_burn_date)
    public void onBurnDateClicked() {
        SoftInputUtils.hideKeyboard(this);
        Intent intent = new Intent(this, SelectDateActivity.class);
        // Request code 1016; the result fills the burial date fields and label.
        startActivityForResult(intent, 1016);
    }

    @OnClick(R.id.rl_burn_hour)
    public void onBurnHourClicked() {
        SoftInputUtils.hideKeyboard(this);
        // Same hour list again; the chosen name goes into the burial hour label, which is sent as
        // burialTime.
        BottomPopupWnd bWnd = new BottomPopupWnd(this, rl_burn_hour);  //农历
        for (int i = 0; i < mNLHour.size(); i++) {
            bWnd.addItemText(mNLHour.get(i));
        }
        bWnd.showCancelBtn(true);
        bWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_burn_hour.setText(mNLHour.get(position));
                bWnd.closeWnd();
            }
        });
        bWnd.showWnd();
    }


}
