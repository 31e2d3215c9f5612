/*
 * Pages through a list of LihuInfo records in a dialog and lets the user answer yes or no for the
 * record on screen. The constructor inflates member_repeat_wnd and wires the previous, next, yes
 * and no controls once. setData() then fills the title and the first record, and show() builds the
 * dialog around the prepared view. mPos is the shared cursor: paging moves it, showRepeatInfo()
 * renders the record it points to, and the yes and no listeners receive it as the chosen index.
 * show() must run before a yes or no tap, because those handlers dismiss mDialog.
 */
package com.quatano.yixiupu.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.LihuInfo;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

public class MemberRepeatWnd {

	private Context mContext = null;
	private View mRootView = null;
	private Dialog mDialog = null;
	private TextView mTitleTv = null;
	private TextView mPName = null;
	private TextView mCyName = null;
	private TextView mZibei = null;
	private TextView mPaihang = null;
	private TextView mBornDate = null;
	private TextView mParents = null;
	private TextView mBrother = null;
	private TextView mChildren = null;
	private TextView mOther = null;
	private Button mBtnYes = null;
	private Button mBtnNo = null;
	private TextView mPrevious = null;
	private TextView mNext = null;
	private TextView mPageIndex = null;
	/**
	 * Starts empty so setPageIndex() can read its size before setData(). setData() replaces it
	 * with the caller's own list object.
	 */
	private List<LihuInfo> mList = new ArrayList<LihuInfo>();
	/**
	 * Zero-based index into mList of the record on screen; the page label shows it plus one.
	 */
	private int mPos = 0;
	private YesListener mYesListener = null;
	private NoListener mNoListener = null;

	public interface YesListener {
		void onYesClicked(int pos);
	}

	public interface NoListener {
		void onNoClicked(int pos);
	}

	public MemberRepeatWnd(Context context) {
		this.mContext = context;
		initView();
	}

	private void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(
				R.layout.member_repeat_wnd, null);
		mTitleTv = (TextView) mRootView.findViewById(R.id.tv_title);
		mPName = (TextView) mRootView.findViewById(R.id.tv_pname);
		mCyName = (TextView) mRootView.findViewById(R.id.tv_cyName);
		mZibei = (TextView) mRootView.findViewById(R.id.tv_zibei);
		mPaihang = (TextView) mRootView.findViewById(R.id.tv_paihang);
		mBornDate = (TextView) mRootView.findViewById(R.id.tv_born_date);
		mParents = (TextView) mRootView.findViewById(R.id.tv_parents);
		mBrother = (TextView) mRootView.findViewById(R.id.tv_brother);
		mChildren = (TextView) mRootView.findViewById(R.id.tv_children);
		mOther = (TextView) mRootView.findViewById(R.id.tv_other);
		mBtnYes = (Button) mRootView.findViewById(R.id.btn_yes);
		mBtnNo = (Button) mRootView.findViewById(R.id.btn_no);
		mPrevious = (TextView) mRootView.findViewById(R.id.tv_previous);
		mNext = (TextView) mRootView.findViewById(R.id.tv_next);
		mPageIndex = (TextView) mRootView.findViewById(R.id.tv_page_index);
		mPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paging stops at the first record. showRepeatInfo() runs before mPos changes, so
				// setPageIndex() is called again afterward to show the new position.
				if (mPos - 1 >= 0) {
					showRepeatInfo(mList.get(mPos - 1));
					mPos--;
					setPageIndex();
				}
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves only while a later record exists. With 3 records and mPos 1, the test 2 <=
				// 2 moves to the last record; from mPos 2, the test 3 <= 2 fails.
				if (mPos + 1 <= mList.size() - 1) {
					showRepeatInfo(mList.get(mPos + 1));
					mPos++;
					setPageIndex();
				}
			}
		});
		mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the index of the record now on screen, then closes the dialog whether or
				// not a listener is set.
				if (mYesListener != null)
					mYesListener.onYesClicked(mPos);
				mDialog.dismiss();
			}
		});
		mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mNoListener != null)
					mNoListener.onNoClicked(mPos);
				mDialog.dismiss();
			}
		});
	}

	/**
	 * The list must hold at least one record, since the title and first page read list.get(0). The
	 * title reports the record count and the first record's name.
	 */
	public void setData(List<LihuInfo> list) {
		mList = list;
		mTitleTv.setText("发现" + list.size() + "个与【" + list.get(0).getPname()
				+ "】类似的信息");
		showRepeatInfo(list.get(0));
	}

	private void showRepeatInfo(LihuInfo info) {
		setPageIndex();
		setPName(info.getPname());
		setCyName(info.getCyName());
		setZibei(info.getZibei());
		setPaihang(info.getRankName());
		setBornDate(info.getBornDate());
		setParents(info.getParents());
		setBrother(info.getBrotherAndSisters());
		setChildren(info.getChildren());
		setOther(info.getOthers());
	}

	public void setPageIndex() {
		// The int sum is computed before the strings are joined, so mPos 0 with 3 records gives
		// "1/3".
		mPageIndex.setText(mPos + 1 + "/" + mList.size());
	}

	public void setPName(String pName) {
		mPName.setText(pName);
	}

	public void setCyName(String cyName) {
		mCyName.setText(cyName);
	}

	public void setZibei(String zibei) {
		mZibei.setText(zibei);
	}

	public void setPaihang(String paihang) {
		mPaihang.setText(paihang);
	}

	public void setBornDate(String bornDate) {
		mBornDate.setText(bornDate);
	}

	public void setParents(String parents) {
		mParents.setText(parents);
	}

	public void setBrother(String brother) {
		mBrother.setText(brother);
	}

	public void setChildren(String children) {
		mChildren.setText(children);
	}

	public void setOther(String other) {
		mOther.setText(other);
	}

	/**
	 * The view and its handlers already exist, so this only wraps mRootView. The result is kept so
	 * the yes and no handlers can dismiss it.
	 */
	public void show() {
		mDialog = DialogBulid.getInstance().buildDialog(mContext, mRootView,
				false);
	}

	public void setYesListener(YesListener listener) {
		this.mYesListener = listener;
	}

	public void setNoListener(NoListener listener) {
		this.mNoListener = listener;
	}

}
