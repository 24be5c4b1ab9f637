/*
 * Unit tests for GenericSelectModel over a two-item list. A real PropertyAccessImpl reads labels
 * and ids through the getters the property names point to. The tests cover the option list, with
 * its optional blank entry, labels and selected marking, and the round trip of an entity to its
 * client string and back.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.apache.tapestry.OptionModel;
import org.apache.tapestry.ioc.internal.services.PropertyAccessImpl;
import org.junit.Test;

public class GenericSelectModelTest {

	public static class Item {
		private final Long id;
		private final String name;

		public Item(Long id, String name) {
			this.id = id;
			this.name = name;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		/**
		 * Gives a visible label when the label property is null, as the last assertion of the
		 * first test expects.
		 */
		public String toString() {
			return "item-" + id;
		}
	}

	private final Item a = new Item(1L, "A");
	private final Item b = new Item(2L, "B");
	private final List<Item> items = Arrays.asList(a, b);

	private GenericSelectModel<Item> model(String label, String id, boolean optional, Item selected) {
		return new GenericSelectModel<Item>(items, Item.class, label, id, new PropertyAccessImpl(), optional, selected);
	}

	@Test
	public void optionsAreLabelledWithOptionalFirstAndSelectedMarked() {
		// With optional true and b selected, the options are a blank "..." with a null value, then
		// A, then B. Only B is marked selected="true".
		List<OptionModel> options = model("name", "id", true, b).getOptions();
		assertEquals(3, options.size());
		assertEquals("...", options.get(0).getLabel());
		assertNull(options.get(0).getValue());
		assertNull(options.get(0).getAttributes().get("selected"));
		assertEquals("A", options.get(1).getLabel());
		assertNull(options.get(1).getAttributes().get("selected"));
		assertEquals("true", options.get(2).getAttributes().get("selected"));

		// When nothing is selected, the blank option itself carries the selected mark.
		assertEquals("true", model("name", "id", true, null).getOptions().get(0).getAttributes().get("selected"));
		assertEquals("item-1", model(null, "id", false, null).getOptions().get(0).getLabel());
	}

	@Test
	public void entityGoesToTheClientAsItsIdAndComesBack() {
		GenericSelectModel<Item> model = model("name", "id", false, null);
		// The client string is the id property as text. An id that matches no item gives null, and
		// a null entity gives an empty string.
		assertEquals("2", model.toClient(b));
		assertSame(b, model.toValue("2"));
		assertNull(model.toValue("9"));
		assertEquals("", model.toClient(null));

		// With no id property, an entity still travels to the client and back to the very same
		// instance.
		GenericSelectModel<Item> byString = model("name", null, false, null);
		assertSame(a, byString.toValue(byString.toClient(a)));
	}
}
