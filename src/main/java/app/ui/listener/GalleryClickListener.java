package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.MainActivity_ViewBinding;

/**
 * Forwards a click on its home-screen row to onGotoGallery on the activity; the binding argument is not kept.
 */
public class GalleryClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public GalleryClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onGotoGallery();
    }
}
