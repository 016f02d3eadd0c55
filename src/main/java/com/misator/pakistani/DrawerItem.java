package com.misator.pakistani;

/**
 * One row of the navigation drawer: a name and an icon.
 */
public class DrawerItem {

	String ItemName;
	/**
	 * Drawable resource id that CustomDrawerAdapter shows as the row's icon.
	 */
	int imgResID;

	public DrawerItem(String itemName, int imgResID) {
		this.ItemName = itemName;
		this.imgResID = imgResID;
	}

	public String getItemName() {
		return ItemName;
	}

	public int getImgResID() {
		return imgResID;
	}
}
