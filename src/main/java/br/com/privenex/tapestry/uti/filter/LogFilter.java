/*
 * Servlet filter that writes one multi-line console entry per request before passing it down the
 * chain. The entry names the authenticated user, the full request URL, the client address and
 * port, the session id the client sent, and every request and session attribute as name='value'
 * pairs. The private helpers append into the single StringBuilder built in doFilter, and print
 * adds a fixed tag to each message. init and destroy only log lifecycle messages.
 */
package br.com.privenex.tapestry.uti.filter;

import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Filter para logar quem está fazendo o que no sistema.
 * 
 */
public class LogFilter implements Filter {

	private static void print(Object obj) {
		System.out.println("[LogFilter] " + obj);
	}

	@Override
	public void destroy() {
		print("Destroying...");
	}

	private void appendSession(HttpSession session, StringBuilder builder) {
		Enumeration<String> names = session.getAttributeNames();
		builder.append("    Session scope: \n");
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			Object value = session.getAttribute(name);
			builder.append("        ").append(name).append("='").append(value).append("'\n");
		}
	}

	private void appendRequest(ServletRequest request, StringBuilder builder) {
		Enumeration<String> names = request.getAttributeNames();
		builder.append("    Request scope: \n");
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			Object value = request.getAttribute(name);
			builder.append("        ").append(name).append("='").append(value).append("'\n");
		}
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		Principal principal = req.getUserPrincipal();
		// With no authenticated user this stays null, so the header reads "Filtering [null]".
		String userName = principal == null ? null : principal.getName();
		StringBuilder builder = new StringBuilder();
		builder.append("Filtering [").append(userName).append("]: ");
		builder.append(req.getRequestURL()).append("\n");
		builder.append("    From: ").append(request.getRemoteAddr()).append(":");
		builder.append(request.getRemotePort()).append("\n");
		// This is the id the client sent, which may be null or differ from the session obtained
		// below.
		builder.append("    Session ID: ").append(req.getRequestedSessionId()).append("\n");
		appendRequest(req, builder);
		// getSession() creates a session when none exists, so every request that passes through
		// this filter ends up with one.
		appendSession(req.getSession(), builder);

		print(builder);
		// Logging happens before the chain runs, so attributes set later while handling the
		// request are not shown.
		chain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		print("Configuring...");
	}
}
