// Stand-in for com.hyphenate.chat.EMTextMessageBody (Hyphenate chat SDK): the text of a message.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
