/*
 * A public class that declares no fields or methods.
 */
package app.camera.scroll;

public class ScrollMarker {
}
