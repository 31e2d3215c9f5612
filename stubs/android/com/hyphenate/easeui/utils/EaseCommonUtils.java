// Stand-in for com.hyphenate.easeui.utils.EaseCommonUtils (EaseUI), written from this app's calls:
// the one-line summary of a message shown in a conversation list.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /** The text of a text message; "[视频]" for a video message. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getType() == EMMessage.Type.VIDEO) {
            return "[视频]";
        }
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
