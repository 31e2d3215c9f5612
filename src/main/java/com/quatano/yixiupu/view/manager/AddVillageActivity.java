/*
 * Form for adding a village record, or for editing one when the intent carries a VillageInfo under
 * "village_info", in which case the fields are filled in. The address comes from
 * AddAddressActivity through request code 1011 and is kept as four parts plus one display line.
 * The title bar's right action checks the required fields, builds the request parameters and posts
 * them with addVillage; success shows a toast and closes the screen. The eye icons switch each
 * password field between masked and plain text.
 */
package com.quatano.yixiupu.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.VillageInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

public class AddVillageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_village_name)
    EditText et_village_name;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_village_address)
    TextView tv_village_address;
    @BindView(R.id.et_total_people)
    EditText et_total_people;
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
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.et_manager_range)
    EditText et_manager_range;

    /**
     * Null for a new record. When set, it changes the title, fills the form and adds the id fields
     * sent on save.
     */
    private VillageInfo mInfo = null;

    /**
     * Address parts, sent as province, city, county and town. They stay empty until loaded from
     * mInfo or returned by the picker.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    private boolean mPw1Show = false;
    private boolean mPw2Show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village);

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
                        saveVillage();
                        break;
                }
            }
        });

        if (getIntent() != null) {
            mInfo = (VillageInfo) getIntent().getSerializableExtra("village_info");
        }

        if (mInfo != null) {
            // The title names the manager whose record is being edited, and the right action reads
            // as modify.
            titlebar.setTilte("修改[" + mInfo.getUserName() + "]的信息");
            titlebar.setTvRight("修改");

            et_village_name.setText(mInfo.getVillageName());
            // The saved address parts are kept, so saving an edit without re-picking sends them
            // back unchanged.
            mProvince = mInfo.getProvince();
            mCity = mInfo.getCity();
            mDistrict = mInfo.getCounty();
            mAddress = mInfo.getTown();
            tv_village_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getTown());
            et_total_people.setText("" + mInfo.getPeopleNum());
            et_manager.setText(mInfo.getUserName());
            et_manager_No.setText(mInfo.getUserNo());
            et_tel.setText(mInfo.getTel());
            et_introduce.setText(mInfo.getMemo());
            et_manager_range.setText(mInfo.getScope());
        }
    }

    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // 1011 links the picker's result to the check in onActivityResult.
        startActivityForResult(intent, 1011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick fails the RESULT_OK test and leaves the earlier address in place.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            mProvince = intent.getStringExtra("province");
            mCity = intent.getStringExtra("city");
            mDistrict = intent.getStringExtra("district");
            mAddress = intent.getStringExtra("address");

            // saveVillage checks only this displayed line, so the address counts as filled once
            // anything is shown here.
            tv_village_address.setText(mProvince + mCity + mDistrict + mAddress);
        }
    }

    /**
     * Checks run in form order, and the first empty required field stops the save with its toast.
     * The introduction and both password fields are optional. peopleNum is sent as the typed text,
     * not parsed.
     */
    private void saveVillage() {
        if (TextUtils.isEmpty(et_village_name.getText().toString())) {
            mToast.show("请输入房系名称");
            return;
        }
        if (TextUtils.isEmpty(tv_village_address.getText().toString())) {
            mToast.show("请输入房系地址");
            return;
        }
        if (TextUtils.isEmpty(et_total_people.getText().toString())) {
            mToast.show("请输入总人口");
            return;
        }
        if (TextUtils.isEmpty(et_manager.getText().toString())) {
            mToast.show("请输入负责人名称");
            return;
        }
        if (TextUtils.isEmpty(et_manager_No.getText().toString())) {
            mToast.show("请输入负责人账号");
            return;
        }
        if (TextUtils.isEmpty(et_tel.getText().toString())) {
            mToast.show("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(et_manager_range.getText().toString())) {
            mToast.show("请输入分管范围");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // Only an edit sends id and villageId.
        if (mInfo != null) {
            params.put("id", mInfo.getId());
            params.put("villageId", mInfo.getVillageId());
        }
        params.put("villageName", et_village_name.getText().toString());
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("county", mDistrict);
        params.put("town", mAddress);
        params.put("peopleNum", et_total_people.getText().toString());
        params.put("userNo", et_manager_No.getText().toString());
        params.put("userName", et_manager.getText().toString());
        params.put("tel", et_tel.getText().toString());
        params.put("memo", et_introduce.getText().toString());
        params.put("scope", et_manager_range.getText().toString());
        // passwd is added only when either box has text and both match. With both boxes empty, no
        // password is sent; "abc" against an empty box gives the mismatch toast and no request.
        if (!TextUtils.isEmpty(et_password.getText().toString()) || !TextUtils.isEmpty(et_password_again.getText().toString())) {
            if (et_password.getText().toString().equals(et_password_again.getText().toString())) {
                params.put("passwd", et_password.getText().toString());
            } else {
                mToast.show("初始密码和确认密码不一致");
                return;
            }
        }

        // Failures show the message and leave the screen open so the input can be corrected and
        // sent again.
        GlobalParam.gHttpMethod.addVillage(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                mToast.show("添加成功");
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

    @OnClick(R.id.iv_eye1)
    public void onEye1Clicked() {
        mPw1Show = !mPw1Show;

        // The flag toggles before the check, so the first tap shows the text; the two eye buttons
        // keep separate state.
        if (!mPw1Show) {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.iv_eye2)
    public void onEye2Clicked() {
        // The same toggle as onEye1Clicked, for the confirmation box.
        mPw2Show = !mPw2Show;

        if (!mPw2Show) {
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
