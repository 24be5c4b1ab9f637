package br.com.privenex.tapestry.util.components;

import org.apache.tapestry.ioc.annotations.Inject;
import org.apache.tapestry.services.Request;

/**
 * 
 * Componente para configurar o contexto da aplicação.
 * 
 */

public class LoginJaas {

	@Inject
	private Request request;

	/**
	 * Gives templates the application's context path, so links work under any deployment context.
	 */
	public String getContext() {
		return this.request.getContextPath();

	}

}
