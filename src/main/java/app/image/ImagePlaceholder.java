package app.image;

/**
 * Empty class with no fields, constructors or methods of its own.
 */
public class ImagePlaceholder {
}
