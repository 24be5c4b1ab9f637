/*
 * Fixed set of categories that each example Product carries.
 */
package example.model;

public enum Category {
	FOOD, TOOLS
}
