/*
 * Turns user drags on the seek bar into a seek followed by playback; progress changes made by code
 * are skipped by the fromUser check.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.image.singleselector.VideoActivity;


public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoActivity activity;

    public SeekBarListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (VideoActivity.getPlayer(activity) != null) {
                // The int progress is widened to the long seek position, so the bar's range has to
                // be in the player's position units.
                VideoActivity.getPlayer(activity).seekTo(progress);
                VideoActivity.getPlayer(activity).setPlayWhenReady(true);
                // Setting play-ready and clearing playing sends the play button's next click into
                // its pause branch.
                VideoActivity.setPlayReady(activity, true);
                VideoActivity.setPlaying(activity, false);
                if (VideoActivity.getPlayButton(activity) != null) {
                    VideoActivity.getPlayButton(activity).setImageResource(DrawableIds.video_play);
                }
            }
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
