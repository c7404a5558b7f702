/*
 * Sets three-quarter-speed playback on the ExoPlayer held by VideoActivity, restarts the video
 * from the start and highlights the 0.75 label among the six speed labels. Nothing happens while
 * the activity has no player.
 */
package app.editor.ui;

import android.view.View;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayer;

import com.image.singleselector.VideoActivity;

public class VideoSpeed075Listener implements View.OnClickListener {

	private final VideoActivity activity;

	public VideoSpeed075Listener(VideoActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (VideoActivity.getPlayer(this.activity) != null) {
            PlaybackParameters speedAction = new PlaybackParameters(0.75f);
            ExoPlayer player = VideoActivity.getPlayer(this.activity);
            player.setPlaybackParameters(speedAction);
            // The speed is set before seeking to 0, so the restarted video plays at the new rate
            // from the beginning instead of resuming where it was.
            VideoActivity.getPlayer(this.activity).seekTo(0L);
            VideoActivity.getPlayer(this.activity).setPlayWhenReady(true);

            VideoActivity.setPlayReady(this.activity, true);
            VideoActivity.setPlaying(this.activity, false);
            VideoActivity.getSpeed05Text(this.activity).setTextColor(0xFFFFFFFF);
            // Only this label receives 0xFFF7B935; the other five are reset to 0xFFFFFFFF, so a
            // previously highlighted speed is cleared.
            VideoActivity.getSpeed075Text(this.activity).setTextColor(0xFFF7B935);
            VideoActivity.getSpeed1Text(this.activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed125Text(this.activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed15Text(this.activity).setTextColor(0xFFFFFFFF);
            VideoActivity.getSpeed2Text(this.activity).setTextColor(0xFFFFFFFF);
        }
	}
}
