/*
 * Holds one user's profile and summary figures, each as a String with a direct getter and setter;
 * nothing here computes or validates the figures.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class PersonInfo implements Serializable {
	private String userName;
	private String avatarUrl;
	private String userNo;
	private String zpId;
	/**
	 * Amounts and counts such as totalIncome, totalPeople, totalFamily, soldZp, totalAlive and
	 * ratio are Strings. Any arithmetic needs the caller to parse them, and empty or non-numeric
	 * text is not rejected here.
	 */
	private String totalIncome;
	private String villageName;

	private String totalPeople;

	private String totalFamily;

	private String soldZp;
	private String roleName;
	private String totalAlive;
	/**
	 * Not derived from totalAlive or totalPeople here; it holds whatever the caller sets, so it
	 * can disagree with them.
	 */
	private String ratio;
	private String dutyName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getZpId() {
		return zpId;
	}

	public void setZpId(String zpId) {
		this.zpId = zpId;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public String getTotalPeople() {
		return totalPeople;
	}

	public void setTotalPeople(String totalPeople) {
		this.totalPeople = totalPeople;
	}

	public String getTotalFamily() {
		return totalFamily;
	}

	public void setTotalFamily(String totalFamily) {
		this.totalFamily = totalFamily;
	}

	public String getSoldZp() {
		return soldZp;
	}

	public void setSoldZp(String soldZp) {
		this.soldZp = soldZp;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getTotalAlive() {
		return totalAlive;
	}

	public void setTotalAlive(String totalAlive) {
		this.totalAlive = totalAlive;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
}
