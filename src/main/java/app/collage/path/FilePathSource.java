/*
 * Marker interface with no methods, implemented by PathListAdapter.
 */
package app.collage.path;

public interface FilePathSource {
}
