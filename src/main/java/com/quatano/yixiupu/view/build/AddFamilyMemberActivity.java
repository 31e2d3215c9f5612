/*
 * Shows a form for adding or editing one family member, pre-filling it when the starting intent
 * carries an existing member and posting all fields to the server from the title bar's right
 * action. Relation and generation-name choices are fetched from the server on each tap and picked
 * from a bottom popup, while birth date and hour come from wheel pickers. Each choice is written
 * into a TextView, and saveMember later reads that text back as the value to send. The same screen
 * serves both cases: a member passed in adds its id to the request, and the family id extra is
 * sent either way.
 */
package com.quatano.yixiupu.view.build;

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
import com.quatano.yixiupu.bean.Zibei;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFamilyMemberActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.rl_gx)
    RelativeLayout rl_gx;
    @BindView(R.id.tv_gx)
    TextView tv_gx;
    @BindView(R.id.et_paihang)
    EditText et_paihang;
    @BindView(R.id.rl_zibei)
    RelativeLayout rl_zibei;
    @BindView(R.id.tv_zibei)
    TextView tv_zibei;
    @BindView(R.id.et_firstname)
    EditText et_firstname;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_pname)
    EditText et_pname;
    @BindView(R.id.et_name2)
    EditText et_name2;
    @BindView(R.id.tv_born_date)
    TextView tv_born_date;
    @BindView(R.id.rl_born_hour)
    RelativeLayout rl_born_hour;
    @BindView(R.id.tv_born_hour)
    TextView tv_born_hour;

    @BindView(R.id.et_education1)
    EditText et_education1;
    @BindView(R.id.et_school1)
    EditText et_school1;
    @BindView(R.id.et_education2)
    EditText et_education2;
    @BindView(R.id.et_school2)
    EditText et_school2;

    @BindView(R.id.et_work1)
    EditText et_work1;
    @BindView(R.id.et_duty1)
    EditText et_duty1;
    @BindView(R.id.et_work_address)
    EditText et_work_address;

    /**
     * Member passed in through the "info" extra; null means a new member, which leaves the form
     * blank and keeps the request free of an id.
     */
    private FamilyMemberInfo mInfo = null;
    /**
     * Family id from the "family_id" extra; the empty default is overwritten in initView, and
     * getStringExtra gives null if the extra is absent.
     */
    private String mFamilyId = "";
    /**
     * Birth date text format, e.g. a pick on 5 March 1990 shows as 1990-03-05; this text is later
     * sent verbatim as bornDate.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Birth time format in 24-hour form, e.g. 2:05 pm shows as 14:05, and that text is sent as
     * bornTime.
     */
    private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes without saving and the right text submits; clicks on any other id
        // in the title bar are ignored.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveMember();
                        break;
                }
            }
        });

        mFamilyId = getIntent().getStringExtra("family_id");
        mInfo = (FamilyMemberInfo)getIntent().getSerializableExtra("info");
        // Edit case only: copy the stored values into the fields, so saveMember sends them back
        // unchanged unless the user edits them.
        if (mInfo != null) {
            tv_gx.setText(mInfo.getGx());
            et_paihang.setText(mInfo.getRankName());
            tv_zibei.setText(mInfo.getZibei());

            et_firstname.setText(mInfo.getFirstname());
            et_name.setText(mInfo.getName());
            et_pname.setText(mInfo.getPname());
            et_name2.setText(mInfo.getName2());
            tv_born_date.setText(mInfo.getBornDate());
            tv_born_hour.setText(mInfo.getBornTime());
            // Each guard checks the list, its size and the entry itself, so a member with fewer
            // than two education records or no work record leaves those fields empty instead of
            // failing.
            if ((mInfo.getEducations() != null) && (mInfo.getEducations().size() > 0) && (mInfo.getEducations().get(0) != null)) {
                et_education1.setText(mInfo.getEducations().get(0).getDegree());
                et_school1.setText(mInfo.getEducations().get(0).getName());
            }
            if ((mInfo.getEducations() != null) && (mInfo.getEducations().size() > 1) && (mInfo.getEducations().get(1) != null)) {
                et_education2.setText(mInfo.getEducations().get(1).getDegree());
                et_school2.setText(mInfo.getEducations().get(1).getName());
            }
            // Only the first work record is shown, and saveMember sends back at most one work
            // entry.
            if ((mInfo.getWorks() != null) && (mInfo.getWorks().size() > 0) && (mInfo.getWorks().get(0) != null)) {
                et_work1.setText(mInfo.getWorks().get(0).getName());
                et_duty1.setText(mInfo.getWorks().get(0).getDuty());
                et_work_address.setText(mInfo.getWorks().get(0).getCity());
            }
        }
    }

    /**
     * Validates the form, assembles a RequestParams and posts it. Any failing check shows a toast
     * and returns before the request is made, so nothing is sent.
     */
    private void saveMember() {
        // 保存成员信息
        if (TextUtils.isEmpty(tv_gx.getText().toString())) {
            mToast.show("请选择与户主的关系");
            return;
        }
        if (TextUtils.isEmpty(et_paihang.getText().toString())) {
            mToast.show("请输入排行");
            return;
        }
        if (TextUtils.isEmpty(tv_zibei.getText().toString())) {
            mToast.show("请选择字辈");
            return;
        }

        if (TextUtils.isEmpty(et_firstname.getText().toString())) {
            mToast.show("请输入姓氏");
            return;
        }
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            mToast.show("请输入名字");
            return;
        }
        if (TextUtils.isEmpty(et_pname.getText().toString())) {
            mToast.show("请输入谱名");
            return;
        }
        if (TextUtils.isEmpty(et_name2.getText().toString())) {
            mToast.show("请输入字");
            return;
        }
        if (TextUtils.isEmpty(tv_born_date.getText().toString())) {
            mToast.show("请输入出生日期");
            return;
        }
        if (TextUtils.isEmpty(tv_born_hour.getText().toString())) {
            mToast.show("请输入出生时辰");
            return;
        }

        RequestParams params = new RequestParams();
        // The token comes from the global login state, so this path assumes a logged-in session.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("familyId", mFamilyId);
        if (mInfo != null) {
            // The id is sent only when editing an existing member.
            params.put("id", mInfo.getId());
        }

        params.put("gx", tv_gx.getText().toString());
        params.put("ranking", et_paihang.getText().toString());
        params.put("zibei", tv_zibei.getText().toString());

        params.put("firstname", et_firstname.getText().toString());
        params.put("name", et_name.getText().toString());
        params.put("pname", et_pname.getText().toString());
        params.put("name2", et_name2.getText().toString());
        params.put("bornDate", tv_born_date.getText().toString());
        params.put("bornTime", tv_born_hour.getText().toString());

        // This array collects the education entries. At most two are built, in the order
        // education one, then education two.
        JSONArray eduArray = new JSONArray();
        // An education entry is optional, but once a degree is typed its school becomes required;
        // a school typed without a degree is dropped.
        if (!TextUtils.isEmpty(et_education1.getText().toString())) {
            if (TextUtils.isEmpty(et_school1.getText().toString())) {
                mToast.show("请补充学历一的就读学校");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("name", et_school1.getText().toString());
                object.put("degree", et_education1.getText().toString());
                eduArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(et_education2.getText().toString())) {
            if (TextUtils.isEmpty(et_school2.getText().toString())) {
                mToast.show("请补充学历二的就读学校");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("name", et_school2.getText().toString());
                object.put("degree", et_education2.getText().toString());
                eduArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array leaves out the key instead of sending an empty list, e.g. both degree
        // fields blank means no educations parameter at all.
        if (eduArray.length() > 0) {
            params.put("educations", eduArray.toString());
        }

        // Work is optional as a whole; a company name makes duty and city required, and when sent
        // the works array holds exactly one object.
        if (!TextUtils.isEmpty(et_work1.getText().toString())) {
            if (TextUtils.isEmpty(et_duty1.getText().toString())) {
                mToast.show("请输入职务");
                return;
            }
            if (TextUtils.isEmpty(et_work_address.getText().toString())) {
                mToast.show("请输入城市");
                return;
            }
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                object.put("name", et_work1.getText().toString());
                object.put("duty", et_duty1.getText().toString());
                object.put("city", et_work_address.getText().toString());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("works", array.toString());
        }

        // Success closes the form; both error paths only show the server message and keep the
        // input for another try.
        GlobalParam.gHttpMethod.saveFamilyMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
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

    /**
     * Relation choices are fetched again on every tap, and the popup opens only after the response
     * arrives.
     */
    @OnClick(R.id.rl_gx)
    public void onGxListClicked() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getGXList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The first result is taken to be the list of relation strings and is shown in the
                // order received.
                List<String> lists = (List<String>) results[0];
                showGxList(lists);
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

    /**
     * The popup is anchored to the relation row; only an item click changes tv_gx, writing the
     * text at that position and closing the popup.
     */
    private void showGxList(final List<String> list) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_gx);
        for (int i = 0; i < list.size(); i++) {
            popupWnd.addItemText(list.get(i));
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_gx.setText(list.get(position));
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick(R.id.rl_born_date)
    public void onBornDateClicked() {
        // Date-only wheel that starts at the current time and is bounded below and above by fixed
        // offsets from it.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择有效期")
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
                        // Formatting with mSdf keeps only the picked day; the time-of-day part of
                        // millseconds is dropped.
                        String text = mSdf.format(millseconds);
                        tv_born_date.setText(text);
                    }

                    @Override
                    public void onDateSet(DoubleTimePickerDialog dialog, long startMill, long endMill) {
                        return;
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @OnClick(R.id.rl_born_hour)
    public void onBornHourClicked() {
        // Hour-and-minute wheel; the year, month and day labels and the range are still set, but
        // the callback formats only the time part.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择有效期")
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
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only hour and minute reach the field, e.g. a pick of 9:30 shows as
                        // 09:30.
                        String text = mSdf2.format(millseconds);
                        tv_born_hour.setText(text);
                    }

                    @Override
                    public void onDateSet(DoubleTimePickerDialog dialog, long startMill, long endMill) {

                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "hour_minute");
    }

    /**
     * Generation names arrive as Zibei objects and are flattened to their strings before display;
     * an empty result shows a prompt instead of an empty popup.
     */
    @OnClick(R.id.rl_zibei)
    public void onZibeiClicked() {
        final RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The list is built fresh here, so it is never null when the size check below
                // runs.
                List<String> lists = new ArrayList<>();
                for (Zibei zibei : (List<Zibei>) results[0])
                    lists.add(zibei.getZibei());
                if ((lists != null) && (lists.size() > 0)) {
                    showZiBeiList(lists);
                } else {
                    mToast.show("您尚未添加字辈");
                }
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

    /**
     * Same pattern as showGxList, anchored to the generation-name row and writing the picked text
     * into tv_zibei.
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
}
