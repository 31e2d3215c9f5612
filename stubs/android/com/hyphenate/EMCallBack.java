// Stand-in for com.hyphenate.EMCallBack (Hyphenate chat SDK), written from this app's calls:
// the outcome of a chat call such as EMClient.login.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
