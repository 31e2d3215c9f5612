/*
 * Edits the current user's name, prefilled from the "user_name" extra, and sends it through
 * modifyUserName with the login token. On success the new name is written into the in-memory login
 * and the saved copy before the result is returned. On failure the server message is shown and the
 * screen stays open.
 */
package com.quatano.yixiupu.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.utility.SPUtil;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 修改用户名：成功后把新名字放在 "name" 中返回 RESULT_OK
 */
public class ModifyUserInfoActivity extends BaseActivity {

    private CustomTitlebar titlebar;
    private EditText et_user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        initView();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        et_user_name = findViewById(R.id.et_user_name);
        // A missing extra sets null text, which leaves the field empty.
        et_user_name.setText(getIntent().getStringExtra("user_name"));
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        modifyUserName();
                        break;
                }
            }
        });
    }

    private void modifyUserName() {
        // Trimming makes whitespace-only input count as empty and be rejected, and the trimmed
        // value is what is sent and stored.
        final String name = et_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mToast.show("请输入用户名");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("userName", name);
        GlobalParam.gHttpMethod.modifyUserName(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... obj) {
                // 本地登录信息同步新名字（聊天昵称等读取它）
                GlobalParam.gLoginInfo.setUserName(name);
                // Saved under "loginInfo", the key the login itself is stored under, so the new
                // name survives a restart.
                SPUtil.getInstance(mContext).putObject("loginInfo", GlobalParam.gLoginInfo);
                setResult(RESULT_OK, new Intent().putExtra("name", name));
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
