/*
 * Registers the library's parts with Tapestry IoC through static contribute methods, which the
 * container finds by name. These parts are the @Naming object provider, the BigDecimal and Date
 * translators, the validation message bundle and the "util" component prefix. No service is built
 * here; each method only adds entries to a configuration the framework owns.
 */
package br.com.privenex.tapestry.util.services;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.tapestry.Translator;
import org.apache.tapestry.ioc.Configuration;
import org.apache.tapestry.ioc.MappedConfiguration;
import org.apache.tapestry.ioc.ObjectProvider;
import org.apache.tapestry.ioc.OrderedConfiguration;
import org.apache.tapestry.services.LibraryMapping;

import br.com.privenex.tapestry.util.NamingObjectProvider;
import br.com.privenex.tapestry.util.translators.StringBigDecimalTranslator;
import br.com.privenex.tapestry.util.translators.StringDateTranslator;

/**
 * Tapestry IoC module of the library, loaded from the jar's manifest (Tapestry-Module-Classes).
 */
public class UtilModule {

	public static void contributeMasterObjectProvider(OrderedConfiguration<ObjectProvider> configuration) {
		// Ordered before the Alias provider, so fields marked @Naming are looked up in JNDI first.
		// NamingObjectProviderTest shows that fields without @Naming get null, which leaves them
		// to the later providers.
		configuration.add("Naming", new NamingObjectProvider(), "before:Alias");
	}

	public static void contributeTranslatorSource(MappedConfiguration<String, Translator> configuration) {
		// Registered by name, so components can ask for these translators as "bigdecimal" and
		// "date".
		configuration.add("bigdecimal", new StringBigDecimalTranslator());
		configuration.add("date", new StringDateTranslator());
	}

	public static void contributeTranslatorDefaultSource(MappedConfiguration<Class, Translator> configuration) {
		// Registered as the defaults by type, so a field bound to a BigDecimal or Date property
		// uses these translators without naming one, as ComponentsTest shows with the amount and
		// date fields.
		configuration.add(BigDecimal.class, new StringBigDecimalTranslator());
		configuration.add(Date.class, new StringDateTranslator());
	}

	public static void contributeValidationMessagesSource(Configuration<String> configuration) {
		// A classpath path to a message bundle, given without locale or file extension.
		configuration.add("br/com/privenex/tapestry/util/ValidationMessages");
	}

	public static void contributeComponentClassResolver(Configuration<LibraryMapping> configuration) {
		// Pages and components under this package become reachable from templates under the "util"
		// prefix.
		configuration.add(new LibraryMapping("util", "br.com.privenex.tapestry.util"));
	}
}
