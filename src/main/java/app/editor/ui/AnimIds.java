package app.editor.ui;

import camera.editor.artist.cam.R;

/**
 * The activity transitions the gallery screens use, as the one R has them.
 */
public final class AnimIds {
    public static final int activity_in = R.anim.activity_in;
    public static final int activity_out = R.anim.activity_out;
}
