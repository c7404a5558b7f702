/*
 * Declares an empty interface with no methods, so it carries only a type.
 */
package app.zoom.anim;

public interface ZoomListener {
}
