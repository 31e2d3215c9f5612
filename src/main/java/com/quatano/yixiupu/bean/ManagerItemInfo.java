/*
 * Pairs a display name with an int picture value, each read and set directly.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class ManagerItemInfo implements Serializable {
	private String itemName;
	/**
	 * An int, so an unset value reads 0.
	 */
	private int itemPic;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getItemPic() {
		return itemPic;
	}

	public void setItemPic(int itemPic) {
		this.itemPic = itemPic;
	}
}
