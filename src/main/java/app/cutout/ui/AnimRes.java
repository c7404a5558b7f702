package app.cutout.ui;

import camera.editor.artist.cam.R;

/**
 * Activity transitions of the cut-out screen, as the one R has them.
 */
public final class AnimRes {
    public static final int activity_in = R.anim.activity_in;
    public static final int activity_out = R.anim.activity_out;
}
