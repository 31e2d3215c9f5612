/*
 * Holds one record: id, userName, userNo, tel, scope, an int peopleNum and an effDate and expDate
 * pair, all read-only.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class WufuManagermentInfo implements Serializable {
    private String id;
    private String userName;
    private String userNo;
    private String tel;
    private int peopleNum;
    /**
     * effDate and expDate are plain Strings; nothing here parses them or checks that one precedes
     * the other.
     */
    private String effDate;
    private String expDate;
    private String scope;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getTel() {
        return tel;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getEffDate() {
        return effDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getScope() {
        return scope;
    }
}
