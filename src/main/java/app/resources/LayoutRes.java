package app.resources;

/**
 * Layout resource ID; it must match the value assigned to the packaged layout.
 */
public final class LayoutRes {
	public static final int activity_pick_image = 2131558400;
}
