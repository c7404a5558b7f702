/*
 * Empty interface with no methods, implemented by BitmapHolderDrawable.
 */
package app.imagezoom.drawable;

public interface Recyclable {
}
