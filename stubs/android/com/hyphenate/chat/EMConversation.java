// Stand-in for com.hyphenate.chat.EMConversation (Hyphenate chat SDK), written from this app's
// calls: the messages of one chat id, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> mMessages = new ArrayList<>();

    void addMessage(EMMessage msg) {
        mMessages.add(msg);
    }

    /** A copy of the messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public int getAllMsgCount() {
        return mMessages.size();
    }

    /** The newest message, or null. */
    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /** Messages the current user has neither sent nor marked read. */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage msg : mMessages) {
            if (msg.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** Marks every message read for the current user. */
    public void markAllMessagesAsRead() {
        for (EMMessage msg : mMessages) {
            msg.markRead(EMClient.getInstance().getCurrentUser());
        }
    }
}
