/*
 * Empty marker interface that declares no methods at all.
 */
package app.seekbar.ui;

public interface Marker {
}
