package br.com.privenex.tapestry.util.menu;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuParser {

	private static final Log LOG = LogFactory.getLog(MenuParser.class);

	/**
	 * Parse an xml file into a menu
	 * @param is file to parse
	 * @return menu
	 */
	public List<MenuBean> parse(InputStream is) {
		Digester digester = this.createDigester();
		try {
			// The result is the ArrayList created for the root "group" element; any parse or I/O
			// failure is rethrown unchecked.
			return (List<MenuBean>) digester.parse(is);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Parse an URL to a menu
	 * @param url
	 * @return menu
	 */
	public List<MenuBean> parse(URL url) {
		InputStream is = null;

		// The stream is closed in finally, whether or not parsing succeeds; a failed close is only
		// logged, so it never replaces the parse result.
		try {
			try {
				is = url.openStream();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return this.parse(is);
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException ex) {
					LOG.error("Error", ex);
				}
		}
	}

	/**
	 * Create menu from Digester
	 * 
	 * @return Digester
	 */
	private Digester createDigester() {
		Digester digester = new Digester();
		digester.setValidating(false);

		// nao resolve entidades externas do xml
		try {
			// If the parser rejects these features, every parse fails with a RuntimeException.
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

		// o root eh um ArrayList<MenuBean>
		digester.addObjectCreate("group", ArrayList.class);

		// cria um menu e seta as propriedades
		digester.addObjectCreate("group/menu", MenuBean.class);
		digester.addSetProperties("group/menu");

		// cria cada item do menu e seta as propriedades
		digester.addObjectCreate("group/menu/item", ItemMenuBean.class);
		digester.addSetProperties("group/menu/item");

		// seta o item criado dentro do menu
		digester.addSetNext("group/menu/item", "addItem");

		// seta o menu criado dentro do ArrayList<MenuBean>
		digester.addSetNext("group/menu", "add");
		return digester;
	}
}
