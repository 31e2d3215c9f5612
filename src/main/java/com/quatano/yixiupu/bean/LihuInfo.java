/*
 * Holds one summary row of identity and display strings, a repeat flag, and relatives held as
 * single strings; the getters and setters read and assign fields directly with no checks.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class LihuInfo implements Serializable {
    private String id;

    /**
     * Defaults to false and is never computed here, so whoever builds the object must set it.
     */
    private boolean repeat;//是否重复
    /**
     * 内部编号
     */

    private String pname;

    private String cyName;

    private String zibei;

    private String rankName;

    private String bornDate;

    /**
     * parents, brotherAndSisters, children and others are each a single String rather than a list,
     * so any grouping of several people is carried in the text by whoever fills them.
     */
    private String parents;

    private String brotherAndSisters;

    private String children;

    private String others;

    /**
     * A boolean getter in isXxx form, so bean tools expose the property as repeat.
     */
    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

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

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getBornDate() {
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public String getBrotherAndSisters() {
        return brotherAndSisters;
    }

    public void setBrotherAndSisters(String brotherAndSisters) {
        this.brotherAndSisters = brotherAndSisters;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
