/*
 * Example home page. It offers the persisted product, amount and date to form fields, builds a
 * select model of the products, and answers two action links with a CSV download and a PDF report.
 * The ProductManager is found through @Naming injection, and each method asks it again for the
 * list. The three @Persist fields keep the user's choices between requests.
 */
package example.pages;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import org.apache.tapestry.StreamResponse;
import org.apache.tapestry.annotations.Persist;
import org.apache.tapestry.ioc.Messages;
import org.apache.tapestry.ioc.annotations.Inject;
import org.apache.tapestry.ioc.services.PropertyAccess;

import br.com.privenex.tapestry.util.EnumMessages;
import br.com.privenex.tapestry.util.GenericSelectModel;
import br.com.privenex.tapestry.util.Naming;
import br.com.privenex.tapestry.util.download.DownloadStreamResponse;
import br.com.privenex.tapestry.util.pdf.PDFGenerator;
import example.model.Product;
import example.model.ProductManager;

public class Start {

	@Inject
	@Naming
	private ProductManager manager;

	@Inject
	private PropertyAccess propertyAccess;

	@Inject
	private Messages messages;

	@Persist
	private Product product;

	@Persist
	private BigDecimal amount;

	@Persist
	private Date date;

	/**
	 * Looks up menu.xml at the classpath root; getResource returns null if the file is absent.
	 */
	public URL getMenuUrl() {
		return Start.class.getResource("/menu.xml");
	}

	public GenericSelectModel<Product> getProductModel() {
		// Built anew on each call, with the current product as the selected entry. "name" gives
		// the option labels and "id" the client value. The true flag adds a leading blank option,
		// as GenericSelectModelTest checks.
		return new GenericSelectModel<Product>(manager.getProducts(), Product.class, "name", "id", propertyAccess, true, product);
	}

	public String getCategoryLabel() {
		// Expects a product to be chosen, because product starts null and getCategory is called on
		// it directly.
		return EnumMessages.get(messages, product.getCategory());
	}

	StreamResponse onActionFromCsv() {
		// A header row comes first, then one semicolon-separated line per product, for example
		// 1;Apple;0.50.
		StringBuilder csv = new StringBuilder("id;name;price\n");
		for (Product p : manager.getProducts()) {
			csv.append(p.getId()).append(';').append(p.getName()).append(';').append(p.getPrice()).append('\n');
		}
		// The bytes use the JVM's default charset.
		return new DownloadStreamResponse(csv.toString().getBytes(), "products.csv");
	}

	StreamResponse onActionFromPdf() throws Exception {
		// The template /products.jrxml is read from the classpath and filled with no parameters.
		// The name "products" becomes the download file name products.pdf.
		return new PDFGenerator<Product>("products").generatePDF(Start.class.getResourceAsStream("/products.jrxml"),
				new HashMap<String, Object>(), manager.getProducts());
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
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
