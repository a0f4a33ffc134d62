/*
 * Names layout identifiers. The four piclist values are consecutive, while activity_pick_image
 * lies far above them.
 */
package app.resources;

public final class LayoutRes {
	public static final int activity_pick_image = 2131558400;
	public static final int piclist_activity_album = 2131492969;
	public static final int piclist_item_selected = 2131492970;
	public static final int piclist_row_album = 2131492971;
	public static final int piclist_row_list_album = 2131492972;
}
