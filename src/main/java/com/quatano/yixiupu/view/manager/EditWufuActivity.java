/*
 * Adds or edits a Wufu manager record. initView fills the form from a WufuManagermentInfo passed
 * as the "user_info" extra; without it the form starts blank and no id is sent. The effective and
 * expiry dates come from a year-month-day picker that writes yyyy-MM-dd text into the two date
 * views. saveInfo reads every view back, checks each field except the passwords, and posts the
 * parameters with the login token. mInfo decides between editing and adding, and the screen closes
 * only when saveWufu reports success.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.WufuManagermentInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.pickerview.DoubleTimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.TimePickerDialog;
import com.quatano.yixiupu.customview.pickerview.data.Type;
import com.quatano.yixiupu.customview.pickerview.listener.OnDateSetListener;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 添加--五服管理员
 */

public class EditWufuActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.tv_expire_date)
    TextView tv_expire_date;
    @BindView(R.id.tv_effect_date)
    TextView tv_effect_date;
    @BindView(R.id.et_manager_range)
    EditText et_manager_range;
    @BindView(R.id.et_people_num)
    EditText et_people_num;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_user_account)
    EditText et_user_account;

    /**
     * One formatter is shared by both picker callbacks. A picked day prints as a four-digit year,
     * two-digit month and two-digit day joined by hyphens, and that same text is sent as effDate
     * or expDate.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Record passed in by the caller. Null means adding: the default title stays and the id is
     * left out of the request.
     */
    private WufuManagermentInfo mInfo = null;
    /**
     * Visibility flags for the two password boxes. False means the masking transformation was
     * applied last, or that none has been applied yet.
     */
    private boolean mPw1Show = false;
    private boolean mPw2Show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wufu);
        // The views must be bound before initView, which reads and fills them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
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

        // Null when no "user_info" extra was supplied, in which case the prefill block is skipped.
        mInfo = (WufuManagermentInfo) getIntent().getSerializableExtra("user_info");
        if (mInfo != null) {
            titlebar.setTilte("修改[" + mInfo.getUserName() + "]的信息");
            titlebar.setTvRight("修改");

            et_user.setText(mInfo.getUserName());
            et_user_account.setText(mInfo.getUserNo());
            // Concatenating with "" makes a String, so setText does not take the int overload that
            // reads a resource id.
            et_people_num.setText("" + mInfo.getPeopleNum());
            et_tel.setText(mInfo.getTel());
            tv_effect_date.setText(mInfo.getEffDate());
            tv_expire_date.setText(mInfo.getExpDate());
            et_manager_range.setText(mInfo.getScope());
        }
    }

    @OnClick(R.id.rl_effect_date)
    public void onEffectiveClicked() {
        // The picker opens at the current time and allows 171 years back to 100 years ahead, each
        // year counted as 365 days. The (long) cast binds to 365 before the multiplications, so
        // the whole product is a long. 365*24*60*60*1000 is 31,536,000,000 ms, which is already
        // beyond the int limit of about 2.1 billion.
        new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择有效期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 365 * 24 * 60 * 60 * 1000 * 171)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 365 * 24 * 60 * 60 * 1000 * 100)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextSize(12)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The chosen instant is formatted with the shared mSdf, so the view shows
                        // only the date part.
                        String dataTime = mSdf.format(millseconds);
                        tv_effect_date.setText(dataTime);
                    }

                    // Left empty because this screen builds only single-date TimePickerDialog
                    // instances.
                    @Override
                    public void onDateSet(DoubleTimePickerDialog timePickerView, long millseconds1, long millseconds2) {

                    }
                }).build().show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Same picker setup, range and fragment tag as onEffectiveClicked, but the result goes to
     * tv_expire_date. Each picker sets only its own view.
     */
    @OnClick(R.id.rl_expire_date)
    public void onExpirtDateClicked() {
        new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择有效期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 365 * 24 * 60 * 60 * 1000 * 171)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 365 * 24 * 60 * 60 * 1000 * 100)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorYiXiuPu))
                .setWheelItemTextSize(12)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String dataTime = mSdf.format(millseconds);
                        tv_expire_date.setText(dataTime);
                    }

                    @Override
                    public void onDateSet(DoubleTimePickerDialog timePickerView, long millseconds1, long millseconds2) {

                    }
                }).build().show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Checks fields in screen order: responsible person, account, people count, phone, effective
     * date, expiry date, then scope. It stops with a toast at the first empty one. peopleNum is
     * sent as the typed text, with no parsing into a number.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            mToast.show("请输入负责人");
            return;
        }

        if (TextUtils.isEmpty(et_user_account.getText().toString())) {
            mToast.show("请输入账号");
            return;
        }

        if (TextUtils.isEmpty(et_people_num.getText().toString())) {
            mToast.show("请输入分管人数");
            return;
        }

        if (TextUtils.isEmpty(et_tel.getText().toString())) {
            mToast.show("请输入联系电话");
            return;
        }

        if (TextUtils.isEmpty(tv_effect_date.getText().toString())) {
            mToast.show("请输入生效日期");
            return;
        }

        if (TextUtils.isEmpty(tv_expire_date.getText().toString())) {
            mToast.show("请输入失效日期");
            return;
        }

        if (TextUtils.isEmpty(et_manager_range.getText().toString())) {
            mToast.show("请输入分管范围");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("userName", et_user.getText().toString());
        params.put("userNo", et_user_account.getText().toString());
        params.put("tel", et_tel.getText().toString());
        params.put("effDate", tv_effect_date.getText().toString());
        params.put("expDate", tv_expire_date.getText().toString());
        params.put("peopleNum", et_people_num.getText().toString());
        params.put("scope", et_manager_range.getText().toString());

        // The id is included only when an existing record is being edited.
        if (mInfo != null) {
            params.put("id", mInfo.getId());
        }

        // A password is optional: with both boxes empty, no passwd parameter goes out. Once either
        // box has text, the two strings must be equal. For example, "" and "x" stop here with the
        // mismatch toast before saveWufu is called.
        if (!TextUtils.isEmpty(et_password.getText().toString())
                || !TextUtils.isEmpty(et_password_again.getText().toString())) {

            if (!et_password.getText().toString().equals(et_password_again.getText().toString())) {
                mToast.show("初始密码和确认密码不一致");
                return;
            }

            params.put("passwd", et_password.getText().toString());
        }

        GlobalParam.gHttpMethod.saveWufu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The screen closes only on success, so a failed save keeps the entered values on
                // the screen.
                finish();
            }

            @Override
            public void onError(int errorId, String errorMsg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });

    }

    /**
     * Each tap flips mPw1Show; the first tap shows the text, the next applies the password
     * transformation.
     */
    @OnClick(R.id.iv_eye1)
    public void onEye1Clicked() {
        mPw1Show = !mPw1Show;
        if (!mPw1Show) {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle as onEye1Clicked, applied to the confirmation box with its own flag mPw2Show.
     */
    @OnClick(R.id.iv_eye2)
    public void onEye2Clicked() {
        mPw2Show = !mPw2Show;
        if (!mPw2Show) {
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
