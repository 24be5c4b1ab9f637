/*
 * Unit tests for LogFilter that run it against Mockito mocks of the servlet request, session,
 * response and chain and capture what it prints to System.out. They check that the log names the
 * user and the URL and lists request and session attributes as name='value'. They also check that
 * the request still goes on down the chain.
 */
package br.com.privenex.tapestry.uti.filter;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Principal;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class LogFilterTest {

	/**
	 * Builds a request with one attribute a=1, a session with one attribute s=2, and the given
	 * principal, then runs the filter and returns everything it printed.
	 */
	private String filter(Principal user) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		ServletResponse response = mock(ServletResponse.class);
		FilterChain chain = mock(FilterChain.class);
		when(request.getUserPrincipal()).thenReturn(user);
		when(request.getRequestURL()).thenReturn(new StringBuffer("http://localhost/start"));
		when(request.getAttributeNames()).thenReturn(Collections.enumeration(Collections.singleton("a")));
		when(request.getAttribute("a")).thenReturn("1");
		when(request.getSession()).thenReturn(session);
		when(session.getAttributeNames()).thenReturn(Collections.enumeration(Collections.singleton("s")));
		when(session.getAttribute("s")).thenReturn("2");

		// System.out is swapped for a buffer and restored in finally, so a filter that throws
		// cannot leave the console redirected for later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			new LogFilter().doFilter(request, response, chain);
		} finally {
			System.setOut(out);
		}
		// Runs after the output is restored. Mockito's default count requires the chain to receive
		// the same request and response exactly once.
		verify(chain).doFilter(request, response);
		return log.toString();
	}

	@Test
	public void logsUserUrlAndAttributesThenGoesOn() throws Exception {
		// Principal has a single abstract method, getName, so a lambda returning "admin" can serve
		// as the user.
		String log = filter(() -> "admin");
		assertTrue(log, log.contains("Filtering [admin]: http://localhost/start"));
		assertTrue(log, log.contains("a='1'"));
		assertTrue(log, log.contains("s='2'"));
	}

	@Test
	public void logsAnonymousUserAsNull() throws Exception {
		// With no principal the user part is printed as [null] rather than left out.
		String log = filter(null);
		assertTrue(log, log.contains("Filtering [null]: http://localhost/start"));
	}
}
