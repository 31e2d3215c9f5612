/*
 * Holds one record of naming, place and family-text fields, a logo kept both by id and as an
 * object, and an upZpId/upJicha pair; the accessors read and assign each field directly without
 * checks.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class ZPInfo implements Serializable {
	private String zpName;

	private String firstName;

	private String tangNo;

	private String county;

	private String forefather;

	private String templeAddr;

	/**
	 * A String here, while ZibeiInfo.disZibei is an int, so copying between them needs a
	 * conversion that can fail on non-numeric text.
	 */
	private String disZibei;

	private String familyPrecepts;

	private String familyRules;

	private String familyTraditions;

	/**
	 * familyLogoId and familyLogo have separate setters and are never kept in step, so the id can
	 * name a different logo than the object holds, or either one can be null alone.
	 */
	private String familyLogoId;

	/**
	 * Serialized with this object, so serialization only succeeds if FamilyLogoInfo is
	 * serializable; the setter keeps the caller's reference.
	 */
	private FamilyLogoInfo familyLogo;

	/**
	 * A plain string; nothing here resolves it to another record or checks it.
	 */
	private String upZpId;

	private String upJicha;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getTangNo() {
		return tangNo;
	}

	public void setTangNo(String tangNo) {
		this.tangNo = tangNo;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getForefather() {
		return forefather;
	}

	public void setForefather(String forefather) {
		this.forefather = forefather;
	}

	public String getTempleAddr() {
		return templeAddr;
	}

	public void setTempleAddr(String templeAddr) {
		this.templeAddr = templeAddr;
	}

	public String getDisZibei() {
		return disZibei;
	}

	public void setDisZibei(String disZibei) {
		this.disZibei = disZibei;
	}

	public String getFamilyPrecepts() {
		return familyPrecepts;
	}

	public void setFamilyPrecepts(String familyPrecepts) {
		this.familyPrecepts = familyPrecepts;
	}

	public String getFamilyRules() {
		return familyRules;
	}

	public void setFamilyRules(String familyRules) {
		this.familyRules = familyRules;
	}

	public String getFamilyTraditions() {
		return familyTraditions;
	}

	public void setFamilyTraditions(String familyTraditions) {
		this.familyTraditions = familyTraditions;
	}

	public String getFamilyLogoId() {
		return familyLogoId;
	}

	public void setFamilyLogoId(String familyLogoId) {
		this.familyLogoId = familyLogoId;
	}

	public FamilyLogoInfo getFamilyLogo() {
		return familyLogo;
	}

	public void setFamilyLogo(FamilyLogoInfo familyLogo) {
		this.familyLogo = familyLogo;
	}

	public String getUpZpId() {
		return upZpId;
	}

	public void setUpZpId(String upZpId) {
		this.upZpId = upZpId;
	}

	public String getUpJicha() {
		return upJicha;
	}

	public void setUpJicha(String upJicha) {
		this.upJicha = upJicha;
	}

	public String getZpName() {
		return zpName;
	}

	public void setZpName(String zpName) {
		this.zpName = zpName;
	}
}
