/*
 * Handles the play button by choosing one of three actions from the activity's playing and
 * play-ready flags. With playing set, the click restarts the video from the start; with play-ready
 * set, it pauses; otherwise it resumes. The flags are updated even when the player or the button
 * is null, so the next click follows the new state.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.VideoActivity;


public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public PlayPauseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restart branch: it clears playing and marks play-ready, so the next click takes the
        // pause branch.
        if (VideoActivity.isPlaying(activity)) {
            VideoActivity.setPlaying(activity, false);
            VideoActivity.setPlayReady(activity, true);
            if (VideoActivity.getPlayer(activity) != null) {
                VideoActivity.getPlayer(activity).seekTo(0L);
                VideoActivity.getPlayer(activity).setPlayWhenReady(true);
            }
            if (VideoActivity.getPlayButton(activity) != null) {
                VideoActivity.getPlayButton(activity).setImageResource(DrawableIds.video_play);
            }
        }
        else if (VideoActivity.isPlayReady(activity)) {
            // Pause branch: clearing play-ready makes the next click take the resume branch.
            VideoActivity.setPlayReady(activity, false);
            if (VideoActivity.getPlayer(activity) != null) {
                VideoActivity.getPlayer(activity).setPlayWhenReady(false);
            }
            if (VideoActivity.getPlayButton(activity) != null) {
                VideoActivity.getPlayButton(activity).setImageResource(DrawableIds.video_pause);
            }
        }
        else {
            VideoActivity.setPlayReady(activity, true);
            if (VideoActivity.getPlayer(activity) != null) {
                VideoActivity.getPlayer(activity).setPlayWhenReady(true);
            }
            if (VideoActivity.getPlayButton(activity) != null) {
                VideoActivity.getPlayButton(activity).setImageResource(DrawableIds.video_play);
            }
        }
    }
}
