/*
 * A form that either creates a commissioner or edits one passed in the "user_info" intent extra.
 * An edited record prefills the fields, and its id is added to the request. The duty is picked
 * from a list fetched from the server and shown in a bottom popup. The status is picked from a
 * fixed two-item popup, and two eye icons toggle whether each password box is readable. saveInfo
 * checks the fields, maps the status text to 1 or 2, and calls saveWriter; success closes the
 * screen.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.quatano.yixiupu.bean.CouncilDutyInfo;
import com.quatano.yixiupu.bean.WordCommissionerInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.List;

/**
 * 添加专员
 */
public class AddWordCommissionerActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_No)
    EditText et_user_No;
    @BindView(R.id.rl_duty)
    RelativeLayout rl_duty;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Non-null only when editing; saveInfo uses it to decide whether to send an id.
     */
    private WordCommissionerInfo mInfo = null;
    /**
     * Visibility flags for the two password boxes; they start false to match the boxes' initial
     * masked state.
     */
    private boolean m_PW1_Show = false;
    private boolean m_PW2_Show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word_commissioner);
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

        // When the extra is absent, the form stays empty for a new entry, and mInfo remains null.
        WordCommissionerInfo info = (WordCommissionerInfo) getIntent().getSerializableExtra("user_info");
        if (info != null) {
            mInfo = info;
            et_user_name.setText(mInfo.getUserName());
            et_user_No.setText(mInfo.getUserNo());
            tv_duty.setText(mInfo.getJob());
            et_tel.setText(mInfo.getTel());

            // Status 1 shows "正常"; any other value shows "停用". saveInfo maps this text back to a
            // number.
            if (mInfo.getStatus() == 1) {
                tv_status.setText("正常");
            } else {
                tv_status.setText("停用");
            }
        }
    }

    /**
     * Fetches the duty list on every tap. No popup opens when the result is null or empty.
     */
    @OnClick(R.id.rl_duty)
    public void onDutyClicked() {

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());


        GlobalParam.gHttpMethod.getCouncilDuty(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The first result is cast unchecked to a list of CouncilDutyInfo.
                List<CouncilDutyInfo> dutyList = (List<CouncilDutyInfo>) results[0];
                if (dutyList != null && dutyList.size() > 0) {
                    showDutyList(dutyList);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }


    /**
     * Items are added in list order, so the clicked index maps straight back to list.get(index).
     */
    private void showDutyList(final List<CouncilDutyInfo> list) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_duty);

        for (int i = 0; i < list.size(); i++) {
            popupWnd.addItemText(list.get(i).getName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                tv_duty.setText(list.get(index).getName());
                popupWnd.closeWnd();
            }
        });

        popupWnd.showWnd();
    }

    /**
     * Only name, account and phone are required. The duty text is sent as it stands, even if
     * nothing was picked.
     */
    private void saveInfo(){

        if(TextUtils.isEmpty(et_user_name.getText().toString())){
            mToast.show("请输入专员姓名");
            return;
        }

        if(TextUtils.isEmpty(et_user_No.getText().toString())){
            mToast.show("请输入专员账号");
            return;
        }

        if(TextUtils.isEmpty(et_tel.getText().toString())){
            mToast.show("请输入电话");
            return;
        }


        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("userName", et_user_name.getText().toString());
        params.put("userNo", et_user_No.getText().toString());

        // Any status text other than "正常", including whatever the view shows before a choice, is
        // sent as 2.
        if(tv_status.getText().toString().equals("正常")){
            params.put("status", 1);
        }else{
            params.put("status", 2);
        }

        params.put("job", tv_duty.getText().toString());
        params.put("tel", et_tel.getText().toString());

        // With an id present, the request refers to the existing record rather than a new one.
        if(mInfo != null){
            params.put("id", mInfo.getId());
        }

        // passwd is only added when the boxes are not both blank and match each other. Two blank
        // boxes omit it, and a mismatch aborts before any request is sent.
        if(!(TextUtils.isEmpty(et_password.getText().toString()) && TextUtils.isEmpty(et_password_again.getText().toString()))){
            if(!et_password.getText().toString().equals(et_password_again.getText().toString())){
                mToast.show("初始密码和确认密码不一致");
                return;
            }else{
                params.put("passwd", et_password.getText().toString());
            }
        }

        GlobalParam.gHttpMethod.saveWriter(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    /**
     * Toggles between masked and plain text. The flag flips first, so the first tap makes the
     * password readable.
     */
    @OnClick(R.id.iv_eye1)
    public void onEye1Clicked() {
        m_PW1_Show = !m_PW1_Show;
        if (!m_PW1_Show) {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.iv_eye2)
    public void onEye2Clicked() {
        m_PW2_Show = !m_PW2_Show;
        if (!m_PW2_Show) {
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Indexes 0 and 1 follow the order in which the two items are added, so they map to "正常" and
     * "停用".
     */
    @OnClick(R.id.rl_status)
    public void onStatusClicked() {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_duty);

        popupWnd.addItemText("正常");
        popupWnd.addItemText("停用");

        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

                if (index == 0) {
                    tv_status.setText("正常");
                } else if (index == 1) {
                    tv_status.setText("停用");
                }


                popupWnd.closeWnd();
            }
        });

        popupWnd.showWnd();
    }
}
