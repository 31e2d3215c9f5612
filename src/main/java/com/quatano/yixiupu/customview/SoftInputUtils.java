package com.quatano.yixiupu.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>操作软键盘工具类</p>
 */
public class SoftInputUtils {
	/**
	 * The context must be an Activity; the casts throw for any other Context.
	 */
	public static void hidesoftKeyboard(Context context) {
		InputMethodManager manager = ((InputMethodManager) ((Activity) context)
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		Window window = ((Activity) context).getWindow();
		// Skips hiding when the window's input mode is SOFT_INPUT_STATE_HIDDEN or nothing has
		// focus, since there is no window token to hide from.
		if ((window.getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
				&& (((Activity) context).getCurrentFocus() != null)) {
			manager.hideSoftInputFromWindow(((Activity) context)
					.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void showSoftKeyboard(Context context) {
		((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	}
	
	public static void hideSoftKeyboard(Context context){
		((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static void hideKeyboard(Context context) {

		Activity activity = (Activity) context;
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(activity.INPUT_METHOD_SERVICE);
		// Checks both focus and its window token before hiding, so a focused view not yet attached
		// does nothing.
		if (imm.isActive()) {
			if (activity.getCurrentFocus() != null
					&& activity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
