/*
 * Converts form text to BigDecimal and back for Tapestry fields; any text the BigDecimal
 * constructor rejects becomes a ValidationException with the bigDecimalTranslator message.
 */
package br.com.privenex.tapestry.util.translators;

import java.math.BigDecimal;

import org.apache.tapestry.Translator;
import org.apache.tapestry.ValidationException;
import org.apache.tapestry.ioc.Messages;

/**
 * This class Translates Strings to Big decimal [ BigDecimal ]
 */
public class StringBigDecimalTranslator implements
		Translator<BigDecimal> {

	public BigDecimal parseClient(String value, Messages messages) throws ValidationException {
		try {
			return new BigDecimal(value);
		} catch (Exception e) {
			throw new ValidationException(messages.get("bigDecimalTranslator"));
		}
	}

	public String toClient(BigDecimal bigDecimal) {
		if (bigDecimal != null) {
			// Plain string avoids exponent notation, e.g. 1E+3 is sent as 1000, so the text parses
			// back to the same value.
			return bigDecimal.toPlainString();
		}
		return null;
	}

}
