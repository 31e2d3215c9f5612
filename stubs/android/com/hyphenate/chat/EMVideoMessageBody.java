// Stand-in for com.hyphenate.chat.EMVideoMessageBody (Hyphenate chat SDK): a video message's local
// file, its thumbnail file and its length as the sender gave it (the in-process chat uploads nothing).
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
    private final String mLocalUrl;
    private final String mLocalThumb;
    private final int mDuration;

    public EMVideoMessageBody(String localUrl, String localThumb, int duration) {
        mLocalUrl = localUrl;
        mLocalThumb = localThumb;
        mDuration = duration;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public String getLocalThumb() {
        return mLocalThumb;
    }

    public int getDuration() {
        return mDuration;
    }
}
