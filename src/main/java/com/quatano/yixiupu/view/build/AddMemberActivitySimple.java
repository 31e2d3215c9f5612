/*
 * Screen that builds and posts a male family member record: either a new father or son of the
 * member passed in the intent, or an edit of that member. onCreate binds the views and calls
 * initView, which reads the "action", "role" and "info" extras. It then fills the form from the
 * member when editing, or queries the zibei and daici when adding, and builds the lunar month, day
 * and hour option lists. Pickers write into text views directly, or through
 * HistoryDateSelectActivity and AddAddressActivity, whose results arrive in onActivityResult and
 * update the date and address fields. saveInfo checks and posts everything; when an add reports
 * matching people, showRepeatWnd and showConfirmWnd resend the kept parameters with a samePerson
 * flag.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.bean.LihuInfo;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.MemberRepeatWnd;
import com.quatano.yixiupu.customview.SoftInputUtils;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;
import com.quatano.yixiupu.view.communicate.AddAddressActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 简单录入
 */

public class AddMemberActivitySimple extends BaseActivity {
	/**
	 * Title bar whose left icon closes the screen and whose right text submits through saveInfo;
	 * initView attaches that listener and sets its title by action and role.
	 */
	@BindView(R.id.titlebar)
	CustomTitlebar titlebar;
	
	/**
	 * Leap-month switches for the birth, death and burial dates; saveInfo sends each checked state
	 * as a boolean, and edit mode restores each one from the member.
	 */
	@BindView(R.id.toggle_btn_born)
	ToggleButton toggle_btn_born;
	@BindView(R.id.toggle_btn_die)
	ToggleButton toggle_btn_die;
	@BindView(R.id.toggle_btn_bury)
	ToggleButton toggle_btn_bury;
	/**
	 * Required field: saveInfo stops with a toast while it is empty, and the duplicate
	 * confirmation dialog quotes its text.
	 */
	@BindView(R.id.et_pname)
	EditText et_pname;
	@BindView(R.id.et_common_name)
	EditText et_common_name;
	@BindView(R.id.et_user_zi)
	EditText et_user_zi;
	/**
	 * Filled only by the zibei query when adding or from the member when editing, and posted
	 * unchanged as the zibei parameter.
	 */
	@BindView(R.id.tv_zibei)
	TextView tv_zibei;
	/**
	 * Its text is only ever set together with mPaihang, so a non-empty value here is what saveInfo
	 * relies on before reading mPaihang.
	 */
	@BindView(R.id.tv_paihang)
	TextView tv_paihang;
	@BindView(R.id.tv_address)
	TextView tv_address;
	/**
	 * Display text for the birth date chosen in HistoryDateSelectActivity; the separate parts live
	 * in the mBorn fields, and saveInfo never reads this text back.
	 */
	@BindView(R.id.tv_born_date)
	TextView tv_born_date;
	/**
	 * Unlike the year, the lunar month, day and hour are kept only as view text, and saveInfo
	 * reads them straight from these views.
	 */
	@BindView(R.id.tv_born_month)
	TextView tv_born_month;
	@BindView(R.id.tv_born_day)
	TextView tv_born_day;
	@BindView(R.id.tv_born_hour)
	TextView tv_born_hour;
	@BindView(R.id.tv_die_date)
	TextView tv_die_date;
	@BindView(R.id.tv_die_month)
	TextView tv_die_month;
	@BindView(R.id.tv_die_day)
	TextView tv_die_day;
	@BindView(R.id.tv_die_hour)
	TextView tv_die_hour;
	@BindView(R.id.tv_burn_date)
	TextView tv_burn_date;
	@BindView(R.id.tv_burn_month)
	TextView tv_burn_month;
	@BindView(R.id.tv_burn_day)
	TextView tv_burn_day;
	@BindView(R.id.tv_burn_hour)
	TextView tv_burn_hour;
	/**
	 * Clickable rows; the picker rows also serve as the anchor view handed to each BottomPopupWnd.
	 */
	@BindView(R.id.rl_paihang)
	RelativeLayout rl_paihang;
	@BindView(R.id.rl_address)
	RelativeLayout rl_address;
	@BindView(R.id.rl_born_day)
	RelativeLayout rl_born_day;
	@BindView(R.id.rl_born_hour)
	RelativeLayout rl_born_hour;
	@BindView(R.id.rl_born_month)
	RelativeLayout rl_born_month;
	@BindView(R.id.rl_die_month)
	RelativeLayout rl_die_month;
	@BindView(R.id.rl_die_day)
	RelativeLayout rl_die_day;
	@BindView(R.id.rl_die_hour)
	RelativeLayout rl_die_hour;
	@BindView(R.id.rl_burn_month)
	RelativeLayout rl_burn_month;
	@BindView(R.id.rl_burn_day)
	RelativeLayout rl_burn_day;
	@BindView(R.id.rl_burn_hour)
	RelativeLayout rl_burn_hour;
	
	
	/**
	 * Rows that open HistoryDateSelectActivity under request codes 1023, 1024 and 1025 for birth,
	 * death and burial.
	 */
	@BindView(R.id.rl_born_date)
	RelativeLayout rl_born_date;
	@BindView(R.id.rl_die_date)
	RelativeLayout rl_die_date;
	@BindView(R.id.rl_burn_date)
	RelativeLayout rl_burn_date;
	
