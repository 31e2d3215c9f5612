/*
 * Holds one person's record as plain mutable state: identity and lineage strings, matching groups
 * of birth, death and burial fields, current and burial places, and lists of work and education
 * entries. Each getter and setter reads or assigns its field directly, with no validation,
 * defaults or derived values, so whatever text a caller puts in comes back out unchanged. Because
 * the class is Serializable, its non-transient fields, including the two lists, are written and
 * restored together.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized earlier then fail to deserialize with
 * InvalidClassException.
 */
public class FamilyMemberInfo implements Serializable {
	/**
	 * Identifier string; nothing here checks it for null, emptiness or uniqueness.
	 */
	private String id;
	
	/**
	 * Stays at 0 until set, so 0 cannot be told apart from an unset value. It is a separate field
	 * from memberType further down, and neither setter touches the other's field.
	 */
	private int type;//成员类型

	/**
	 * 关系
	 */
	private String gx;

	/**
	 * Kept with fatherSurname, motherName and ownMotherName as independent strings; none is
	 * derived from the others.
	 */
	private String motherSurname;

	/**
	 * 姓
	 */

	private String firstname;

	/**
	 * 内部编号
	 */

	private String pname;

	/**
	 * 名称
	 */

	private String name;

	/**
	 * 大排
	 */
	private String name2;

	/**
	 * 字辈
	 */

	private String zibei;

	/**
	 * 辈分
	 */
	private int rank;

	/**
	 * Starts the birth group, which the death group from deathDate and the burial group from
	 * burialDate mirror. Each group has a date, time, year, lunar month and day, Gzn, Nf, Nh, Cd,
	 * a leap-month flag and a calendar string. No method fills one of these from another, so a
	 * caller that changes bornDate must update the related birth fields itself to keep them
	 * consistent.
	 */
	private String bornDate;

	/**
	 * Time of birth, held apart from bornDate as its own string.
	 */
	private String bornTime;

	/**
	 * String companion to the int rank; setRank never changes it, so the two can disagree unless
	 * the caller sets both.
	 */
	private String rankName;

	/**
	 * Plain int with no range enforced; a fresh instance reads 0.
	 */
	private int alive;

	/**
	 * Stored as a String rather than an enum or int, so any text is accepted.
	 */
	private String sex;

	/**
	 * 成员类型
	 */
	private int memberType;

	/**
	 * Starts the death group; a member with none of it set reads null for the strings and false
	 * for deathLeapMonth.
	 */
	private String deathDate;

	private String deathTime;

	/**
	 * Burial place is split into province, city, county and a free-form address, the same four
	 * levels used for the current place from province onward.
	 */
	private String burialProvince;

	private String burialCity;

	private String burialCounty;

	private String burialAddress;

	private String burialDate;

	private String burialTime;

	/**
	 * Current place, split the same way as the burial place; neither set is copied from the other.
	 */
	private String province;

	private String city;

	private String county;

	private String address;

	private String motherName;

	private String ownMotherName;

	private String fatherSurname;

	/**
	 * setWorks stores the caller's list reference and getWorks hands back that same reference, so
	 * changes made on either side are visible to both, and the field may also be null. The
	 * elements are serialized with this object, so serialization only succeeds if WorkInfo is
	 * serializable.
	 */
	private List<WorkInfo> works;

	/**
	 * Same sharing and serialization rule as works, applied to EducationInfo entries.
	 */
	private List<EducationInfo> educations;

	/**
	 * Plain string, also present under the same name in LihuInfo and WufuRelationInfo, with no
	 * link kept between them.
	 */
	private String cyName;

	private String lifeStory;// 生平记录

	private String burialInfo;// 安葬信息

	private String immigrationAddress;// 入户地址

	private String moveoutAddress;// 迁出地地址

	private String deathNlMonth;//农历死亡月

	private String deathNlDay;//农历死亡日

	private String deathYear;

	private String deathGzn;//干支年死亡年

	private String deathNf;

	private String deathNh;

	private String deathCd;

	/**
	 * Lunar month and day are strings with no range check. Whether the month is a leap month lives
	 * only in bornLeapMonth, so the month value alone does not say it.
	 */
	private String bornNlMonth;//农历出生月

	private String bornNlDay;//农历出生日

	private String bornYear;

	private String bornGzn;//干支年出生年

	private String bornNf;

	private String bornNh;

	private String bornCd;

	/**
	 * The burial group is declared in a different order but holds the same kinds of fields as the
	 * birth and death groups.
	 */
	private String burialCd;
	private String burialNh;
	private String burialGzn;//安葬干支年
	private String burialNf;
	private String burialYear;
	private String burialNlMonth;//安葬农历月
	private String burialNlDay;//安葬农历日

