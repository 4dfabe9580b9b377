/*
 * Holds one drawer entry's label, target url and badge drawable id, which is 0 when the entry has
 * no badge.
 */
package com.crystal.mechanicalinventions;

public class NavigationListModel {
	public String name;
	public String url;
	public int image;
	
	public NavigationListModel(String name, String url, int image) {
		super();
		this.name = name;
		this.url = url;
		this.image = image;
	}
}
