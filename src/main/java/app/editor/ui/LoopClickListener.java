/*
 * Toggles the activity's looping flag on each click and swaps the loop button icon to match: the
 * selected icon when looping turns on, the plain icon when it turns off. Only the flag and the
 * icon change here.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.VideoActivity;


public class LoopClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public LoopClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!VideoActivity.isLooping(activity)) {
            VideoActivity.setLooping(activity, true);
            VideoActivity.getLoopButton(activity).setImageResource(DrawableIds.ic_video_loop_select);

        }
        else {
            VideoActivity.setLooping(activity, false);
            VideoActivity.getLoopButton(activity).setImageResource(DrawableIds.ic_video_loop);
        }
    }
}
