/*
 * Shows one family member's genealogy record, looked up by the "id" passed in the launching
 * intent. onCreate binds the views and wires the back button, then every onResume sends the login
 * token and that id to the detail request. On success the callback stores the record in mInfo and
 * initInfo copies its fields into the text views and the four edit boxes. mId and mInfo are the
 * only state shared between these steps.
 */
package com.quatano.yixiupu.view.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

public class PersonalDetailActivity extends BaseActivity {

	@BindView(R.id.titlebar) CustomTitlebar titlebar;

	/**
	 * 谱名
	 */
	@BindView(R.id.tv_pname) TextView tv_pname;
	/**
	 * 俗名
	 */
	@BindView(R.id.tv_common_name) TextView tv_common_name;
	/**
	 * 字
	 */
	@BindView(R.id.tv_user_zi) TextView tv_user_zi;
	/**
	 * 类型
	 */
	@BindView(R.id.tv_type) TextView tv_type;
	/**
	 * 字辈
	 */
	@BindView(R.id.tv_zibei) TextView tv_zibei;
	/**
	 * 排行
	 */
	@BindView(R.id.tv_paihang) TextView tv_paihang;
	/**
	 * 生日
	 */
	@BindView(R.id.tv_born_day) TextView tv_born_day;
	/**
	 * 生时
	 */
	@BindView(R.id.tv_born_hour) TextView tv_born_hour;
	/**
	 * 地址
	 */
	@BindView(R.id.tv_address) TextView tv_address;
	/**
	 * 迁徙
	 */
	@BindView(R.id.tv_move_address) TextView tv_move_address;

	@BindView(R.id.et_edu_info) EditText et_edu_info;
	@BindView(R.id.et_work_info) EditText et_work_info;
	@BindView(R.id.et_bury_info) EditText et_bury_info;
	@BindView(R.id.et_life_story) EditText et_life_story;

	/**
	 * Replaced in onCreate by the intent's "id" extra, which is null if the intent carries none;
	 * it is sent unchanged with each request.
	 */
	private String mId = "";
	/**
	 * Stays null until the first successful response, and initInfo does nothing while it is null.
	 */
	private FamilyMemberInfo mInfo = null;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail);
		// Binding must run before initView, which calls titlebar and would otherwise hit a null
		// field.
		ButterKnife.bind(this);
		mId = getIntent().getStringExtra("id");
		initView();
	}

	@Override protected void initView() {
		/**
		 * 设置导航栏，并发actionOnclickListener
		 */
		titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
			@Override public void performAction(final View v) {
				// Only the left icon closes the screen; any other title bar action is ignored.
				if (v.getId() == R.id.iv_left) {
					finish();
				}
			}
		});
	}

	private void initInfo() {
		if (null != mInfo) {
			tv_pname.setText(mInfo.getPname());
			tv_common_name.setText(mInfo.getCyName());
			tv_user_zi.setText(mInfo.getName2());
			// Member type codes 1 to 5 each get their own single-character label, and any other
			// value, such as 0 or 6, falls through to "正常".
			if (mInfo.getMemberType() == 1) {
				tv_type.setText("赘");
			} else if (mInfo.getMemberType() == 2) {
				tv_type.setText("继");
			} else if (mInfo.getMemberType() == 3) {
				tv_type.setText("嫁");
			} else if (mInfo.getMemberType() == 4) {
				tv_type.setText("招");
			} else if (mInfo.getMemberType() == 5) {
				tv_type.setText("过");
			} else {
				tv_type.setText("正常");
			}
			tv_zibei.setText(mInfo.getZibei());
			tv_paihang.setText(mInfo.getRankName());
			tv_born_day.setText(mInfo.getBornDate());
			tv_born_hour.setText(mInfo.getBornTime());
			tv_address.setText(mInfo.getAddress());
			tv_move_address.setText(mInfo.getImmigrationAddress());

			// Only the first education entry is shown, with degree and name joined with no
			// separator, so "A" and "B" become "AB"; a null or empty list leaves the box's earlier
			// text as it was.
			if (null != mInfo.getEducations() && mInfo.getEducations().size() >= 1) {
				et_edu_info.setText(
						mInfo.getEducations().get(0).getDegree() + mInfo.getEducations().get(0).getName());
			}
			// Likewise only the first work entry is shown, as name, duty and city run together.
			if (null != mInfo.getWorks() && mInfo.getWorks().size() >= 1) {
				et_work_info.setText(
						mInfo.getWorks().get(0).getName() + mInfo.getWorks().get(0).getDuty() + mInfo.getWorks
								().get(0).getCity());
			}
			et_bury_info.setText(mInfo.getBurialInfo());
			et_life_story.setText(mInfo.getLifeStory());
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// The record is fetched again on every resume, so edits made on another screen show up on
		// return.
		showData();
	}

	private void showData() {
		RequestParams params = new RequestParams();
		// Reads the token from the global login info, so a user must already be logged in when
		// this screen resumes.
		params.put("token", GlobalParam.gLoginInfo.getToken());
		params.put("id", mId);
		GlobalParam.gHttpMethod.getPersonalDetail(params, new HttpInterface.GeneralCallback() {
			// A failure shows its message; the screen keeps whatever it last showed.
			@Override public void onWrong(final int code, final String errmsg) {
				mToast.show(errmsg);
			}

			@Override public void onError(final int code, final String errmsg) {
				mToast.show(errmsg);
			}

			@Override public void onSuccess(final Object... result) {
				// The callback must deliver the record as its first result; any other type fails
				// at this cast.
				mInfo = (FamilyMemberInfo) result[0];
				initInfo();
			}
		});
	}

}
