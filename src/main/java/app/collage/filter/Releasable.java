/*
 * Declares the single release() method that the filter adapters implement to free bitmaps and drop
 * references.
 */
package app.collage.filter;

public interface Releasable {

    void release();
}
