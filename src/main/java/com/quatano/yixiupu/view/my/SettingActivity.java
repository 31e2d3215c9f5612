/*
 * Shows the signed-in user's profile, taken from a serialized PersonInfo passed in as the "info"
 * extra, and offers three actions: rename, change password and log out. Renaming is a round trip
 * under request code 200: modifyUserName sends the displayed name, and onActivityResult writes the
 * returned "name" back into the label. Logout opens a one-item bottom popup and then posts the
 * session token. On onSuccess or onWrong it removes the stored "loginInfo" entry, closes
 * MainActivity.instance if one is set, opens LoginActivity and finishes itself. On onError it only
 * shows the message.
 */
package com.quatano.yixiupu.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.PersonInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.utility.SPUtil;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.LoginActivity;
import com.quatano.yixiupu.view.MainActivity;

/**
 * Intro 个人信息修改
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_No)
    TextView tv_No;
    @BindView(R.id.tv_zuhao)
    TextView tv_zuhao;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    /**
     * Stays null when the activity is started without an "info" extra.
     */
    private PersonInfo mInfo=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the views exist, and it must precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left and right title icons both just close this screen.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                switch (v.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.iv_right:
                    finish();
                        break;
                }
            }
        });
        mInfo=(PersonInfo)getIntent().getSerializableExtra("info");
        // Without the extra, the labels keep whatever text the layout gives them.
        if (mInfo!=null){
            tv_user_name.setText(mInfo.getUserName());
            tv_No.setText(mInfo.getUserNo());
            tv_zuhao.setText(mInfo.getZpId());
            tv_duty.setText(mInfo.getDutyName());
            tv_role.setText(mInfo.getRoleName());
            tv_range.setText(mInfo.getVillageName());
        }
    }

    @OnClick(R.id.rl_user_name)
    public void modifyUserName(){
        Intent intent = new Intent(SettingActivity.this, ModifyUserInfoActivity.class);
        // Sends the label's current text, so a name changed earlier in this session is what the
        // editor starts from.
        intent.putExtra("user_name",tv_user_name.getText().toString());
        // The code 200 is the value onActivityResult checks before it reads the returned name.
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.rl_logout)
    public void onLogout(){
        // The popup is anchored to the logout row.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this,rl_logout);
        popupWnd.addItemText("退出登录");
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup has only one item, so position 0 is the logout choice.
                if(position == 0){
                    logout();
                    // logout only starts an asynchronous request, so the popup closes before any
                    // reply arrives.
                    popupWnd.closeWnd();
                }
            }
        });
        popupWnd.showWnd();
    }

    private void logout(){
        RequestParams params = new RequestParams();
        // GlobalParam.gLoginInfo must already be set; if it is null, this line throws before any
        // request is sent.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.logout(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // Dropping the saved "loginInfo" entry clears the locally stored session before
                // the login screen opens.
                SPUtil.getInstance(mContext).remove("loginInfo");
                // MainActivity is finished so that it is not left running beneath the login
                // screen.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On onError the stored login is kept and the user stays on this screen.
                mToast.show(errorMessage);
            }

            @Override
            public void onWrong(int code, String message) {
                // onWrong follows the same path as success, so the local session is cleared even
                // when the server rejects the logout.
                SPUtil.getInstance(mContext).remove("loginInfo");
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }

    @OnClick(R.id.rl_pwd)
    public void onChagngePwd(){
        startActivity(new Intent(this,ChangePwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor result leaves the displayed name unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // The reply key is "name", which differs from the "user_name" key used for the
                // outgoing value.
                String name = data.getStringExtra("name");
                tv_user_name.setText(name);
            }
        }
    }
}
