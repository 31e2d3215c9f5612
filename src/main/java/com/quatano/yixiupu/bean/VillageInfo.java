/*
 * Holds one village record: id and villageId, villageName, province, city, county and town,
 * userName, userNo and tel, a memo, a scope, and peopleNum as an int. All fields are read-only and
 * serialize as plain Strings and an int.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class VillageInfo implements Serializable {
    private String id;
    /**
     * id and villageId are separate fields; this class does not tie one to the other.
     */
    private String villageId;
    private String villageName;
    private String province;
    private String city;
    private String county;
    private String town;
    private int peopleNum;
    private String userName;
    private String userNo;
    private String tel;
    private String memo;
    private String scope;

    public String getId() {
        return id;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public int getPeopleNum() {
        return peopleNum;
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

    public String getMemo() {
        return memo;
    }

    public String getScope() {
        return scope;
    }
}
