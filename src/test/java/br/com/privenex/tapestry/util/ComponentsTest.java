/*
 * Integration tests that start a Tapestry PageTester on the test application with UtilModule
 * loaded, render the start page and submit its form. Before the tester starts, a StringBuilder is
 * bound in JNDI under the name the page's @Naming field looks up. The static tester is shared by
 * all tests and shut down once at the end.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;

import org.apache.tapestry.dom.Document;
import org.apache.tapestry.test.PageTester;
import org.eclipse.jetty.jndi.NamingUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.privenex.tapestry.util.services.UtilModule;

/** The library as a Tapestry application joins it: UtilModule and a page that uses its parts. */
public class ComponentsTest {

	private static PageTester tester;

	@BeforeClass
	public static void start() throws Exception {
		// Bound first, so the name already exists when the page is loaded and its fields are
		// injected.
		NamingUtil.bind(new InitialContext(), "StringBuilderBean/local", new StringBuilder("from jndi"));
		// The arguments are the root package of the test pages, the application name, the web root
		// folder and the extra module to load.
		tester = new PageTester("br.com.privenex.tapestry.test", "app", "src/test/webapp", UtilModule.class);
	}

	@AfterClass
	public static void stop() {
		tester.shutdown();
	}

	@Test
	public void rendersMenuLoginFormNamingAndEnumLabel() {
		String html = tester.renderPage("start").toString();
		// Menu entries come from menu.xml. An entry without a link renders href="#", a header
		// renders as a plain list item, and the entry titled Empty must not appear at all.
		assertTrue(html, html.contains("<a href=\"#\">Main</a>"));
		assertTrue(html, html.contains("<li class=\"header\">Head</li>"));
		assertTrue(html, html.contains("<a href=\"/home\">Home</a>"));
		assertTrue(html, html.contains("<a href=\"#\">No link</a>"));
		assertTrue(html, html.contains("<a href=\"/about\">About</a>"));
		assertFalse(html, html.contains("Empty"));
		// The login form must post to j_security_check with the standard j_username and j_password
		// fields, the password as a password input.
		assertTrue(html, html.contains("action=\"TestableRequest/j_security_check\""));
		assertTrue(html, html.contains("name=\"j_username\""));
		assertTrue(html, html.contains("name=\"j_password\" type=\"password\""));
		// The text bound in JNDI reaches the page through @Naming, and the enum label comes from
		// the messages.
		assertTrue(html, html.contains("<p id=\"bean\">from jndi</p>"));
		assertTrue(html, html.contains("<p id=\"unit\">Seconds</p>"));
	}

	@Test
	public void translatorsAreTheDefaultsForBigDecimalAndDate() {
		// A valid number and a valid date are shown back in the same text, so each translator
		// formats what it parses.
		String html = submit("12.50", "25/12/2026");
		assertTrue(html, html.contains("value=\"12.50\""));
		assertTrue(html, html.contains("value=\"25/12/2026\""));

		// Text that is not a number, and a date in the wrong shape, each give the library's own
		// validation message.
		html = submit("abc", "31-12");
		assertTrue(html, html.contains("You must provide a number."));
		assertTrue(html, html.contains("You must provide a date as dd/MM/yyyy."));

		// A date in the right shape for a day its month does not have is rejected too, so date
		// parsing is strict.
		html = submit("1", "31/02/2026");
		assertTrue(html, html.contains("You must provide a date as dd/MM/yyyy."));
	}

	private String submit(String amount, String date) {
		// Fills the form with id "values" by field name and returns the page as rendered after the
		// submission.
		Document page = tester.renderPage("start");
		Map<String, String> values = new HashMap<String, String>();
		values.put("amount", amount);
		values.put("date", date);
		return tester.submitForm(page.getElementById("values"), values).toString();
	}
}
