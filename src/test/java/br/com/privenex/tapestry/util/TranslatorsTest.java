/*
 * Unit tests for the two translators called directly, without a form.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import br.com.privenex.tapestry.util.translators.StringBigDecimalTranslator;
import br.com.privenex.tapestry.util.translators.StringDateTranslator;

/** Rules beside the parsing and messages that ComponentsTest shows through a form. */
public class TranslatorsTest {

	@Test
	public void bigDecimalIsShownInPlainForm() throws Exception {
		StringBigDecimalTranslator translator = new StringBigDecimalTranslator();
		// Exponent input is accepted and written back in plain form: "1E+3" parses to 1000 and is
		// shown as "1000".
		assertEquals("1000", translator.toClient(translator.parseClient("1E+3", null)));
	}

	@Test
	public void emptyDateIsNull() throws Exception {
		StringDateTranslator translator = new StringDateTranslator();
		// Empty or null text parses to null, and formatting null gives null rather than an empty
		// string.
		assertNull(translator.parseClient("", null));
		assertNull(translator.parseClient(null, null));
		assertNull(translator.toClient(null));
	}
}
