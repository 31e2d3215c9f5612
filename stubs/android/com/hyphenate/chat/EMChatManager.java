// Stand-in for com.hyphenate.chat.EMChatManager (Hyphenate chat SDK), written from this app's
// calls: conversations kept in memory for the life of the process, one per chat id (a group id),
// shared by every user who logs in. Call it on the UI thread.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new HashMap<>();

    /** Conversations are already in memory; nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversation with this chat id, or null while nothing was sent to it. */
    public EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    /**
     * Stores the message at once in the conversation of msg.getTo(), from the current user and
     * stamped with the current time; the sender's own message counts as read.
     */
    public void sendMessage(EMMessage msg) {
        msg.sent(EMClient.getInstance().getCurrentUser(), System.currentTimeMillis());
        EMConversation conversation = mConversations.get(msg.getTo());
        if (conversation == null) {
            conversation = new EMConversation();
            mConversations.put(msg.getTo(), conversation);
        }
        // The SDK sends this to its server; here it is only stored.
        conversation.addMessage(msg);
    }
}
