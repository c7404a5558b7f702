/*
 * Switches the VideoActivity player to 1.5x speed, restarts the clip from the beginning and
 * highlights the 1.5x label. When the player is null the click does nothing.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.VideoActivity;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayer;

public class SpeedOneAndHalfListener implements View.OnClickListener{
    public final VideoActivity activity;

    public SpeedOneAndHalfListener(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VideoActivity.getPlayer(activity)!=null){
            PlaybackParameters action = new PlaybackParameters(1.5f);
            ExoPlayer player = VideoActivity.getPlayer(activity);
            player.setPlaybackParameters(action);
            // Every speed change restarts playback from position 0 with playWhenReady set.
            VideoActivity.getPlayer(activity).seekTo(0L);
            VideoActivity.getPlayer(activity).setPlayWhenReady(true);
            // Sets the activity's playReady flag to true and playing to false, the same as the
            // other speed listener.
            VideoActivity.setPlayReady(activity, true);
            VideoActivity.setPlaying(activity, false);
            // All labels are reset to the default colour and only the 1.5x label gets the
            // highlight colour, so exactly one speed appears selected.
            VideoActivity.getSpeed05Text(activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed075Text(activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed1Text(activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed125Text(activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed15Text(activity).setTextColor(0xFFF7B935);
            VideoActivity.getSpeed2Text(activity).setTextColor(0xFFFFFFFF);
        }
    }
}
