/*
 * Page rendered by ComponentsTest. It feeds its template the menu XML, the StringBuilder bound in
 * JNDI, an enum label from the messages, and the persisted amount and date.
 */
package br.com.privenex.tapestry.test.pages;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.tapestry.annotations.Persist;
import org.apache.tapestry.ioc.Messages;
import org.apache.tapestry.ioc.annotations.Inject;

import br.com.privenex.tapestry.util.EnumMessages;
import br.com.privenex.tapestry.util.Naming;

/** Test page that uses every part the library registers. */
public class Start {

	/**
	 * There is no mappedBy, so the lookup name comes from the type; ComponentsTest binds
	 * "StringBuilderBean/local" for it.
	 */
	@Inject
	@Naming
	private StringBuilder bean;

	@Inject
	private Messages messages;

	@Persist
	private BigDecimal amount;

	@Persist
	private Date date;

	public URL getMenuUrl() {
		return Start.class.getResource("/menu.xml");
	}

	public String getBean() {
		return bean.toString();
	}

	public String getUnitLabel() {
		// ComponentsTest expects the label "Seconds" for this constant.
		return EnumMessages.get(messages, TimeUnit.SECONDS);
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
