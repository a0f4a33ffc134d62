/*
 * Holds a single named int constant that callers use as an identifier.
 */
package app.resources;

public final class ArrayRes {
	public static final int array_sort_value = 2130903040;
}
