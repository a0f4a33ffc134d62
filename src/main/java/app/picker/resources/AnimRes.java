/*
 * As a constant expression, this value is copied into every caller when it compiles.
 */
package app.picker.resources;

/**
 * Animation resource ID used by the picker; res/values/public.xml pins the resource to this value.
 */
public final class AnimRes {
	public static final int abc_fade_in = 2130837504;
}
