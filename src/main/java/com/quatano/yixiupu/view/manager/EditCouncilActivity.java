/*
 * Adds or edits a council member record. initView fills the form from a CouncilInfo passed as the
 * "member_info" intent extra. Without that extra the form starts blank and no id is sent. Duty and
 * rank are chosen from bottom popups, and the duty names are fetched from the server with the
 * login token. The title bar's right action runs saveMember, which checks the required fields and
 * that the passwords agree before posting. The screen closes only after the save call reports
 * success.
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
import com.quatano.yixiupu.bean.CouncilInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.List;

/**
 * 修改议会成员信息
 */

public class EditCouncilActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.rl_duty)
    RelativeLayout rl_duty;
    @BindView(R.id.et_ratio)
    EditText et_ratio;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_job)
    EditText et_job;
    @BindView(R.id.et_user_account)
    EditText et_user_account;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.tv_disOrder)
    TextView tv_disOrder;


    /**
     * Visibility flags for the two password boxes, flipped by the eye buttons. False means the
     * masking transformation was the last one applied, or that none has been applied yet.
     */
    private boolean mPw1Show = false;
    private boolean mPw2Show = false;
    /**
     * Record handed in by the caller. Null means a new member is being added: the default title
     * stays and saveMember leaves out the id parameter.
     */
    private CouncilInfo mCouncilInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_council);
        // Binding has to come after setContentView and before initView, because initView
        // dereferences the bound views straight away.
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
                        saveMember();
                        break;
                }
            }
        });

        // getSerializableExtra returns null when the caller supplied no "member_info" extra, so
        // the whole prefill block is skipped.
        mCouncilInfo = (CouncilInfo) getIntent().getSerializableExtra("member_info");
        if (mCouncilInfo != null) {
            titlebar.setTilte("修改[" +mCouncilInfo.getUserName()+"]的信息");
            titlebar.setTvRight("修改");

            et_user_name.setText(mCouncilInfo.getUserName());
            et_user_account.setText(mCouncilInfo.getUserNo());
            tv_duty.setText(mCouncilInfo.getDuty());
            // Concatenating with "" turns the value into a String, so setText takes the
            // CharSequence overload rather than the int overload, which would treat its argument
            // as a string resource id.
            tv_disOrder.setText(""+ mCouncilInfo.getDisOrder());
            et_job.setText(mCouncilInfo.getJob());
            et_tel.setText(mCouncilInfo.getTel());
            et_ratio.setText(""+mCouncilInfo.getRatio());
        }
    }

    @OnClick(R.id.rl_duty)
    public void onDutyclicke(){
        // Duty options are fetched again on every tap. A null or empty list from results[0] opens
        // no popup at all.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getCouncilDuty(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                List<CouncilDutyInfo> list = (List<CouncilDutyInfo>) results[0];
                if (list != null && list.size() > 0){
                    showDutyList(list);
                }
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
     * The list is final so the item listener can map the tapped position back to the same entry.
     * Only the duty's name is written to tv_duty, and that text is what saveMember later sends as
     * "duty".
     */
    private void showDutyList(final List<CouncilDutyInfo> list){
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this,rl_duty);
        for (int i=0 ; i< list.size() ; i++){
            popupWnd.addItemText(list.get(i).getName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_duty.setText(list.get(position).getName());
                popupWnd.closeWnd();
            }
        });

        popupWnd.showWnd();
    }

    /**
     * Offers ranks 1 to 50: the loop adds i from 1 while i < 51, so item position p stands for
     * rank p + 1. For example, tapping position 0 writes "1" and tapping position 49 writes "50".
     */
    @OnClick({R.id.rl_disOrder})
    public void onDisOrderClicked(){
        final BottomPopupWnd popupWnd = new BottomPopupWnd(this,rl_duty);
        for (int i=1 ; i< 51 ; i++){
            popupWnd.addItemText(""+i);
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_disOrder.setText(""+(position+1));
                popupWnd.closeWnd();
            }
        });

        popupWnd.showWnd();
    }

    /**
     * Checks name, account, duty, rank and phone in that order and stops with a toast at the first
     * empty one; job and ratio may be left empty. The password check runs after the parameters are
     * filled, but a mismatch still returns before any request goes out.
     */
    private void saveMember(){

        if (TextUtils.isEmpty(et_user_name.getText().toString())){
            mToast.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(et_user_account.getText().toString())){
            mToast.show("请输入账号");
            return;
        }

        if (TextUtils.isEmpty(tv_duty.getText().toString())){
            mToast.show("请选择职务");
            return;
        }

        if (TextUtils.isEmpty(tv_disOrder.getText().toString())){
            mToast.show("请选择排名");
            return;
        }

        if (TextUtils.isEmpty(et_tel.getText().toString())){
            mToast.show("请输入联系电话");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());

        // The id is sent only when editing an existing record.
        if ( mCouncilInfo != null)
            params.put("id", mCouncilInfo.getId());

        params.put("userName",et_user_name.getText().toString());
        params.put("userNo",et_user_account.getText().toString());
        params.put("duty",tv_duty.getText().toString());
        params.put("disOrder",tv_disOrder.getText().toString());
        params.put("job",et_job.getText().toString());
        params.put("tel",et_tel.getText().toString());
        params.put("ratio",et_ratio.getText().toString());
        // A password is optional: with both boxes empty, no passwd parameter is sent. If either
        // box has text, the two must be equal. For example, "abc" and "" stop here with the
        // mismatch toast.
        if (!TextUtils.isEmpty(et_password.getText().toString())
                || !TextUtils.isEmpty(et_password_again.getText().toString())) {

            if (!et_password.getText().toString().equals(et_password_again.getText().toString())) {
                mToast.show("初始密码和确认密码不一致");
                return;
            }

            params.put("passwd", et_password.getText().toString());
        }

        GlobalParam.gHttpMethod.saveCouncilMember(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The screen closes only on success; the error callbacks leave the form open with
                // what the user entered.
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
     * Each tap flips mPw1Show; the first tap sets the plain-text transformation, the next sets the
     * password transformation.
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
     * Same toggle as onEye1Clicked, but for the confirmation box with its own flag, so each box is
     * revealed on its own.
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
