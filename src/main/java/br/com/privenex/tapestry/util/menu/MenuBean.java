/*
 * Serializable holder for one top-level menu of the menu XML, with its entries kept in the order
 * addItem received them.
 */
package br.com.privenex.tapestry.util.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One menu of the XML: its title (a message key), link, roles and items.
 */
public class MenuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String link;
	/**
	 * Null means the menu itself names no role. MenuTest expects null for the first menu, and a
	 * user with only the user role still sees that menu.
	 */
	private String roles;
	/**
	 * The list starts empty, never null. getMenus returns this live list, so anything a caller
	 * adds to it shows up here.
	 */
	private List<ItemMenuBean> menus = new ArrayList<ItemMenuBean>();

	public void addItem(ItemMenuBean item) {
		this.menus.add(item);
	}

	public List<ItemMenuBean> getMenus() {
		return this.menus;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getRoles() {
		return this.roles;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}
}