	@BindView(R.id.et_immigration_address)
	EditText et_immigration_address;
	@BindView(R.id.et_moveout_address)
	EditText et_moveout_address;
	@BindView(R.id.et_burn_info)
	EditText et_burn_info;
	@BindView(R.id.et_live_story)
	EditText et_live_story;
	
	/**
	 * Relation type chosen in onTypeClicked; saveInfo compares this text against the same literals
	 * to pick memberType, so the labels in both places must stay equal.
	 */
	@BindView(R.id.tv_type)
	TextView tv_type;
	@BindView(R.id.rl_type)
	RelativeLayout rl_type;
	/**
	 * Row holding et_name; only the father type choices 赘 and 继 make it visible, and they are also
	 * the only cases where saveInfo sends a name.
	 */
	@BindView(R.id.rl_benming)
	RelativeLayout rl_benming;
	/**
	 * Filled with the member's name when editing; saveInfo posts it as name only for the father
	 * types 赘 and 继.
	 */
	@BindView(R.id.et_name)
	EditText et_name;
	/**
	 * Only the son case changes this heading in initView.
	 */
	@BindView(R.id.tv_type_title)
	TextView tv_type_title;
	
	/**
	 * Member from the "info" extra: the relative of the person being added in add mode, or the
	 * person itself in edit mode; its id is posted as relateMemberId or as id respectively.
	 */
	private FamilyMemberInfo mInfo = null;
	private String mFamilyId = "";
	/**
	 * initView treats any value other than "edit", null included, as adding, while saveInfo and
	 * the save callback check for "add" explicitly.
	 */
	private String mAction = "";
	/**
	 * Only "father" selects the father branches; apart from the title check for "son" in initView,
	 * every other value is handled as a son.
	 */
	private String mRole = "";   // 判断父亲还是儿子
	/**
	 * Rank entry whose rank and rankName are posted; built from the member when editing, otherwise
	 * set by the paihang picker.
	 */
	private PaihangInfo mPaihang = null; 
	/**
	 * Address parts posted by saveInfo; both modes start them from mInfo, and only an address
	 * picker result replaces them.
	 */
	private String mProvince = "";   // 地址
	private String mCity = "";
	private String mDistrict = "";
	private String mAddress = "";
	/**
	 * Five parts for each of the birth, death and burial dates, filled from the member when
	 * editing or from a HistoryDateSelectActivity result, and posted as the Cd, Nh, Nf, Gzn and
	 * Year parameters.
	 */
	private String mBornDynasty = "";  //出生时间
	private String mBornYearName = "";
	private String mBornNf = "";
	private String mBornGzy = "";
	private String mBornYear = "";
	private String mDieDynasty = ""; // 逝世
	private String mDieYearName = "";
	private String mDieNf = "";
	private String mDieGzy = "";
	private String mDieYear = "";
	private String mBuryDynasty = ""; // 埋葬
	private String mBuryYearName = "";
	private String mBuryNf = "";
	private String mBuryGzy = "";
	private String mBuryYear = "";
	/**
	 * initZibei fills both values and edit mode sets both to the member's own daici; until either
	 * happens they stay empty strings, and saveInfo posts whichever one the role selects.
	 */
	private String mFatherDaici = ""; // 父亲的代次
	private String mSonDaici = "";
	
	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private SimpleDateFormat mSdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
	
