/*
 * Reads the old password, the new one and its confirmation, and checks them locally. It then sends
 * the old and new values with the login token through changePwd. Only success shows a toast and
 * closes the screen; errors show the server message and keep the fields for another try.
 */
package com.quatano.yixiupu.view.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class ChangePwdActivity extends BaseActivity {

    private CustomTitlebar titlebar;
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_new_pwd_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initView();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_new_pwd_again = findViewById(R.id.et_new_pwd_again);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        changePwd();
                        break;
                }
            }
        });
    }

    /**
     * Checks stop at the first failure: empty old, then empty new, then mismatch. For example, old
     * "a", new "b" and confirmation "c" give only the mismatch toast. Input is not trimmed, so "
     * x" and "x" differ.
     */
    private void changePwd() {
        String oldPwd = et_old_pwd.getText().toString();
        String pwd = et_new_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            mToast.show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mToast.show("请输入新密码");
            return;
        }
        // The confirmation is compared even when empty, so an empty confirmation with a non-empty
        // new password counts as a mismatch.
        if (!pwd.equals(et_new_pwd_again.getText().toString())) {
            mToast.show("新密码和确认密码不一致");
            return;
        }
        // The server receives the old password as "oldPasswd" and the new one as "passwd".
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("oldPasswd", oldPwd);
        params.put("passwd", pwd);
        GlobalParam.gHttpMethod.changePwd(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... obj) {
                mToast.show("密码修改成功");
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
}
