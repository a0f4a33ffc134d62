/*
 * The constant is inlined into every caller, so a changed value takes effect only where callers
 * are recompiled.
 */
package app.picker.resources;

/**
 * Menu resource ID used by the picker; res/values/public.xml pins the resource to this value.
 */
public final class MenuRes {
	public static final int activity_pick_image = 2131558400;
}
