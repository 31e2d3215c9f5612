/*
 * Decides at creation whether to skip login. A LoginInfo restored from SPUtil is put into
 * GlobalParam and the main screen opens at once. Otherwise the form is shown, and a successful
 * login stores the returned LoginInfo both in GlobalParam and in SPUtil before opening
 * MainActivity.
 */
package com.quatano.yixiupu.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.LoginInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.utility.SPUtil;

/**
 * 登录页（启动页）：已保存的登录信息直接进入主页，否则填写账号密码登录。
 */
public class LoginActivity extends BaseActivity {

    private EditText et_account;
    private EditText et_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo saved = SPUtil.getInstance(this).getObject("loginInfo");
        if (saved != null) {
            GlobalParam.gLoginInfo = saved;
            gotoMain();
            // Returns before setContentView, so on this path the form's views are never looked up.
            return;
        }
        setContentView(R.layout.activity_login);
        // initView must come after setContentView, because its findViewById calls search the
        // layout set here.
        initView();
    }

    @Override
    protected void initView() {
        et_account = findViewById(R.id.et_account);
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PrivatePolicyActivity.class));
            }
        });
    }

    private void login() {
        // Only the account is trimmed. The password is sent as typed, so leading or trailing
        // spaces count.
        String account = et_account.getText().toString().trim();
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(account)) {
            mToast.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mToast.show("请输入密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userNo", account);
        params.put("passwd", pwd);
        // The callback runs once the request finishes. onError and onWrong both just show the
        // message and leave the form unchanged, so the user can try again.
        GlobalParam.gHttpMethod.login(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // data[0] must be a LoginInfo; any other type throws ClassCastException here.
                GlobalParam.gLoginInfo = (LoginInfo) data[0];
                // Saved under the same "loginInfo" key that onCreate reads, so the next launch
                // skips this screen.
                SPUtil.getInstance(mContext).putObject("loginInfo", GlobalParam.gLoginInfo);
                gotoMain();
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                mToast.show(errorMsg);
            }

            @Override
            public void onWrong(int statusCode, String errorMsg) {
                mToast.show(errorMsg);
            }
        });
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so Back from the main screen does not return here.
        finish();
    }
}
