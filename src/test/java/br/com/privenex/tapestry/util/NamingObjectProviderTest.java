/*
 * Tests NamingObjectProvider outside Tapestry. The annotated fields only carry @Naming, and
 * provide reads the annotation through an AnnotationProvider backed by the chosen field. Two
 * Runnables are bound in Jetty's JNDI before the tests, so each lookup can be checked by identity.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import javax.naming.InitialContext;

import org.apache.tapestry.ioc.AnnotationProvider;
import org.eclipse.jetty.jndi.NamingUtil;
import org.junit.BeforeClass;
import org.junit.Test;

public class NamingObjectProviderTest {

	/**
	 * Two distinct instances, so assertSame can tell which JNDI name was read.
	 */
	private static final Runnable BY_DEFAULT = () -> { };
	private static final Runnable MAPPED = () -> { };

	/**
	 * There is no mappedBy, so the lookup name comes from the type, RunnableBean/local.
	 */
	@Naming
	private Runnable byDefault;

	@Naming(mappedBy = "jobs/runner")
	private Runnable mapped;

	private Runnable plain;

	/**
	 * Nothing is bound under this name, so the lookup must end in a RuntimeException.
	 */
	@Naming(mappedBy = "missing/name")
	private Runnable missing;

	@BeforeClass
	public static void bind() throws Exception {
		NamingUtil.bind(new InitialContext(), "RunnableBean/local", BY_DEFAULT);
		NamingUtil.bind(new InitialContext(), "jobs/runner", MAPPED);
	}

	private Runnable provide(String fieldName) throws Exception {
		final Field field = getClass().getDeclaredField(fieldName);
		return new NamingObjectProvider().provide(Runnable.class, new AnnotationProvider() {
			public <T extends Annotation> T getAnnotation(Class<T> type) {
				return field.getAnnotation(type);
			}
		}, null);
	}

	@Test
	public void looksUpTheDefaultOrTheMappedName() throws Exception {
		assertSame(BY_DEFAULT, provide("byDefault"));
		assertSame(MAPPED, provide("mapped"));
	}

	@Test
	public void leavesFieldsWithoutNamingToOtherProviders() throws Exception {
		// Returning null tells Tapestry's master provider to try the next ObjectProvider.
		assertNull(provide("plain"));
	}

	@Test(expected = RuntimeException.class)
	public void failsOnAnUnboundName() throws Exception {
		provide("missing");
	}
}
