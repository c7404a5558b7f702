package app.cutout.ui;

import camera.editor.artist.cam.R;

/**
 * Layout ids the cut-out screen and its magnifier inflate, as the one R has them.
 */
public final class LayoutIds {
    public static final int activity_photo_cutout = R.layout.activity_photo_cutout;
    public static final int magnifier_popuwindow = R.layout.magnifier_popuwindow;
}
