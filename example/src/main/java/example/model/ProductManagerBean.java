/*
 * Serves a fixed two-product list held in memory as the ProductManager implementation.
 */
package example.model;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the EJB: a plain class that jetty-env.xml binds as "ProductManagerBean/local".
 */
public class ProductManagerBean implements ProductManager {

	/**
	 * Arrays.asList gives a fixed-size list, so callers cannot add or remove products, and every
	 * call returns this same instance.
	 */
	private final List<Product> products = Arrays.asList(
			new Product(1L, "Apple", new BigDecimal("0.50"), Category.FOOD),
			new Product(2L, "Hammer", new BigDecimal("12.90"), Category.TOOLS));

	public List<Product> getProducts() {
		return products;
	}
}