	/**
	 * Picker options filled in initView; index 0 is 不详 and the popup position is used directly as
	 * the list index, so position 1 of mNLMonth gives 正月.
	 */
	private List<String> mNLHour = new ArrayList<>();
	private List<String> mNLMonth = new ArrayList<>();
	private List<String> mNLDay = new ArrayList<>();
	/**
	 * Parameters of the last saveInfo call, kept so the duplicate dialogs can resend the same
	 * record with samePerson and, when merging, the matched id added.
	 */
	private RequestParams mParams = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_member_simple);
		ButterKnife.bind(this);
		
		// initView must run after bind, since it writes to the bound views at once.
		initView();
	}
	
	@Override
	protected void initView() {
		// The left icon closes the screen without saving; the right text runs the checks and the
		// post.
		this.titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {  
			@Override
			public void performAction(View view) {
				switch (view.getId()) {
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
		
		// Both extras are used without a null check: equals is called on role directly, and every
		// branch below reads the info member's name for the title.
		this.mAction = getIntent().getStringExtra("action");
		this.mRole = getIntent().getStringExtra("role");
		// The son case swaps the type section heading; the father case keeps the layout's heading.
		if (this.mRole.equals("son")) {
			this.tv_type_title.setText("香火继承情况");
		}
		this.mInfo = (FamilyMemberInfo) getIntent().getSerializableExtra("info");
		// Edit mode copies the member's stored values both into the fields saveInfo posts and into
		// the views, so an unchanged form resends the same values.
		if (this.mAction != null && this.mAction.equals("edit")) { // 编辑
			this.titlebar.setTilte("修改[" + mInfo.getName() +"]的信息");
			this.titlebar.setTvRight("修改");
			// A fresh entry holding only rank and rankName, the two values saveInfo reads from
			// mPaihang.
			this.mPaihang = new PaihangInfo();
			mPaihang.setRank(mInfo.getRank());
			mPaihang.setRankName(mInfo.getRankName());
			this.mProvince = mInfo.getProvince();
			this.mCity = mInfo.getCity();
			this.mDistrict = mInfo.getCounty();
			this.mAddress = mInfo.getAddress();
			// Both daici fields take the member's own value, so whichever role branch saveInfo
			// runs posts it unchanged.
			this.mFatherDaici = this.mSonDaici = mInfo.getDaici();
			
			this.mBornDynasty = mInfo.getBornCd();
			this.mBornYearName = mInfo.getBornNh();
			this.mBornNf = mInfo.getBornNf();
			this.mBornGzy = mInfo.getBornGzn();
			this.mBornYear = mInfo.getBornYear();
			
			this.mDieDynasty = mInfo.getDeathCd();
			this.mDieYearName = mInfo.getDeathNh();
			this.mDieNf = mInfo.getDeathNf();
			this.mDieGzy = mInfo.getDeathGzn();
			this.mDieYear = mInfo.getDeathYear();
			
			this.mBuryDynasty = mInfo.getBurialCd();
			this.mBuryYearName = mInfo.getBurialNh();
			this.mBuryNf = mInfo.getBurialNf();
			this.mBuryGzy = mInfo.getBurialGzn();
			this.mBuryYear = mInfo.getBurialYear();
			
			this.et_name.setText(mInfo.getName());
			this.et_pname.setText(mInfo.getPname());
			this.et_common_name.setText(mInfo.getCyName());
			this.et_user_zi.setText(mInfo.getName2());
			this.tv_zibei.setText(mInfo.getZibei());
			this.tv_paihang.setText(mInfo.getRankName());
			this.tv_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
			this.et_immigration_address.setText(mInfo.getImmigrationAddress());
			this.et_moveout_address.setText(mInfo.getMoveoutAddress());
			// This joins all five date parts, while onActivityResult shortens the text at the
			// first part that is 不详.
			this.tv_born_date.setText(mInfo.getBornCd() + mInfo.getBornNh() + mInfo.getBornNf() + mInfo.getBornGzn() + mInfo.getBornYear());
			this.tv_born_month.setText(mInfo.getBornNlMonth());
			if (mInfo.isBornLeapMonth()) {
				this.toggle_btn_born.setChecked(true);
			} else {
				this.toggle_btn_born.setChecked(false);
			}
			this.tv_born_day.setText(mInfo.getBornNlDay());
			this.tv_born_hour.setText(mInfo.getBornTime());
			
			this.tv_die_date.setText(mInfo.getDeathCd() + mInfo.getDeathNh() + mInfo.getDeathNf() + mInfo.getDeathGzn() + mInfo.getDeathYear());
			this.tv_die_month.setText(mInfo.getDeathNlMonth());
			this.toggle_btn_die.setChecked(mInfo.isDeathLeapMonth());
			this.tv_die_day.setText(mInfo.getDeathNlDay());
			this.tv_die_hour.setText(mInfo.getDeathTime());
			
			this.tv_burn_date.setText(mInfo.getBurialCd() + mInfo.getBurialNh() + mInfo.getBurialNf() +mInfo.getBurialGzn() + mInfo.getBurialYear());
			this.tv_burn_month.setText(mInfo.getBurialNlMonth());
			this.toggle_btn_bury.setChecked(mInfo.isBurialLeapMonth());
			this.tv_burn_day.setText(mInfo.getBurialNlDay());
			this.tv_burn_hour.setText(mInfo.getBurialTime());
			this.et_burn_info.setText(mInfo.getBurialInfo());
			this.et_live_story.setText(mInfo.getLifeStory());
		} else {  // 添加
			// Adding starts the asynchronous zibei query; its answer later fills tv_zibei and both
			// daici fields, or closes the screen.
			initZibei();
			if (this.mRole.equals("father")) {
				this.titlebar.setTilte("添加[" + mInfo.getName() +"]的父亲");
			} else {
				this.titlebar.setTilte("添加[" + mInfo.getName() +"]的儿子");
			}
			// The relative's address is shown and saved unless the address picker returns another.
			this.mProvince = mInfo.getProvince();
			this.mCity = mInfo.getCity();
			this.mDistrict = mInfo.getCounty();
			this.mAddress = mInfo.getAddress();
			this.tv_address.setText(mInfo.getProvince() + mInfo.getCity() + mInfo.getCounty() + mInfo.getAddress());
		}
		
		// Thirteen entries: 不详 at index 0, then the twelve two-hour periods in order from 子时 to
		// 亥时.
		mNLHour.add("不详");
        mNLHour.add("子时");
        mNLHour.add("丑时");
        mNLHour.add("寅时");
        mNLHour.add("卯时");
        mNLHour.add("辰时");
        mNLHour.add("巳时");
        mNLHour.add("午时");
        mNLHour.add("未时");
        mNLHour.add("申时");
        mNLHour.add("酉时");
        mNLHour.add("戌时");
        mNLHour.add("亥时");
        
        // Thirteen entries: 不详, then the lunar months 正月 to 腊月.
        mNLMonth.add("不详");
        mNLMonth.add("正月");   
        mNLMonth.add("二月");
        mNLMonth.add("三月");
        mNLMonth.add("四月");
        mNLMonth.add("五月");
        mNLMonth.add("六月");
        mNLMonth.add("七月");
        mNLMonth.add("八月");
        mNLMonth.add("九月");
        mNLMonth.add("十月");
        mNLMonth.add("冬月");
        mNLMonth.add("腊月");
        
        // Thirty-one entries: 不详, then 初一 to 三十; saveInfo sends the chosen day as this text, not
        // as a number.
        mNLDay.add("不详");
        mNLDay.add("初一");
        mNLDay.add("初二");
        mNLDay.add("初三");
        mNLDay.add("初四");
        mNLDay.add("初五");
        mNLDay.add("初六");
        mNLDay.add("初七");
        mNLDay.add("初八");
        mNLDay.add("初九");
        mNLDay.add("初十");
        mNLDay.add("十一");
        mNLDay.add("十二");
        mNLDay.add("十三");
        mNLDay.add("十四");
        mNLDay.add("十五");
        mNLDay.add("十六");
        mNLDay.add("十七");
        mNLDay.add("十八");
        mNLDay.add("十九");
        mNLDay.add("二十");
        mNLDay.add("二十一");
        mNLDay.add("二十二");
        mNLDay.add("二十三");
        mNLDay.add("二十四");
        mNLDay.add("二十五");
        mNLDay.add("二十六");
        mNLDay.add("二十七");
        mNLDay.add("二十八");
        mNLDay.add("二十九");
        mNLDay.add("三十");
	}
	
	/**
	 * Looks up the zibei and daici for the new member's generation from the current member's id;
	 * only initView's add branch calls it.
	 */
	private void initZibei() {
		RequestParams params = new RequestParams();
		params.put("token", GlobalParam.gLoginInfo.getToken());
		params.put("memberId", this.mInfo.getId());
		// Asks for the zibei of both the father's and the son's generation of the current member.
		// The answer holds four strings in the order father zibei, father generation, son zibei,
		// son generation.
		// A failed query shows its message and closes the screen, as a missing zibei does: no
		// father or son is added without the generation.
		GlobalParam.gHttpMethod.queryZibei(params, new HttpInterface.GeneralCallback() {
			@Override
			public void onWrong(int code, String msg) {
				mToast.show(msg);
				finish();
			}
			@Override
			public void onSuccess(Object... result) {
				// Both daici values are stored whatever the role, so saveInfo can pick by role
				// later; for the zibei, a father add shows only result[0] and a son add only
				// result[2].
				String fatherZibei = (String) result[0];
				String fatherDaici = (String) result[1];
				String sonZibei = (String) result[2];
				String sonDaici = (String) result[3];
				mFatherDaici = fatherDaici;
				mSonDaici = sonDaici;
				
				if (mRole.equals("father")) {
					// An empty or null zibei goes to showZibeiError, whose OK button closes the
					// screen.
					if (fatherZibei != null && !TextUtils.isEmpty(fatherZibei)) {
						tv_zibei.setText(fatherZibei);
					} else {
						showZibeiError();
					}
				} else {
					if (sonZibei != null && !TextUtils.isEmpty(sonZibei)) {
						tv_zibei.setText(sonZibei);
					} else {
						showZibeiError();
					}
				}
			}
			
			@Override
			public void onError(int code, String msg) {
				mToast.show(msg);
				finish();
			}
		});
	}
	
	/**
	 * Derives the zibei from the family's ordered zibei list: it finds the current member's entry
	 * and shows the previous one for a father or the next one for a son. For a list A, B, C and a
	 * member at B, a father gets A and a son gets C. It acts only in add mode, touches no daici
	 * field, and ignores both failure callbacks.
	 */
	public void initZiBei() {
		RequestParams params = new RequestParams();
		params.put("token", GlobalParam.gLoginInfo.getToken());
		GlobalParam.gHttpMethod.getZibeiList(params, new HttpInterface.GeneralCallback() {
			@Override
			public void onWrong(int code, String msg) {
				
			}
			
			@Override
			public void onSuccess(Object... result) {
				@SuppressWarnings("unchecked")
				List<String> data = (List<String>) result[0];
				if (mAction.equals("add")) { // 添加
					if (mRole.equals("father")) { // 添加父亲
						// Rejecting a match at index 0 here keeps the loop below from reading
						// index -1.
						if (data.get(0).equals(mInfo.getZibei())) { // 已是第一个字辈
							showZibeiError();
						} else { // 有字辈
							for (int i=0; i<data.size(); i++) {
								if (data.get(i).equals(mInfo.getZibei())) {// 当前成员的字辈
									tv_zibei.setText(data.get(i-1));
									break;
								}
							}
						}
					} else { // 添加儿子
						// Rejecting a match at the last index keeps i + 1 below in range; if the
						// zibei is not in the list at all, neither loop sets anything and tv_zibei
						// keeps its text.
						if (data.get(data.size()-1).equals(mInfo.getZibei())) { // 最后一个
							showZibeiError();
						} else { // 有字辈
							for (int i=0; i<data.size(); i++) {
								if (data.get(i).equals(mInfo.getZibei())) {// 当前成员的字辈
									tv_zibei.setText(data.get(i+1));
									break;
								}
							}
						}
					}
				}
			}
			
			@Override
			public void onError(int code, String msg) {
				
			}
		});
	}
	
	/**
	 * Explains why the relative cannot be added, with a father text that names the member or a son
	 * text, and closes the screen when OK is pressed.
	 */
	private void showZibeiError() {
		DialogUtils utils = new DialogUtils(this);
		utils.setTitle("提示");
		if (this.mRole.equals("father")) {
			utils.setContent("["+mInfo.getName() + "]的父亲字辈不详，不能添加");
		} else {
			utils.setContent("本家族字辈已用完，需增加后代需先增加字辈");
		}
		utils.setOkBtnText("确认");
		utils.setOkListener(new DialogUtils.OKListener() {
			@Override
			public void onOKClicked() {
				finish();
			}
		});
		utils.show();
	}
	
	/**
	 * Fetches the rank options with sex 1 and shows them in a popup; on failure nothing is shown
	 * and the current choice stays as it was.
	 */
	@OnClick(R.id.rl_paihang)
	public void onPaihangClicked() {
		SoftInputUtils.hideKeyboard(this);
		RequestParams params = new RequestParams();
		params.put("token", GlobalParam.gLoginInfo.getToken());
		params.put("sex", 1);
		GlobalParam.gHttpMethod.getPaihang(params, new HttpInterface.GeneralCallback() {
			@Override
			public void onWrong(int code, String msg) {
				
			}
			
			@Override
			public void onSuccess(Object... result) {
				@SuppressWarnings("unchecked")
				List<PaihangInfo> list = (List<PaihangInfo>) result[0];
				showPaihang(list);
			}
			
			@Override
			public void onError(int code, String msg) {
				
			}
		});
	}
	
	/**
	 * Items are added in list order, so the clicked position indexes the same list; a pick stores
	 * the whole entry in mPaihang and its name in tv_paihang.
	 */
	private void showPaihang(final List<PaihangInfo> list) {
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_paihang);
        for (int i=0; i<list.size(); i++) {
        	popupWnd.addItemText(list.get(i).getRankName());
        }
        popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_paihang.setText(list.get(position).getRankName());
				mPaihang = list.get(position);
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	/**
	 * Request code 1021 routes the picker's answer to the address branch of onActivityResult.
	 */
	@OnClick(R.id.rl_address)
	public void onAddressClicked() {
		SoftInputUtils.hideKeyboard(this);
		startActivityForResult(new Intent(this, AddAddressActivity.class), 1021);
	}
	
	/**
	 * Only RESULT_OK is handled, so a cancelled picker changes nothing. A date result replaces all
	 * five stored parts, and the display stops at the first part that is 不详: a dynasty of 不详 shows
	 * only 不详, a known dynasty with yearName 不详 shows the dynasty alone, nf 不详 shows the dynasty
	 * and yearName, and otherwise all five parts are joined.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1021) { // 地址
				// The four parts are stored, then shown joined with no separators.
				this.mProvince = data.getStringExtra("province");
				this.mCity = data.getStringExtra("city");
				this.mDistrict = data.getStringExtra("district");
				this.mAddress = data.getStringExtra("address");
				this.tv_address.setText(mProvince + mCity + mDistrict + mAddress);
			} else if (requestCode == 1023) { // 出生日期
				this.mBornDynasty = data.getStringExtra("dynasty");
				this.mBornYearName = data.getStringExtra("yearName");
				this.mBornNf = data.getStringExtra("nf");
				this.mBornGzy = data.getStringExtra("gzn");
				this.mBornYear = data.getStringExtra("year");
				if (this.mBornDynasty.equals("不详")) {
					this.tv_born_date.setText("不详");
				} else if (this.mBornYearName.equals("不详")) {
					this.tv_born_date.setText(this.mBornDynasty);
				} else if (this.mBornNf.equals("不详")) {
					this.tv_born_date.setText(this.mBornDynasty + this.mBornYearName);
				} else {
					this.tv_born_date.setText(this.mBornDynasty + this.mBornYearName + this.mBornNf + this.mBornGzy + this.mBornYear);
				}
			} else if (requestCode == 1024) { // 逝世
				this.mDieDynasty = data.getStringExtra("dynasty");
				this.mDieYearName = data.getStringExtra("yearName");
				this.mDieNf = data.getStringExtra("nf");
				this.mDieGzy = data.getStringExtra("gzn");
				this.mDieYear = data.getStringExtra("year");
				
				if (this.mDieDynasty.equals("不详")) {
					this.tv_die_date.setText("不详");
				} else if (this.mDieYearName.equals("不详")) {
					this.tv_die_date.setText(this.mDieDynasty);
				} else if (this.mDieNf.equals("不详")) {
					this.tv_die_date.setText(this.mDieDynasty + this.mDieYearName);
				} else {
					this.tv_die_date.setText(this.mDieDynasty + this.mDieYearName + this.mDieNf + this.mDieGzy + this.mDieYear);
				}
			} else if (requestCode == 1025) { // 埋葬
				this.mBuryDynasty = data.getStringExtra("dynasty");
				this.mBuryYearName = data.getStringExtra("yearName");
				this.mBuryNf = data.getStringExtra("nf");
				this.mBuryGzy = data.getStringExtra("gzn");
				this.mBuryYear = data.getStringExtra("year");
				
				if (this.mBuryDynasty.equals("不详")) {
					this.tv_burn_date.setText("不详");
				} else if (this.mBuryYearName.equals("不详")) {
					this.tv_burn_date.setText(this.mBuryDynasty);
				} else if (this.mBuryNf.equals("不详")) {
					this.tv_burn_date.setText(this.mBuryDynasty + this.mBuryYearName);
				} else {
					this.tv_burn_date.setText(this.mBuryDynasty + this.mBuryYearName + this.mBuryNf + this.mBuryGzy + this.mBuryYear);
				}
			}
		}
	}
	
	/**
	 * Birth, death and burial all use the same date picker, and the request code decides which set
	 * of fields its answer fills.
	 */
	@OnClick(R.id.rl_born_date)
	public void onBornDate() {
		SoftInputUtils.hideKeyboard(this);
		startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1023);
	}
	
	/**
	 * The month, day and hour pickers for birth, death and burial all work alike: each lists one
	 * of the shared option lists and writes the chosen entry into its text view, which saveInfo
	 * later reads.
	 */
	@OnClick(R.id.rl_born_month)
	public void onMonthClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_born_month);
		for (int i=0; i<mNLMonth.size(); i++) {
        	popupWnd.addItemText(mNLMonth.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_born_month.setText(mNLMonth.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_born_day)
	public void onDayClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_born_day);
		for (int i=0; i<mNLDay.size(); i++) {
        	popupWnd.addItemText(mNLDay.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_born_day.setText(mNLDay.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_born_hour)
	public void onBornHourClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_born_hour);
		for (int i=0; i<mNLHour.size(); i++) {
        	popupWnd.addItemText(mNLHour.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_born_hour.setText(mNLHour.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	/**
	 * Death date, answered under request code 1024.
	 */
	@OnClick(R.id.rl_die_date)
	public void onDieDateClicked() {
		SoftInputUtils.hideKeyboard(this);
		startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1024);
	}
	
	@OnClick(R.id.rl_die_month)
	public void onDieMonthClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_month);
		for (int i=0; i<mNLMonth.size(); i++) {
        	popupWnd.addItemText(mNLMonth.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_die_month.setText(mNLMonth.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_die_day)
	public void onDieDayClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_day);
		for (int i=0; i<mNLDay.size(); i++) {
        	popupWnd.addItemText(mNLDay.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_die_day.setText(mNLDay.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_die_hour)
	public void onDieHourClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_die_hour);
		for (int i=0; i<mNLHour.size(); i++) {
        	popupWnd.addItemText(mNLHour.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_die_hour.setText(mNLHour.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	/**
	 * Burial date, answered under request code 1025.
	 */
	@OnClick(R.id.rl_burn_date)
	public void onBurnDateClicked() {
		startActivityForResult(new Intent(this, HistoryDateSelectActivity.class), 1025);
	}
	
	@OnClick(R.id.rl_burn_month)
	public void onBurnMonthClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_month);
		for (int i=0; i<mNLMonth.size(); i++) {
        	popupWnd.addItemText(mNLMonth.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_burn_month.setText(mNLMonth.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_burn_day)
	public void onBurnDayClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_day);
		for (int i=0; i<mNLDay.size(); i++) {
        	popupWnd.addItemText(mNLDay.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_burn_day.setText(mNLDay.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	@OnClick(R.id.rl_burn_hour)
	public void onBurnHourClicked() {
		SoftInputUtils.hideKeyboard(this);
		final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_burn_hour);
		for (int i=0; i<mNLHour.size(); i++) {
        	popupWnd.addItemText(mNLHour.get(i));
        }
		popupWnd.showCancelBtn(true);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_burn_hour.setText(mNLHour.get(position));
				popupWnd.closeWnd();
			}
		});
        popupWnd.showWnd();
	}
	
	/**
	 * Only pname and rank are required; every other field is posted as it stands, empty text
	 * included. The parameters are kept in mParams before posting so a duplicate prompt can resend
	 * them.
	 */
	private void saveInfo() {
		if (TextUtils.isEmpty(this.et_pname.getText().toString())) {
			mToast.show("请输入谱名");
			return;
		}
		if (TextUtils.isEmpty(this.tv_paihang.getText().toString())) {
			mToast.show("请选择排行");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("token", GlobalParam.gLoginInfo.getToken());
		// An add links the new member to mInfo through relateMemberId, while an edit names mInfo
		// itself by id; both use the same save call.
		if (this.mAction.equals("add")) {
			params.put("relateMemberId", this.mInfo.getId());
		} else if (this.mAction.equals("edit")) {
			params.put("id", this.mInfo.getId());
		}
			
		// gx names the relation to mInfo by role, and daici is the matching value from initZibei
		// or from the edit copy.
		if (this.mRole.equals("father")) { // 添加父亲
			// For a father, the type text maps memberType 0 to 亲生, 1 to 赘 and 2 to 继, and the last
			// two also send et_name as name; any other text, including the empty text before a
			// choice, is posted as 0.
			params.put("gx", "父亲");
			// The generation number comes from the zibei query when adding, and from the edited
			// member itself in edit mode, where the query is not made at all.
			params.put("daici", this.mFatherDaici);
			// 当前与被关系人的关系
			if (this.tv_type.getText().toString().equalsIgnoreCase("亲生")) {
				params.put("memberType", 0);
			} else if (this.tv_type.getText().toString().equalsIgnoreCase("赘")) {
				params.put("memberType", 1);
				params.put("name", et_name.getText().toString());
			} else if (this.tv_type.getText().toString().equalsIgnoreCase("继")) {
				params.put("memberType", 2);
				params.put("name", et_name.getText().toString());
			} else {
				params.put("memberType", 0);
			}
		} else {
			// For a son, 自家 gives 0, 赘 gives 1 and 过 gives 5, with no name sent; an unchosen type
			// also gives 0.
			params.put("gx", "儿子");
			params.put("daici", this.mSonDaici);
			// 当前与被关系人的关系
			if (this.tv_type.getText().toString().equalsIgnoreCase("自家")) {
				params.put("memberType", 0);
			} else if (this.tv_type.getText().toString().equalsIgnoreCase("赘")) {
				params.put("memberType", 1);
			} else if (this.tv_type.getText().toString().equalsIgnoreCase("过")) {
				params.put("memberType", 5);
			} else {
				params.put("memberType", 0);
			}
		}
		
		// Sex is fixed to 男 for every record this screen posts.
		params.put("sex", "男");
		params.put("pname", this.et_pname.getText().toString());
		params.put("cyName", this.et_common_name.getText().toString());
		params.put("name2", this.et_user_zi.getText().toString());
		params.put("zibei", this.tv_zibei.getText().toString());
		// mPaihang is non-null here, because tv_paihang passed the check above and is only filled
		// alongside it.
		params.put("rank", this.mPaihang.getRank());
		params.put("rankName", this.mPaihang.getRankName());
		params.put("province", mProvince);
		params.put("city", mCity);
		params.put("county", mDistrict);
		params.put("address", mAddress);
		
		params.put("immigrationAddress", this.et_immigration_address.getText().toString());
		params.put("moveoutAddress", this.et_moveout_address.getText().toString());
		
		// The date parts come from the stored fields, not the display text, so a date shortened in
		// onActivityResult still posts all five parts.
		params.put("bornCd", mBornDynasty);
		params.put("bornNh", mBornYearName);
		params.put("bornNf", mBornNf);
		params.put("bornGzn", mBornGzy);
		params.put("bornYear", mBornYear);
		params.put("bornNlMonth", this.tv_born_month.getText().toString());   // 农历月
		if (this.toggle_btn_born.isChecked()) {
			params.put("bornLeapMonth", true);
		} else {
			params.put("bornLeapMonth", false);
		}
		params.put("bornNlDay", this.tv_born_day.getText().toString());       // 农历日
		params.put("bornTime", this.tv_born_hour.getText().toString());
		
		params.put("deathCd", mDieDynasty);
		params.put("deathNh", mDieYearName);
		params.put("deathNf", mDieNf);
		params.put("deathGzn", mDieGzy);
		params.put("deathYear", mDieYear);
		params.put("deathNlMonth", this.tv_die_month.getText().toString());   // 农历月
		if (this.toggle_btn_die.isChecked()) {
			params.put("deathLeapMonth", true);
		} else {
			params.put("deathLeapMonth", false);
		}
		params.put("deathNlDay", this.tv_die_day.getText().toString());       // 农历日
		params.put("deathTime", this.tv_die_hour.getText().toString());
		
		params.put("burialCd", mBuryDynasty);
		params.put("burialNh", mBuryYearName);
		params.put("burialNf", mBuryNf);
		params.put("burialGzn", mBuryGzy);
		params.put("burialYear", mBuryYear);
		params.put("burialNlMonth", this.tv_burn_month.getText().toString());   // 农历月
		if (this.toggle_btn_bury.isChecked()) {
			params.put("burialLeapMonth", true);
		} else {
			params.put("burialLeapMonth", false);
		}
		params.put("burialNlDay", this.tv_burn_day.getText().toString());    // 农历日
		params.put("burialTime", this.tv_burn_hour.getText().toString());
		params.put("burialInfo", this.et_burn_info.getText().toString());
		params.put("lifeStory", this.et_live_story.getText().toString());
		
		// Kept before posting, so the duplicate dialogs resend this exact object.
		this.mParams = params;
		GlobalParam.gHttpMethod.saveHistoryInfo(params, new HttpInterface.GeneralCallback() {
			// Both failure kinds only show their message, and the form stays open so the user can
			// submit again.
			@Override
			public void onWrong(int code, String msg) {
				mToast.show(msg);
			}
			
			@Override
			public void onSuccess(Object... result) {
				// The result holds a flag, the saved member's id and a match list, in that order. The list
				// is only read when the flag is set during an add.
				boolean repeat = (boolean) result[0];
				String memberId = (String) result[1];
				@SuppressWarnings("unchecked")
				List<LihuInfo> repeatList = (List<LihuInfo>) result[2];
				if (mAction.equals("add")) { // 如果是在添加的过程中，则提示是否有相同的人
					if (repeat) { // 包含离户的人，提示是否冲突
						showRepeatWnd(repeatList);
					} else {
						finish();
					}
				} else { // 修改的情况下直接关闭页面
					finish();
				}
			}
			
			@Override
			public void onError(int code, String msg) {
				mToast.show(msg);
			}
		});
	}
	
	/**
	 * Lists the possible matches. Yes on an entry asks once more through showConfirmWnd; No
	 * resends mParams with samePerson false and closes the screen after that save succeeds. The
	 * first save's parameters are reused as they are, relateMemberId included.
	 */
	private void showRepeatWnd(final List<LihuInfo> list) {
		MemberRepeatWnd wnd = new MemberRepeatWnd(this);
		wnd.setData(list);
		wnd.setYesListener(new MemberRepeatWnd.YesListener() {
			@Override
			public void onYesClicked(int position) {
				showConfirmWnd(list.get(position));
			}
		});
		wnd.setNoListener(new MemberRepeatWnd.NoListener() {
			@Override
			public void onNoClicked(int position) {
				// put changes the kept object itself, so any later resend also carries this flag
				// unless it is overwritten.
				mParams.put("samePerson", false);
				GlobalParam.gHttpMethod.saveHistoryInfo(mParams, new HttpInterface.GeneralCallback() {
					
					@Override
					public void onWrong(int code, String msg) {
						mToast.show(msg);
					}
					
					@Override
					public void onSuccess(Object... result) {
						finish();
					}
					
					@Override
					public void onError(int code, String msg) {
						mToast.show(msg);
					}
				});
			}
		});
		wnd.show();
	}
	
	/**
	 * Second confirmation before merging. Yes adds the matched entry's id and samePerson true to
	 * mParams, resends them and reports the merge; No resends with samePerson false, the same as
	 * No in the list.
	 */
	private void showConfirmWnd(final LihuInfo lihuInfo) {
		DialogUtils utils = new DialogUtils(this);
		utils.setTitle("提示");
		utils.setContent("再次确定系统中["+ lihuInfo.getPname()+"]与刚入谱的[" + this.et_pname.getText().toString() + "]为同一个人？");
		utils.setOkBtnText("是");
		utils.setCancelBtnText("否");
		utils.setOkListener(new DialogUtils.OKListener() {
			@Override
			public void onOKClicked() {
				mParams.put("id", lihuInfo.getId());
				mParams.put("samePerson", true);
				GlobalParam.gHttpMethod.saveHistoryInfo(mParams, new HttpInterface.GeneralCallback() {
					@Override
					public void onWrong(int code, String msg) {
						mToast.show(msg);
					}
					
					@Override
					public void onSuccess(Object... result) {
						mToast.show("信息合并成功");
						finish();
					}
					
					@Override
					public void onError(int code, String msg) {
						mToast.show(msg);
					}
				});
			}
		});
		utils.setCancelListener(new DialogUtils.CancelListener() {
			@Override
			public void onCancelClicked() {
				// Declining here posts the record as a separate person, as the No button of the
				// list does.
				mParams.put("samePerson", false);
				GlobalParam.gHttpMethod.saveHistoryInfo(mParams, new HttpInterface.GeneralCallback() {
					
					@Override
					public void onWrong(int code, String msg) {
						mToast.show(msg);
					}
					
					@Override
					public void onSuccess(Object... result) {
						finish();
					}
					
					@Override
					public void onError(int code, String msg) {
						mToast.show(msg);
					}
				});
			}
		});
		utils.show();
	}
	
	/**
	 * 选择类型   亲生、赘、继
	 */
	@OnClick(R.id.rl_type)
	public void onTypeClicked() {
		SoftInputUtils.hideKeyboard(this);
		// The options differ by role, and their labels must match the strings saveInfo compares
		// against tv_type. Only the father list changes rl_benming, hiding it for 亲生 and showing
		// it for 赘 and 继; the son list leaves it as it is.
		if (this.mRole.equalsIgnoreCase("father")) { // 添加父亲
			final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
	        popupWnd.addItemText("亲生");
	        popupWnd.addItemText("赘");
	        popupWnd.addItemText("继");
	        popupWnd.showCancelBtn(true);
	        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions follow the order of the addItemText calls above: 0, 1, then any
					// other position.
					if (position == 0) {
						tv_type.setText("亲生");
						rl_benming.setVisibility(View.GONE);
					} else if (position == 1) {
						tv_type.setText("赘");
						rl_benming.setVisibility(View.VISIBLE);
					} else {
						tv_type.setText("继");
						rl_benming.setVisibility(View.VISIBLE);
					}
					popupWnd.closeWnd();
				}
			});
	        popupWnd.showWnd();
		} else { // 添加儿子   自家、赘、过
			final BottomPopupWnd popupWnd = new BottomPopupWnd(this, rl_type);
	        popupWnd.addItemText("自家");
	        popupWnd.addItemText("赘");
	        popupWnd.addItemText("过");
	        popupWnd.showCancelBtn(true);
	        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {
						tv_type.setText("自家");
					} else if (position == 1) {
						tv_type.setText("赘");
					} else {
						tv_type.setText("过");
					}
					popupWnd.closeWnd();
				}
			});
	        popupWnd.showWnd();
		}
	}
}
