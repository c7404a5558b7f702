/*
 * Marker interface with no methods, implemented by BitmapDrawableWrapper to tag drawables built
 * from a bitmap.
 */
package app.zoom.anim;

public interface ImageDrawableMarker {
}
