// Stand-in for com.hyphenate.easeui.widget.EaseParams (the app's own addition to EaseUI), written
// from this app's calls: the sender's name and portrait and the known chat members, filled by
// WorkGroupFragment for the chat screens.
package com.hyphenate.easeui.widget;

import java.util.ArrayList;
import java.util.List;

public class EaseParams {
    public static String gChatSendUserNickname;
    public static String gChatSendUserPortraitUrl;
    public static List<EaseMemberInfo> userInfoList = new ArrayList<>();
}
