// Stand-in for com.hyphenate.chat.EMMessageBody (Hyphenate chat SDK): the common type of the
// message bodies (EMTextMessageBody, EMVideoMessageBody).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
