/*
 * Holds one person's record: names, zibei, sex, rank, birth, death and burial dates and times,
 * home and burial location parts, a life story, four counters and lists of EducationInfo and
 * WorkInfo. Each of the three dated events also carries a calendar String and a leap-month flag,
 * so a date is read together with its pair. All fields are read-only here, and serializing an
 * instance also serializes its nested lists, whose element types are Serializable as well.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyInfo implements Serializable {
    private String id;
    private String name;
    private String name2;
    private String pname;
    private String zibei;
    private String sex;
    /**
     * rank and rankName are both Strings here, while PaihangInfo keeps rank as an int.
     */
    private String rank;
    private String rankName;
    /**
     * Dates and times are kept as separate Strings and are neither parsed nor validated in this
     * class.
     */
    private String bornDate;
    private String bornTime;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * alive is a String, not a boolean; this class fixes no set of values for it.
     */
    private String alive;
    private String deathDate;
    private String deathTime;
    private String burialProvince;
    private String burialCity;
    private String burialCounty;
    private String burialAddress;
    private String burialInfo;
    private String burialDate;
    private String burialTime;
    private String lifeStory;
    /**
     * The four counters are primitive ints, so an unset count reads as 0, not null.
     */
    private int peopleNum;
    private int yirupuNum;
    private int weirupuNum;
    private int xinzhaoquNum;
    /**
     * educations and works stay null unless filled from outside; check before iterating.
     */
    private List<EducationInfo> educations;
    private List<WorkInfo> works;
    private String bornCalendar;
    /**
     * An unset leap-month flag reads false, the same as an explicit false, so the two cannot be
     * told apart.
     */
    private boolean bornLeapMonth;
    private String deathCalendar;
    private boolean deathLeapMonth;
    private String burialCalendar;
    private boolean burialLeapMonth;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getPname() {
        return pname;
    }

    public String getZibei() {
        return zibei;
    }

    public String getSex() {
        return sex;
    }

    public String getRank() {
        return rank;
    }

    public String getRankName() {
        return rankName;
    }

    public String getBornDate() {
        return bornDate;
    }

    public String getBornTime() {
        return bornTime;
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

    public String getAddress() {
        return address;
    }

    public String getAlive() {
        return alive;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public String getDeathTime() {
        return deathTime;
    }

    public String getBurialProvince() {
        return burialProvince;
    }

    public String getBurialCity() {
        return burialCity;
    }

    public String getBurialCounty() {
        return burialCounty;
    }

    public String getBurialAddress() {
        return burialAddress;
    }

    public String getBurialInfo() {
        return burialInfo;
    }

    public String getBurialDate() {
        return burialDate;
    }

    public String getBurialTime() {
        return burialTime;
    }

    public String getLifeStory() {
        return lifeStory;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getYirupuNum() {
        return yirupuNum;
    }

    public int getWeirupuNum() {
        return weirupuNum;
    }

    public int getXinzhaoquNum() {
        return xinzhaoquNum;
    }

    public List<EducationInfo> getEducations() {
        return educations;
    }

    public List<WorkInfo> getWorks() {
        return works;
    }

    public String getBornCalendar() {
        return bornCalendar;
    }

    public boolean isBornLeapMonth() {
        return bornLeapMonth;
    }

    public String getDeathCalendar() {
        return deathCalendar;
    }

    public boolean isDeathLeapMonth() {
        return deathLeapMonth;
    }

    public String getBurialCalendar() {
        return burialCalendar;
    }

    public boolean isBurialLeapMonth() {
        return burialLeapMonth;
    }
}
