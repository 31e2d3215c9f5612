/*
 * Holds one relative entry (id, pname, cyName, zibei, an alive flag, callName and bornYear) that
 * is read and written through direct accessors with no checks.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class WufuRelationInfo implements Serializable{
    private String id;
    private String pname;
    private String cyName;
    private String zibei;
    /**
     * An int defaulting to 0, like alive in FamilyMemberInfo; no range is enforced.
     */
    private int alive;
    private String callName;
    /**
     * A String, matching FamilyMemberInfo.bornYear, so it is never parsed or checked as a number.
     */
    private String bornYear;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCyName() {
        return cyName;
    }

    public void setCyName(String cyName) {
        this.cyName = cyName;
    }

    public String getZibei() {
        return zibei;
    }

    public void setZibei(String zibei) {
        this.zibei = zibei;
    }

    public int getAlive() {
        return alive;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getBornYear() {
        return bornYear;
    }

    public void setBornYear(String bornYear) {
        this.bornYear = bornYear;
    }
}