	/**
	 * Defaults to false, so an instance on which this was never set reads as a non-leap month; the
	 * same holds for deathLeapMonth and burialLeapMonth.
	 */
	private boolean bornLeapMonth;//出生闰月
	private boolean deathLeapMonth;//死亡闰月
	private boolean burialLeapMonth;//安葬闰月
	/**
	 * The three calendar strings have getters but no setters, so here they stay null unless
	 * deserialization or a binder that writes fields directly fills them.
	 */
	private String bornCalendar;//出生历法（公历/农历）
	private String deathCalendar;
	private String burialCalendar;

	private String husbandInfo;//夫君信息

	/**
	 * Shares its name with the field in Zibei but is stored on its own, independent of zibei on
	 * this class.
	 */
	private String daici;//代次

	/**
	 * An int that defaults to 0; no allowed values are enforced.
	 */
	private int maritalStatus;//婚姻状况

	private String marriageInfo;//婚配信息

	/**
	 * A boolean that defaults to false. Its getter uses the isXxx form, so bean tools expose the
	 * property as hasFather.
	 */
	private boolean hasFather;//是否有父

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGx() {
		return gx;
	}

	public void setGx(String gx) {
		this.gx = gx;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getZibei() {
		return zibei;
	}

	public void setZibei(String zibei) {
		this.zibei = zibei;
	}

	/**
	 * Returns 0 for an instance whose rank was never set.
	 */
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getBornDate() {
		return bornDate;
	}

	public void setBornDate(String bornDate) {
		this.bornDate = bornDate;
	}

	public String getBornTime() {
		return bornTime;
	}

	public void setBornTime(String bornTime) {
		this.bornTime = bornTime;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if none was set.
	 */
	public List<EducationInfo> getEducations() {
		return educations;
	}

	public void setEducations(List<EducationInfo> educations) {
		this.educations = educations;
	}

	public List<WorkInfo> getWorks() {
		return works;
	}

	public void setWorks(List<WorkInfo> works) {
		this.works = works;
	}

	/**
	 * Returns the raw int; no meaning is mapped onto it here.
	 */
	public int getAlive() {
		return alive;
	}

	public void setAlive(int alive) {
		this.alive = alive;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getRankName() {
		return rankName;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public String getDeathDate() {
		return deathDate;
	}

	public void setDeathDate(String deathDate) {
		this.deathDate = deathDate;
	}

	public String getDeathTime() {
		return deathTime;
	}

	public void setDeathTime(String deathTime) {
		this.deathTime = deathTime;
	}

	public String getBurialProvince() {
		return burialProvince;
	}

	public void setBurialProvince(String burialProvince) {
		this.burialProvince = burialProvince;
	}

	public String getBurialCity() {
		return burialCity;
	}

	public void setBurialCity(String burialCity) {
		this.burialCity = burialCity;
	}

	public String getBurialCounty() {
		return burialCounty;
	}

	public void setBurialCounty(String burialCounty) {
		this.burialCounty = burialCounty;
	}

	public String getBurialAddress() {
		return burialAddress;
	}

	public void setBurialAddress(String burialAddress) {
		this.burialAddress = burialAddress;
	}

	public String getBurialInfo() {
		return burialInfo;
	}

	public void setBurialInfo(String burialInfo) {
		this.burialInfo = burialInfo;
	}

	public String getLifeStory() {
		return lifeStory;
	}

	public void setLifeStory(String lifeStory) {
		this.lifeStory = lifeStory;
	}

	public String getBurialDate() {
		return burialDate;
	}

	public void setBurialDate(String burialDate) {
		this.burialDate = burialDate;
	}

	public String getBurialTime() {
		return burialTime;
	}

	public void setBurialTime(String burialTime) {
		this.burialTime = burialTime;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMotherSurname() {
		return motherSurname;
	}

	public void setMotherSurname(String motherSurname) {
		this.motherSurname = motherSurname;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getOwnMotherName() {
		return ownMotherName;
	}

	public void setOwnMotherName(String ownMotherName) {
		this.ownMotherName = ownMotherName;
	}

	public String getFatherSurname() {
		return fatherSurname;
	}

	public void setFatherSurname(String fatherSurname) {
		this.fatherSurname = fatherSurname;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBornCd() {
		return bornCd;
	}

	public void setBornCd(String bornCd) {
		this.bornCd = bornCd;
	}

	public String getBornNh() {
		return bornNh;
	}

	public void setBornNh(String bornNh) {
		this.bornNh = bornNh;
	}

	public String getBornNf() {
		return bornNf;
	}

	public void setBornNf(String bornNf) {
		this.bornNf = bornNf;
	}

	public String getBornGzn() {
		return bornGzn;
	}

	public void setBornGzn(String bornGzn) {
		this.bornGzn = bornGzn;
	}

	public String getBornYear() {
		return bornYear;
	}

	public void setBornYear(String bornYear) {
		this.bornYear = bornYear;
	}

	public String getBornNlMonth() {
		return bornNlMonth;
	}

	public void setBornNlMonth(String bornNlMonth) {
		this.bornNlMonth = bornNlMonth;
	}

	public String getBornNlDay() {
		return bornNlDay;
	}

	public void setBornNlDay(String bornNlDay) {
		this.bornNlDay = bornNlDay;
	}

	public String getDeathCd() {
		return deathCd;
	}

	public void setDeathCd(String deathCd) {
		this.deathCd = deathCd;
	}

	public String getDeathNh() {
		return deathNh;
	}

	public void setDeathNh(String deathNh) {
		this.deathNh = deathNh;
	}

	public String getDeathNf() {
		return deathNf;
	}

	public void setDeathNf(String deathNf) {
		this.deathNf = deathNf;
	}

	public String getDeathGzn() {
		return deathGzn;
	}

	public void setDeathGzn(String deathGzn) {
		this.deathGzn = deathGzn;
	}

	public String getDeathYear() {
		return deathYear;
	}

	public void setDeathYear(String deathYear) {
		this.deathYear = deathYear;
	}

	public String getDeathNlMonth() {
		return deathNlMonth;
	}

	public void setDeathNlMonth(String deathNlMonth) {
		this.deathNlMonth = deathNlMonth;
	}

	public String getDeathNlDay() {
		return deathNlDay;
	}

	public void setDeathNlDay(String deathNlDay) {
		this.deathNlDay = deathNlDay;
	}

	public String getCyName() {
		return cyName;
	}

	public void setCyName(String cyName) {
		this.cyName = cyName;
	}

	public String getImmigrationAddress() {
		return immigrationAddress;
	}

	public void setImmigrationAddress(String immigrationAddress) {
		this.immigrationAddress = immigrationAddress;
	}

	public String getMoveoutAddress() {
		return moveoutAddress;
	}

	public void setMoveoutAddress(String moveoutAddress) {
		this.moveoutAddress = moveoutAddress;
	}

	public String getBurialCd() {
		return burialCd;
	}

	public void setBurialCd(String burialCd) {
		this.burialCd = burialCd;
	}

	public String getBurialNh() {
		return burialNh;
	}

	public void setBurialNh(String burialNh) {
		this.burialNh = burialNh;
	}

	public String getBurialGzn() {
		return burialGzn;
	}

	public void setBurialGzn(String burialGzn) {
		this.burialGzn = burialGzn;
	}

	public String getBurialNf() {
		return burialNf;
	}

	public void setBurialNf(String burialNf) {
		this.burialNf = burialNf;
	}

	public String getBurialYear() {
		return burialYear;
	}

	public void setBurialYear(String burialYear) {
		this.burialYear = burialYear;
	}

	public String getBurialNlMonth() {
		return burialNlMonth;
	}

	public void setBurialNlMonth(String burialNlMonth) {
		this.burialNlMonth = burialNlMonth;
	}

	public String getBurialNlDay() {
		return burialNlDay;
	}

	public void setBurialNlDay(String burialNlDay) {
		this.burialNlDay = burialNlDay;
	}

	public boolean isBornLeapMonth() {
		return bornLeapMonth;
	}

	public void setBornLeapMonth(boolean bornLeapMonth) {
		this.bornLeapMonth = bornLeapMonth;
	}

	public boolean isDeathLeapMonth() {
		return deathLeapMonth;
	}

	public void setDeathLeapMonth(boolean deathLeapMonth) {
		this.deathLeapMonth = deathLeapMonth;
	}

	public boolean isBurialLeapMonth() {
		return burialLeapMonth;
	}

	public void setBurialLeapMonth(boolean burialLeapMonth) {
		this.burialLeapMonth = burialLeapMonth;
	}

	public String getHusbandInfo() {
		return husbandInfo;
	}

	public void setHusbandInfo(String husbandInfo) {
		this.husbandInfo = husbandInfo;
	}

	public String getDaici() {
		return daici;
	}

	public void setDaici(String daici) {
		this.daici = daici;
	}

	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMarriageInfo() {
		return marriageInfo;
	}

	public void setMarriageInfo(String marriageInfo) {
		this.marriageInfo = marriageInfo;
	}

	public boolean isHasFather() {
		return hasFather;
	}

	public void setHasFather(boolean hasFather) {
		this.hasFather = hasFather;
	}

	/**
	 * The only accessor for bornCalendar; on an instance built with the no-argument constructor it
	 * returns null unless the field was filled some other way.
	 */
	public String getBornCalendar() {
		return bornCalendar;
	}

	public String getDeathCalendar() {
		return deathCalendar;
	}

	public String getBurialCalendar() {
		return burialCalendar;
	}
}
