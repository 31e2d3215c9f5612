// Stand-in for com.hyphenate.easeui.widget.EaseMemberInfo (the app's own addition to EaseUI),
// written from this app's calls: a chat member's name, portrait URL and tel (their chat user name).
package com.hyphenate.easeui.widget;

public class EaseMemberInfo {
    private String name;
    private String iconUrl;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
