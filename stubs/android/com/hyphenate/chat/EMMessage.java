// Stand-in for com.hyphenate.chat.EMMessage (Hyphenate chat SDK), written from this app's calls:
// a text or video message to a chat id; EMChatManager.sendMessage sets its sender and time.
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.Set;

public class EMMessage {

    public enum Type {
        TXT, VIDEO
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final Type mType;
    private final EMMessageBody mBody;
    private final String mTo;
    private ChatType mChatType = ChatType.Chat;
    private String mFrom;
    private long mMsgTime;
    private final Set<String> mReadBy = new HashSet<>();

    private EMMessage(Type type, EMMessageBody body, String to) {
        mType = type;
        mBody = body;
        mTo = to;
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), toChatUsername);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength,
                                                   String toChatUsername) {
        return new EMMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength), toChatUsername);
    }

    void sent(String from, long time) {
        mFrom = from;
        mMsgTime = time;
        mReadBy.add(from);
    }

    void markRead(String user) {
        mReadBy.add(user);
    }

    /** True while the current user has neither sent nor read it. */
    public boolean isUnread() {
        return !mReadBy.contains(EMClient.getInstance().getCurrentUser());
    }

    public Type getType() {
        return mType;
    }

    /** An EMTextMessageBody (TXT) or an EMVideoMessageBody (VIDEO). */
    public EMMessageBody getBody() {
        return mBody;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    /** The sender's user name (their login), set when sent. */
    public String getFrom() {
        return mFrom;
    }

    /** The chat id (group id) it was sent to. */
    public String getTo() {
        return mTo;
    }

    /** When it was sent, in milliseconds since 1970. */
    public long getMsgTime() {
        return mMsgTime;
    }
}
