package br.com.privenex.tapestry.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation para injetar um EJB via Naming.
 * 
 *         {@code Naming(mappedBy="")}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Naming {

	/**
	 * Configura o modo de pesquisa na variavel JNDI.
	 * 
	 * <p>
	 * Padrão: <code>{nome_de_classe}Bean/local</code>.
	 * </p>
	 */
	String mappedBy() default "";

}
