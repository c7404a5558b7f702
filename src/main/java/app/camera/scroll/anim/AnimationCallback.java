/*
 * A public interface that declares no methods or constants.
 */
package app.camera.scroll.anim;

public interface AnimationCallback {
}
