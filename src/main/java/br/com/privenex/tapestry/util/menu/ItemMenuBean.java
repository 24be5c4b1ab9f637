/*
 * Serializable holder for one entry of the menu XML. MenuParser returns these inside each
 * MenuBean, and the menu component checks their roles against the user.
 */
package br.com.privenex.tapestry.util.menu;

import java.io.Serializable;

/**
 * One item of a menu: its title (a message key), link, roles and whether it is a header.
 */
public class ItemMenuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String link;
	/**
	 * The roles text is kept exactly as written, with several roles in one string such as "admin,
	 * root", as MenuTest expects.
	 */
	private String roles;
	/**
	 * A header entry renders as a plain list item with class "header" rather than a link, as
	 * ComponentsTest shows.
	 */
	private boolean header;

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

	public boolean isHeader() {
		return this.header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}
}
