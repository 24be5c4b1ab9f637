/*
 * Tapestry component that renders a role-filtered menu described by an XML file. On setup render
 * the menus are parsed from xmlUrl once and kept in persisted state, so later renders reuse them.
 * The template loops over menus and items by setting currentMenu and currentItem, and the other
 * getters read those fields, so they only work inside that loop. Visibility checks split a
 * comma-separated roles string and ask the servlet request whether the user holds any of the
 * roles. Titles are message keys.
 */
package br.com.privenex.tapestry.util.components;

import br.com.privenex.tapestry.util.menu.ItemMenuBean;
import br.com.privenex.tapestry.util.menu.MenuBean;
import br.com.privenex.tapestry.util.menu.MenuParser;

import java.net.URL;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.annotations.Parameter;
import org.apache.tapestry.annotations.Persist;
import org.apache.tapestry.annotations.SetupRender;
import org.apache.tapestry.ioc.Messages;
import org.apache.tapestry.ioc.annotations.Inject;
import org.apache.tapestry.services.RequestGlobals;

public class MenuCreator {

  @Parameter(required = true)
  private URL xmlUrl;
  
  @Inject
  private RequestGlobals requestGlobals;

  @Inject
  private Messages messages;

  @Persist
  private List<MenuBean> menus;

  private MenuBean currentMenu;

  private ItemMenuBean currentItem;

  @SetupRender
  public void setUp() {
    loadMenus();
  }

  private void loadMenus() {
    // Because menus is persisted, the file is not parsed again while the stored list exists, even
    // if xmlUrl changes.
    if (this.menus == null) {
      MenuParser parser = new MenuParser();
      this.menus = parser.parse(this.xmlUrl);
    }
  }

  public List<MenuBean> getMenus() {
    return this.menus;
  }
  
  public List<ItemMenuBean> getItems() {
    return getCurrentMenu().getMenus();
  }

  public MenuBean getCurrentMenu() {
    return this.currentMenu;
  }

  public void setCurrentMenu(MenuBean currentMenu) {
    this.currentMenu = currentMenu;
  }

  public ItemMenuBean getCurrentItem() {
    return this.currentItem;
  }

  public void setCurrentItem(ItemMenuBean currentItem) {
    this.currentItem = currentItem;
  }
  
  public String getMenuLink() {
    return hasMenuLink()? getCurrentMenu().getLink(): "#";
  }
  
  public String getItemLink() {
    String link = getCurrentItem().getLink();    
    return link == null? "#": link;
  }
  
  public String getMenuTitle() {
    return messages.get(getCurrentMenu().getTitle());
  }
  
  public String getItemTitle() {
    return messages.get(getCurrentItem().getTitle());
  }
  
  public boolean isHasPermissionMenu() {
    return hasPermission(getCurrentMenu().getRoles());  
  }

  public boolean isHasItems() {
    for (ItemMenuBean item: getItems()) {
      if (hasPermission(item.getRoles())) {
        return true;
      }
    }
    
    return false;
  }
  
  public boolean isHasPermissionItem() {
    return hasPermission(getCurrentItem().getRoles());  
  }

  private boolean hasPermission(String roles) {
    if (roles == null) {
      return true;
    } else {
      // Splits on commas with any surrounding spaces, so "admin , user" gives admin and user. A
      // null roles string means the entry is visible to everyone.
      String[] pieces = roles.split(" *, *");
      
      for (String role: pieces) {
        HttpServletRequest request = requestGlobals.getHTTPServletRequest();
        // When there is no servlet request, access is granted.
        if (request == null || request.isUserInRole(role)) {
          return true;
        }
      }
    }
    
    return false;    
  }
  
  private boolean hasMenuLink() {
    String link = getCurrentMenu().getLink();
    return ((link != null) && isHasPermissionMenu());
  }
  
  public boolean isShowMenu() {
    // A menu is shown when at least one item is permitted or when the menu has its own link and is
    // permitted.
    return isHasItems() || hasMenuLink();
  }
  
  public boolean isHeader() {
    return currentItem.isHeader();
  }
}
