// Stand-in for com.hyphenate.chat.EMClient (Hyphenate chat SDK), written from this app's calls:
// a plain in-process chat. Login accepts any non-empty user and password and remembers the user;
// its callback runs at once on the calling thread. Messages live in memory (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Logs in (again) as user; an empty user or password fails with code 1. */
    public void login(String user, String password, EMCallBack callBack) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(1, "用户名或密码为空");
            return;
        }
        mCurrentUser = user;
        // The SDK checks passwords with its server; here any non-empty one passes.
        callBack.onSuccess();
    }

    /** The user of the last successful login, or null. */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }
}
