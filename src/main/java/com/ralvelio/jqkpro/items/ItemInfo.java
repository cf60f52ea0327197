/*
 * Plain holder for an item's id, name and price.
 */
package com.ralvelio.jqkpro.items;

public class ItemInfo {

	public int id;
	public String name;
	public int price;

	public ItemInfo() {
	}

}
