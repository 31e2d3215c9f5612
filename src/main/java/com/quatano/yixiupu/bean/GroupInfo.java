/*
 * Holds a group's groupId, name, iconUrl and its members as a list of MemberInfo, read-only;
 * neither this class nor MemberInfo is Serializable.
 */
package com.quatano.yixiupu.bean;

import java.util.List;

public class GroupInfo {
    private String groupId;
    private String name;
    private String iconUrl;
    private List<MemberInfo> members;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }
}
