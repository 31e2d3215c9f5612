/*
 * One member: userId, name, iconUrl and duty as read-only Strings, listed by GroupInfo.
 */
package com.quatano.yixiupu.bean;

public class MemberInfo {
    private String userId;
    private String name;
    private String iconUrl;
    private String duty;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDuty() {
        return duty;
    }
}
