package app.image;

/**
 * Interface with no methods; implementers add their own methods, as ViewerBitmapCallback does.
 */
public interface BitmapCallback {
}
