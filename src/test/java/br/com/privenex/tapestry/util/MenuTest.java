/*
 * Tests for the menu parts: MenuParser reading the test menu.xml, and MenuCreator deciding which
 * menus and items a user sees from the roles the mocked request reports. MenuCreator is built
 * without Tapestry, so its injected fields are set by reflection before setUp is called.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.services.RequestGlobals;
import org.junit.Test;

import br.com.privenex.tapestry.util.components.MenuCreator;
import br.com.privenex.tapestry.util.menu.MenuBean;
import br.com.privenex.tapestry.util.menu.MenuParser;

public class MenuTest {

	@Test
	public void parserReadsMenusItemsRolesAndHeaders() {
		List<MenuBean> menus = new MenuParser().parse(getClass().getResource("/menu.xml"));
		// The file has four menus. The first names no roles and has three items, the first of them
		// a header. The second is limited to admin, and its first item lists two roles in one
		// string.
		assertEquals(4, menus.size());
		MenuBean main = menus.get(0);
		assertNull(main.getRoles());
		assertEquals(3, main.getMenus().size());
		assertTrue(main.getMenus().get(0).isHeader());
		assertEquals("admin", menus.get(1).getRoles());
		assertEquals("admin, root", menus.get(1).getMenus().get(0).getRoles());
	}

	/**
	 * The mocked request answers true to isUserInRole only for the given role; any other role gets
	 * Mockito's default, false.
	 */
	private MenuCreator creator(String role) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.isUserInRole(role)).thenReturn(true);
		RequestGlobals globals = mock(RequestGlobals.class);
		when(globals.getHTTPServletRequest()).thenReturn(request);
		MenuCreator creator = new MenuCreator();
		set(creator, "requestGlobals", globals);
		set(creator, "xmlUrl", getClass().getResource("/menu.xml"));
		// Called only after both fields are set.
		creator.setUp();
		return creator;
	}

	private void set(Object target, String name, Object value) throws Exception {
		// getDeclaredField finds only fields declared on MenuCreator itself, not inherited ones.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void menusAndItemsFollowTheUsersRoles() throws Exception {
		MenuCreator root = creator("root");
		// For root, the admin-only second menu is not permitted as a menu, yet it is still shown
		// and its first item is permitted. Its link falls back to "#".
		root.setCurrentMenu(root.getMenus().get(1));
		assertFalse(root.isHasPermissionMenu());
		assertTrue(root.isShowMenu());
		assertEquals("#", root.getMenuLink());
		root.setCurrentItem(root.getItems().get(0));
		assertTrue(root.isHasPermissionItem());

		MenuCreator user = creator("user");
		// A user with only the user role is not shown the admin menu, but is shown the first menu,
		// which names no roles.
		user.setCurrentMenu(user.getMenus().get(1));
		assertFalse(user.isShowMenu());
		user.setCurrentMenu(user.getMenus().get(0));
		assertTrue(user.isShowMenu());
	}
}
