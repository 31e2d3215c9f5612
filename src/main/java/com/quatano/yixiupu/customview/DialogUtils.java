/*
 * Configures and shows two kinds of two-button dialog from one set of fields: the setters store
 * title, content, button texts, text sizes and listeners, and show() or showInputDialog() reads
 * them when called to fill the views. show() inflates public_dialog and hands it to DialogBulid,
 * keeping the result in mDialog so isShowing() and disMiss() can reach it. showInputDialog()
 * builds its own AlertDialog and returns it instead. Setters must run before the show call,
 * because later changes do not touch a dialog already built. Each listener is called before its
 * dialog is dismissed.
 */
package com.quatano.yixiupu.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quatano.yixiupu.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {

	/**
	 * Used to inflate layouts and as the dialog's context; set once in the constructor.
	 */
	private Context mContext = null;
	private String mTitle = "";
	private String mContent = "";
	private String mLeftBtnText = "";
	private String mRightBtnText = "";
	/**
	 * Passed to TextView.setTextSize, which reads it as scaled pixels, so the default title is
	 * 20sp.
	 */
	private int mTitleTextSize = 20;
	private int mContentTextSize = 16;
	/**
	 * Holds only the dialog from the latest show() and stays null until then, so isShowing() and
	 * disMiss() throw a NullPointerException if called first.
	 */
	private Dialog mDialog = null;
	private CancelListener mCancelListener = null;
	private OKListener mOkListener = null;
	private InputOkListener mInputOkListener = null;
	private ContentListener mContentListener = null;

	public DialogUtils(Context context) {
		this.mContext = context;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public void setCancelBtnText(String cencelText) {
		this.mLeftBtnText = cencelText;
	}

	public void setOkBtnText(String okText) {
		this.mRightBtnText = okText;
	}

	public void setTitleTextSize(int size) {
		this.mTitleTextSize = size;
	}

	public void setContentTextSize(int size) {
		this.mContentTextSize = size;
	}

	public void setCancelListener(CancelListener listener) {
		this.mCancelListener = listener;
	}

	public void setOkListener(OKListener listener) {
		this.mOkListener = listener;
	}

	public void setInputOkListener(InputOkListener listener) {
		this.mInputOkListener = listener;
	}

	public void setContentListener(ContentListener listener) {
		this.mContentListener = listener;
	}

	public interface CancelListener {
		void onCancelClicked();
	}

	public interface OKListener {
		void onOKClicked();
	}

	public interface InputOkListener {
		void inputOkClicked(String input);
	}

	public interface ContentListener {
		void onContentClicked();
	}

	/**
	 * Each empty text hides its view, so an unset title, content or button never appears; a new
	 * dialog is built on every call and replaces mDialog, and its buttons close that dialog itself.
	 */
	public void show() {
		View rootView = View.inflate(mContext, R.layout.public_dialog, null);
		TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
		TextView tvLeftBtn = (TextView) rootView.findViewById(R.id.tv_left_btn);
		TextView tvRightBtn = (TextView) rootView
				.findViewById(R.id.tv_right_btn);
		View vLine = rootView.findViewById(R.id.divider_line);
		// The same instance goes into mDialog for isShowing() and disMiss(). It also goes into
		// this final local so the click handlers below close this dialog even if show() runs again
		// later.
		final Dialog dialog = mDialog = DialogBulid.getInstance().buildDialog(mContext, rootView,
				false);
		if (!TextUtils.isEmpty(mTitle)) {
			tvTitle.setText(mTitle);
			tvTitle.setTextSize(mTitleTextSize);
		} else
			tvTitle.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mContent)) {
			tvContent.setText(mContent);
			tvContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContentListener != null) {
						mContentListener.onContentClicked();
					}
					dialog.dismiss();
				}
			});
		} else
			tvContent.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(mLeftBtnText)) {
			tvLeftBtn.setText(mLeftBtnText);
			tvLeftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCancelListener != null) {
						mCancelListener.onCancelClicked();
					}
					dialog.dismiss();
				}
			});
			// The divider sits between the two buttons. It is made visible here and hidden again
			// below if the right text is empty, so it shows only when both button texts are set.
			vLine.setVisibility(View.VISIBLE);
		} else {
			tvLeftBtn.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mRightBtnText)) {
			tvRightBtn.setText(mRightBtnText);
			tvRightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The OK button closes the dialog only when an OK listener is set; without
					// one, tapping it leaves the dialog open.
					if (mOkListener != null) {
						mOkListener.onOKClicked();
						dialog.dismiss();
					}
				}
			});
		} else {
			tvRightBtn.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
		}
	}

	public Dialog showInputDialog(String hint) {

		View inputdlgView = View.inflate(mContext,
				R.layout.public_input_dialog, null);
		// Built and shown directly rather than through DialogBulid. This dialog is not stored in
		// mDialog, so callers close it through the returned reference.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// Zero spacing on all four sides lets the inflated layout fill the dialog frame.
		dialog.setView(inputdlgView, 0, 0, 0, 0);
		// Color 0 is fully transparent, so only the layout's own background is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();

		TextView titleTv = (TextView) inputdlgView.findViewById(R.id.tv_title);
		final EditText inputEt = (EditText) inputdlgView
				.findViewById(R.id.et_input);
		TextView tvLeftBtn = (TextView) inputdlgView
				.findViewById(R.id.tv_left_btn);
		TextView tvRightBtn = (TextView) inputdlgView
				.findViewById(R.id.tv_right_btn);
		inputEt.setHint(hint);
		// The keyboard is requested about one second later, after the dialog window is up; the
		// task runs on the Timer's thread, not the main thread, and that thread ends after it.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) inputEt
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(inputEt, 0);
				timer.cancel();
			}
		}, 998);
		if (!TextUtils.isEmpty(mTitle)) {
			titleTv.setText(mTitle);
			titleTv.setTextSize(mTitleTextSize);
		} else
			titleTv.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mLeftBtnText)) {
			tvLeftBtn.setText(mLeftBtnText);
			tvLeftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCancelListener != null) {
						mCancelListener.onCancelClicked();
					}
					dialog.dismiss();
				}
			});
		} else
			tvLeftBtn.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mRightBtnText)) {
			tvRightBtn.setText(mRightBtnText);
			tvRightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the raw EditText contents, which may be an empty string. As in
					// show(), the dialog is dismissed only when this listener is set.
					if (mInputOkListener != null) {
						mInputOkListener.inputOkClicked(inputEt.getText()
								.toString());
						dialog.dismiss();
					}
				}
			});
		} else
			tvRightBtn.setVisibility(View.GONE);
		return dialog;
	}

	/**
	 * Reports on the dialog from the last show() only, never one returned by showInputDialog().
	 */
	public boolean isShowing() {
		return mDialog.isShowing();
	}

	public void disMiss() {
		mDialog.dismiss();
	}
}
