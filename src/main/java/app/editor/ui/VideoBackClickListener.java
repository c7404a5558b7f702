/*
 * Closes the video screen on click; the transition override comes after finish so that it applies
 * to this exit, with no enter animation.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.VideoActivity;


public class VideoBackClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoBackClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, AnimIds.activity_out);
    }
}
