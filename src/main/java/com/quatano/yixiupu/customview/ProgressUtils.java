/*
 * Shows a modal progress dialog built from one of four layouts, filling its text or icon first
 * where the variant takes them, and hands the view to DialogBulid.buildProgressDialog. Every
 * variant follows the same order: inflate the layout, fill it, close the earlier dialog, then
 * build and store the new one.
 */
package com.quatano.yixiupu.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatano.yixiupu.R;

/**
 * Holds at most one progress dialog in a static field; each show variant first dismisses the earlier
 * one through cancel(), so a single cancel() closes whatever is showing.
 */
public class ProgressUtils {

	/**
	 * Never changed in this class, so every dialog is requested as not cancelable.
	 */
	private static boolean mCancelable = false;
	private static ProgressDialog mProgressDialog = null;
	
	/**
	 * 显示对话框
	 * @param context
	 */
	public static void show(Context context) {
		View progressView = View.inflate(context, R.layout.public_progress,
				null);
		TextView tvContent = (TextView) progressView
				.findViewById(R.id.tv_content);

		cancel();
		mProgressDialog = DialogBulid.getInstance().buildProgressDialog(
				context, progressView, mCancelable);
	}

	/**
	 * 显示对话框
	 * @param context
	 */
	public static void show(Context context,String content) {
		View progressView = View.inflate(context, R.layout.public_progress,
				null);
		TextView tvContent = (TextView) progressView
				.findViewById(R.id.tv_content);
		// A null or empty content keeps whatever text the layout defines.
		if(!TextUtils.isEmpty(content)){
			tvContent.setText(content);
		}
		cancel();
		mProgressDialog = DialogBulid.getInstance().buildProgressDialog(
				context, progressView, mCancelable);
	}

	/**
	 * 显示对话框
	 * @param context
	 */
	public static  void showProgress2(Context context) {
		View progressView = View.inflate(context, R.layout.public_progress2,
				null);
		cancel();
		mProgressDialog = DialogBulid.getInstance().buildProgressDialog(
				context, progressView, mCancelable);
	}

	/**
	 * 显示对话框
	 * @param context
	 */
	public static void showProgress3(Context context) {
		View progressView = View.inflate(context, R.layout.public_progress3,
				null);
		cancel();
		mProgressDialog = DialogBulid.getInstance().buildProgressDialog(
				context, progressView, mCancelable);
	}

	/**
	 * 显示对话框（带图标提示）
	 * @param context
	 * @param resId
	 * @param content
	 */
	public static void showProgressHasImage(Context context,int resId,String content) {
		View progressView = View.inflate(context,
				R.layout.public_progress_has_image, null);
		
		ImageView ivProgress = (ImageView) progressView
				.findViewById(R.id.iv_progress);
		TextView tvProgress = (TextView) progressView
				.findViewById(R.id.tv_progress);
		// resId must name a drawable resource. content is set as given, unlike show(Context,
		// String), which skips empty text.
		ivProgress.setImageResource(resId);
		tvProgress.setText(content);

		cancel();
		mProgressDialog = DialogBulid.getInstance().buildProgressDialog(
				context, progressView, mCancelable);
	}

	/**
	 * 取消对话框
	 */
	public static void cancel() {
		// A dialog that exists but is not showing is neither dismissed nor cleared; the reference
		// is nulled only after a dismiss.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
