/*
 * Holds one entry of id, zibei, shixi and order plus an int disZibei, each with a direct getter
 * and setter.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class ZibeiInfo implements Serializable {
	/**
	 * An int defaulting to 0 when unset.
	 */
	private int disZibei;

	private String id;

	private String zibei;

	private String shixi;

	/**
	 * A String, so sorting by it compares text: "10" sorts before "9" unless callers parse it
	 * first.
	 */
	private String order;

	public int getDisZibei() {
		return disZibei;
	}

	public void setDisZibei(int disZibei) {
		this.disZibei = disZibei;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZibei() {
		return zibei;
	}

	public void setZibei(String zibei) {
		this.zibei = zibei;
	}

	public String getShixi() {
		return shixi;
	}

	public void setShixi(String shixi) {
		this.shixi = shixi;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
