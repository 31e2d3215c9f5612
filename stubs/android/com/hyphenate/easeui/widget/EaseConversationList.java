// Stand-in for com.hyphenate.easeui.widget.EaseConversationList (EaseUI), written from this app's
// calls: only its nested helper type is used (as a field and setter type), and none of its members.
package com.hyphenate.easeui.widget;

public class EaseConversationList {

    public interface EaseConversationListHelper {
    }
}
