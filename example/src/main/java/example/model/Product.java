/*
 * Product record of the example: the constructor sets the id, name, price and category once, and
 * the class offers getters but no setters.
 */
package example.model;

import java.math.BigDecimal;

public class Product {

	private Long id;
	private String name;
	/**
	 * A BigDecimal keeps the scale it was built with, so a price built from "0.50" is written as
	 * 0.50 in the CSV export.
	 */
	private BigDecimal price;
	private Category category;

	public Product(Long id, String name, BigDecimal price, Category category) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.category = category;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public Category getCategory() {
		return category;
	}
}
