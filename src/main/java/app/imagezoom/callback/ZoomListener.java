/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package app.imagezoom.callback;

public interface ZoomListener {
}
