/*
 * Supplies objects for Tapestry injection points that carry the Naming annotation by looking them
 * up through JNDI. Points without the annotation get null, leaving them to other providers. The
 * lookup name is mappedBy when it is set, otherwise the requested type's simple name plus
 * "Bean/local", e.g. OrderService becomes OrderServiceBean/local.
 */
package br.com.privenex.tapestry.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.ioc.AnnotationProvider;
import org.apache.tapestry.ioc.ObjectLocator;
import org.apache.tapestry.ioc.ObjectProvider;

/**
 * Provider para injetar Bean via {@link Naming} annotation.
 * 
 *         {@code @Inject @Naming}
 */
public class NamingObjectProvider implements ObjectProvider {

	private static final Log LOG = LogFactory.getLog(NamingObjectProvider.class);

	@SuppressWarnings("unchecked")
	@Override
	public <T> T provide(Class<T> objectType, AnnotationProvider annotationProvider, ObjectLocator locator) {
		Naming query = annotationProvider.getAnnotation(Naming.class);

		if (query == null) {
			return null;
		}

		try {
			String jndi = query.mappedBy();

			if ("".equals(jndi)) {
				jndi = objectType.getSimpleName() + "Bean/local";
			}

			LOG.info("JNDI looking up: " + jndi);

			Context ctx = new InitialContext();
			return (T) ctx.lookup(jndi);

		} catch (NamingException e) {
			// A failed lookup becomes an unchecked exception, so the injection fails.
			throw new RuntimeException("Unable to lookup resource.", e);
		}
	}
}
