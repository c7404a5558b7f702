/*
 * Click handler that calls finish() on the HomeAboutActivity it was given, closing that screen.
 */
package app.about;

import android.view.View;

import camera.editor.artist.cam.privacy.HomeAboutActivity;

public class BackClickListener implements View.OnClickListener {
    private final HomeAboutActivity activity;

    public BackClickListener(HomeAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
