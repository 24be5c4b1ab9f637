/*
 * Converts dd/MM/yyyy form text to Date and back through one shared SimpleDateFormat; both methods
 * are synchronized because that formatter is not thread-safe. Null or empty input yields null.
 */
package br.com.privenex.tapestry.util.translators;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.tapestry.Translator;
import org.apache.tapestry.ValidationException;
import org.apache.tapestry.ioc.Messages;

/**
 * This class is a Translator for Strings to Date [ dd/MM/yyyy ]
 */
public class StringDateTranslator implements Translator<Date> {
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	public synchronized Date parseClient(String value, Messages messages) throws ValidationException {
		Date date = null;
		try {
			if (value != null && !value.equals("")) {
				// Strict parsing rejects impossible dates such as 31/02/2020 instead of rolling
				// them over into March.
				sdf.setLenient(false);
				date = sdf.parse(value);
			}
			return date;
		} catch (Exception e) {
			throw new ValidationException(messages.get("dateTranslator"));
		}
	}

	public synchronized String toClient(Date date) {
		if (date != null) {
			return sdf.format(date);
		}
		return null;
	}
}
