// Stand-in for com.hyphenate.chat.EMGroupManager (Hyphenate chat SDK), written from this app's
// calls. The in-process chat keeps no group records (groups come from the app's server), so
// loading them has nothing to do.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
