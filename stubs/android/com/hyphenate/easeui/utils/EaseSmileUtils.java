// Stand-in for com.hyphenate.easeui.utils.EaseSmileUtils (EaseUI), written from this app's calls.
// The in-process chat has no emoticon images, so the text is returned as it is, as a Spannable.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
