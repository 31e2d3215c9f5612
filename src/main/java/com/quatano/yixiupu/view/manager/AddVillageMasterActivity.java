/*
 * Collects a new village manager's name, account, phone, scope and optional password, checks them,
 * and posts them to the server under the village id taken from the launching intent. onCreate
 * binds the views, reads the "village_id" and "name" extras, then calls initView. initView wires
 * the title bar so the left icon closes the screen and the right text runs saveVillageMaster.
 * Success shows a toast and finishes the screen; the error and wrong-result callbacks do nothing.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 创建小区负责人
 */
public class AddVillageMasterActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_manager)
    EditText et_manager;
    @BindView(R.id.et_manager_No)
    EditText et_manager_No;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_manager_range)
    EditText et_manager_range;

    /**
     * Village id sent as villageId; it becomes null if the intent lacks the "village_id" extra.
     */
    private String mVillageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_village_master);
        // Binding must come after setContentView so the layout's views exist, and before initView
        // touches titlebar.
        ButterKnife.bind(this);
        mVillageId = getIntent().getStringExtra("village_id");

        // String concatenation turns a missing "name" extra into the literal text "[null]" in the
        // title.
        String name = getIntent().getStringExtra("name");
        titlebar.setTilte(
                "[" + name + "]" +"添加负责人");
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
                        saveVillageMaster();
                        break;
                }
            }
        });
    }

    /**
     * Checks run top to bottom and stop at the first blank field, so only one toast appears per
     * tap; the password pair is checked last.
     */
    private void saveVillageMaster(){

        if(TextUtils.isEmpty(et_manager.getText().toString())){
            mToast.show("请输入负责人名称");
            return;
        }

        if(TextUtils.isEmpty(et_manager_No.getText().toString())){
            mToast.show("请输入负责人账号");
            return;
        }

        if(TextUtils.isEmpty(et_tel.getText().toString())){
            mToast.show("请输入联系电话");
            return;
        }

        if(TextUtils.isEmpty(et_manager_range.getText().toString())){
            mToast.show("请输入分管范围");
            return;
        }

        // Both password boxes blank is allowed; otherwise they must match. For example, "abc" and
        // "" fails with the mismatch toast, while "" and "" passes.
        if(!(TextUtils.isEmpty(et_password.getText().toString()) && TextUtils.isEmpty(et_password_again.getText().toString()))){
            if(!et_password.getText().toString().equals(et_password_again.getText().toString())){
                mToast.show("初始密码和确认密码不一致");
                return;
            }
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("villageId", mVillageId);
        params.put("userNo", et_manager_No.getText().toString());
        params.put("userName", et_manager.getText().toString());
        params.put("tel", et_tel.getText().toString());
        params.put("scope", et_manager_range.getText().toString());
        // Sent even when blank, in which case passwd is an empty string.
        params.put("passwd", et_password.getText().toString());
        GlobalParam.gHttpMethod.addVillageMaster(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                mToast.show("添加成功");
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
}
