/*
 * Contract the pages use to fetch the complete product list.
 */
package example.model;

import java.util.List;

public interface ProductManager {

	List<Product> getProducts();
}
