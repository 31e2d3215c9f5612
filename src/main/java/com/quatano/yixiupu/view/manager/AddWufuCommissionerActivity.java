/*
 * Lets a user create a commissioner record, or edit one passed in, and then sends it to the
 * server. initView sets up the title bar. When the intent carries a "user_info" extra, initView
 * switches to edit mode and fills the fields from it, and mInfo then decides whether saveInfo
 * sends an id. The title bar's right action runs saveInfo, which checks the fields, builds the
 * request and closes the screen on success. The status row and the two eye icons only change view
 * state, which saveInfo reads later.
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
import com.quatano.yixiupu.bean.WordCommissionerInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

public class AddWufuCommissionerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_No)
    EditText et_user_No;
    @BindView(R.id.et_duty)
    EditText et_duty;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_manager_range)
    EditText et_manager_range;
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.rl_duty)
    RelativeLayout rl_duty;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Record being edited, or null when adding; it is set once in initView.
     */
    private WordCommissionerInfo mInfo = null;
    /**
     * Whether each password field currently shows its text; both start false, and each flag is
     * flipped on every tap of its eye icon.
     */
    private boolean mPw1Show = false;
    private boolean mPw2Show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wufu_commissioner);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView(){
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

                    default:
                        break;
                }
            }
        });

        // A missing extra gives null, which keeps the screen in add mode with empty fields and the
        // layout's own title.
        mInfo = (WordCommissionerInfo) getIntent().getSerializableExtra("user_info");
        if (mInfo != null) {
            titlebar.setTilte("修改[" + mInfo.getUserName() + "]的信息");
            titlebar.setTvRight("修改");

            et_user_name.setText(mInfo.getUserName());
            et_user_No.setText(mInfo.getUserNo());
            et_duty.setText(mInfo.getJob());
            et_tel.setText(mInfo.getTel());
            et_manager_range.setText(mInfo.getScope());
            // Any status other than 1 shows 停用; for example, a stored 3 shows 停用, and saveInfo
            // then sends 2.
            if (mInfo.getStatus() == 1) {
                tv_status.setText("正常");
            } else {
                tv_status.setText("停用");
            }
        }
    }

    private void saveInfo() {
        // Name, account and phone are required and are checked in that order. The first empty one
        // shows its prompt and returns before any request is built. Duty, scope and password may
        // stay empty.
        if (TextUtils.isEmpty(et_user_name.getText().toString())) {
            mToast.show("请输入专员姓名");
            return;
        }
        if (TextUtils.isEmpty(et_user_No.getText().toString())) {
            mToast.show("请输入专员账号");
            return;
        }
        if (TextUtils.isEmpty(et_tel.getText().toString())) {
            mToast.show("请输入电话");
            return;
        }

        RequestParams params = new RequestParams();
        // The token comes from the global login info, so this screen must only be reached after
        // login has set it.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("userName", et_user_name.getText().toString());
        params.put("userNo", et_user_No.getText().toString());
        // The label text is the only record of the chosen status: 正常 maps to 1 and any other text
        // maps to 2.
        if (tv_status.getText().toString().equals("正常")) {
            params.put("status", 1);
        } else {
            params.put("status", 2);
        }
        params.put("job", et_duty.getText().toString());
        params.put("tel", et_tel.getText().toString());
        params.put("scope", et_manager_range.getText().toString());
        // The id is what sets an update apart from a new record in the same call.
        if (mInfo != null) {
            params.put("id", mInfo.getId());
        }

        // A password is sent only when at least one field is filled, and then both must match
        // exactly. For example, "abc" with an empty second field fails with the mismatch prompt,
        // while two empty fields send no passwd at all.
        if (!TextUtils.isEmpty(et_password.getText().toString()) || !TextUtils.isEmpty(et_password_again.getText().toString())) {
            if (!et_password.getText().toString().equals(et_password_again.getText().toString())) {
                mToast.show("初始密码和确认密码不一致");
                return;
            } else {
                params.put("passwd", et_password.getText().toString());
            }
        }

        GlobalParam.gHttpMethod.saveWufuCommissioner(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // On success the screen finishes and returns to the previous one. The error
                // callbacks do nothing, so on failure the form stays open with its input.
                finish();
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onWrong(int errorCode, String errorMessage) {

            }
        });
    }

    @OnClick({R.id.rl_status})
    public void onStatusClicked() {
        // Items are added in this order so that positions 0 and 1 match the two labels checked
        // below.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_duty);
        popupWnd.addItemText("正常");
        popupWnd.addItemText("停用");
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tv_status.setText("正常");
                } else if (position == 1) {
                    tv_status.setText("停用");
                }
                // The popup closes after any item click.
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }

    @OnClick({R.id.iv_eye1})
    public void onEye1Clicked() {
        mPw1Show = !mPw1Show;
        // When the flag is true the text shows, so the first tap unmasks the field, which the
        // layout starts masked.
        if (!mPw1Show) {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.iv_eye2})
    public void onEye2Clicked() {
        // Same toggle as onEye1Clicked, but for the confirmation field; the two flags are
        // independent.
        mPw2Show = !mPw2Show;
        if (!mPw2Show) {
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
