/*
 * Animator listener that overrides no callbacks, so it ignores every animation event.
 */
package app.camera.listener;

import android.animation.AnimatorListenerAdapter;

public class EmptyAnimatorListener extends AnimatorListenerAdapter {
}
