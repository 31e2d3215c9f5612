/*
 * Pairs a zibei string with a daici string, both read and set directly with no checks.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class Zibei implements Serializable {
	private String zibei;
	private String daici;
	public String getZibei() {
		return zibei;
	}
	public void setZibei(String zibei) {
		this.zibei = zibei;
	}
	public String getDaici() {
		return daici;
	}
	public void setDaici(String daici) {
		this.daici = daici;
	}
}
